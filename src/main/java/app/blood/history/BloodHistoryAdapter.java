/*
 * Feeds a RecyclerView with a profile header in row 0, followed by one row per stored
 * blood-pressure day record, each showing morning, noon and night readings. getItemCount reloads
 * the records from the Realm database on each call. onBindViewHolder reads row p from record p -
 * 1, so binding depends on that reload having happened first. The first record row also carries a
 * swipeable trend-chart panel, locked or unlocked by app.isFunctionUnlocked(4) and the
 * "isBloodAdPro" preference; its ad button goes through showRewardVideoAd. The swipeOpened flag is
 * shared by the swipe listener and the panel's click handler.
 */
package app.blood.history;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.pocketmedical.ProActivity;
import com.raldator.pocketmedical.app.app;
import com.raldator.pocketmedical.base.BaseActivity;
import com.raldator.pocketmedical.blood.BloodTrendActivity;
import com.raldator.pocketmedical.blood.util.BloodUtil;
import com.raldator.pocketmedical.blood.util.CommonUtil;
import com.raldator.pocketmedical.util.DataDB;
import com.raldator.pocketmedical.util.DialogUtil;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.daimajia.swipe.SwipeLayout;
import com.ngx.vtojv.epsg.R;

import com.blankj.utilcode.util.ToastUtils;

import io.realm.Realm;
import io.realm.RealmResults;

public class BloodHistoryAdapter extends RecyclerView.Adapter<BloodHistoryAdapter.HistoryViewHolder> {
    /**
     * Used for resources and for starting activities, and cast to BaseActivity in
     * showRewardVideoAd, so it must be such an activity for the ad path to work; inflation uses
     * the parent's context instead.
     */
    public Context context;
    /**
     * Realm instance passed to DataDB.getAllBloodData on every getItemCount call; it has to stay
     * open while the adapter is attached, since the results read during binding come from it.
     */
    public Realm database;
    /**
     * Null until getItemCount first runs; it is replaced with a fresh query result on each such
     * call and indexed with position - 1 during binding.
     */
    public RealmResults<DataDB> bloodDataList;
    /**
     * One flag for the whole adapter, not per row. setSwipeListener sets it true on open and false
     * when the layout with id swipeChart closes, and the swipeChart click handler flips it to
     * decide whether to open or close.
     */
    public boolean swipeOpened;

    /**
     * Only stores both arguments; no query runs here, because the list is loaded lazily by
     * getItemCount.
     */
    public BloodHistoryAdapter(Context context, Realm database) {
        this.context = context;
        this.database = database;
    }

    /**
     * Fills the header row from PreferenceUtil values only; nothing from the database is read, so
     * the header reflects whatever the preferences hold at bind time.
     */
    public void bindHeader(Context context, ConstraintLayout itemCslItemMain, ImageView ivAvatar, TextView tvNickName,
                           TextView tvAge, TextView tvWight, TextView tvHeight) {
        // An empty nickname falls back to the sex preference with "士" appended, so the default sex
        // "男" yields "男士".
        String nickName = PreferenceUtil.getString("nickname", "");
        if (nickName.isEmpty()) {
            nickName = PreferenceUtil.getString("sex", "男") + "士";
        }
        // Any sex value other than exactly "男", including an empty string, selects the girl
        // background here and the girl default avatar below.
        String sex = PreferenceUtil.getString("sex", "男");
        if (sex.equals("男")) {
            itemCslItemMain.setBackground(context.getResources().getDrawable(R.mipmap.background_header_boy));
        } else {
            itemCslItemMain.setBackground(context.getResources().getDrawable(R.mipmap.background_header_girl));
        }

//      预设头像
        Bitmap bt;
        // With no "avatar" preference, a bundled mipmap matching the sex is decoded; otherwise the
        // bitmap held in app.avatarBitmap is shown as is.
        if (PreferenceUtil.getString("avatar", "").isEmpty()) {
            int avatar = sex.equals("男") ? R.mipmap.home_header_avatar_boy : R.mipmap.home_header_avatar_girl;
            bt = BitmapFactory.decodeResource(context.getResources(), avatar);
        } else {
            bt = app.avatarBitmap;
        }
        ivAvatar.setImageBitmap(bt);

        // The ints are turned into strings first so that zero can be caught by string comparison;
        // 0 is also the default returned for a missing key.
        String age = PreferenceUtil.getInt("age", 0) + "";
        String weight = PreferenceUtil.getInt("weight", 0) + "";
        String height = PreferenceUtil.getInt("height", 0) + "";
        // Zero is treated as unset, so age 0 displays "--" while age 42 displays "42"; a stored
        // value of 0 can never be shown as a number.
        if (age.equals("0")) {
            age = "--";
        }
        if (weight.equals("0")) {
            weight = "--";
        }
        if (height.equals("0")) {
            height = "--";
        }

        tvNickName.setText(nickName);
        tvAge.setText(age);
        tvWight.setText(weight);
        tvHeight.setText(height);
    }

    /**
     * Closes with animation; shared by the swipe listener's onOpen and the chart click handler.
     */
    public final void closeLayout(SwipeLayout swipeLayout) {
        swipeLayout.close(true);
    }

    /**
     * Registered on the first record row only while the trend chart is still locked. Only onClose
     * and onOpen act; the other callbacks are empty.
     */
    public final void setSwipeListener(SwipeLayout swipeLayout, ImageView ivBloodVip) {
        swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onStartOpen(SwipeLayout layout) {

            }

            @Override
            public void onClose(SwipeLayout layout) {
                // The id check limits the reset to the chart panel, because the flag being cleared
                // is adapter-wide rather than tied to this layout.
                if (layout.getId() == R.id.swipeChart) {
                    swipeOpened = false;
                }
            }

            @Override
            public void onStartClose(SwipeLayout layout) {

            }

            @Override
            public void onOpen(SwipeLayout layout) {
                // Runs close and then open on the layout captured at registration rather than the
                // callback argument, then records the panel as open in swipeOpened.
                closeLayout(swipeLayout);
                swipeLayout.open(true);
                swipeOpened = true;
            }

            @Override
            public void onUpdate(SwipeLayout layout, int i, int i1) {

            }

            @Override
            public void onHandRelease(SwipeLayout layout, float v, float v1) {

            }
        });
    }

    /**
     * Puts the first record row into its unlocked state and opens the trend screen; it takes the
     * same four views that showRewardVideoAd hands to SwipeRewardCallback.
     */
    public void unlockBloodTrend(SwipeLayout swipeChart, ImageView ivBloodVip, ImageView ivChartAd, ImageView ivChartPro) {
        //解锁趋势图
        PreferenceUtil.put("isBloodAdPro", true);
        // Because "isBloodAdPro" was stored just before, later binds of row 1 and later chart
        // clicks treat the chart as unlocked; disabling the right swipe keeps the panel from being
        // dragged open again.
        swipeChart.setRightSwipeEnabled(false);
        swipeChart.close(true);
        ivBloodVip.setImageResource(R.mipmap.iv_blood_is_vip);
        ivChartAd.setVisibility(View.GONE);
        ivChartPro.setVisibility(View.GONE);
        // The trend activity starts only after the row's views have been switched to the unlocked
        // look.
        context.startActivity(new Intent(context, BloodTrendActivity.class));
    }

    /**
     * The cast requires context to be a BaseActivity, otherwise a ClassCastException is thrown.
     * The adapter itself and this row's chart views are handed to SwipeRewardCallback, together
     * with the flag true passed to DialogUtil.
     */
    public final void showRewardVideoAd(SwipeLayout swipeChart, ImageView ivBloodVip, ImageView ivChartAd, ImageView ivChartPro) {
        DialogUtil.showRewardVideoAd((BaseActivity) context, true,
                new SwipeRewardCallback(this, swipeChart, ivBloodVip, ivChartAd, ivChartPro));
    }

    @NonNull
    @Override
    public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Because getItemViewType returns the position, viewType 0 occurs only for the header row;
        // every other value inflates the record layout.
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_blood_header, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_blood_history_record, parent, false);
        }
        return new HistoryViewHolder(view);
    }

    /**
     * On every bind, looks up each child view with findViewById and stores it in the holder, then
     * fills either the header or a record. Row p shows record p - 1 of bloodDataList, which
     * getItemCount must already have loaded.
     */
    @Override
    public void onBindViewHolder(@NonNull HistoryViewHolder holder, int position) {
        // Position 0 is the header: it gets no click listeners and reads nothing from
        // bloodDataList.
        if (position == 0) {
            holder.ivAvatar = holder.itemView.findViewById(R.id.iv_avatar);
            holder.tvNickName = holder.itemView.findViewById(R.id.tv_nickname);
            holder.tvAge = holder.itemView.findViewById(R.id.tv_age);
            holder.tvWight = holder.itemView.findViewById(R.id.tv_weight);
            holder.tvHeight = holder.itemView.findViewById(R.id.tv_height);
            holder.itemCslItemMain = holder.itemView.findViewById(R.id.csl_item_main);
            bindHeader(context, holder.itemCslItemMain, holder.ivAvatar, holder.tvNickName, holder.tvAge, holder.tvWight, holder.tvHeight);
        } else {
            // Record rows: every view field that the record layout needs is looked up here before
            // any value is set.
            holder.ivBloodVip = holder.itemView.findViewById(R.id.iv_blood_vip);
            holder.itemMain = holder.itemView.findViewById(R.id.blood_item_main);
            holder.tvRecyclerViewMnrSys = holder.itemView.findViewById(R.id.tv_recyclerView_mnr_sys);
            holder.tvRecyclerViewMnrDis = holder.itemView.findViewById(R.id.tv_recyclerView_mnr_dis);
            holder.tvHeartRateMor = holder.itemView.findViewById(R.id.tv_heart_rate_mor);

            holder.tvRecyclerViewNooSys = holder.itemView.findViewById(R.id.tv_recyclerView_noo_sys);
            holder.tvRecyclerViewNooDis = holder.itemView.findViewById(R.id.tv_recyclerView_noo_dis);
            holder.tvHeartRateNoo = holder.itemView.findViewById(R.id.tv_heart_rate_noo);

            holder.tvRecyclerViewNigSys = holder.itemView.findViewById(R.id.tv_recyclerView_nig_sys);
            holder.tvRecyclerViewNigDis = holder.itemView.findViewById(R.id.tv_recyclerView_nig_dis);
            holder.tvHeartRateNig = holder.itemView.findViewById(R.id.tv_heart_rate_nig);

            holder.tvItemRemarkMorning = holder.itemView.findViewById(R.id.tv_item_remark_morning);
            holder.tvItemRemarkNoon = holder.itemView.findViewById(R.id.tv_item_remark_noon);
            holder.tvItemRemarkNight = holder.itemView.findViewById(R.id.tv_item_remark_night);

            holder.ivMorSysOvertop = holder.itemView.findViewById(R.id.iv_mor_sys_overtop);
            holder.ivMorSysToolow = holder.itemView.findViewById(R.id.iv_mor_sys_toolow);
            holder.ivMorDisOvertop = holder.itemView.findViewById(R.id.iv_mor_dis_overtop);
            holder.ivMorDisToolow = holder.itemView.findViewById(R.id.iv_mor_dis_toolow);
            holder.ivMorHeartOvertop = holder.itemView.findViewById(R.id.iv_mor_heart_overtop);
            holder.ivMorHeartToolow = holder.itemView.findViewById(R.id.iv_mor_heart_toolow);

            holder.ivNooSysOvertop = holder.itemView.findViewById(R.id.iv_noo_sys_overtop);
            holder.ivNooSysToolow = holder.itemView.findViewById(R.id.iv_noo_sys_toolow);
            holder.ivNooDisOvertop = holder.itemView.findViewById(R.id.iv_noo_dis_overtop);
            holder.ivNooDisToolow = holder.itemView.findViewById(R.id.iv_noo_dis_toolow);
            holder.ivNooHeartOvertop = holder.itemView.findViewById(R.id.iv_noo_heart_overtop);
            holder.ivNooHeartToolow = holder.itemView.findViewById(R.id.iv_noo_heart_toolow);
            holder.ivNooBloodVip = holder.itemView.findViewById(R.id.iv_blood_vip);

            holder.ivNigSysOvertop = holder.itemView.findViewById(R.id.iv_nig_sys_overtop);
            holder.ivNigSysToolow = holder.itemView.findViewById(R.id.iv_nig_sys_toolow);
            holder.ivNigDisOvertop = holder.itemView.findViewById(R.id.iv_nig_dis_overtop);
            holder.ivNigDisToolow = holder.itemView.findViewById(R.id.iv_nig_dis_toolow);
            holder.ivNigHeartOvertop = holder.itemView.findViewById(R.id.iv_nig_heart_overtop);
            holder.ivNigHeartToolow = holder.itemView.findViewById(R.id.iv_nig_heart_toolow);

            holder.ivMorFlag = holder.itemView.findViewById(R.id.iv_mor_flag);
            holder.ivNooFlag = holder.itemView.findViewById(R.id.iv_noo_flag);
            holder.ivNigFlag = holder.itemView.findViewById(R.id.iv_nig_flag);

            holder.lltToday = holder.itemView.findViewById(R.id.llt_today);
            holder.lltData = holder.itemView.findViewById(R.id.llt_data);
            holder.tvDate = holder.itemView.findViewById(R.id.tv_date);

            // Chart panel views. Their listeners are attached further down for every record row,
            // though only row 1 makes the panel visible here.
            holder.swipeChart = holder.itemView.findViewById(R.id.swipeChart);
            holder.ivChartAd = holder.itemView.findViewById(R.id.ivChartAd);
            holder.ivChartPro = holder.itemView.findViewById(R.id.ivChartPro);
            // Row 1 is the first record in the list. It shows the chart panel and keeps lltToday
            // and lltData as inflated, while later rows switch to the dated layout below.
            if (position == 1) {
                holder.swipeChart.setVisibility(View.VISIBLE);
                // The chart counts as locked unless feature 4 is unlocked in app or the
                // "isBloodAdPro" preference is true. Locked rows get the swipe listener; unlocked
                // ones start closed with the ad and pro buttons hidden.
                if (!app.isFunctionUnlocked(4) && !PreferenceUtil.getBoolean("isBloodAdPro", false)) {
                    setSwipeListener(holder.swipeChart, holder.ivBloodVip);
                } else {
                    holder.swipeChart.close();
                    holder.ivChartAd.setVisibility(View.GONE);
                    holder.ivChartPro.setVisibility(View.GONE);
                }
                // A record counts as empty when its morning, noon and night systolic values are
                // all 0; diastolic values and heart rates are not checked.
                if (bloodDataList.get(position - 1).getMorningSystolicPressure() == 0 && bloodDataList.get(position - 1).getNoonSystolicPressure() == 0 &&
                        bloodDataList.get(position - 1).getNightSystolicPressure() == 0) {
                    // With a single empty record the VIP icon is hidden as well; with more records
                    // it is left as it was.
                    if (bloodDataList.size() == 1) {
                        holder.ivBloodVip.setVisibility(View.GONE);
                    }
                    holder.itemMain.setVisibility(View.GONE);
                } else {
                    // A refresh binds this row again, so what the empty record hid is shown.
                    holder.ivBloodVip.setVisibility(View.VISIBLE);
                    holder.itemMain.setVisibility(View.VISIBLE);
                    // Each time slot is filled on its own. A systolic value of 0 shows "/" in all
                    // three number fields and the default remark; otherwise BloodUtil formats the
                    // values and sets the over-range and under-range icons.
                    if (bloodDataList.get(position - 1).getMorningSystolicPressure() == 0) {
                        holder.tvRecyclerViewMnrSys.setText("/");
                        holder.tvRecyclerViewMnrDis.setText("/");
                        holder.tvHeartRateMor.setText("/");
                        holder.tvItemRemarkMorning.setText("备注：无");
                    } else {
                        // Readings are passed as strings built with String.valueOf, so a systolic
                        // of 135 reaches BloodUtil as "135", together with the text field and the
                        // two indicator icons it may change.
                        BloodUtil.bloodPressureStandardSystolic(context, String.valueOf(bloodDataList.get(position - 1).getMorningSystolicPressure()),
                                holder.tvRecyclerViewMnrSys, holder.ivMorSysOvertop, holder.ivMorSysToolow);
                        BloodUtil.bloodPressureStandardDiastolic(context, String.valueOf(bloodDataList.get(position - 1).getMorningDiastolicPressure()),
                                holder.tvRecyclerViewMnrDis, holder.ivMorDisOvertop, holder.ivMorDisToolow);
                        BloodUtil.setHeartRateTextSize(context, String.valueOf(bloodDataList.get(position - 1).getMorningHeartRate()), holder.tvHeartRateMor, holder.ivMorHeartOvertop, holder.ivMorHeartToolow);
                        // Systolic and diastolic are passed together as numbers to set the slot's
                        // overall result flag icon.
                        BloodUtil.setResultRecyclerView(context, bloodDataList.get(position - 1).getMorningSystolicPressure(), bloodDataList.get(position - 1).getMorningDiastolicPressure(), holder.ivMorFlag);
                        // A remark equal to "无" prints the same fixed text as an unfilled slot;
                        // any other remark is appended after the "备注：" prefix, so "abc" becomes
                        // "备注：abc".
                        if (!bloodDataList.get(position - 1).getMorningRemark().equals("无")) {
                            holder.tvItemRemarkMorning.setText("备注：" + bloodDataList.get(position - 1).getMorningRemark());
                        } else {
                            holder.tvItemRemarkMorning.setText("备注：无");
                        }
                    }
                    // Noon slot: same rules as morning, using the noon fields and icons.
                    if (bloodDataList.get(position - 1).getNoonSystolicPressure() == 0) {
                        holder.tvRecyclerViewNooSys.setText("/");
                        holder.tvRecyclerViewNooDis.setText("/");
                        holder.tvHeartRateNoo.setText("/");
                        holder.tvItemRemarkNoon.setText("备注：无");
                    } else {
                        BloodUtil.bloodPressureStandardSystolic(context, String.valueOf(bloodDataList.get(position - 1).getNoonSystolicPressure()),
                                holder.tvRecyclerViewNooSys, holder.ivNooSysOvertop, holder.ivNooSysToolow);
                        BloodUtil.bloodPressureStandardDiastolic(context, String.valueOf(bloodDataList.get(position - 1).getNoonDiastolicPressure()),
                                holder.tvRecyclerViewNooDis, holder.ivNooDisOvertop, holder.ivNooDisToolow);
                        BloodUtil.setHeartRateTextSize(context, String.valueOf(bloodDataList.get(position - 1).getNoonHeartRate()), holder.tvHeartRateNoo, holder.ivNooHeartOvertop, holder.ivNooHeartToolow);
                        BloodUtil.setResultRecyclerView(context, bloodDataList.get(position - 1).getNoonSystolicPressure(), bloodDataList.get(position - 1).getNoonDiastolicPressure(), holder.ivNooFlag);
                        if (!bloodDataList.get(position - 1).getNoonRemark().equals("无")) {
                            holder.tvItemRemarkNoon.setText("备注：" + bloodDataList.get(position - 1).getNoonRemark());
                        } else {
                            holder.tvItemRemarkNoon.setText("备注：无");
                        }
                    }
                    // Night slot: same rules again, using the night fields and icons.
                    if (bloodDataList.get(position - 1).getNightSystolicPressure() == 0) {
                        holder.tvRecyclerViewNigSys.setText("/");
                        holder.tvRecyclerViewNigDis.setText("/");
                        holder.tvHeartRateNig.setText("/");
                        holder.tvItemRemarkNight.setText("备注：无");
                    } else {
                        BloodUtil.bloodPressureStandardSystolic(context, String.valueOf(bloodDataList.get(position - 1).getNightSystolicPressure()),
                                holder.tvRecyclerViewNigSys, holder.ivNigSysOvertop, holder.ivNigSysToolow);
                        BloodUtil.bloodPressureStandardDiastolic(context, String.valueOf(bloodDataList.get(position - 1).getNightDiastolicPressure()),
                                holder.tvRecyclerViewNigDis, holder.ivNigDisOvertop, holder.ivNigDisToolow);
                        BloodUtil.setHeartRateTextSize(context, String.valueOf(bloodDataList.get(position - 1).getNightHeartRate()), holder.tvHeartRateNig, holder.ivNigHeartOvertop, holder.ivNigHeartToolow);
                        BloodUtil.setResultRecyclerView(context, bloodDataList.get(position - 1).getNightSystolicPressure(), bloodDataList.get(position - 1).getNightDiastolicPressure(), holder.ivNigFlag);
                        if (!bloodDataList.get(position - 1).getNightRemark().equals("无")) {
                            holder.tvItemRemarkNight.setText("备注：" + bloodDataList.get(position - 1).getNightRemark());
                        } else {
                            holder.tvItemRemarkNight.setText("备注：无");
                        }
                    }
                }
            } else {
                // Rows from position 2 on hide the today section and show the data section with
                // the record's date.
                holder.lltToday.setVisibility(View.GONE);
                holder.lltData.setVisibility(View.VISIBLE);
                // CommonUtil.changeDate converts the record's time value, and appending "" turns
                // the result into a String for setText.
                holder.tvDate.setText(CommonUtil.changeDate(bloodDataList.get(position - 1).getTime()) + "");

                // Same emptiness test as row 1, but an empty record here only hides itemMain and
                // leaves the VIP icon alone.
                if (bloodDataList.get(position - 1).getMorningSystolicPressure() == 0 && bloodDataList.get(position - 1).getNoonSystolicPressure() == 0
                        && bloodDataList.get(position - 1).getNightSystolicPressure() == 0) {
                    holder.itemMain.setVisibility(View.GONE);
                } else {
                    // From here the three slots repeat the row 1 logic step for step.
                    if (bloodDataList.get(position - 1).getMorningSystolicPressure() == 0) {
                        holder.tvRecyclerViewMnrSys.setText("/");
                        holder.tvRecyclerViewMnrDis.setText("/");
                        holder.tvHeartRateMor.setText("/");
                        holder.tvItemRemarkMorning.setText("备注：无");
                    } else {
                        BloodUtil.bloodPressureStandardSystolic(context, String.valueOf(bloodDataList.get(position - 1).getMorningSystolicPressure()),
                                holder.tvRecyclerViewMnrSys, holder.ivMorSysOvertop, holder.ivMorSysToolow);
                        BloodUtil.bloodPressureStandardDiastolic(context, String.valueOf(bloodDataList.get(position - 1).getMorningDiastolicPressure()),
                                holder.tvRecyclerViewMnrDis, holder.ivMorDisOvertop, holder.ivMorDisToolow);
                        BloodUtil.setHeartRateTextSize(context, String.valueOf(bloodDataList.get(position - 1).getMorningHeartRate()),
                                holder.tvHeartRateMor, holder.ivMorHeartOvertop, holder.ivMorHeartToolow);
                        BloodUtil.setResultRecyclerView(context, bloodDataList.get(position - 1).getMorningSystolicPressure(),
                                bloodDataList.get(position - 1).getMorningDiastolicPressure(), holder.ivMorFlag);
                        if (!bloodDataList.get(position - 1).getMorningRemark().equals("无")) {
                            holder.tvItemRemarkMorning.setText("备注：" + bloodDataList.get(position - 1).getMorningRemark());
                        } else {
                            holder.tvItemRemarkMorning.setText("备注：无");
                        }
                    }
                    if (bloodDataList.get(position - 1).getNoonSystolicPressure() == 0) {
                        holder.tvRecyclerViewNooSys.setText("/");
                        holder.tvRecyclerViewNooDis.setText("/");
                        holder.tvHeartRateNoo.setText("/");
                        holder.tvItemRemarkNoon.setText("备注：无");
                    } else {
                        BloodUtil.bloodPressureStandardSystolic(context, String.valueOf(bloodDataList.get(position - 1).getNoonSystolicPressure()),
                                holder.tvRecyclerViewNooSys, holder.ivNooSysOvertop, holder.ivNooSysToolow);
                        BloodUtil.bloodPressureStandardDiastolic(context, String.valueOf(bloodDataList.get(position - 1).getNoonDiastolicPressure()),
                                holder.tvRecyclerViewNooDis, holder.ivNooDisOvertop, holder.ivNooDisToolow);
                        BloodUtil.setHeartRateTextSize(context, String.valueOf(bloodDataList.get(position - 1).getNoonHeartRate()),
                                holder.tvHeartRateNoo, holder.ivNooHeartOvertop, holder.ivNooHeartToolow);
                        BloodUtil.setResultRecyclerView(context, bloodDataList.get(position - 1).getNoonSystolicPressure(),
                                bloodDataList.get(position - 1).getNoonDiastolicPressure(), holder.ivNooFlag);
                        if (!bloodDataList.get(position - 1).getNoonRemark().equals("无")) {
                            holder.tvItemRemarkNoon.setText("备注：" + bloodDataList.get(position - 1).getNoonRemark());
                        } else {
                            holder.tvItemRemarkNoon.setText("备注：无");
                        }
                    }
                    if (bloodDataList.get(position - 1).getNightSystolicPressure() == 0) {

                        holder.tvRecyclerViewNigSys.setText("/");
                        holder.tvRecyclerViewNigDis.setText("/");
                        holder.tvHeartRateNig.setText("/");
                        holder.tvItemRemarkNight.setText("备注：无");
                    } else {
                        BloodUtil.bloodPressureStandardSystolic(context, String.valueOf(bloodDataList.get(position - 1).getNightSystolicPressure()),
                                holder.tvRecyclerViewNigSys, holder.ivNigSysOvertop, holder.ivNigSysToolow);
                        BloodUtil.bloodPressureStandardDiastolic(context, String.valueOf(bloodDataList.get(position - 1).getNightDiastolicPressure()),
                                holder.tvRecyclerViewNigDis, holder.ivNigDisOvertop, holder.ivNigDisToolow);
                        BloodUtil.setHeartRateTextSize(context, String.valueOf(bloodDataList.get(position - 1).getNightHeartRate()),
                                holder.tvHeartRateNig, holder.ivNigHeartOvertop, holder.ivNigHeartToolow);
                        BloodUtil.setResultRecyclerView(context, bloodDataList.get(position - 1).getNightSystolicPressure(),
                                bloodDataList.get(position - 1).getNightDiastolicPressure(), holder.ivNigFlag);
                        if (!bloodDataList.get(position - 1).getNightRemark().equals("无")) {
                            holder.tvItemRemarkNight.setText("备注：" + bloodDataList.get(position - 1).getNightRemark());
                        } else {
                            holder.tvItemRemarkNight.setText("备注：无");
                        }
                    }
                }
            }

            // Listeners are reattached on every bind, replacing earlier ones, and capture this
            // holder so they act on this row's views.
            holder.ivChartAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // BaseActivity.isFastClick drops repeated taps; the same guard opens each of
                    // the three handlers.
                    if (BaseActivity.isFastClick()) return;
                    // The ad is requested only when a network is available; otherwise a short
                    // toast asks the user to connect.
                    if (isNetworkAvailable(context)) {
                        showRewardVideoAd(holder.swipeChart, holder.ivBloodVip, holder.ivChartAd, holder.ivChartPro);
                    } else {
                        ToastUtils.showShort("网络未连接，请连接网络！");
                    }
                }
            });

            // Opens ProActivity with a "payType" extra naming this feature; unlike the ad button,
            // no network check is made first.
            holder.ivChartPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (BaseActivity.isFastClick()) return;
                    Intent intent = new Intent(context, ProActivity.class);
                    intent.putExtra("payType", "healthMate_vip_blood");
                    context.startActivity(intent);
                }
            });

//解锁趋势图点击事件绑定
            holder.swipeChart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (BaseActivity.isFastClick()) return;
                    // The lock test is repeated at click time, so a chart unlocked after this row
                    // was bound opens BloodTrendActivity straight away.
                    if (!app.isFunctionUnlocked(4) && !PreferenceUtil.getBoolean("isBloodAdPro", false)) {
                        // The layout is closed first, then swipeOpened decides the final state: if
                        // it was open, the panel stays closed and the flag clears; otherwise the
                        // panel opens and the flag is set.
                        closeLayout(holder.swipeChart);
                        if (swipeOpened) {
                            swipeOpened = false;
                            holder.swipeChart.close(true);
                        } else {
                            swipeOpened = true;
                            holder.swipeChart.open(true);
                        }

                    } else {
                        context.startActivity(new Intent(context, BloodTrendActivity.class));
                    }
                }
            });
        }
    }

    /**
     * Returns false for a null context or when there is no active network; otherwise it reports
     * NetworkInfo.isAvailable for the active network.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        // Reloads the records on every call and keeps the result for onBindViewHolder, so each
        // count request also refreshes what binding reads.
        bloodDataList = DataDB.getAllBloodData(database);
        // One extra row is added for the header: 3 records give 4 rows, with positions 1 to 3
        // reading indices 0 to 2, and an empty database still gives the header row.
        return bloodDataList.size() + 1;
    }

    // Each position gets its own view type, so rows are never recycled into another position
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Plain field holder with no lookups in the constructor. onBindViewHolder fills only the
     * fields for its kind of row, so a header holder keeps every record field null and a record
     * holder keeps every header field null.
     */
    public static class HistoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivAvatar;
        public TextView tvNickName;
        public TextView tvAge;
        public TextView tvWight;
        public TextView tvHeight;
        public ConstraintLayout itemCslItemMain;
        public LinearLayout lltToday, lltData;
        public TextView tvDate;
        public LinearLayout itemMain;
        public TextView tvRecyclerViewMnrSys;
        public TextView tvRecyclerViewMnrDis;
        public TextView tvHeartRateMor;
        public TextView tvRecyclerViewNooSys;
        public TextView tvRecyclerViewNooDis;
        public TextView tvHeartRateNoo;
        public TextView tvRecyclerViewNigSys;
        public TextView tvRecyclerViewNigDis;
        public TextView tvHeartRateNig;
        public ImageView ivMorSysOvertop, ivMorSysToolow, ivMorDisOvertop, ivMorDisToolow, ivMorHeartOvertop, ivMorHeartToolow;
        public ImageView ivNooSysOvertop, ivNooSysToolow, ivNooDisOvertop, ivNooDisToolow, ivNooHeartOvertop, ivNooHeartToolow, ivBloodVip, ivNooBloodVip;
        public ImageView ivNigSysOvertop, ivNigSysToolow, ivNigDisOvertop, ivNigDisToolow, ivNigHeartOvertop, ivNigHeartToolow;
        public ImageView ivMorFlag, ivNooFlag, ivNigFlag;
        public TextView tvItemRemarkMorning;
        public TextView tvItemRemarkNoon;
        public TextView tvItemRemarkNight;

        /**
         * The chart panel and its ad and pro buttons, found by id in onBindViewHolder on each
         * record row.
         */
        public SwipeLayout swipeChart;
        public ImageView ivChartAd;
        public ImageView ivChartPro;

        /**
         * Only passes the view to the base class; field lookup is deferred to binding.
         */
        public HistoryViewHolder(View itemView) {
            super(itemView);
        }
    }
}
