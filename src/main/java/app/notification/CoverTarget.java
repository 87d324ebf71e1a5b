/*
 * Glide target that receives a loaded song cover and writes it into the notification's
 * RemoteViews, then re-posts the notification. It keeps the helper, song id, view set and context
 * captured when loadCover asked for the image.
 */
package app.notification;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import com.dornelor.bass.booster.equalizer.musicplayer.R;

// Receives the loaded cover bitmap and puts it into the notification.
public class CoverTarget extends SimpleTarget<Bitmap> {

    public final NotificationHelper helper;
    public final String songId;
    public final RemoteViews views;
    public final Context context;

    public CoverTarget(NotificationHelper helper, String songId, RemoteViews views, Context context) {
        this.helper = helper;
        this.songId = songId;
        this.views = views;
        this.context = context;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        try {
            // Only apply the cover if the notification still shows the same song.
            if (songId.equals(helper.music.id)) {
                // notification is null after cancelNotification, so a cover that arrives late does
                // not bring back a dismissed notification.
                if (helper.notification != null) {
                    views.setImageViewBitmap(R.id.cover, resource);
                    // Posting again under the same notificationId replaces the shown notification,
                    // so the new image appears.
                    NotificationHelper.getNotificationManager(helper, context).notify(helper.notificationId, helper.notification);
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
