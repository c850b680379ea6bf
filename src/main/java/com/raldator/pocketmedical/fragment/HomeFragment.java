/*
 * The home screen: it styles four test cards, an avatar and a header, and sends taps to the
 * matching test screen or the profile screen. initView sets each card's type and installs one
 * shared click handler. It also picks a background from the saved sex setting and subscribes to
 * messages that redo that choice later. initView uses the bound view fields directly, so they must
 * already be bound when it runs.
 */
package com.raldator.pocketmedical.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;

import com.raldator.pocketmedical.UserInfoActivity;
import com.raldator.pocketmedical.blood.BloodActivity;
import com.raldator.pocketmedical.colorBlind.ColorBlindActivity;
import com.raldator.pocketmedical.eyesight.EyesightActivity;
import com.raldator.pocketmedical.heartRate.HeartRateActivity;
import com.raldator.pocketmedical.view.HomeHeaderView;
import com.raldator.pocketmedical.view.ViewHomeItem;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.ngx.vtojv.epsg.R;

import app.fragment.EventFragment;

public class HomeFragment extends EventFragment {

    @BindView(R.id.iv_home_top)
    public ImageView iv_home_top;
    @BindView(R.id.hhv_header)
    public HomeHeaderView hhv_header;
    @BindView(R.id.slv_home)
    public ScrollView slv_home;
    @BindView(R.id.vhi_heart)
    public ViewHomeItem vhi_heart;
    @BindView(R.id.vhi_color)
    public ViewHomeItem vhi_color;
    @BindView(R.id.vhi_eyesight)
    public ViewHomeItem vhi_eyesight;
    @BindView(R.id.vhi_blood)
    public ViewHomeItem vhi_blood;

    @BindView(R.id.rtl_main)
    public RelativeLayout rtl_main;


    @Override
    public int getLayoutRes() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        setupHomeItems();
        setupItemClicks();
        // The stored sex string defaults to "男" (male), so with no saved value the boy background
        // is used. Any other stored value gives the girl background.
        if (PreferenceUtil.getString("sex", "男").equals("男")) {

            rtl_main.setBackground(getResources().getDrawable(R.mipmap.background_home_boy));

        } else {
            rtl_main.setBackground(getResources().getDrawable(R.mipmap.background_home_girl));
        }
        // Only messages 0 and 5 refresh the header and re-pick the background. This repeats the
        // start-up rule so a changed sex setting applies without rebuilding the fragment.
        // hhv_header and rtl_main are checked because unbind clears bound fields.
        setMessageListener(message->{
            if (message.getMessage()==0||message.getMessage()==5) {
                if (hhv_header != null) {
                    hhv_header.refresh();
                }
                if (rtl_main == null) {
                    return;
                }
                if (PreferenceUtil.getString("sex", "男").equals("男")) {

                    rtl_main.setBackground(getResources().getDrawable(R.mipmap.background_home_boy));

                } else {
                    rtl_main.setBackground(getResources().getDrawable(R.mipmap.background_home_girl));
                }
            }
        });

    }

    /**
     * Each card gets a fixed type index from 0 to 3. Reordering these calls changes which type
     * each card gets, while the click routing below stays tied to the view ids.
     */
    public final void setupHomeItems() {
        vhi_heart.setItemType(requireActivity(), 0);
        vhi_color.setItemType(requireActivity(), 1);
        vhi_eyesight.setItemType(requireActivity(), 2);
        vhi_blood.setItemType(requireActivity(), 3);
    }

    public final void setupItemClicks() {
        // One listener serves all five ids, and the switch on v.getId() chooses the destination.
        // An id added to this array also needs its own case, or its taps do nothing.
        setClickListeners(new int[]{R.id.iv_avatar, R.id.vhi_heart, R.id.vhi_color, R.id.vhi_eyesight, R.id.vhi_blood}, new ClickListener() {
            @Override
            public void onClick(View v) {
                // isDoubleClick drops a repeated tap, so a double tap does not start the same
                // screen twice.
                if (isDoubleClick()) {
                    return;
                }
                Intent intent;
                switch (v.getId()) {
                    // The avatar opens the profile screen and sends no event code, unlike the four
                    // test cards.
                    case R.id.iv_avatar:
                        intent = new Intent(requireContext(), UserInfoActivity.class);
                        requireActivity().startActivity(intent);
                        break;

                    case R.id.vhi_heart:
                        // Each test card sends its own code through trackEvent before its
                        // screen starts.
                        trackEvent("001");
                        intent = new Intent(requireContext(), HeartRateActivity.class);
                        requireActivity().startActivity(intent);
                        break;
                    case R.id.vhi_color:
                        trackEvent("002");
                        intent = new Intent(requireContext(), ColorBlindActivity.class);
                        requireActivity().startActivity(intent);
                        break;
                    case R.id.vhi_eyesight:
                        trackEvent("003");
                        // The eyesight test is started through EyesightActivity's static starter
                        // instead of an Intent built here.
                        EyesightActivity.startEyesightTest(requireContext());
                        break;
                    case R.id.vhi_blood:
                        trackEvent("004");
                        intent = new Intent(requireContext(), BloodActivity.class);
                        requireActivity().startActivity(intent);
                        break;
                }
            }
        });
    }
}
