package com.raldator.pocketmedical.heartRate;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.raldator.pocketmedical.base.BaseActivity;
import com.raldator.pocketmedical.heartRate.view.HeartRateSelectStatusView;
import com.raldator.pocketmedical.util.DataDB;
import com.raldator.pocketmedical.util.DialogUtil;
import com.raldator.pocketmedical.util.OnClickCallBack;
import com.ngx.vtojv.epsg.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 心率测量：从摄像头预览帧的红色亮度变化中计算每分钟心跳数。
 */
public class HeartRateActivity extends BaseActivity implements Camera.PreviewCallback {

    public static final long MEASURE_TIME = 20000;
    public static final int REQUEST_CAMERA = 1515;

    public Camera camera;
    public int previewWidth, previewHeight;
    public long startTime;
    public List<Long> times = new ArrayList<>();
    public List<Double> reds = new ArrayList<>();
    /** Set once a pulse was found; the camera is not opened again after that. */
    public boolean measured;
    public int score;
    public List<Integer> beats;
    public int heartRateState;

    public TextView tv_heart_rate, tv_tip;
    public ProgressBar pb_progress;
    public View ll_status;
    public HeartRateSelectStatusView[] statusViews;

    @Override
    public int getLayoutId() {
        return R.layout.activity_heart_rate;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tv_heart_rate = findViewById(R.id.tv_heart_rate);
        tv_tip = findViewById(R.id.tv_tip);
        pb_progress = findViewById(R.id.pb_progress);
        ll_status = findViewById(R.id.ll_status);
        statusViews = new HeartRateSelectStatusView[]{findViewById(R.id.hs_regular), findViewById(R.id.hs_sleep),
                findViewById(R.id.hs_run), findViewById(R.id.hs_sport)};
        // The state of each card (its statusType) is its index: 0 regular, 1 sleep, 2 run, 3 sport.
        for (int i = 0; i < statusViews.length; i++) {
            final int state = i;
            statusViews[i].setOnClickListener(v -> selectState(state));
        }
        selectState(0);
        setClickListeners(new int[]{R.id.tv_back, R.id.tv_confirm}, v -> {
            if (isFastClick()) return;
            if (v.getId() == R.id.tv_back) {
                finish();
            } else if (v.getId() == R.id.tv_confirm) {
                saveResult();
            }
        });
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            DialogUtil.setPermission(this, 2, new OnClickCallBack() {
                @Override
                public void OnConfirm() {
                    ActivityCompat.requestPermissions(HeartRateActivity.this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
                }

                @Override
                public void OnRejection() {
                    finish();
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!measured && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        releaseCamera();
    }

    @Override
    public void onDestroy() {
        releaseCamera();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCamera();
            } else {
                Toast.makeText(this, R.string.heart_rate_need_camera, Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    /**
     * Opens the back camera with the torch on (where supported) and starts a new measurement.
     */
    public final void startCamera() {
        if (camera != null) return;
        resetMeasure();
        try {
            camera = Camera.open();
            Camera.Parameters parameters = camera.getParameters();
            List<String> flashModes = parameters.getSupportedFlashModes();
            if (flashModes != null && flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(parameters);
            }
            Camera.Size size = parameters.getPreviewSize();
            previewWidth = size.width;
            previewHeight = size.height;
            camera.setPreviewTexture(new SurfaceTexture(0));
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            // No back camera (open() gives null) or the camera is in use.
            releaseCamera();
            Toast.makeText(this, R.string.heart_rate_camera_error, Toast.LENGTH_SHORT).show();
        }
    }

    public final void releaseCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public final void resetMeasure() {
        times.clear();
        reds.clear();
        pb_progress.setProgress(0);
        tv_heart_rate.setText("--");
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        // A frame shorter than the preview size cannot be decoded.
        if (measured || data == null || data.length < previewWidth * previewHeight * 3 / 2) return;
        long now = SystemClock.elapsedRealtime();
        if (times.isEmpty()) {
            startTime = now;
        }
        times.add(now);
        reds.add(averageRed(data, previewWidth, previewHeight));
        pb_progress.setProgress((int) Math.min(100, (now - startTime) * 100 / MEASURE_TIME));
        if (now - startTime >= MEASURE_TIME) {
            finishMeasure();
        }
    }

    /**
     * Turns the collected samples into a result. Without a pulse the toast asks for a new try and
     * the measurement starts over on the running camera; nothing is saved.
     */
    public final void finishMeasure() {
        List<Long> beatTimes = detectBeats(times, reds);
        int bpm = 0;
        if (beatTimes.size() >= 3 && isRegular(beatTimes)) {
            bpm = Math.round(60000f * (beatTimes.size() - 1) / (beatTimes.get(beatTimes.size() - 1) - beatTimes.get(0)));
        }
        if (bpm < 40 || bpm > 200) {
            Toast.makeText(this, R.string.heart_rate_no_pulse, Toast.LENGTH_SHORT).show();
            resetMeasure();
            return;
        }
        measured = true;
        releaseCamera();
        score = bpm;
        beats = new ArrayList<>();
        for (int i = 1; i < beatTimes.size(); i++) {
            beats.add(Math.round(60000f / (beatTimes.get(i) - beatTimes.get(i - 1))));
        }
        pb_progress.setProgress(100);
        tv_heart_rate.setText(String.valueOf(score));
        tv_tip.setText(R.string.heart_rate_select_status);
        ll_status.setVisibility(View.VISIBLE);
    }

    public final void selectState(int state) {
        heartRateState = state;
        for (int i = 0; i < statusViews.length; i++) {
            statusViews[i].setSelected(i == state);
        }
    }

    public final void saveResult() {
        if (!measured) return;
        DataDB.save_heart_rate_data(database, score, new Gson().toJson(beats), heartRateState);
        postEvent(1);
        // Without create_date the result screen shows the newest record, the one just saved.
        startActivity(new Intent(this, HeartRateResultActivity.class));
        finish();
    }

    /**
     * Mean red value of an NV21 (YUV420SP) frame, decoded on every second pixel of every second
     * row (one sample per chroma pair).
     */
    public static double averageRed(byte[] yuv, int width, int height) {
        int frameSize = width * height;
        long sum = 0;
        int count = 0;
        for (int j = 0; j < height; j += 2) {
            int uvp = frameSize + (j >> 1) * width;
            for (int i = 0; i < width; i += 2) {
                int y = Math.max(0, (0xff & yuv[j * width + i]) - 16);
                int v = (0xff & yuv[uvp + i]) - 128;
                int r = Math.min(262143, Math.max(0, 1192 * y + 1634 * v));
                sum += r >> 10;
                count++;
            }
        }
        return count == 0 ? 0 : (double) sum / count;
    }

    /**
     * Beat times: the red signal is averaged over the last 150 ms and its drift (the average over
     * the surrounding 1.5 s) removed; a beat is each fall below -band after a rise above +band,
     * band being 0.5 standard deviations, so that the smaller second (dicrotic) dip of a slow
     * pulse is not counted as a beat.
     */
    public static List<Long> detectBeats(List<Long> times, List<Double> reds) {
        int n = reds.size();
        double[] red = new double[n];
        for (int i = 0; i < n; i++) red[i] = reds.get(i);
        double[] smooth = movingAverage(times, red, 150, 0);
        double[] drift = movingAverage(times, smooth, 750, 750);
        double variance = 0;
        for (int i = 0; i < n; i++) {
            smooth[i] -= drift[i];
            variance += smooth[i] * smooth[i] / n;
        }
        // The floor keeps rounding noise of a flat signal from counting as beats.
        double band = Math.max(0.5 * Math.sqrt(variance), 0.01);
        List<Long> beatTimes = new ArrayList<>();
        boolean high = false;
        for (int i = 0; i < n; i++) {
            if (smooth[i] > band) {
                high = true;
            } else if (high && smooth[i] < -band) {
                beatTimes.add(times.get(i));
                high = false;
            }
        }
        return beatTimes;
    }

    /** Average of the values from `before` ms before to `after` ms after each sample. */
    private static double[] movingAverage(List<Long> times, double[] values, long before, long after) {
        int n = values.length;
        double[] result = new double[n];
        double sum = 0;
        for (int i = 0, from = 0, to = 0; i < n; i++) {
            while (to < n && times.get(to) - times.get(i) <= after) sum += values[to++];
            while (times.get(i) - times.get(from) > before) sum -= values[from++];
            result[i] = sum / (to - from);
        }
        return result;
    }

    /**
     * A pulse beats regularly: the beat intervals may spread by at most 30% of their mean (noise
     * without a finger on the camera spreads by 40% and more).
     */
    public static boolean isRegular(List<Long> beatTimes) {
        int n = beatTimes.size() - 1;
        double mean = (double) (beatTimes.get(n) - beatTimes.get(0)) / n;
        double variance = 0;
        for (int i = 1; i <= n; i++) {
            double d = beatTimes.get(i) - beatTimes.get(i - 1) - mean;
            variance += d * d / n;
        }
        return Math.sqrt(variance) <= 0.3 * mean;
    }
}
