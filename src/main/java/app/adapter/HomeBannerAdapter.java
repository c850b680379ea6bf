/*
 * Builds the four fixed report cards on the home screen (heart rate, color blindness, eyesight and
 * blood pressure), all from one shared card layout. On each bind, the card at each position is
 * first given its placeholder look. If DataDB reports a stored record for that card, the text is
 * then replaced with values read from the Realm passed to the constructor. The blood pressure card
 * does more work: it walks stored records and counts abnormal readings before showing them.
 * Tapping a card's bottom area opens a screen chosen by the same position, with fast repeat taps
 * ignored.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.pocketmedical.HistoryListActivity;
import com.raldator.pocketmedical.base.BaseActivity;
import com.raldator.pocketmedical.blood.BloodHistoryActivity;
import com.raldator.pocketmedical.blood.util.BloodUtil;
import com.raldator.pocketmedical.colorBlind.ColorBlindResultActivity;
import com.raldator.pocketmedical.eyesight.util.EyesightUtil;
import com.raldator.pocketmedical.util.DataDB;
import com.ngx.vtojv.epsg.R;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.SimpleDateFormat;

/**
 * 首页报告卡片适配器
 */
public class HomeBannerAdapter extends RecyclerView.Adapter {
    /**
     * Supplies the drawables, colors, strings and layout inflater used on every bind, and starts
     * the target screens on click.
     */
    public BaseActivity activity;
    /**
     * Queried through DataDB helpers on every bind, so it must stay usable for as long as the list
     * is shown; this adapter never closes it.
     */
    public Realm dataHolder;

    public HomeBannerAdapter(BaseActivity activity, Realm dataHolder) {
        this.activity = activity;
        this.dataHolder = dataHolder;
    }

    @Override
    public int getItemCount() {
        // Fixed at four to match cases 0 to 3 in both switches below; adding a card means adding a
        // case to each, or the new position gets neither styling nor a click target.
        return 4;
    }

    /**
     * SimpleDateFormat is built without a locale and the texts are joined by concatenation, which
     * these suppressions silence.
     */
    @SuppressLint({"SimpleDateFormat", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast always holds because onCreateViewHolder only ever creates CardViewHolder.
        CardViewHolder cardHolder = (CardViewHolder) holder;
        // Views are recycled, so each case first resets background, title, icon, colors and clears
        // headingView to "", before any data is applied; otherwise a holder could keep a unit or
        // result from another card.
        switch (position) { // 配置卡片基础数据
            case 0: // 心率卡片
                cardHolder.backgroundLayout.setBackground(activity.getDrawable(R.drawable.background_home_item_heart));
                cardHolder.titleView.setText(activity.getResources().getString(R.string.home_banner_heartRate_title));
                cardHolder.titleView.setTextColor(activity.getResources().getColor(R.color.color_ff4242_100));
                cardHolder.iconView.setImageResource(R.mipmap.home_banner_heartrate_icon);
                cardHolder.headingView.setText("");
                cardHolder.descView.setTextColor(activity.getResources().getColor(R.color.color_ff4544_60));

                // Without a stored heart rate record the card keeps its placeholder title, an
                // empty heading and no description text set here.
                if (DataDB.isHave(dataHolder, 0)) {
                    cardHolder.titleView.setTextColor(activity.getResources().getColor(R.color.color_ff3838_100));
                    cardHolder.headingView.setTextColor(activity.getResources().getColor(R.color.color_ff3838_80));
                    cardHolder.descView.setTextColor(activity.getResources().getColor(R.color.color_ff3838_60));
                    // The title shows the latest score, the heading the unit, and the description
                    // a formatted timestamp plus a second line from the string resource chosen by
                    // getHeartRateState.
                    DataDB data = DataDB.getLastHeartRateData(dataHolder);
                    cardHolder.titleView.setText(data.getScore() + "");
                    cardHolder.headingView.setText(R.string.heart_rate_unit);
                    cardHolder.descView.setText(new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(data.getCreate_date()) + "\n" + activity.getResources().getString(DataDB.getHeartRateState(data)));
                }

                break;
            case 1: // 色盲卡片样式
                cardHolder.backgroundLayout.setBackground(activity.getDrawable(R.drawable.background_home_item_color));
                cardHolder.titleView.setText(activity.getResources().getString(R.string.home_banner_colorblind_title));
                cardHolder.titleView.setTextColor(activity.getResources().getColor(R.color.color_ff9500_100));
                cardHolder.descView.setTextColor(activity.getResources().getColor(R.color.color_ff9500_60));
                cardHolder.iconView.setImageResource(R.mipmap.home_banner_colorblind_icon);
                cardHolder.headingView.setText("");

                if (DataDB.isHave(dataHolder, 1)) {
                    cardHolder.titleView.setTextColor(activity.getResources().getColor(R.color.color_ff770e_100));
                    cardHolder.headingView.setTextColor(activity.getResources().getColor(R.color.color_ff770e_80));
                    cardHolder.descView.setTextColor(activity.getResources().getColor(R.color.color_ff770e_60));

                    DataDB data = DataDB.getColorBlindData(dataHolder);

                    // Checked in order: the exact "正常" first, then "色盲", then "色弱". A result such
                    // as "红绿色盲" becomes title "红绿" with heading "色盲". A result matching none keeps
                    // the placeholder title in the data color.
                    if (data.getColorBlindResult().equals("正常")) {
                        cardHolder.titleView.setText(data.getColorBlindResult());
                    } else if (data.getColorBlindResult().contains("色盲")) {
                        cardHolder.titleView.setText(data.getColorBlindResult().replace("色盲", ""));
                        cardHolder.headingView.setText("色盲");
                    } else if (data.getColorBlindResult().contains("色弱")) {
                        cardHolder.titleView.setText(data.getColorBlindResult().replace("色弱", ""));
                        cardHolder.headingView.setText("色弱");
                    }

                    // The description is formatted from a string resource with 12 as its argument.
                    cardHolder.descView.setText(activity.getResources().getString(R.string.report_main_color_blind_desc, 12));
                }
                break;
            case 2: // 视力卡片
                cardHolder.backgroundLayout.setBackground(activity.getDrawable(R.drawable.background_home_item_eye));
                cardHolder.titleView.setText(activity.getResources().getString(R.string.home_banner_eyesight_title));
                cardHolder.titleView.setTextColor(activity.getResources().getColor(R.color.color_00c274_100));
                cardHolder.descView.setTextColor(activity.getResources().getColor(R.color.color_00c274_60));
                cardHolder.iconView.setImageResource(R.mipmap.home_banner_eyesight_icon);
                cardHolder.headingView.setText("");

                if (DataDB.isHave(dataHolder, 2)) {
                    cardHolder.titleView.setTextColor(activity.getResources().getColor(R.color.color_00c274_100));
                    cardHolder.headingView.setTextColor(activity.getResources().getColor(R.color.color_00c274_80));
                    cardHolder.descView.setTextColor(activity.getResources().getColor(R.color.color_00c274_60));
                    DataDB data = DataDB.getLastEyesightData(dataHolder);

                    // Only a result that does not contain "正常" is split into value and "近视". Every
                    // result sets the date line.
                    String result_status = EyesightUtil.returnNumber(data.getEyesightResult());

                    // For example, a result of "X近视" shows title "X" with heading "近视", while a
                    // result containing "正常" is shown whole.
                    if (!result_status.contains("正常")) {
                        cardHolder.titleView.setText(result_status.replace("近视", ""));
                        cardHolder.headingView.setText("近视");
                    } else {
                        cardHolder.titleView.setText(result_status);
                    }
                    cardHolder.descView.setText(new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(data.getCreate_date()));
                }
                break;
            case 3: // 血压卡片
                cardHolder.backgroundLayout.setBackground(activity.getDrawable(R.drawable.background_home_item_blood));
                cardHolder.titleView.setText(activity.getResources().getString(R.string.home_banner_blood_title));
                cardHolder.titleView.setTextColor(activity.getResources().getColor(R.color.color_4174f9_100));
                cardHolder.descView.setTextColor(activity.getResources().getColor(R.color.color_4174f9_60));
                cardHolder.iconView.setImageResource(R.mipmap.home_banner_blood_icon);
                cardHolder.headingView.setText("");

                if (DataDB.isHave(dataHolder, 3)) {
                    cardHolder.titleView.setTextColor(activity.getResources().getColor(R.color.color_4174f9_100));
                    cardHolder.headingView.setTextColor(activity.getResources().getColor(R.color.color_4174f9_80));
                    cardHolder.descView.setTextColor(activity.getResources().getColor(R.color.color_4174f9_60));
                    // All blood records are fetched, but the loop below counts only the first
                    // checkNumber of them.
                    RealmResults<DataDB> dataList = DataDB.getAllBloodData(dataHolder);

                    if (dataList.size() == 0 || dataList == null) {
                        break;
                    }

                    int error_count = 0; // 本周异常血压结计
                    int test_count = 0; // 本周血压检测总数

                    // Index of the current record; the repeated i < checkNumber guards together
                    // with the break further down keep counting within the first checkNumber
                    // records.
                    int i = 0;

                    for (DataDB data : dataList) {
                        // Re-read for every record. If it returns zero or less, no guard passes
                        // and i never equals it, so the loop runs through every record, counts
                        // nothing, and the card shows "本周暂无记录".
                        int checkNumber = BloodUtil.chooseWeek();
                        // A reading slot is used only when both its values are non-zero; otherwise
                        // it adds to neither count.
                        if (data.getMorningDiastolicPressure() != 0 && data.getMorningSystolicPressure() != 0) {
                            // A reading counts as abnormal when it is high (systolic 140 or more,
                            // or diastolic 90 or more), low (below 90/60), or in 130–139/85–89.
                            // Example: 135/80 passes the outer checks, but 135 > 129 marks it
                            // abnormal, while 120/80 only adds to the test count.
                            if (data.getMorningSystolicPressure() < 140 && data.getMorningDiastolicPressure() < 90) {
                                if (data.getMorningSystolicPressure() >= 90 && data.getMorningDiastolicPressure() >= 60) {
                                    if ((data.getMorningSystolicPressure() > 129 || data.getMorningDiastolicPressure() > 84) && i >= 0 && i < checkNumber) {
                                        error_count += 1;
                                    }
                                } else if (i >= 0 && i < checkNumber) { // 血压偏低
                                    error_count += 1;
                                }

                            } else { // 出现高压/低压值异常
                                if (i >= 0 && i < checkNumber) {
                                    error_count += 1;
                                }
                            }

                            // Every used slot adds one test, whether abnormal or not, so
                            // error_count never exceeds test_count.
                            if (i >= 0 && i < checkNumber) {
                                test_count += 1;
                            }
                        }

                        // The noon slot follows the same rule as the morning slot.
                        if (data.getNoonSystolicPressure() != 0 && data.getNoonDiastolicPressure() != 0) {
                            if (data.getNoonSystolicPressure() < 140 && data.getNoonDiastolicPressure() < 90) {
                                if (data.getNoonSystolicPressure() >= 90 && data.getNoonDiastolicPressure() >= 60) {
                                    if ((data.getNoonSystolicPressure() > 129 || data.getNoonDiastolicPressure() > 84) && i >= 0 && i < checkNumber) {
                                        error_count += 1;
                                    }
                                } else if (i >= 0 && i < checkNumber) { // 血压偏低
                                    error_count += 1;
                                }

                            } else { // 出现高压/低压值异常
                                if (i >= 0 && i < checkNumber) {
                                    error_count += 1;
                                }
                            }

                            if (i >= 0 && i < checkNumber) {
                                test_count += 1;
                            }
                        }

                        // The night slot accepts 140 and 90 in its outer check. A reading of
                        // 140/80 still counts as abnormal through the > 129 test, so its result
                        // matches the other slots.
                        if (data.getNightSystolicPressure() != 0 && data.getNightDiastolicPressure() != 0) {
                            if (data.getNightSystolicPressure() <= 140 && data.getNightDiastolicPressure() <= 90) {
                                if (data.getNightSystolicPressure() >= 90 && data.getNightDiastolicPressure() >= 60) {
                                    if ((data.getNightSystolicPressure() > 129 || data.getNightDiastolicPressure() > 84) && i >= 0 && i < checkNumber) {
                                        error_count += 1;
                                    }
                                } else if (i >= 0 && i < checkNumber) { // 血压偏低
                                    error_count += 1;
                                }

                            } else { // 出现高压/低压值异常
                                if (i >= 0 && i < checkNumber) {
                                    error_count += 1;
                                }
                            }

                            if (i >= 0 && i < checkNumber) {
                                test_count += 1;
                            }
                        }
                        // Advanced once per record, after all three slots, so one record uses one
                        // index; the loop stops as soon as checkNumber records have been examined.
                        i++;

                        if (i == checkNumber)
                            break;
                    }

                    // With no tests counted, the title stays as its placeholder. Otherwise the
                    // title shows the abnormal count. Example: three records, each with morning
                    // 120/80 and night 145/95, give test_count 6 and error_count 3, shown as "3"
                    // and "本周共测试6次".
                    if (test_count == 0) {
                        cardHolder.descView.setText("本周暂无记录");
                    } else {
                        if (error_count == 0) {
                            cardHolder.titleView.setText(error_count + "");
                            cardHolder.headingView.setText("次血压异常");
                            cardHolder.descView.setText("本周共测试" + test_count + "次");
                        } else {
                            cardHolder.titleView.setText(error_count + "");
                            cardHolder.headingView.setText("次血压异常");
                            cardHolder.descView.setText("本周共测试" + test_count + "次");
                        }
                    }

                }
                break;
        }

        // 配置底部控件点击事件
        cardHolder.bottomLayout.setOnClickListener(view -> {
            // Skips taps that BaseActivity treats as too soon after the previous one, which stops
            // a target screen from opening twice.
            if (BaseActivity.isFastClick())
                return;

            Intent intent;
            switch (position) {
                case 0: // 心率点击跳转到心率历史记录
                    intent = new Intent(activity, HistoryListActivity.class);
                    // The "type" extra tells the shared history list which kind of records to
                    // show; the eyesight case reuses the same screen with "eyesight".
                    intent.putExtra("type", "heartRate");
                    activity.startActivity(intent);
                    break;
                case 1: // 色盲点击跳转色盲结果页面
                    intent = new Intent(activity, ColorBlindResultActivity.class);
                    intent.putExtra("isReport", true); // 配置当前跳转为报告
                    activity.startActivity(intent);
                    break;
                case 2: // 视力点击跳转视力筛查记录
                    intent = new Intent(activity, HistoryListActivity.class);
                    intent.putExtra("type", "eyesight");
                    activity.startActivity(intent);
                    break;
                case 3: // 血压点击跳转血压记录
                    intent = new Intent(activity, BloodHistoryActivity.class);
                    // The same "isReport" flag as the color blindness case is sent to the blood
                    // history screen.
                    intent.putExtra("isReport", true);
                    activity.startActivity(intent);
                    break;
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself; the parent is
        // still passed so the layout's size parameters are kept.
        return new CardViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_report_main, parent, false));
    }

    /**
     * Looks up the card's views once per inflated item so that binds only set values. The ids must
     * exist in item_report_main, or a field stays null and the first bind that touches it fails.
     */
    public class CardViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout bottomLayout, backgroundLayout;
        public TextView titleView, headingView, descView;
        public ImageView iconView;

        public CardViewHolder(@NonNull View itemView) {
            super(itemView);
            bottomLayout = itemView.findViewById(R.id.cl_bottom);
            backgroundLayout = itemView.findViewById(R.id.cl_backgroud);
            titleView = itemView.findViewById(R.id.tv_title);
            headingView = itemView.findViewById(R.id.tv_headings);
            descView = itemView.findViewById(R.id.tv_desc);
            iconView = itemView.findViewById(R.id.iv_icon);
        }
    }
}
