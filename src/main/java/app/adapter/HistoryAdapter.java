/*
 * Lists past measurement results for one of two kinds chosen by the type string. "heartRate" loads
 * heart-rate records, and any other value loads eyesight records. All rows share one layout:
 * binding hides the kind-specific texts, then shows and fills only those for the adapter's type,
 * with a date line formatted from the record's creation time. Tapping a row opens the matching
 * result screen and passes that record's creation date as "create_date".
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.pocketmedical.base.BaseActivity;
import com.raldator.pocketmedical.eyesight.EyesightResultActivity;
import com.raldator.pocketmedical.eyesight.util.EyesightUtil;
import com.raldator.pocketmedical.heartRate.HeartRateResultActivity;
import com.raldator.pocketmedical.util.DataDB;
import com.ngx.vtojv.epsg.R;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.Objects;

public class HistoryAdapter extends RecyclerView.Adapter {
    public BaseActivity activity;
    public RealmResults<DataDB> items;
    public String type;
    /**
     * type must not be null, since equals is called on it. It is kept and tested again on every
     * bind and every tap.
     */
    public HistoryAdapter(BaseActivity activity, Realm db, String type) {
        this.activity = activity;
        this.type=type;
        items = type.equals("heartRate") ? DataDB.getAllHeartRateData(db) :
                DataDB.getAllEyesightData(db);
    }

    @Override
    public int getItemCount() {
        // No header or footer rows, so an empty result gives an empty list.
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HistoryViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_history_list, parent, false));
    }

    @SuppressLint({"SimpleDateFormat", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        HistoryViewHolder viewHolder = (HistoryViewHolder) holder;

        // Recycled rows keep their earlier visibility, so the kind-specific texts are reset first
        // and the branch below reveals only what this row needs. INVISIBLE keeps their space in
        // the layout.
        viewHolder.heartRateTitle.setVisibility(View.INVISIBLE);
        viewHolder.heartRateUnit.setVisibility(View.INVISIBLE);
        viewHolder.eyesightTitle.setVisibility(View.INVISIBLE);
        // The divider is hidden only on the last row of a list with two or more entries. With 5
        // records, position 4 loses it, but a single record keeps its divider.
        if (position==items.size()-1&&items.size()!=1){
            viewHolder.divider.setVisibility(View.GONE);
        } else {
            viewHolder.divider.setVisibility(View.VISIBLE);
        }
        if (type.equals("heartRate")) {
            viewHolder.heartRateTitle.setTextColor(activity.getResources().getColor(R.color.color_ff3838_100));
            viewHolder.heartRateUnit.setTextColor(activity.getResources().getColor(R.color.color_ff3838_100));

            viewHolder.dateText.setTextColor(activity.getResources().getColor(R.color.color_cdcdd1_100));
            viewHolder.heartRateTitle.setVisibility(View.VISIBLE);
            viewHolder.heartRateUnit.setVisibility(View.VISIBLE);
            // Heart-rate rows show the score, and the date line ends with "/" plus the text of the
            // resource id that DataDB.getHeartRateState picks for the record.
            viewHolder.heartRateTitle.setText(Objects.requireNonNull(items.get(position)).getScore() + "");
            // The pattern prints year, 年, month, 月, day, 日, then 24-hour time, using the device's
            // default locale and time zone.
            viewHolder.dateText.setText(new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(Objects.requireNonNull(items.get(position)).getCreate_date()) + "/" + activity.getResources().getString(DataDB.getHeartRateState(Objects.requireNonNull(items.get(position)))));
        } else {
            viewHolder.heartRateTitle.setTextColor(activity.getResources().getColor(R.color.color_00c274_100));
            viewHolder.dateText.setTextColor(activity.getResources().getColor(R.color.color_cdcdd1_100));
            // Eyesight rows show EyesightUtil.returnNumber's text for the stored result and a date
            // line with no state suffix.
            viewHolder.eyesightTitle.setVisibility(View.VISIBLE);
            viewHolder.eyesightTitle.setText(EyesightUtil.returnNumber(Objects.requireNonNull(items.get(position)).getEyesightResult()));
            viewHolder.dateText.setText(new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(Objects.requireNonNull(items.get(position)).getCreate_date()));
        }

        // The lambda captures the bound position and reads the record again when the row is
        // tapped.
        viewHolder.itemView.setOnClickListener(v -> {
            if (BaseActivity.isFastClick()) return;
            Intent intent;
            if (type.equals("heartRate")) {
                intent = new Intent(activity, HeartRateResultActivity.class);
            }else{
                intent = new Intent(activity, EyesightResultActivity.class);
            }

            // The creation date is the only extra either result screen receives.
            intent.putExtra("create_date", Objects.requireNonNull(items.get(position)).getCreate_date());
            activity.startActivity(intent);
        });
    }

    /**
     * Looks up all five views once, when the holder is built, so binding only sets their text,
     * colour and visibility.
     */
    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        public TextView heartRateTitle, heartRateUnit, eyesightTitle, dateText;
        public ImageView divider;
        public HistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            heartRateTitle = itemView.findViewById(R.id.tv_heartrate_title);
            heartRateUnit = itemView.findViewById(R.id.tv_heartrate_unit);
            eyesightTitle = itemView.findViewById(R.id.tv_eyesight_title);
            dateText = itemView.findViewById(R.id.tv_date);
            divider=itemView.findViewById(R.id.iv_hor);
        }
    }
}
