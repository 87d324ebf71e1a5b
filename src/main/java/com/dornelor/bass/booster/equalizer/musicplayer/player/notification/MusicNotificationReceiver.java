/*
 * Compares the broadcast's action with three fixed strings and forwards each match to the
 * BridgeController singleton; any other action does nothing.
 */
package com.dornelor.bass.booster.equalizer.musicplayer.player.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.notification.NotificationHelper;
import app.player.BridgeController;

/**
 * Acts on the media notification's buttons: play/pause, next, and cancel, which stops playback
 * and removes the notification.
 */
public class MusicNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The constant comes first in equals, so an intent with no action matches nothing instead
        // of throwing.
        if ("com.android.process.player.state".equals(action)) {
            BridgeController.getInstance().playOrPause();
        } else if ("com.android.process.player.next".equals(action)) {
            BridgeController.getInstance().playNext();
        } else if ("com.android.process.player.cancel".equals(action)) {
            BridgeController.getInstance().stopPlayback();
            // The context passed to onReceive is the one used to cancel the notification.
            NotificationHelper.getInstance().cancelNotification(context);
        }
    }
}
