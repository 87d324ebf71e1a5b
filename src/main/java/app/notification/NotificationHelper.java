/*
 * Keeps one ongoing player notification built from a RemoteViews layout with play/pause, next and
 * cancel buttons and the song's title, singer and cover. Work is posted through MainHandler as
 * NotificationMusicTask or NotificationStateTask. Each task calls buildAndNotify while
 * notification is null and updateNotificationViews otherwise, so that field also serves as the
 * "already shown" flag. music must be set before either path runs, because both read its title,
 * author, pic and id. Covers load asynchronously through Glide and arrive in CoverTarget, which
 * re-posts the notification once the bitmap is ready.
 */
package app.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import app.player.BridgeController;

import com.dornelor.bass.booster.equalizer.musicplayer.MainActivity;
import com.dornelor.bass.booster.equalizer.musicplayer.R;
import com.dornelor.bass.booster.equalizer.musicplayer.bean.Music;

import app.util.DisplayUtils;
import app.util.MainHandler;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

// Builds and updates the ongoing music player notification.
public class NotificationHelper {

    /**
     * Null until buildAndNotify runs, and null again after cancelNotification. The tasks and
     * CoverTarget check it to choose between building, updating or skipping.
     */
    public Notification notification = null;
    /**
     * The same id is used for every notify and cancel, so each post replaces the previous
     * notification instead of adding a second one.
     */
    public int notificationId = 1;
    public NotificationManager manager = null;
    public String channelId = "channel_02";
    public String channelName = "Music";

    /**
     * The song currently displayed. NotificationMusicTask sets it, the view builders read it, and
     * CoverTarget compares its id.
     */
    public Music music = null;

    public static NotificationHelper instance;

    public static void showNotification(NotificationHelper helper, Context context) throws NullPointerException {
        helper.buildAndNotify(context);
    }

    public static void updateNotification(NotificationHelper helper, Context context) {
        helper.updateNotificationViews(context);
    }

    public static NotificationManager getNotificationManager(NotificationHelper helper, Context context) {
        return helper.getNotificationManager(context);
    }

    /**
     * Must run after notification has been built, since its last step assigns
     * notification.contentView. Each button gets a broadcast PendingIntent with its own request
     * code (2, 3, 4). FLAG_UPDATE_CURRENT reuses a matching existing PendingIntent and updates it.
     */
    public final void buildRemoteViews(Context context) throws NullPointerException {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.layout_notification);

        PendingIntent statePendingIntent = PendingIntent.getBroadcast(context, 2, new Intent("com.android.process.player.state"), PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(R.id.playStatus, statePendingIntent);
        PendingIntent nextPendingIntent = PendingIntent.getBroadcast(context, 3, new Intent("com.android.process.player.next"), PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(R.id.playNext, nextPendingIntent);
        PendingIntent cancelPendingIntent = PendingIntent.getBroadcast(context, 4, new Intent("com.android.process.player.cancel"), PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(R.id.cancel, cancelPendingIntent);

        views.setTextViewText(com.facebook.R.id.title, music.title);
        views.setTextViewText(R.id.singer, music.author);
        // The placeholder stays until the asynchronous result of loadCover replaces it through
        // CoverTarget.
        views.setImageViewResource(R.id.cover, R.mipmap.ic_place);
        // While the player's state string ends with _music_playing_, the button shows
        // ic_notification_paused. In any other state it shows ic_notification_playing.
        views.setImageViewResource(R.id.playStatus, BridgeController.getInstance().getPlayState().endsWith("_music_playing_") ? R.mipmap.ic_notification_paused : R.mipmap.ic_notification_playing);
        loadCover(context, music.pic, music.id, views);
        notification.contentView = views;
    }

    /**
     * Tapping the notification opens MainActivity, and SINGLE_TOP with CLEAR_TOP brings an
     * existing instance forward. On API 26 and above the channel is created before posting,
     * because a notification on a channel that does not exist is not shown. The views are attached
     * after build() and before notify.
     */
    public final void buildAndNotify(Context context) throws NullPointerException {
        Intent playActivity = new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent intent = PendingIntent.getActivity(context, 1, playActivity, PendingIntent.FLAG_UPDATE_CURRENT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(context);

            notification = createChannelBuilder(context, intent).build();
            buildRemoteViews(context);
            getNotificationManager(context).notify(notificationId, notification);
        } else {
            notification = createCompatBuilder(context, intent).build();
            buildRemoteViews(context);
            getNotificationManager(context).notify(notificationId, notification);
        }
    }

    public void updateNotificationAsync(Context context) {
        MainHandler.getInstance().post(new NotificationStateTask(this, context));
    }

    /**
     * Reuses the RemoteViews already attached to notification, overwrites the texts, cover and
     * button image, and re-posts. If notification or music is null, the NullPointerException is
     * caught and logged and nothing is posted.
     */
    public final void updateNotificationViews(Context context) {
        try {
            RemoteViews views = notification.contentView;
            views.setTextViewText(com.facebook.R.id.title, music.title);
            views.setTextViewText(R.id.singer, music.author);
            views.setImageViewResource(R.id.cover, R.mipmap.ic_place);
            views.setImageViewResource(R.id.playStatus, BridgeController.getInstance().getPlayState().endsWith("_music_playing_") ? R.mipmap.ic_notification_paused : R.mipmap.ic_notification_playing);
            loadCover(context, music.pic, music.id, views);
            getNotificationManager(context).notify(notificationId, notification);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static NotificationHelper getInstance() {
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                instance = new NotificationHelper();
            }
        }
        return instance;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public final void createNotificationChannel(Context context) {
        NotificationChannel channel = new NotificationChannel(channelId, channelName
                , NotificationManager.IMPORTANCE_HIGH);
        getNotificationManager(context).createNotificationChannel(channel);
    }

    /**
     * Looks up the system service once and caches it in manager, so later calls ignore the context
     * passed in.
     */
    public final NotificationManager getNotificationManager(Context context) {
        if (manager == null) {
            manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return manager;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public final Notification.Builder createChannelBuilder(Context context, PendingIntent intent) {
        return new Notification.Builder(context, channelId)
                .setSmallIcon(R.mipmap.ic_music_gray)
                .setContentIntent(intent)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(false)
                .setOngoing(true);
    }

    /**
     * Carries the same settings as createChannelBuilder but has no channel id, for devices below
     * API 26. setOngoing(true) together with setAutoCancel(false) keeps the notification in place
     * when it is swiped or tapped.
     */
    public final NotificationCompat.Builder createCompatBuilder(Context context, PendingIntent intent) {
        return new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.ic_music_gray)
                .setContentIntent(intent)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(false)
                .setOngoing(true);
    }

    /**
     * The posted NotificationMusicTask stores music in this helper before it shows or refreshes
     * the notification.
     */
    public void showMusicNotification(Context context, Music music) {
        MainHandler.getInstance().post(new NotificationMusicTask(this, music, context));
    }

    /**
     * Clearing notification makes the next task build a fresh notification instead of updating the
     * dismissed one. It also makes pending CoverTarget results skip re-posting.
     */
    public void cancelNotification(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(notificationId);
        notification = null;
    }

    /**
     * A null or empty url leaves the placeholder in place. Otherwise Glide decodes a 144x144
     * bitmap and rounds its corners using radius and margin from DisplayUtils.dpToPx(context, 4).
     * It hands the result to a CoverTarget tagged with the song id, so a result for an earlier
     * song is ignored.
     */
    public final void loadCover(Context context, String url, String id, RemoteViews views) {
        if (url == null) {
            return;
        }
        if (url.length() == 0) {
            return;
        }
        try {
            BitmapTypeRequest<String> requestCreator = Glide.with(context).load(url).asBitmap();
            requestCreator.override(144, 144);
            RoundedCornersTransformation transformation = new RoundedCornersTransformation(context, DisplayUtils.dpToPx(context, 4), DisplayUtils.dpToPx(context, 4));
            requestCreator.transform(transformation);
            requestCreator.into(new CoverTarget(this, id, views, context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
