package com.raldator.pocketmedical;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.pocketmedical.base.BaseActivity;
import com.ngx.vtojv.epsg.R;

import app.adapter.DrugAdapter;

/**
 * 服药提醒列表：第一行添加提醒，其余每行打开对应记录的编辑页。
 */
public class DrugBarActivity extends BaseActivity {

    public RecyclerView rv_drug;
    public DrugAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_drug_bar;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // DrugAddActivity starts this list for result 1 and finishes itself on result code 2, so
        // closing the list (back button, back key or swipe) always answers 2.
        setResult(2);
        rv_drug = findViewById(R.id.rv_drug);
        adapter = new DrugAdapter(this, database);
        rv_drug.setLayoutManager(new LinearLayoutManager(this));
        rv_drug.setAdapter(adapter);
        // Event 5: a drug record was added or edited.
        setMessageListener(event -> {
            if (event.getMessage() == 5) {
                adapter.notifyDataSetChanged();
            }
        });
        setClickListeners(new int[]{R.id.tv_back}, v -> {
            if (isFastClick()) return;
            finish();
        });
    }
}
