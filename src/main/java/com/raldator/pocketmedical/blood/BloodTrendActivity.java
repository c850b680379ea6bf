/*
 * Reads the stored blood-pressure records and shows them as a line chart for one time slot plus
 * four graded reading counts. initData zeroes the counters, countBloodLevels grades the readings
 * of all three slots into them, showCounts pushes the results to the views, and setupChart styles
 * the chart, builds one x-axis label per record and hands off to updateChartData for the series.
 * Tapping a slot tab restyles the tabs, stores the slot in currentPeriod and reruns setupChart, so
 * only the chart follows the tab while the counts stay as first computed.
 */
package com.raldator.pocketmedical.blood;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;

import com.raldator.pocketmedical.base.BaseActivity;
import com.raldator.pocketmedical.blood.util.BloodUtil;
import com.raldator.pocketmedical.blood.util.CommonUtil;
import com.raldator.pocketmedical.blood.view.BloodTrendView;
import com.raldator.pocketmedical.util.DataDB;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.ngx.vtojv.epsg.R;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Shows the blood-pressure trend for one time slot as three line series (systolic, diastolic,
 * heart rate), plus graded counts of the readings. The activity is passed to
 * setOnChartValueSelectedListener as itself, which is why it implements OnChartValueSelectedListener.
 */
public class BloodTrendActivity extends BaseActivity implements OnChartValueSelectedListener{
    /**
     * updateChartData reads only this field to choose the getters: 0 takes the morning readings, 1
     * the noon readings, and any other value the night readings.
     */
    public int currentPeriod; //当前趋势的时间段 0-晨间  1-午间  2-夜间

    /**
     * Both axes are reassigned on every setupChart call. The left axis is hidden, and every data
     * set is plotted against the right axis.
     */
    public YAxis leftAxis;
    public YAxis rightAxis;
    public XAxis xAxis;

    /**
     * Each graded reading adds one here and exactly one to a grade counter under the same
     * condition, so this always equals the sum of the four counters. A record with valid morning,
     * noon and night readings adds 3.
     */
    public int totalCount;
    public int normalCount;//正常
    public int normalHighCount;//正常偏高
    public int overTopCount;//过高
    public int tooLowCount;//过低

    /**
     * selectPeriod recolours these three tabs and swaps their backgrounds, and bindClickListeners
     * wires them to the slot switch.
     */
    @BindView(R.id.tv_blood_trend_morning)
    public TextView tv_blood_trend_morning;
    @BindView(R.id.tv_blood_trend_noon)
    public TextView tv_blood_trend_noon;
    @BindView(R.id.tv_blood_trend_night)
    public TextView tv_blood_trend_night;
    /**
     * These two views are toggled only by selectPeriod: view_one is visible only while night is
     * selected, and view_two only while morning is selected.
     */
    @BindView(R.id.view_one)
    public View view_one;
    @BindView(R.id.view_two)
    public View view_two;
    @BindView(R.id.lineChart)
    public LineChart lineChart;
    @BindView(R.id.tv_total_number)
    public TextView tv_total_number;
    /**
     * showCounts fills these four views with grade indices 0 to 3 in declaration order.
     */
    @BindView(R.id.btv_normal)
    public BloodTrendView btv_normal;
    @BindView(R.id.btv_normal_high)
    public BloodTrendView btv_normal_high;
    @BindView(R.id.btv_over_top)
    public BloodTrendView btv_over_top;
    @BindView(R.id.btv_too_low)
    public BloodTrendView btv_too_low;

    @Override
    public int getLayoutId() {
        return R.layout.activity_blood_trend;
    }

    /**
     * Left empty; the click handlers are registered from initData through bindClickListeners.
     */
    @Override
    public void initEvents() {

    }

    /**
     * The order matters: countBloodLevels only adds to the four grade counters, so they must be
     * zeroed first. showCounts must run after counting, and currentPeriod must be 0 before
     * setupChart so the first chart shows the morning readings.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        setBarForWhite();
        totalCount = 0;
        normalCount = 0;
        normalHighCount = 0;
        overTopCount = 0;
        tooLowCount = 0;
        currentPeriod = 0;
        countBloodLevels();
        bindClickListeners();
        showCounts();
        setupChart();
    }

    /**
     * One listener serves all four ids. A period tab updates the styling and currentPeriod and
     * then redraws the chart. Back finishes the activity and returns before any redraw, and
     * unknown ids return without doing anything.
     */
    public final void bindClickListeners(){
        setClickListeners(new int[]{R.id.tv_blood_trend_morning, R.id.tv_blood_trend_noon,
                R.id.tv_blood_trend_night, R.id.iv_blood_trend_back}, new OnViewClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick()) {//防止快速连续点击
                    return;
                }
                // Each tab case assigns currentPeriod before the shared setupChart call that
                // follows the switch, because updateChartData reads the new value from it.
                switch (v.getId()){
                    case R.id.tv_blood_trend_morning:
                        selectPeriod(true, false, false);
                        currentPeriod = 0;
                        break;
                    case R.id.tv_blood_trend_noon:
                        selectPeriod(false, true, false);
                        currentPeriod = 1;
                        break;
                    case R.id.tv_blood_trend_night:
                        selectPeriod(false, false, true);
                        currentPeriod = 2;
                        break;
                    // Returning here instead of breaking skips the chart rebuild for an activity
                    // that is closing.
                    case R.id.iv_blood_trend_back:
                        finish();
                        return;
                    default:
                        return;
                }
                // 切换时间段后重新绘制图表
                setupChart();
            }
        });

    }

    /**
     * Exactly one flag is true in every call made here. For example, noon=true hides both view_one
     * and view_two and gives only the noon tab the highlight colour and background.
     */
    public final void selectPeriod(boolean morning, boolean noon, boolean night){
        view_one.setVisibility((morning || noon) ? View.GONE : View.VISIBLE);
        view_two.setVisibility((noon || night) ? View.GONE : View.VISIBLE);

        tv_blood_trend_morning.setTextColor(morning ? getResources().getColor(R.color.color_7d86f3_100) :
                getResources().getColor(R.color.color_ffffff_60));
        tv_blood_trend_noon.setTextColor(noon ? getResources().getColor(R.color.color_7d86f3_100) :
                getResources().getColor(R.color.color_ffffff_60));
        tv_blood_trend_night.setTextColor(night ? getResources().getColor(R.color.color_7d86f3_100) :
                getResources().getColor(R.color.color_ffffff_60));

        tv_blood_trend_morning.setBackground(morning ? getDrawable(R.drawable.background_blood_trend) :
                getDrawable(R.drawable.background_blood_trend_non));
        tv_blood_trend_noon.setBackground(noon ? getDrawable(R.drawable.background_blood_trend) :
                getDrawable(R.drawable.background_blood_trend_non));
        tv_blood_trend_night.setBackground(night ? getDrawable(R.drawable.background_blood_trend) :
                getDrawable(R.drawable.background_blood_trend_non));
    }

    /**
     * Selecting a point triggers no action here beyond the chart's own highlight.
     */
    @Override
    public void onValueSelected(Entry entry, Highlight h) {

    }

    /**
     * Runs on startup and again on every tab switch. It restyles the chart and axes, rebuilds the
     * x-axis labels from the ascending record query, sets the visible window and then calls
     * updateChartData to fill the series.
     */
    public final void setupChart(){
        lineChart.setOnChartValueSelectedListener(this);
        lineChart.setOnChartValueSelectedListener(this);
        lineChart.setNoDataText("暂无数据");
        //描述
        Description description = new Description();
        description.setText("");
        lineChart.setDescription(description);
        //交互
        {   // // Chart Style // //
            // enable touch gestures
            lineChart.setTouchEnabled(true);

            // A friction of 0 makes a drag stop as soon as the finger lifts, with no fling
            // momentum.
            lineChart.setDragDecelerationFrictionCoef(0f);
            // enable dragging
            lineChart.setDragEnabled(true);
            // disable scaling
            lineChart.setScaleEnabled(false);

            lineChart.setDrawGridBackground(false);
            lineChart.setHighlightPerDragEnabled(true);

            // 设置边缘是否应该淡入和淡出，而不是直接显示在图表的边缘
            lineChart.setHorizontalFadingEdgeEnabled(true);
            lineChart.setHorizontalScrollBarEnabled(true);

            // enable pinch zoom to avoid scaling x and y axis separately
            lineChart.setScrollContainer(true);
            lineChart.setPinchZoom(true);
            lineChart.setBackgroundColor(getResources().getColor(R.color.color_ffffff_0));

            // 设置额外边距
            lineChart.setExtraOffsets(0f, 1f, 0f, 0f);
        }

        {   // // Legend Style // //
            Legend mLegend = lineChart.getLegend();
            // 设置显示类型
            mLegend.setForm(Legend.LegendForm.NONE);
            mLegend.setTextColor(Color.WHITE);
        }

        {   // // Y-Axis Style // //
            // 右侧y轴标签(y轴刻度)
            rightAxis = lineChart.getAxisRight();
            // 最大值
            LimitLine maxLimitLine = new LimitLine(180f, "");
            // Three dashed reference lines with empty labels are drawn at y = 180, 60 and 0. They
            // share a colour, width and dash pattern and sit on the right axis.
            maxLimitLine.setLineWidth(1f);
            maxLimitLine.setTypeface(ResourcesCompat.getFont(this, R.font.bebas));
            maxLimitLine.setLineColor(getResources().getColor(R.color.color_e0dedf_100));
            maxLimitLine.setTextColor(getResources().getColor(R.color.color_ffffff_60));
            maxLimitLine.enableDashedLine(10f, 10f, 0f);
            maxLimitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
            maxLimitLine.setTextSize(10f);
            // 最小值
            LimitLine minLimitLine = new LimitLine(60f, "");
            minLimitLine.setLineWidth(1f);
            minLimitLine.setTypeface(ResourcesCompat.getFont(this, R.font.bebas));
            minLimitLine.setLineColor(getResources().getColor(R.color.color_e0dedf_100));
            minLimitLine.setTextColor(getResources().getColor(R.color.color_ffffff_60));
            minLimitLine.enableDashedLine(10f, 10f, 0f);
            minLimitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
            minLimitLine.setTextSize(10f);
            LimitLine zeroLimitLine = new LimitLine(0f, "");
            zeroLimitLine.setLineWidth(1f);
            zeroLimitLine.setLineColor(getResources().getColor(R.color.color_e0dedf_100));
            zeroLimitLine.setTextColor(getResources().getColor(R.color.color_ffffff_60));
            zeroLimitLine.enableDashedLine(10f, 10f, 0f);
            zeroLimitLine.setTextSize(10f);

            // 左侧y轴标签(y轴刻度)
            leftAxis = lineChart.getAxisLeft();
            // The left axis is disabled completely. The three data sets depend on the right axis,
            // so the hidden left axis affects no plotted value.
            leftAxis.setDrawAxisLine(false);
            leftAxis.setDrawZeroLine(false);
            leftAxis.setEnabled(false);

            rightAxis.setGridColor(getResources().getColor(R.color.color_e0dedf_100));
            rightAxis.setTypeface(ResourcesCompat.getFont(this, R.font.bebas));
            rightAxis.setTextColor(getResources().getColor(R.color.color_4d56b5_100));
            // setupChart runs again on each tab switch, so clearing first stops the three
            // reference lines from piling up as duplicates.
            rightAxis.removeAllLimitLines();
            rightAxis.addLimitLine(maxLimitLine);
            rightAxis.addLimitLine(minLimitLine);
            rightAxis.addLimitLine(zeroLimitLine);
            // A fixed 0 to 240 range keeps the vertical scale the same for every slot, whatever
            // readings are present.
            rightAxis.setAxisMaximum(240f);
            rightAxis.setAxisMinimum(0f);
            rightAxis.setDrawGridLines(false);
            rightAxis.setDrawAxisLine(true);
            rightAxis.setDrawLimitLinesBehindData(false);
            rightAxis.setAxisLineColor(getResources().getColor(R.color.color_5863e0_100));
            rightAxis.enableGridDashedLine(10f, 10f, 0.0f);
            rightAxis.setDrawLabels(true);
            rightAxis.setDrawZeroLine(false);
        }

        {   // // X-Axis Style // //
            // A granularity of 1 keeps labels on whole indices, which are the record positions
            // used as x values. The 0 to 40 range is widened below once there are more labels than
            // it holds.
            xAxis = lineChart.getXAxis();
            xAxis.setTextSize(11f);
            //设置字体
            xAxis.setTypeface(ResourcesCompat.getFont(this, R.font.bebas));
            //设置颜色
            xAxis.setTextColor(getResources().getColor(R.color.color_4d56b5_100));
            xAxis.setDrawAxisLine(false);
            xAxis.setDrawGridLines(false);
            //设置x轴的位置，默认是top
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setGranularity(1.0f);
            xAxis.setAxisMinimum(0.0f);
            xAxis.setAxisMaximum(40f);
            xAxis.setGranularityEnabled(true);
            xAxis.setSpaceMax(1f);
        };

        {   // // X-Axis Labels // //
            // getAllBloodDataASC is the same query that updateChartData walks, so label index i
            // lines up with x = i there. Records with no reading in the current slot still get a
            // label.
            List<String> show_time = new ArrayList<>();
            RealmResults<DataDB> dataDBRealmResults = DataDB.getAllBloodDataASC(database);
            if (dataDBRealmResults != null && dataDBRealmResults.size() != 0){
                for (DataDB data: dataDBRealmResults){
                    show_time.add(CommonUtil.changeDateToWeek(data.getTime()));
                }
            }
            // With more than 6 records exactly 7 labels are forced. Otherwise each record gets one
            // label, unforced. With no records no formatter is set.
            if (show_time.size() != 0) {
                if (show_time.size() > 6) {
                    xAxis.setLabelCount(7, true);
                } else {
                    xAxis.setLabelCount(show_time.size(), false);
                }
                xAxis.setValueFormatter(new IAxisValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, AxisBase axis) {
                        // The float axis value is truncated to a list index, and anything outside
                        // the list shows as blank. For example, with 10 labels the value 3.0 shows
                        // label 3, and 40.0 shows "".
                        int index = (int) value;
                        if (index >= 0 && index < show_time.size()) {
                            return show_time.get(index);
                        } else {
                            return "";
                        }
                    }
                });
            }

            // For example, 45 records raise the maximum to 45, while 30 records leave it at 40,
            // with the axis ending past the last label.
            if (show_time.size() > 39) {
                xAxis.setAxisMaximum((float) show_time.size());
            }
            // 可视范围最多7个点
            lineChart.setVisibleXRangeMaximum(show_time.size() > 6 ? 7 : show_time.size());
            if (show_time.size() > 6) {
                lineChart.moveViewToX(show_time.size() - 7);
            }

            // Called last so the series are set after the axes, formatter and window are
            // configured.
            updateChartData();
        }

    }

    /**
     * Builds three entry lists for the slot in currentPeriod: systolic in value, diastolic in
     * bloodValue and heart rate in heartValue. A reading of 0 counts as missing and gets no entry,
     * but x still advances for every record. For example, morning systolic readings of 120, 0 and
     * 130 give entries (0,120) and (2,130), leaving a gap under label 1.
     */
    public final void updateChartData(){
        ArrayList<Entry> value = new ArrayList<Entry>();
        ArrayList<Entry> bloodValue = new ArrayList<Entry>();
        ArrayList<Entry> heartValue = new ArrayList<Entry>();
        RealmResults<DataDB> dataDBRealmResults = DataDB.getAllBloodDataASC(database);
        if (currentPeriod == 0){
            //晨间
            if (value.size() != 0){
                value.clear();
            }
            if (bloodValue.size() != 0){
                bloodValue.clear();
            }
            if (heartValue.size() != 0){
                heartValue.clear();
            }
            if (dataDBRealmResults != null && dataDBRealmResults.size() != 0){
                // Each series keeps its own counter so that x is the record's index in the query
                // result for every series.
                int x = 0;
                for (DataDB data: dataDBRealmResults){
                    if (data.getMorningSystolicPressure() != 0){
                        value.add(new Entry(x, data.getMorningSystolicPressure()));
                    }
                    x++;
                }
            }
            if (dataDBRealmResults != null && dataDBRealmResults.size() != 0){
                int x = 0;
                for (DataDB data: dataDBRealmResults){
                    if (data.getMorningDiastolicPressure() != 0){
                        bloodValue.add(new Entry(x, data.getMorningDiastolicPressure()));
                    }
                    x++;
                }
            }
            if (dataDBRealmResults != null && dataDBRealmResults.size() != 0){
                int x = 0;
                for (DataDB data: dataDBRealmResults){
                    if (data.getMorningHeartRate() != 0){
                        heartValue.add(new Entry(x, data.getMorningHeartRate()));
                    }
                    x++;
                }
            }
        }else if (currentPeriod == 1){
            //午间
            if (value.size() != 0){
                value.clear();
            }
            if (bloodValue.size() != 0){
                bloodValue.clear();
            }
            if (heartValue.size() != 0){
                heartValue.clear();
            }
            if (dataDBRealmResults != null && dataDBRealmResults.size() != 0){
                int x = 0;
                for (DataDB data: dataDBRealmResults){
                    if (data.getNoonSystolicPressure() != 0){
                        value.add(new Entry(x, data.getNoonSystolicPressure()));
                    }
                    x++;
                }
            }
            if (dataDBRealmResults != null && dataDBRealmResults.size() != 0){
                int x = 0;
                for (DataDB data: dataDBRealmResults){
                    if (data.getNoonDiastolicPressure() != 0){
                        bloodValue.add(new Entry(x, data.getNoonDiastolicPressure()));
                    }
                    x++;
                }
            }
            if (dataDBRealmResults != null && dataDBRealmResults.size() != 0){
                int x = 0;
                for (DataDB data: dataDBRealmResults){
                    if (data.getNoonHeartRate() != 0){
                        heartValue.add(new Entry(x, data.getNoonHeartRate()));
                    }
                    x++;
                }
            }
        }else {
            //夜间
            if (value.size() != 0){
                value.clear();
            }
            if (bloodValue.size() != 0){
                bloodValue.clear();
            }
            if (heartValue.size() != 0){
                heartValue.clear();
            }
            if (dataDBRealmResults != null && dataDBRealmResults.size() != 0){
                int x = 0;
                for (DataDB data: dataDBRealmResults){
                    if (data.getNightSystolicPressure() != 0){
                        value.add(new Entry(x, data.getNightSystolicPressure()));
                    }
                    x++;
                }
            }
            if (dataDBRealmResults != null && dataDBRealmResults.size() != 0){
                int x = 0;
                for (DataDB data: dataDBRealmResults){
                    if (data.getNightDiastolicPressure() != 0){
                        bloodValue.add(new Entry(x, data.getNightDiastolicPressure()));
                    }
                    x++;
                }
            }
            if (dataDBRealmResults != null && dataDBRealmResults.size() != 0){
                int x = 0;
                for (DataDB data: dataDBRealmResults){
                    if (data.getNightHeartRate() != 0){
                        heartValue.add(new Entry(x, data.getNightHeartRate()));
                    }
                    x++;
                }
            }
        }

        // After the first call the chart already holds three sets created together below, so they
        // are fetched by index 0, 1 and 2 and only their values are replaced, keeping their
        // styling. Both notify calls are needed so the data and the chart recompute their bounds
        // before the redraw.
        if (lineChart.getData() != null &&
                lineChart.getData().getDataSetCount() > 0) {
            LineDataSet dataSet = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            LineDataSet dataSet2 = (LineDataSet) lineChart.getData().getDataSetByIndex(1);
            LineDataSet dataSet3 = (LineDataSet) lineChart.getData().getDataSetByIndex(2);
            dataSet.setValues(value);
            dataSet2.setValues(bloodValue);
            dataSet3.setValues(heartValue);
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
        } else {
            // create data set
            LineDataSet dataSet = new LineDataSet(value, "");
            // The systolic series: a white cubic curve with filled points, no value labels,
            // plotted on the right axis.
            dataSet.setDrawValues(false);
            dataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
            dataSet.setColor(getResources().getColor(R.color.color_ffffff_100));
            dataSet.setCircleColor(getResources().getColor(R.color.color_ffffff_100));
            dataSet.setLineWidth(2.0f);
            dataSet.setCircleRadius(3f);
            dataSet.setFillAlpha(65);
            dataSet.setFillColor(ColorTemplate.getHoloBlue());
            dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            dataSet.setDrawCircleHole(false);
            dataSet.setDrawHorizontalHighlightIndicator(false);

            // The diastolic series, styled like the systolic one but in its own line and point
            // colours.
            LineDataSet dataSet2 = new LineDataSet(bloodValue, "");
            dataSet2.setAxisDependency(YAxis.AxisDependency.RIGHT);
            dataSet2.setColor(getResources().getColor(R.color.color_70b9ff_100));
            dataSet2.setCircleColor(getResources().getColor(R.color.color_1badbf_100));
            dataSet2.setLineWidth(2.0f);
            dataSet2.setCircleRadius(3f);
            dataSet2.setFillAlpha(65);
            dataSet2.setDrawValues(false);
            dataSet2.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            dataSet2.setFillColor(Color.RED);
            dataSet2.setDrawCircleHole(false);
            dataSet2.setDrawHorizontalHighlightIndicator(false);


            // The heart-rate series, plotted on the same right axis and so on the same 0 to 240
            // scale as the pressures.
            LineDataSet dataSet3 = new LineDataSet(heartValue, "");
            dataSet3.setAxisDependency(YAxis.AxisDependency.RIGHT);
            dataSet3.setColor(getResources().getColor(R.color.color_ff8989_100));
            dataSet3.setCircleColor(getResources().getColor(R.color.color_ff3838_100));
            dataSet3.setLineWidth(2.0f);
            dataSet3.setCircleRadius(3f);
            dataSet3.setFillAlpha(65);
            dataSet3.setDrawValues(false);
            dataSet3.setDrawCircleHole(false);
            dataSet3.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            dataSet3.setFillColor(ColorTemplate.colorWithAlpha(Color.YELLOW, 200));
            dataSet3.setDrawHorizontalHighlightIndicator(false);

            // create a data object with the data sets
            LineData lineData = new LineData(dataSet, dataSet2, dataSet3);
            lineData.setValueTextColor(Color.WHITE);

            lineData.setValueTextSize(9f);

            // set data
            lineChart.setData(lineData);
        }
        // Both branches end here so the chart redraws with the new entries.
        lineChart.invalidate();

    }

    /***
     * 统计血压水平指标
     */
    public final void countBloodLevels(){
        // Walks the records with an iterator and grades each slot whose systolic and diastolic
        // readings are both nonzero. A reading is over top if systolic >= 140 or diastolic >= 90.
        // Otherwise it is too low if systolic < 90 or diastolic < 60, normal if systolic <= 129
        // and diastolic <= 84, and normal-high in all other cases. For example, 135/80 is
        // normal-high, and 85/95 is over top because the high check runs first.
        RealmResults<DataDB> dataDBRealmResults = DataDB.getAllBloodData(database);
        if (dataDBRealmResults.size() == 0 || dataDBRealmResults == null){
            return;
        }

        int i = 0;
        // Only the total is reset here; the four grade counters depend on initData zeroing them
        // before this call.
        totalCount = 0;

        // 只统计前 count_day 条记录
        Iterator<DataDB> iterator = dataDBRealmResults.iterator();
        int count_day;
        // The loop ends when the records run out or when ++i reaches count_day. For example,
        // count_day 7 with 10 records grades the first 7 records. If count_day is 0 or less, the
        // in-body guards are false from the start and ++i never matches, so every record is walked
        // and nothing is counted.
        do {
            if (!iterator.hasNext()){
                return;
            }
            DataDB data = iterator.next();

            // count_day is read again on every pass, and the loop condition compares against the
            // latest value.
            count_day = BloodUtil.chooseWeek();

            data.getTime();

            // A slot with either reading at 0 is skipped entirely and does not add to the total.
            if (data.getMorningDiastolicPressure() != 0 && data.getMorningSystolicPressure() != 0){
                //晨间血压分级
                if (data.getMorningSystolicPressure() < 140 && data.getMorningDiastolicPressure() < 90){
                    if (data.getMorningSystolicPressure() < 90 || data.getMorningDiastolicPressure() < 60){
                        if (i >= 0 && i < count_day){
                            tooLowCount += 1;
                        }
                    }else {
                        if (data.getMorningSystolicPressure() <= 129 && data.getMorningDiastolicPressure() <= 84){
                            if (i >= 0 && i < count_day){
                                normalCount += 1;
                            }
                        }else {
                            if (i >= 0 && i < count_day){
                                normalHighCount += 1;
                            }
                        }
                    }
                }else {
                    if (i >= 0 && i < count_day){
                        overTopCount += 1;
                    }
                }

                if (i >= 0 && i < count_day){
                    totalCount += 1;
                }
            }

            // Noon readings follow the same thresholds and order as the morning block.
            if (data.getNoonSystolicPressure() != 0 && data.getNoonDiastolicPressure() != 0){
                //午间血压分级
                if (data.getNoonSystolicPressure() < 140 && data.getNoonDiastolicPressure() < 90){
                    if (data.getNoonSystolicPressure() < 90 || data.getNoonDiastolicPressure() < 60){
                        if (i >= 0 && i < count_day){
                            tooLowCount += 1;
                        }
                    }else {
                        if (data.getNoonSystolicPressure() <= 129 && data.getNoonDiastolicPressure() <= 84){
                            if (i >= 0 && i < count_day){
                                normalCount += 1;
                            }
                        }else {
                            if (i >= 0 && i < count_day){
                                normalHighCount += 1;
                            }
                        }
                    }
                }else {
                    if (i >= 0 && i < count_day){
                        overTopCount += 1;
                    }
                }

                if (i >= 0 && i < count_day){
                    totalCount += 1;
                }
            }

            // Night readings follow the same thresholds and order.
            if (data.getNightSystolicPressure() != 0 && data.getNightDiastolicPressure() != 0){
                //夜间血压分级
                if (data.getNightSystolicPressure() < 140 && data.getNightDiastolicPressure() < 90){
                    if (data.getNightSystolicPressure() < 90 || data.getNightDiastolicPressure() < 60){
                        if (i >= 0 && i < count_day){
                            tooLowCount += 1;
                        }
                    }else {
                        if (data.getNightSystolicPressure() <= 129 && data.getNightDiastolicPressure() <= 84){
                            if (i >= 0 && i < count_day){
                                normalCount += 1;
                            }
                        }else {
                            if (i >= 0 && i < count_day){
                                normalHighCount += 1;
                            }
                        }
                    }
                }else {
                    if (i >= 0 && i < count_day){
                        overTopCount += 1;
                    }
                }

                if (i >= 0 && i < count_day){
                    totalCount += 1;
                }
            }
        } while (++i != count_day);
    }

    /**
     * The grade index passed to bindGrade is 0 for normal, 1 for normal-high, 2 for over top and 3
     * for too low, matching the counters computed in countBloodLevels.
     */
    public final void showCounts(){
        tv_total_number.setText(String.valueOf(totalCount));
        btv_normal.bindGrade(this, normalCount, 0);
        btv_normal_high.bindGrade(this, normalHighCount,  1);
        btv_over_top.bindGrade(this, overTopCount, 2);
        btv_too_low.bindGrade(this, tooLowCount,  3);
    }

}
