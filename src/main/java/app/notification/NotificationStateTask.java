/*
 * Runnable that shows or refreshes the notification using the song already stored in the helper,
 * and is posted by updateNotificationAsync.
 */
package app.notification;

import android.content.Context;

// Shows or refreshes the player notification for the current song.
public class NotificationStateTask implements Runnable {

    public final NotificationHelper helper;
    public final Context context;

    public NotificationStateTask(NotificationHelper helper, Context context) {
        this.helper = helper;
        this.context = context;
    }

    @Override
    public void run() {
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
