/*
 * Runs a 12-question color vision test in a ViewPager2 and shows the user's progress. initData
 * turns off swipe-back, builds the pager with a ColorBlindAdapter that is given the pager itself,
 * and wires the back icon. updateProgress takes the list of answered questions. It sets the "n/12"
 * title and animates the foreground bar from its current width to the matching share of the
 * background bar's width. The back icon and the system back key both go to DialogUtil.set_back, so
 * leaving the test always goes through that dialog path.
 */
package com.raldator.pocketmedical.colorBlind;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.raldator.pocketmedical.base.BaseActivity;
import com.raldator.pocketmedical.colorBlind.util.DialogUtil;
import com.ngx.vtojv.epsg.R;

import app.colorblind.adapter.ColorBlindAdapter;
import app.colorblind.model.ColorBlindQuestion;

import java.util.ArrayList;

public class ColorBlindActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.vp_question)
    public ViewPager2 vp_question;
    // 总进度条 背景
    @BindView(R.id.total_progress)
    public ImageView total_progress;
    // 当前进度条 前景
    @BindView(R.id.current_progress)
    public ImageView current_progress;

    /**
     * Created in initViewPager, which initData calls, so it is null before initData has run.
     */
    public ColorBlindAdapter adapter;


    @Override
    public void initData(Bundle savedInstanceState) {
        setSwipeBackEnable(false);
        initViewPager();
        initBackButton();
    }

    public final void animateProgress(int fromWidth, int toWidth) {
        // Three keyframes are given, so the bar reaches toWidth halfway through the animation
        // fraction and holds that width for the rest of the 300 ms.
        ValueAnimator animator = ValueAnimator.ofInt(fromWidth, toWidth,toWidth);
        animator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            // Writing the width field alone does not trigger a relayout. The setLayoutParams call
            // below is what requests a new layout, so the bar redraws on each animation frame.
            current_progress.getLayoutParams().width = value;
            ViewGroup.LayoutParams layoutParams = current_progress.getLayoutParams();
            layoutParams.width = value;
            current_progress.setLayoutParams(layoutParams);
        });
        animator.setDuration(300); // 设置动画时长
        animator.start();
    }
    @SuppressLint("DefaultLocale")
    public void updateProgress(ArrayList<ColorBlindQuestion> answeredQuestions) {
        // The title counts the question being shown, not the answered ones: with 0 answers it
        // reads "1/12", and with 4 answers it reads "5/12".
        tv_title.setText(String.format("%d/12", answeredQuestions.size() + 1));
        // 更新当前进度条的宽度
        int progressWidth = total_progress.getWidth() * answeredQuestions.size() / 12;
        // The width is multiplied before it is divided. A 1000 px track gives 416 for 5 answers
        // and 1000 for 12. Before layout, getWidth() is 0 and the bar stays at 0.
        animateProgress(current_progress.getWidth(), progressWidth);
    }




    @Override
    public int getLayoutId() {
        return R.layout.activity_color_blind;
    }

    public final void initBackButton() {
        setClickListeners(new int[]{R.id.iv_back}, view -> {
            // A rapid second tap is dropped before the id check.
            if (isFastClick()) {
                return;
            }
            if (view.getId() == R.id.iv_back) {
                DialogUtil.set_back(this);
            }
        });
    }

    public final void initViewPager() {
        // The adapter gets the pager as well as this activity, because page changes come from code
        // rather than from the user.
        adapter = new ColorBlindAdapter(this, vp_question);
        // With user input off, a swipe can never skip a question; the pager moves only when code
        // changes its page.
        vp_question.setUserInputEnabled(false); // 禁用手动滑动
        vp_question.setAdapter(adapter);
    }

    // 处理返回键事件
    @Override
    public void onBackPressed() {
        // 交由 DialogUtil 处理返回
        DialogUtil.set_back(this);
    }
}
