/*
 * Runnable that records the song to display in the helper, then builds the notification if none
 * exists or refreshes the existing one.
 */
package app.notification;

import android.content.Context;

import com.dornelor.bass.booster.equalizer.musicplayer.bean.Music;

// Sets the current song and shows or refreshes the player notification.
public class NotificationMusicTask implements Runnable {

    public final NotificationHelper helper;
    public final Music music;
    public final Context context;

    public NotificationMusicTask(NotificationHelper helper, Music music, Context context) {
        this.helper = helper;
        this.music = music;
        this.context = context;
    }

    @Override
    public void run() {
        // Assigned before either branch, because buildRemoteViews and updateNotificationViews both
        // read helper.music.
        helper.music = music;
        try {
            if (helper.notification == null) {
                NotificationHelper.showNotification(helper, context);
            } else {
                NotificationHelper.updateNotification(helper, context);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
