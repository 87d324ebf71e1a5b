/*
 * Started service that binds to ERemotePlayerService and listens for system and player broadcasts.
 * onCreate promotes it to a foreground service with a notification when the Android version
 * allows, registers two receivers and binds the player service through connection. onDestroy
 * undoes these steps: it unbinds, detaches playListener from BridgeController and releases the
 * controller, then unregisters both receivers. playListener stays in a field so the same instance
 * can be removed. onBind returns null, so the service is only started, never bound.
 */
package com.dornelor.bass.booster.equalizer.musicplayer.player;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;

import app.player.BridgeController;
import app.player.BridgeServiceConnection;
import app.player.LockScreenReceiver;
import app.player.PlayListenerRelay;

import com.dornelor.bass.booster.equalizer.musicplayer.IMusicPlayListener;
import com.dornelor.bass.booster.equalizer.musicplayer.MainActivity;
import com.dornelor.bass.booster.equalizer.musicplayer.R;
import com.dornelor.bass.booster.equalizer.musicplayer.player.e_player.ERemotePlayerService;
import com.dornelor.bass.booster.equalizer.musicplayer.player.notification.MusicNotificationReceiver;

public class BridgeService extends Service {

    /**
     * One instance serves both bindService and unbindService; unbinding needs the same
     * ServiceConnection that was bound.
     */
    public ServiceConnection connection = new BridgeServiceConnection(this);

    // 播放回调
    public IMusicPlayListener playListener = new PlayListenerRelay(this);

    /**
     * Each receiver is registered once in onCreate and unregistered in onDestroy; unregistering
     * one that was never registered throws IllegalArgumentException.
     */
    public BroadcastReceiver systemReceiver = new LockScreenReceiver(this);
    public MusicNotificationReceiver notificationReceiver = new MusicNotificationReceiver();

    public final void registerPlayerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.android.process.player.state");
        filter.addAction("com.android.process.player.next");
        filter.addAction("com.android.process.player.cancel");

        registerReceiver(notificationReceiver, filter);
    }

    public final void registerSystemReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_POWER_CONNECTED);

        registerReceiver(systemReceiver, filter);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // 以前台服务运行
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android 8.0 and later need a channel before a notification can be posted; creating a
            // channel whose id already exists does nothing, so this can run on each onCreate.
            String channelId = "channel_02";
            NotificationManager notificationManager = (NotificationManager) getSystemService(
                    Context.NOTIFICATION_SERVICE);
            String channelName = "Music";
            int importance = NotificationManager.IMPORTANCE_HIGH;

            NotificationChannel channel = new NotificationChannel(channelId, channelName,
                    importance);
            notificationManager.createNotificationChannel(channel);

            // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity to the top instead of
            // stacking a new one, and NEW_TASK lets it start from a non-activity context.
            Intent intent = new Intent(this, MainActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // FLAG_UPDATE_CURRENT reuses the pending intent for request code 1 and replaces its
            // extras.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            Notification.Builder builder = new Notification.Builder(BridgeService.this, channelId)
                    .setSmallIcon(R.mipmap.ic_music_gray)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(getString(R.string.app_name))
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(false)
                    .setOngoing(false);
            Notification notification = builder.build();
            // Id 2 identifies this notification; startForeground shows it and marks the service as
            // foreground.
            startForeground(2, notification);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            try {
                Intent intent = new Intent(this, MainActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                Notification.Builder builder = new Notification.Builder(BridgeService.this)
                        .setSmallIcon(R.mipmap.ic_music_gray)
                        .setContentTitle(getString(R.string.app_name))
                        .setContentText(getString(R.string.app_name))
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(false)
                        .setOngoing(false);
                Notification notification = builder.build();
                startForeground(2, notification);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        registerSystemReceiver();
        registerPlayerReceiver();
        bindPlayerService();
    }

    @Override
    public void onDestroy() {

        // Unbinding comes first, while the service is still alive; with BIND_AUTO_CREATE the
        // player service may stop once no bound clients remain.
        unbindService(connection);

        super.onDestroy();
        BridgeController.getInstance().removeListener(playListener);
        BridgeController.getInstance().release();
        this.unregisterReceiver(systemReceiver);
        this.unregisterReceiver(notificationReceiver);
    }

    public final void bindPlayerService() {
        Intent intent = new Intent(this, ERemotePlayerService.class);
        bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    public static IMusicPlayListener getPlayListener(BridgeService service) {
        return service.playListener;
    }
}
