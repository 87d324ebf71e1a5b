/*
 * Binder listener that receives player callbacks from the service and re-broadcasts them
 * in-process through PlayerEventDispatcher. It also keeps the media notification current. Title
 * callbacks reach listeners as state changes, and int state callbacks reach them as mode changes.
 */
package app.player;

import android.content.Context;
import android.os.RemoteException;

import app.notification.NotificationHelper;
import com.dornelor.bass.booster.equalizer.musicplayer.IMusicPlayListener;
import com.dornelor.bass.booster.equalizer.musicplayer.base.App;
import com.dornelor.bass.booster.equalizer.musicplayer.bean.Music;
import com.dornelor.bass.booster.equalizer.musicplayer.player.BridgeService;

public class PlayListenerRelay extends IMusicPlayListener.Stub {

    public final BridgeService service;

    public PlayListenerRelay(BridgeService service) {
        this.service = service;
    }

    @Override
    public void onProgressUpdate(int totalProgress, int currentProgress) throws RemoteException {
        PlayerEventDispatcher.getInstance().dispatchProgress(totalProgress, currentProgress);
    }

    @Override
    public void onTitleChanged(String title) throws RemoteException {
        PlayerEventDispatcher.getInstance().dispatchState(title);
        // The notification is refreshed for every title except the stopped marker.
        if (!title.equals("_music_stopped_")) {
            Context context = App.getContext();
            NotificationHelper.getInstance().updateNotificationAsync(context);
        }

    }

    @Override
    public void onMusicChanged(Music currentMusic) throws RemoteException {
        PlayerEventDispatcher.getInstance().dispatchMusic(currentMusic);
        Context context = App.getContext();
        // Each track change rebuilds the notification for the new track, whereas title changes
        // only schedule an asynchronous update.
        NotificationHelper.getInstance().showMusicNotification(context, currentMusic);
    }

    @Override
    public void onStateChanged(int state) throws RemoteException {
        // The int state reaches app listeners as a mode change, not through onStateChanged.
        PlayerEventDispatcher.getInstance().dispatchMode(state);
    }

}
