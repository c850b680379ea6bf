package com.raldator.pocketmedical.blood;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.raldator.pocketmedical.base.BaseActivity;
import com.raldator.pocketmedical.blood.util.BloodUtil;
import com.raldator.pocketmedical.blood.view.BloodMomentRecordView;
import com.raldator.pocketmedical.util.DataDB;
import com.ngx.vtojv.epsg.R;

import io.realm.RealmResults;

/**
 * Blood-pressure home screen. It shows the morning, noon and night entries of the latest stored
 * record, plus the count of readings and of abnormal readings over recent records. initData fills
 * the three BloodMomentRecordView slots from DataDB.getLastBloodData, computes the weekly figures,
 * wires the back and history buttons, and listens for event 3 to refresh. All data comes from the
 * Realm instance the base class opens.
 */
public class BloodActivity extends BaseActivity {

    /**
     * The slot views are bound in refreshRecordViews with index 0 for morning, 1 for noon and 2
     * for night.
     */
    @BindView(R.id.bmr_morning)
    public BloodMomentRecordView bmr_morning;
    @BindView(R.id.bmr_noon)
    public BloodMomentRecordView bmr_noon;
    @BindView(R.id.bmr_night)
    public BloodMomentRecordView bmr_night;
    @BindView(R.id.tv_main_blood_pressure_week_total)
    public TextView tv_main_blood_pressure_week_total;
    @BindView(R.id.tv_main_blood_pressure_week_abnormal)
    public TextView tv_main_blood_pressure_week_abnormal;

    @Override
    public int getLayoutId() {
        return R.layout.activity_blood;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        refreshRecordViews();
        refreshWeekStats();
        initClickListeners();
        // Event 3 reloads the slots, and refreshRecordViews also recomputes the weekly counts.
        setMessageListener(messageEvent -> {
            if (messageEvent.getMessage() == 3) {
                refreshRecordViews();
            }
        });
    }

    /**
     * 初始化点击事件
     */
    public final void initClickListeners() {
        setClickListeners(new int[]{R.id.rtl_return_home, R.id.srtl_history_button}, new OnViewClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the shared 500 ms debounce, so a quick second tap on any screen is ignored.
                if (isFastClick()) {
                    return;
                }
                switch (v.getId()) {
                    case R.id.srtl_history_button:
                        startActivity(new Intent(BloodActivity.this, BloodHistoryActivity.class));
                        break;
                    case R.id.rtl_return_home:
                        finish();
                        break;
                }
            }
        });
    }

    /**
     * 刷新晨起、午间和夜间各时间记录数据
     */
    public final void refreshRecordViews() {
        // A slot counts as recorded when its systolic value is non-zero; the second argument to
        // bindRecord tells the view which case applies. If there is no record at all, the views
        // are left unchanged.
        DataDB lastData = DataDB.getLastBloodData(database);
        if (lastData != null) {
            if (lastData.getMorningSystolicPressure() != 0) {
                bmr_morning.bindRecord(this, true, 0,database);
            } else {
                bmr_morning.bindRecord(this, false, 0,database);
            }
            if (lastData.getNoonSystolicPressure() != 0) {
                bmr_noon.bindRecord(this, true, 1,database);
            } else {
                bmr_noon.bindRecord(this, false, 1,database);
            }
            if (lastData.getNightSystolicPressure() != 0) {
                bmr_night.bindRecord(this, true, 2,database);
            } else {
                bmr_night.bindRecord(this, false, 2,database);
            }
        }

        // Called after binding so the counts include any new entry; as a result, initData computes
        // the counts twice.
        refreshWeekStats();
    }

    /**
     * 刷新本周血压测试次数和异常结果次数数据
     */
    public final void refreshWeekStats() {
        RealmResults<DataDB> allData = DataDB.getAllBloodData(database);
        if (allData.size() == 0 || allData == null) {
            return;
        }
        // Only the first `week` records are counted, in the order getAllBloodData returns them,
        // where `week` comes from BloodUtil.chooseWeek(). The variable position indexes those
        // records, and the loop stops once position reaches `week`.
        int total = 0;
        int abnormal = 0;
        int position = 0;
        for (DataDB dataDB : allData) {
            int week = BloodUtil.chooseWeek();
            // A slot is counted only when both its values are non-zero. It is abnormal unless
            // systolic is 90 to 129 and diastolic is 60 to 84. For example, 120/80 is normal,
            // while 135/80 and 145/85 are abnormal through the upper checks and 85/70 through the
            // lower bound.
            if (dataDB.getMorningDiastolicPressure() != 0 && dataDB.getMorningSystolicPressure() != 0) {
                if (dataDB.getMorningSystolicPressure() < 140 && dataDB.getMorningDiastolicPressure() < 90) {
                    if (dataDB.getMorningSystolicPressure() >= 90 && dataDB.getMorningDiastolicPressure() >= 60) {
                        if ((dataDB.getMorningSystolicPressure() > 129 || dataDB.getMorningDiastolicPressure() > 84) && position >= 0 && position < week) {
                            abnormal++;
                        }
                    } else {
                        if (position >= 0 && position < week) {
                            abnormal++;
                        }
                    }
                } else {
                    if (position >= 0 && position < week) {
                        abnormal++;
                    }
                }

                // Every counted slot adds to total whether normal or not, so abnormal never
                // exceeds total.
                if (position >= 0 && position < week) {
                    total++;
                }
            }
            if (dataDB.getNoonSystolicPressure() != 0 && dataDB.getNoonDiastolicPressure() != 0) {
                if (dataDB.getNoonSystolicPressure() < 140 && dataDB.getNoonDiastolicPressure() < 90) {
                    if (dataDB.getNoonSystolicPressure() >= 90 && dataDB.getNoonDiastolicPressure() >= 60) {
                        if ((dataDB.getNoonSystolicPressure() > 129 || dataDB.getNoonDiastolicPressure() > 84) && position >= 0 && position < week) {
                            abnormal++;
                        }
                    } else {
                        if (position >= 0 && position < week) {
                            abnormal++;
                        }
                    }
                } else {
                    if (position >= 0 && position < week) {
                        abnormal++;
                    }
                }

                if (position >= 0 && position < week) {
                    total++;
                }
            }
            if (dataDB.getNightSystolicPressure() != 0 && dataDB.getNightDiastolicPressure() != 0) {
                // Night uses an inclusive 140/90 in this first test. A reading at 140 or 90 still
                // exceeds 129/84 in the inner test, so the result matches the other slots.
                if (dataDB.getNightSystolicPressure() <= 140 && dataDB.getNightDiastolicPressure() <= 90) {
                    if (dataDB.getNightSystolicPressure() >= 90 && dataDB.getNightDiastolicPressure() >= 60) {
                        if ((dataDB.getNightSystolicPressure() > 129 || dataDB.getNightDiastolicPressure() > 84) && position >= 0 && position < week) {
                            abnormal++;
                        }
                    } else {
                        if (position >= 0 && position < week) {
                            abnormal++;
                        }
                    }
                } else {
                    if (position >= 0 && position < week) {
                        abnormal++;
                    }
                }

                if (position >= 0 && position < week) {
                    total++;
                }
            }
            position++;
            // If `week` is 0 or negative this never matches, position never passes the bounds
            // checks, and the loop runs through every record while counting nothing.
            if (position == week) {
                break;
            }
        }
        // With no counted readings both views show 0 and keep their current colours.
        if (total == 0) {
            tv_main_blood_pressure_week_total.setText("" + 0);
            tv_main_blood_pressure_week_abnormal.setText("" + 0);
        } else {
            // The abnormal count gets the second colour only when at least one reading is
            // abnormal.
            if (abnormal == 0) {
                tv_main_blood_pressure_week_total.setText("" + total);
                tv_main_blood_pressure_week_abnormal.setText("" + 0);
                tv_main_blood_pressure_week_total.setTextColor(getResources().getColor(R.color.color_0d0728_100));
                tv_main_blood_pressure_week_abnormal.setTextColor(getResources().getColor(R.color.color_0d0728_100));
            } else {
                tv_main_blood_pressure_week_total.setText("" + total);
                tv_main_blood_pressure_week_abnormal.setText("" + abnormal);
                tv_main_blood_pressure_week_total.setTextColor(getResources().getColor(R.color.color_0d0728_100));
                tv_main_blood_pressure_week_abnormal.setTextColor(getResources().getColor(R.color.color_fb5e86_100));
            }
        }
    }
}
