/*
 * Lists medication reminders in a RecyclerView with a fixed add row on top. Position 0 is the add
 * button, and each later position p shows the DataDB record at p-1 from the query loaded once in
 * the constructor. Tapping either kind of row writes false to the "from_setting" preference and
 * opens DrugAddActivity. For a record row the intent also carries that record's kind, usage, name,
 * reminder time and creation date.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.pocketmedical.DrugAddActivity;
import com.raldator.pocketmedical.base.BaseActivity;
import com.raldator.pocketmedical.util.DataDB;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.ngx.vtojv.epsg.R;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Objects;

/**
 * Uses the raw adapter type, so onBindViewHolder has to cast each holder to DrugViewHolder.
 */
public class DrugAdapter extends RecyclerView.Adapter {
    public BaseActivity activity;
    public RealmResults<DataDB> items;

    public DrugAdapter(BaseActivity activity, Realm db) {
        this.activity = activity;
        // The Realm passed in has to stay open while rows bind and while taps run, because reads
        // go through these results.
        items = DataDB.getAllDrugData(db);
    }

    @Override
    public int getItemCount() {
        // One slot more than the record count holds the add row. With 3 records the list shows 4
        // rows, and with none it shows only the add row.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so onCreateViewHolder can test for 0 to choose the
        // add layout. As a result a holder is never reused at a different position.
        return position;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            // Both layouts share one holder class, whose fields are looked up at bind time rather
            // than here.
            return new DrugViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_durg_add, parent, false));
        } else {
            return new DrugViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drug_record, parent, false));
        }
    }

    @SuppressLint({"SimpleDateFormat", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final DrugViewHolder drugViewHolder = (DrugViewHolder) holder;
        if (position == 0) {
            drugViewHolder.addRemindLayout = drugViewHolder.itemView.findViewById(R.id.rtl_add_remind);
            drugViewHolder.addRemindLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When BaseActivity.isFastClick() returns true, the tap is dropped before
                    // anything is written or started.
                    if (BaseActivity.isFastClick()) return;

                    // Both the add and edit paths write false under this key before starting
                    // DrugAddActivity.
                    PreferenceUtil.put("from_setting",false);
                    Intent intent = new Intent(activity, DrugAddActivity.class);
                    activity.startActivity(intent);
                }
            });

        } else {
            drugViewHolder.oralMedicine = drugViewHolder.itemView.findViewById(R.id.tv_oral_medicine);
            drugViewHolder.usage = drugViewHolder.itemView.findViewById(R.id.tv_usage);
            drugViewHolder.medicineName = drugViewHolder.itemView.findViewById(R.id.tv_medicine_name);
            drugViewHolder.remindTime = drugViewHolder.itemView.findViewById(R.id.tv_remind_time);
            drugViewHolder.drugLayout = drugViewHolder.itemView.findViewById(R.id.rtl_drug);
            if (items != null && items.size() != 0) {
                // Record rows shift by one for the add row, so position 1 shows record 0.
                // Appending "" turns each value into text, and a null value appears as "null".
                drugViewHolder.oralMedicine.setText(items.get(position-1).getMedicineKind()+"");
                drugViewHolder.usage.setText(items.get(position-1).getMedicineUsage()+"");
                drugViewHolder.medicineName.setText(items.get(position-1).getMedicineName()+"");
                drugViewHolder.remindTime.setText(items.get(position-1).getRaminfTime()+"");
            }
            drugViewHolder.drugLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (BaseActivity.isFastClick()) return;
                    PreferenceUtil.put("from_setting",false);
                    Intent intent = new Intent(activity, DrugAddActivity.class);
                    // The record is fetched again at tap time with the position captured when the
                    // row was bound.
                    intent.putExtra("oralMedicine",items.get(position-1).getMedicineKind());
                    intent.putExtra("usage",items.get(position-1).getMedicineUsage());
                    intent.putExtra("medicineName",items.get(position-1).getMedicineName());
                    intent.putExtra("tv_remind_time",items.get(position-1).getRaminfTime());
                    // requireNonNull throws here if the slot holds null, instead of failing later
                    // inside getCreate_date.
                    intent.putExtra("create_date",Objects.requireNonNull(items.get(position-1)).getCreate_date());

                    activity.startActivity(intent);
                }
            });
        }
    }


    /**
     * Record rows fill the four text fields and drugLayout, while the add row fills only
     * addRemindLayout. Any field not filled for a row's kind stays null.
     */
    public class DrugViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout addRemindLayout, drugLayout;
        public TextView oralMedicine, usage, medicineName, remindTime;

        public DrugViewHolder(@NonNull View itemView) {
            super(itemView);

        }
    }

}
