/*
 * Runs a direction-recognition vision test: a target in llt_e shrinks level by level and turns to
 * a random new direction, and the user swipes the way it faces. At each level, three right swipes
 * record a row and move to the next smaller level, while three wrong swipes or two presses of the
 * can't-see button end the round. timerHandler drives the 3-2-1 countdowns and clears the
 * "isCountdown" preference, which checkDirection and the can't-see button use as an input guard.
 * While "test_again" is set, completeRound switches to the other eye and restarts; otherwise it
 * saves both eyes' rows through DataDB and opens EyesightResultActivity.
 */
package com.raldator.pocketmedical.eyesight;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.raldator.pocketmedical.base.BaseActivity;
import com.raldator.pocketmedical.colorBlind.util.DialogUtil;
import com.raldator.pocketmedical.eyesight.bean.EyesightItemBean;
import com.raldator.pocketmedical.eyesight.util.EyesightUtil;
import com.raldator.pocketmedical.eyesight.util.MmTurnPX;
import com.raldator.pocketmedical.util.DataDB;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.ngx.vtojv.epsg.R;

import com.blankj.utilcode.util.BarUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

public class EyesightTestingActivity extends BaseActivity {

    @BindView(R.id.activity_eyesight_testing)
    public ConstraintLayout activity_eyesight_testing;
    @BindView(R.id.tv_eyesight_right)
    public TextView tv_eyesight_right;
    @BindView(R.id.tv_eyesight_error)
    public TextView tv_eyesight_error;
    @BindView(R.id.tv_eyesight_number)
    public TextView tv_eyesight_number;
    @BindView(R.id.tv_can_not_see)
    public TextView tv_can_not_see;
    @BindView(R.id.llt_e)
    public RelativeLayout llt_e;
    @BindView(R.id.tv_eyesight_setting_distance_tpis)
    public TextView tv_eyesight_setting_distance_tpis;
    @BindView(R.id.tv_eyesight_test_start_timer)
    public TextView tv_eyesight_test_start_timer;
    @BindView(R.id.rtl_score)
    public RelativeLayout rtl_score;

    @BindView(R.id.rtl_eyesight_test_timer)
    public RelativeLayout rtl_eyesight_test_timer;


    @BindView(R.id.tv_eyesight_finish_test_one)
    public TextView tv_eyesight_finish_test_one;
    @BindView(R.id.tv_eyesight_test_timer)
    public TextView tv_eyesight_test_timer;

    public int testIndex = 0; // 当前测试索引
    public int rightCount = 0; // 正确数
    public int errorCount = 0; // 错误数
    public int clickCount = 0; // 不确定按钮点击的次数，点了两次就结束本轮测试

    public int rotation = 1; // 当前图片方向（0=上，1=右，2=下，3=左）
    /**
     * Cumulative degrees applied to llt_e; each turn adds 90, 180 or 270, and the next
     * RotateAnimation starts from this value.
     */
    public float rotationAngle = 0;

    /**
     * Rows from the left eye go into leftEyeList and rows from the other eye into rightEyeList. Both
     * lists are kept across the eye switch and saved together.
     */
    public ArrayList<EyesightItemBean> leftEyeList = new ArrayList<>();
    public ArrayList<EyesightItemBean> rightEyeList = new ArrayList<>();

    public boolean leftEye; // 是否是左眼
    /**
     * Holds the first eye's final testIndex once completeRound switches eyes; it stays 0 for a
     * single-eye test, and completeRound turns it into the saved overall level.
     */
    public int lastIndex = 0;


    /**
     * timerPlayer is rebuilt for every countdown tick and movePlayer for every swipe; onDestroy
     * releases both.
     */
    public MediaPlayer timerPlayer, movePlayer;

    /**
     * Shared by both countdown messages; each handled message decrements it before acting.
     */
    public int countdown = 3;

    @SuppressLint("HandlerLeak")
    public Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            countdown--;
            switch (msg.what) {
                case 0:
                    tv_eyesight_test_start_timer.setText(String.valueOf(countdown));
                    // Final tick: reveal the score row, the can't-see button and the target, and
                    // clear isCountdown so swipes are accepted.
                    if (countdown == 0) {
                        tv_eyesight_number.setVisibility(View.VISIBLE);
                        rtl_score.setVisibility(View.VISIBLE);
                        tv_can_not_see.setVisibility(View.VISIBLE);
                        tv_eyesight_setting_distance_tpis.setVisibility(View.GONE);
                        PreferenceUtil.put("isCountdown", false);
                        tv_eyesight_test_start_timer.setVisibility(View.GONE);
                        llt_e.setVisibility(View.VISIBLE);
                        timerHandler.removeMessages(0);
                    } else {
                        // A fresh player is used per tick; the previous one is stopped and
                        // released first, so only one tick sound plays at a time.
                        if (timerPlayer == null) {
                            timerPlayer = new MediaPlayer();
                        } else {
                            timerPlayer.stop();
                            timerPlayer.release();
                            timerPlayer = new MediaPlayer();
                        }
                        try {
                            AssetFileDescriptor desc = getResources().openRawResourceFd(R.raw.timer);
                            timerPlayer.setDataSource(desc.getFileDescriptor(), desc.getStartOffset(), desc.getLength());
                            desc.close();
                            timerPlayer.prepare();
                            timerPlayer.start();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        timerHandler.sendEmptyMessageDelayed(0, 1000L);
                    }
                    break;
                case 1:
                    // 测试完上一只眼睛，继续测试另一只眼睛的读秒
                    tv_eyesight_test_timer.setText(getString(R.string.testcontinue, EyesightUtil.LeftOFRigth(EyesightTestingActivity.this)[1], countdown));

                    // 3、2、1读秒完成，开始测试另一只眼睛了
                    if (countdown == 0) {
                        PreferenceUtil.put("isCountdown", false);
                        rtl_eyesight_test_timer.setVisibility(View.GONE);
                        PreferenceUtil.put("test_again", false);
                        timerHandler.removeMessages(1);
                        clickCount = 0;
                    } else {
                        timerHandler.sendEmptyMessageDelayed(1, 1000L);
                    }
                    break;
            }
        }
    };

    /**
     * 设置视标大小
     *
     * @param length 视标边长（毫米）
     */
    public final void setTargetSize(double length) {
        // MmTurnPX converts the millimetre length to pixels for this display's metrics; the
        // rounded result is used for both sides, so the target stays square.
        float size = MmTurnPX.applyDimension(TypedValue.COMPLEX_UNIT_MM, (float) length, getResources().getDisplayMetrics());
        ViewGroup.LayoutParams params = llt_e.getLayoutParams();
        params.height = Math.round(size);
        params.width = Math.round(size);
        llt_e.setLayoutParams(params);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        BarUtils.transparentStatusBar(getWindow());
        setSwipeBackEnable(false);
        // Sends the "close.activity" broadcast to any receiver registered for that action.
        Intent intent = new Intent();
        intent.setAction("close.activity");
        sendBroadcast(intent);
        PreferenceUtil.put("first_test_eyesight", false);
        // leftEye is true only when the stored LeftOrRightEye choice equals the left-eye string; a
        // missing preference yields "" and so selects the right eye.
        leftEye = PreferenceUtil.getString("LeftOrRightEye", "").equals(getResources().getString(R.string.test_left_eye));
        bindClickListeners();

        // The level label, score row and can't-see button stay hidden until the countdown's final
        // tick reveals them.
        tv_eyesight_number.setVisibility(View.GONE);
        rtl_score.setVisibility(View.GONE);
        tv_can_not_see.setVisibility(View.GONE);
        // When test_again is set, the 3-2-1 countdown runs before the target is shown. Otherwise
        // the target is visible at once, and the countdown's last step, queued behind resetTest
        // below, lifts the input guard and shows the score and the can't-see button.
        if (PreferenceUtil.getBoolean("test_again", false)) {
            // countdown stays 3, so the ticks at 1 s, 2 s and 3 s show 2, then 1, then reveal the
            // target; resetTest below plays the first tick sound.
            timerHandler.sendEmptyMessageDelayed(0, 1000L);
        } else {
            tv_eyesight_test_start_timer.setVisibility(View.GONE);
            llt_e.setVisibility(View.VISIBLE);
            // Starting at 1, the first message decrements countdown to 0, so the reveal branch
            // runs at once.
            countdown = 1;
            timerHandler.sendEmptyMessage(0);
        }

        // 移动提示音
        movePlayer = new MediaPlayer();
        // Prepared once here, then replaced on each swipe by playMoveSound; creating it here means
        // onDestroy always has a player to release.
        try {
            AssetFileDescriptor desc = getResources().openRawResourceFd(R.raw.move);
            movePlayer.setDataSource(desc.getFileDescriptor(), desc.getStartOffset(), desc.getLength());
            desc.close();
            movePlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Runs before the queued countdown message, so isCountdown is set true here and only that
        // message clears it.
        resetTest();
    }

    /**
     * Adds one to the right or wrong count and shows the new total; checkDirection reads the
     * counts right after to decide the level's outcome.
     */
    public final void updateScore(boolean isRight) {
        if (isRight) {
            rightCount++;
            tv_eyesight_right.setText(rightCount + "");
        } else {
            errorCount++;
            tv_eyesight_error.setText(errorCount + "");
        }
    }

    /**
     * Turns the target to a random new direction and, when next is true, shrinks it from this
     * level's size to the next. The scale is 10^(-0.1*testIndex): level 0 gives 1.0, level 1 about
     * 0.794 and level 10 gives 0.1, so each level is about 79% of the one before.
     */
    public final void animateTarget(boolean next) {
        float scale = (float) (1.0 / Math.pow(Math.pow(10, 0.1), testIndex));
        float scaleNext = (float) (1.0 / Math.pow(Math.pow(10, 0.1), testIndex + 1));
        AnimationSet set = new AnimationSet(true);
        if (next) {
            set.addAnimation(new ScaleAnimation(scale, scaleNext, scale, scaleNext, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        } else {
            // A same-level retry still restates the scale, because this set replaces the previous
            // animation, whose kept scale would otherwise be lost.
            set.addAnimation(new ScaleAnimation(scale, scale, scale, scale, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        }

        Random rand = new Random();
        int offset;
        // The offset is 1 to 3 quarter turns and never 0, so the target always faces a different
        // way than before.
        do {
            offset = rand.nextInt(4);
        } while (offset == 0);
        float fromAngle = rotationAngle;
        rotationAngle += (offset * 90);
        set.addAnimation(new RotateAnimation(fromAngle, rotationAngle, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        // A 1 ms duration with fillAfter makes the change effectively instant and keeps the final
        // scale and angle after it ends.
        set.setDuration(1);
        set.setFillAfter(true);
        llt_e.startAnimation(set);

        // rotation tracks the facing as 0-3 in clockwise order, matching the clockwise turn of
        // positive RotateAnimation degrees. Example: rotation 3 with offset 2 gives 5, and 5 % 4 =
        // 1 (right); adding 4 below 4 leaves the result mod 4 unchanged.
        rotation += offset;
        if (rotation < 4) {
            rotation += 4;
        }
        rotation %= 4;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_eyesight_testing;
    }

    /**
     * Handles one swipe in direction selDir (0 up, 1 right, 2 down, 3 left). It is ignored while
     * isCountdown is true, which is also the default when the preference is unset.
     */
    public final void checkDirection(int selDir) {
        //第一次读秒
        if (PreferenceUtil.getBoolean("isCountdown", true)) {
            return;
        }

        playMoveSound();

        boolean isRight = rotation == selDir;
        updateScore(isRight);
        // Only one count changes per swipe, so whichever reaches 3 first decides the level.
        // Example: with 2 right and 2 wrong, one more wrong swipe makes errorCount 3, records this
        // level's row and ends the round.
        if (errorCount == 3) {
            if (testIndex == 0) {
                // 第一级就未通过
                if (leftEye) {
                    leftEyeList.add(new EyesightItemBean(EyesightUtil.mIndexTurn(testIndex), rightCount, errorCount));
                } else {
                    rightEyeList.add(new EyesightItemBean(EyesightUtil.mIndexTurn(testIndex), rightCount, errorCount));
                }
            } else {
                if (leftEye) {
                    leftEyeList.add(new EyesightItemBean(EyesightUtil.mIndexTurn(testIndex), rightCount, errorCount));
                } else {
                    rightEyeList.add(new EyesightItemBean(EyesightUtil.mIndexTurn(testIndex), rightCount, errorCount));
                }
            }
            completeRound();
        } else if (rightCount == 3) {
            nextLevel();
        } else {
            // Neither count has reached 3, so the test stays on this level with a new direction.
            animateTarget(false);
        }
    }

    /**
     * 检测传递过来的距离选择
     */
    public final void applyEyeDistance() {
        double val;
        // Each stored distance maps to a target side in millimetres for setTargetSize. A missing
        // preference falls back to "50", while any other unrecognised value returns without
        // resizing, so llt_e keeps its current size.
        switch (PreferenceUtil.getString("EyeDistance", "50")) {
            case "50":
                val = 7.272;
                break;
            case "200":
                val = 29.066;
                break;
            case "250":
                val = 36.36;
                break;
            default:
                return;
        }
        setTargetSize(val);
    }

    /**
     * Registers one listener for the back icon, the can't-see button and the between-eyes
     * countdown text.
     */
    public final void bindClickListeners() {
        setClickListeners(new int[]{R.id.iv_eyesight_testing_back, R.id.tv_can_not_see, R.id.tv_eyesight_test_timer}, new OnViewClickListener() {
            @Override
            public void onClick(View v) {
                // 快速点击拦截
                if (BaseActivity.isFastClick()) {
                    return;
                }

                switch (v.getId()) {
                    case R.id.iv_eyesight_testing_back:
                        // 返回
                        DialogUtil.set_back(EyesightTestingActivity.this);
                        break;
                    case R.id.tv_can_not_see:
                        // As with swipes, presses are ignored during a countdown.
                        if (PreferenceUtil.getBoolean("isCountdown", true)) {
                            return;
                        }
                        // clickCount is reset only by resetTest and the between-eyes countdown,
                        // not by nextLevel, so two presses anywhere in a round end it, even on
                        // different levels.
                        clickCount++;
                        // 当前图形看不清，做失败处理
                        if (clickCount == 2) {
                            if (testIndex == 0) {
                                // 第一级就未通过
                                if (leftEye) {
                                    leftEyeList.add(new EyesightItemBean(EyesightUtil.mIndexTurn(testIndex), rightCount, errorCount));
                                } else {
                                    rightEyeList.add(new EyesightItemBean(EyesightUtil.mIndexTurn(testIndex), rightCount, errorCount));
                                }
                            } else {
                                if (leftEye) {
                                    leftEyeList.add(new EyesightItemBean(EyesightUtil.mIndexTurn(testIndex), rightCount, errorCount));
                                } else {
                                    rightEyeList.add(new EyesightItemBean(EyesightUtil.mIndexTurn(testIndex), rightCount, errorCount));
                                }
                            }
                            completeRound();
                        } else {
                            // 重新测此视力
                            animateTarget(false);
                        }
                        break;
                    case R.id.tv_eyesight_test_timer:
                        // Tapping the countdown text skips it with the same steps as message 1's
                        // final tick; removing message 1 stops the pending tick from running
                        // afterwards.
                        clickCount = 0;
                        PreferenceUtil.put("isCountdown", false);
                        rtl_eyesight_test_timer.setVisibility(View.GONE);
                        PreferenceUtil.put("test_again", false);
                        timerHandler.removeMessages(1);
                        break;
                }
            }
        });
    }

    /**
     * 重置数据和页面
     */
    public final void resetTest() {
        // Set first, so no swipe or can't-see press counts until a countdown message clears it.
        PreferenceUtil.put("isCountdown", true);
        testIndex = 0;
        errorCount = 0;
        rightCount = 0;
        clickCount = 0;
        applyEyeDistance();
        // Runs only on the call from initData, because completeRound clears test_again before
        // calling resetTest. This plays the sound for the first countdown number, since the
        // handler plays only on later ticks.
        if (PreferenceUtil.getBoolean("test_again", false)) {
            timerPlayer = new MediaPlayer();

            try {
                AssetFileDescriptor desc = getResources().openRawResourceFd(R.raw.timer);
                timerPlayer.setDataSource(desc.getFileDescriptor(), desc.getStartOffset(), desc.getLength());
                desc.close();
                timerPlayer.prepare();
            } catch (IOException e) {
                e.printStackTrace();
            }
            timerPlayer.start();
        }
        tv_eyesight_right.setText("0");
        tv_eyesight_error.setText("0");
        tv_eyesight_number.setText("4.0");
        tv_eyesight_setting_distance_tpis.setText(getString(R.string.eyesight_tips, PreferenceUtil.getString("EyeDistance", "50")));
        // Re-registers the swipe listener on the root layout at each reset; setOnTouchListener
        // replaces the earlier one.
        bindSwipeListener();
    }

    /**
     * Plays the move sound once per handled swipe, rebuilding the player each time; failures are
     * only printed, so scoring still goes on.
     */
    public final void playMoveSound() {
        if (movePlayer == null) {
            movePlayer = new MediaPlayer();
        } else {
            movePlayer.stop();
            movePlayer.release();
            movePlayer = new MediaPlayer();
        }
        try {
            AssetFileDescriptor desc = getResources().openRawResourceFd(R.raw.move);
            movePlayer.setDataSource(desc.getFileDescriptor(), desc.getStartOffset(), desc.getLength());
            desc.close();
            movePlayer.prepare();
            movePlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records a row for the passed level with its counts (right is 3), clears the counts, and
     * moves to the next level.
     */
    public final void nextLevel() {
        // 到达下一层
        if (leftEye) {
            leftEyeList.add(new EyesightItemBean(EyesightUtil.mIndexTurn(testIndex), rightCount, errorCount));
        } else {
            rightEyeList.add(new EyesightItemBean(EyesightUtil.mIndexTurn(testIndex), rightCount, errorCount));
        }
        rightCount = errorCount = 0;
        tv_eyesight_right.setText("0");
        tv_eyesight_error.setText("0");
        // Passing level 13 moves testIndex to 14 for the label and ends the round without another
        // shrink.
        if (testIndex >= 13) {
            testIndex += 1;
            tv_eyesight_number.setText(EyesightUtil.mIndexTurn(testIndex));
            // 已到最高一级，结束本轮测试
            completeRound();
        } else {
            // animateTarget must run before the increment, since it scales from testIndex to
            // testIndex + 1; at level 2, for example, it goes from about 0.631 to 0.501.
            animateTarget(true);
            testIndex += 1;
            tv_eyesight_number.setText(EyesightUtil.mIndexTurn(testIndex));
        }
    }

    /**
     * Returns the target to full size and gives it a new random direction for the next eye.
     * resetTest has already set testIndex to 0, so the scale runs from 1.0 to 1.0, and the new
     * animation replaces the last level's kept shrink.
     */
    public final void animateRestart() {
        float scale = (float) (1.0 / Math.pow(Math.pow(10, 0.1), testIndex));
        float scaleNext = 1.0f;
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new ScaleAnimation(scale, scaleNext, scale, scaleNext, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));

        Random rand = new Random();
        int offset;
        do {
            offset = rand.nextInt(4);
        } while (offset == 0);
        float fromAngle = rotationAngle;
        rotationAngle += (offset * 90);
        set.addAnimation(new RotateAnimation(fromAngle, rotationAngle, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));

        set.setDuration(1);
        set.setFillAfter(true);
        llt_e.startAnimation(set);

        // Same 0-3 wraparound as in animateTarget, so rotation matches the angle just applied.
        rotation += offset;
        if (rotation < 4) {
            rotation += 4;
        }
        rotation %= 4;
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void bindSwipeListener() {
        // The swipe direction comes from whichever axis travelled further between press and
        // release; only the last ACTION_MOVE position counts.
        activity_eyesight_testing.setOnTouchListener(new View.OnTouchListener() {
            public float startX, startY, endX, endY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // 手指按下的位置
                        startX = event.getX();
                        startY = event.getY();
                        // A tap has no ACTION_MOVE, so the end starts at the start.
                        endX = startX;
                        endY = startY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // 手指移动的位置
                        endX = event.getX();
                        endY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // 手指抬起的位置
                        // 判断方向,上下为竖直方向，左右为水平方向取值。
                        if ((endY - startY > 0) && (Math.abs(endY - startY)) > (Math.abs(endX - startX))) {
                            // 向下滑动
                            checkDirection(2);

                        } else if ((endY - startY < 0) && (Math.abs(endY - startY)) > (Math.abs(endX - startX))) {
                            // 向上滑动
                            checkDirection(0);
                        } else if ((endX - startX > 0) && (Math.abs(endX - startX)) > (Math.abs(endY - startY))) {
                            // 向右滑动
                            checkDirection(1);
                        } else if ((endX - startX < 0) && (Math.abs(endX - startX)) > (Math.abs(endY - startY))) {
                            // 向左滑动
                            checkDirection(3);
                        }
                        break;
                }
                // Returning true consumes every event, which keeps ACTION_MOVE and ACTION_UP
                // coming to this listener after ACTION_DOWN.
                return true;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same dialog as the back icon instead of closing the screen
        // directly.
        DialogUtil.set_back(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping all pending countdown messages keeps ticks from touching views or starting
        // players after the screen is gone.
        timerHandler.removeCallbacksAndMessages(null);
        if (timerPlayer != null) {
            timerPlayer.release();
        }
        movePlayer.release();
    }

    /**
     * Ends a round for the current eye. While test_again is still set, the other eye is tested
     * next; otherwise the results are saved and the result screen opens.
     */
    public final void completeRound() {
        // 完成至少1轮测试
        if (PreferenceUtil.getBoolean("test_again", false)) {
            // Cleared before resetTest so that it skips the opening countdown sound, and so that
            // the next completeRound takes the save branch.
            PreferenceUtil.put("test_again", false);
            timerHandler.removeMessages(0);
            // Keeps the first eye's final level for the combined result.
            lastIndex = testIndex;
            leftEye = !leftEye;

            resetTest();
            applyEyeDistance();
            animateRestart();
            rtl_eyesight_test_timer.setVisibility(View.VISIBLE);
            tv_eyesight_finish_test_one.setText(getString(R.string.testfinish, EyesightUtil.LeftOFRigth(this)[0]));
            tv_eyesight_test_timer.setText(getString(R.string.testcontinue, EyesightUtil.LeftOFRigth(this)[1], 3));
            // The message-1 ticks show 2, 1 and 0 one second apart after the text starts at 3;
            // isCountdown, set by resetTest, blocks input until the last tick.
            countdown = 3;
            timerHandler.sendEmptyMessageDelayed(1, 1000L);

        } else {
            // The saved level is one below the lower of the two eyes' final testIndex values.
            // Example: the first eye ended at 5 and the second at 3, so the minimum is 3 and minus
            // one gives 2. For a single-eye test lastIndex is 0 and stays 0.
            if (lastIndex > testIndex) {
                lastIndex = testIndex;
            }
            if (lastIndex != 0) {
                lastIndex = lastIndex - 1;
            }

            // The first boolean is true when the stored GlassesOrEye choice equals the
            // glasses-test string; both eyes' rows are saved together.
            DataDB.save_eyesight_data(database, PreferenceUtil.getString("GlassesOrEye", "").equals(getResources().getString(R.string.glasses_test)), PreferenceUtil.getString("EyeDistance", ""), EyesightUtil.mIndexTurn(lastIndex), leftEyeList, rightEyeList, false, false);
            postEvent(1);
            startActivity(new Intent(this, EyesightResultActivity.class));
            finish();
        }
    }

}
