/*
 * Shows whether a Google account is signed in, lets the user sign in or out, and starts Drive
 * scans through the shared DriveSyncManager. onCreate finds the views. refreshLoginState then
 * fills the account rows and shows the scan row only when an account is signed in, and
 * updateScanState checks whether the manager's task is already running. Sign-in results come back
 * through onActivityResult and are passed to GoogleSignInHelper with a listener built around this
 * activity. Whenever the state is signed out, the local google_drive folder is emptied. onDestroy
 * detaches the scan listener and the scanChecker callback.
 */
package com.dornelor.bass.booster.equalizer.musicplayer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.listeners.DriveLoginListener;
import app.ui.listeners.DriveManagerCallback;
import app.ui.listeners.DriveScanFinishListener;
import app.ui.listeners.ScanResetTask;
import app.ui.dialog.ConfirmDialog;
import app.drive.DriveSyncManager;
import app.drive.GoogleSignInHelper;
import app.util.MainHandler;
import app.util.MediaStoreHelper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.dornelor.bass.booster.equalizer.musicplayer.base.App;
import com.dornelor.bass.booster.equalizer.musicplayer.base.BaseActivity;

import java.io.File;

public class DriveManagerActivity extends BaseActivity {

    public TextView logTitleView, logSubtitleView, scanStateView;
    public LinearLayout scanLayout;

    /**
     * Set by refreshLoginState and setLoggedIn. onLog uses it to choose between the sign-out
     * confirmation and a new sign-in.
     */
    public boolean loggedIn = false;
    /**
     * onDestroy removes any pending run of this Runnable from MainHandler.
     */
    public Runnable scanChecker = new ScanResetTask(DriveManagerActivity.this);

    public static TextView getLogTitleView(DriveManagerActivity activity) {
        return activity.logTitleView;
    }

    public static TextView getLogSubtitleView(DriveManagerActivity activity) {
        return activity.logSubtitleView;
    }

    public static LinearLayout getScanLayout(DriveManagerActivity activity) {
        return activity.scanLayout;
    }

    public static TextView getScanStateView(DriveManagerActivity activity) {
        return activity.scanStateView;
    }

    public static Runnable getScanChecker(DriveManagerActivity activity) {
        return activity.scanChecker;
    }

    public static void setLoggedIn(DriveManagerActivity activity, boolean loggedIn) {
        activity.loggedIn = loggedIn;
    }

    public static void updateUi(DriveManagerActivity activity) {
        activity.refreshLoginState();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drive_manager);

        initViews();
        refreshLoginState();
        updateScanState();
    }

    @Override
    public void onDestroy() {
        if(scanChecker != null) {
            MainHandler.getInstance().removeCallbacks(scanChecker);
        }
        DriveSyncManager.getInstance().clearListener();
        super.onDestroy();
    }

    public final void refreshLoginState() {
        // Reads the sign-in state fresh on each call instead of relying on the cached field.
        loggedIn = GoogleSignInHelper.isSignedIn(this);
        if (loggedIn) {
            GoogleSignInAccount account = GoogleSignInHelper.getLastSignedInAccount(this);
            logTitleView.setText(account.getDisplayName());
            scanLayout.setVisibility(View.VISIBLE);
            logSubtitleView.setText(R.string.exitSubtitle);
        } else {
            logTitleView.setText(R.string.logDrive);
            logSubtitleView.setText(R.string.logSubtitle);
            scanLayout.setVisibility(View.GONE);
            // Runs on every signed-out refresh, including the first one in onCreate, so local
            // Drive copies are removed whenever no account is signed in.
            clearDriveCache();
        }
    }

    public void onLog(View v) {
        if (loggedIn) {
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setTitleText(R.string.exitGoogle);
            dialog.setSubtitle(R.string.exitGoogleMsg);
            dialog.setNegativeText(R.string.cancel);
            dialog.setPositiveText(R.string.OK);
            dialog.setCallback(new DriveManagerCallback(DriveManagerActivity.this));
            dialog.show();
        } else {
            GoogleSignInHelper.startSignIn(this);
        }
    }

    public void onScan(View view) {
        // Cancels any running task and detaches its listener before attaching the new one, so the
        // manager holds only this screen's listener when the new task starts.
        DriveSyncManager.getInstance().cancelTask();
        DriveSyncManager.getInstance().clearListener();

        DriveSyncManager.getInstance().setListener(new DriveScanFinishListener(DriveManagerActivity.this));
        DriveSyncManager.getInstance().startTask();

        // Shows the scanning label as soon as the task has been started.
        scanStateView.setText(R.string.scanningDrive);
        scanStateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("-------", "request=" + requestCode + "  result=" + resultCode +" data=" + data);
        // result of the Google sign-in request
        if(requestCode == 1) {
            // Needs both RESULT_OK and a non-null Intent. A cancelled or empty result shows the
            // failure toast.
            if(resultCode == RESULT_OK && data != null) {
                GoogleSignInHelper.handleSignInResult(data, new DriveLoginListener(DriveManagerActivity.this));
            } else {
                Toast.makeText(this, "Login failed", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void initViews() {
        logTitleView = findViewById(R.id.logTitle);
        logSubtitleView = findViewById(R.id.logSubtitle);
        scanLayout = findViewById(R.id.scan);
        scanStateView = findViewById(R.id.scanState);
    }

    public final void updateScanState() {
        // getOrCreateTask always supplies a task object here, so running reflects any scan already
        // under way in the shared manager.
        if(DriveSyncManager.getInstance().getOrCreateTask().running) {
            scanStateView.setText(R.string.scanningDrive);
            scanStateView.setVisibility(View.VISIBLE);
        } else {
            scanStateView.setText(R.string.scanFinish);
            scanStateView.setVisibility(View.GONE);
        }
    }

    public final void clearDriveCache() {
        // The folder sits at the external storage root. If it is missing, the method returns at
        // once.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "google_drive");
        if(!file.exists()) return;
        File[] files = file.listFiles();
        // listFiles returns null when the path cannot be listed as a directory, so a null or empty
        // result skips the loop.
        if(files != null && files.length > 0) {
            for(File f : files) {
                // Each file gets its own try, so one failure does not stop the rest. After the
                // file is deleted, its MediaStore entry is removed by path and name.
                try {
                    Log.e("----- clear ----", "file=" + f.getAbsolutePath());
                    f.delete();
                    MediaStoreHelper.deleteMusic(App.getInstance(), f.getAbsolutePath(), f.getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
