/*
 * Callback of a playlist picker for MainActivity's current song. Picking a playlist adds that song
 * to it in PlayerDatabase and notifies ListenerHub. Cancelling opens an InputDialog whose
 * ArtistPlaylistNameCallback creates a new, empty playlist instead.
 */
package app.ui.listeners;

import android.util.Log;

import app.callbacks.ListenerHub;
import app.db.PlayerDatabase;
import app.ui.dialog.InputCallback;
import app.ui.dialog.InputDialog;

import com.dornelor.bass.booster.equalizer.musicplayer.MainActivity;
import com.dornelor.bass.booster.equalizer.musicplayer.base.App;
import com.dornelor.bass.booster.equalizer.musicplayer.bean.Songlist;

public class MainSonglistCallback implements InputCallback<Songlist> {

    public final MainActivity activity;

    public MainSonglistCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(Songlist songlist) {
        // The songlist id is read directly, so songlist must not be null. The song added is
        // whatever getCurrentMusic returns at confirm time, not at the moment the picker opened.
        PlayerDatabase.getInstance().addMenuSong(App.getContext(), songlist.id, MainActivity.getCurrentMusic(activity));
        Log.e("ssssss", songlist.id);
        ListenerHub.getInstance().notifyFinished();
    }

    @Override
    public void onCancel() {
        // No existing playlist chosen: ask for the name of a new one
        InputDialog dialog = new InputDialog(activity);
        dialog.setCallback(new ArtistPlaylistNameCallback(this));
        dialog.show();
    }
}
