/*
 * Shows a titled list of past records for the kind named by the intent extra "type", backed by a
 * HistoryAdapter over the activity's database, with an empty-state text when the adapter has no
 * rows. The extra is read once in initData, and the title, the adapter and the empty state are all
 * set up from it in that single pass.
 */
package com.raldator.pocketmedical;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.pocketmedical.base.BaseActivity;
import com.ngx.vtojv.epsg.R;

import app.adapter.HistoryAdapter;

/**
 * 心率或视力的历史记录列表，extra "type" 为 "heartRate" 或 "eyesight"。
 */
public class HistoryListActivity extends BaseActivity {

    public RecyclerView rv_history;
    public TextView tv_title, tv_empty;
    public HistoryAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_history_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Any type other than "heartRate" is the eyesight list, as in HistoryAdapter.
        String type = getIntent().getStringExtra("type");
        rv_history = findViewById(R.id.rv_history);
        tv_title = findViewById(R.id.tv_title);
        tv_empty = findViewById(R.id.tv_empty);
        // The extra must be present: a missing "type" makes equals throw a NullPointerException
        // here, before the adapter is built.
        tv_title.setText(type.equals("heartRate") ? R.string.history_title_heart_rate : R.string.history_title_eyesight);
        adapter = new HistoryAdapter(this, database, type);
        rv_history.setLayoutManager(new LinearLayoutManager(this));
        rv_history.setAdapter(adapter);
        // The empty state is decided once, at setup; nothing here registers for data changes, so
        // tv_empty does not follow later changes to the list.
        tv_empty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        setClickListeners(new int[]{R.id.tv_back}, v -> {
            if (isFastClick()) return;
            finish();
        });
    }
}
