/*
 * The report tab: it lists modules in a RecyclerView through HomeBannerAdapter and colours its
 * title bar from the saved sex setting. A message listener refreshes the list on message 1 and
 * redoes the title background on message 0. Every other message code is ignored.
 */
package com.raldator.pocketmedical.fragment;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.raldator.pocketmedical.base.BaseActivity;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.ngx.vtojv.epsg.R;

import app.adapter.HomeBannerAdapter;
import app.fragment.EventFragment;

public class ReportFragment extends EventFragment {

    @BindView(R.id.rv_module)
    public RecyclerView rv_module;
    @BindView(R.id.rl_navigation)
    public RelativeLayout rl_navigation;
    public HomeBannerAdapter adapter;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_report;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setupRecyclerView();

        if (PreferenceUtil.getString("sex", "男").equals("男")) {
            rl_navigation.setBackground(getResources().getDrawable(R.mipmap.bg_report_title));
        } else {
            rl_navigation.setBackground(getResources().getDrawable(R.mipmap.bg_report_title_girl));
        }

        // Message 1 redraws the whole list through notifyDataSetChanged, and message 0 repeats the
        // start-up background rule. Both use the bound fields and the adapter directly, so they
        // rely on the view still being bound and setupRecyclerView having run.
        setMessageListener(message -> {
            if (message.getMessage()==1) {
                adapter.notifyDataSetChanged();
            }
            if (message.getMessage()==0) {
                if (PreferenceUtil.getString("sex", "男").equals("男")) {
                    rl_navigation.setBackground(getResources().getDrawable(R.mipmap.bg_report_title));
                } else {
                    rl_navigation.setBackground(getResources().getDrawable(R.mipmap.bg_report_title_girl));
                }
            }
        });
    }

    public final void setupRecyclerView() {
        // The hosting activity is cast to BaseActivity, so hosting this fragment in any other
        // activity throws a ClassCastException here.
        adapter = new HomeBannerAdapter((BaseActivity) requireActivity(), helper);
        // LinearLayoutManager defaults to vertical orientation, so modules are stacked from top to
        // bottom.
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        rv_module.setLayoutManager(layoutManager);
        rv_module.setAdapter(adapter);
    }
}
