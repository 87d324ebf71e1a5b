/*
 * Runs a media rescan screen: onCreate binds the progress and result views and at once starts a
 * MediaScanTask whose callbacks go to RescanScanListener. The scan state label carries the tag
 * "off" after setup and after each reset, and its clicks go to RescanToggleListener. resetScan
 * cancels and drops the task and zeroes the shown counters; onDestroy calls it so the task is
 * cancelled with the screen. Static accessors let the listener classes reach the views and scan
 * controls.
 */
package com.dornelor.bass.booster.equalizer.musicplayer;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.listeners.RescanScanListener;
import app.ui.listeners.RescanToggleListener;
import app.media.scan.MediaScanTask;

import com.dornelor.bass.booster.equalizer.musicplayer.base.BaseActivity;
import com.dornelor.bass.booster.equalizer.musicplayer.view.CircleProgress;
import com.dornelor.bass.booster.equalizer.musicplayer.view.ScanAnimateView;

import java.util.concurrent.Executors;

public class RescanActivity extends BaseActivity {
    public ScanAnimateView scanAnimateView;
    public TextView scanProgressText, scanPathText, resultNumText, scanStateText;
    public ImageView animateImage;
    public CircleProgress circleProgress;
    public MediaScanTask scanTask = null;

    /**
     * Static pass-throughs taking the activity as argument, used by the listener classes.
     */
    public static TextView getScanStateText(RescanActivity rescanActivity) {
        return rescanActivity.scanStateText;
    }

    public static void resetScanFor(RescanActivity rescanActivity) throws NullPointerException {
        rescanActivity.resetScan();
    }

    public static void startScanFor(RescanActivity rescanActivity) {
        rescanActivity.startScan();
    }

    public static TextView getScanPathText(RescanActivity rescanActivity) {
        return rescanActivity.scanPathText;
    }

    public static ScanAnimateView getScanAnimateView(RescanActivity rescanActivity) {
        return rescanActivity.scanAnimateView;
    }

    public static TextView getScanProgressText(RescanActivity rescanActivity) {
        return rescanActivity.scanProgressText;
    }

    public static CircleProgress getCircleProgress(RescanActivity rescanActivity) {
        return rescanActivity.circleProgress;
    }

    public static TextView getResultNumText(RescanActivity rescanActivity) {
        return rescanActivity.resultNumText;
    }

    public static ImageView getAnimateImage(RescanActivity rescanActivity) {
        return rescanActivity.animateImage;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_rescan);

        initViews();
        startScan();
    }

    @Override
    public void onDestroy() {
        try {
            // A NullPointerException here is logged so super.onDestroy still runs.
            resetScan();

        } catch (NullPointerException err) {
            err.printStackTrace();
        }

        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void initViews() {
        scanAnimateView = findViewById(R.id.scanAnimateView_id);
        circleProgress = findViewById(R.id.circleProgress);
        animateImage = findViewById(R.id.animate_image);
        scanProgressText = findViewById(R.id.scanProgress);
        scanPathText = findViewById(R.id.scanPath);
        resultNumText = findViewById(R.id.resultNum);
        scanStateText = findViewById(R.id.scanState);
        // Tag "off" is the initial toggle state, the same one resetScan restores.
        scanStateText.setTag("off");

        scanStateText.setOnClickListener(new RescanToggleListener(this));
    }

    public final void startScan() {
        // Each call builds a new task on its own new cached thread pool; scanTask keeps only the
        // latest one for resetScan.
        scanTask = new MediaScanTask(new RescanScanListener(this));
        scanTask.executeOnExecutor(Executors.newCachedThreadPool());
    }

    public final void resetScan() throws NullPointerException {
        if (scanTask != null) {
            // cancel(true) asks the task to stop; the reference is cleared even when none existed,
            // so the next startScan creates a new task.
            scanTask.cancel(true);
        }

        scanTask = null;

        scanProgressText.setText("0");
        resultNumText.setText("0");
        scanStateText.setText(R.string.start_scan);
        scanStateText.setTag("off");
    }
}
