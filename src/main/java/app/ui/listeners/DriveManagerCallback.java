/*
 * Handles confirmation of the sign-out prompt: it signs out through GoogleSignInHelper and then
 * asks DriveManagerActivity to redraw its views; the confirmed input text is not read, and
 * cancelling the prompt does nothing at all.
 */
package app.ui.listeners;

import app.ui.dialog.InputCallback;
import app.drive.GoogleSignInHelper;

import com.dornelor.bass.booster.equalizer.musicplayer.DriveManagerActivity;

/**
 * Callback invoked after account sign-out is confirmed and UI should refresh.
 */
public class DriveManagerCallback implements InputCallback<String>
{
    public final DriveManagerActivity activity;

    public DriveManagerCallback(DriveManagerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onConfirm(String input)
    {
        GoogleSignInHelper.signOut(activity);
        DriveManagerActivity.updateUi(activity);
    }

    @Override
    public void onCancel()
    {
    }
}
