/*
 * Serves the remote player interface by forwarding each call to the service's PlaylistManager.
 * When no manager is set, calls do nothing and getters return null or -1. playOrPause branches on
 * the play state string that ServiceCallback stores in the service, and play listeners are
 * registered in the service's listener collection.
 */
package app.player.engine;

import android.os.RemoteException;

import com.dornelor.bass.booster.equalizer.musicplayer.Bridge;
import com.dornelor.bass.booster.equalizer.musicplayer.IMusicPlayListener;
import com.dornelor.bass.booster.equalizer.musicplayer.bean.Music;
import com.dornelor.bass.booster.equalizer.musicplayer.player.e_player.ERemotePlayerService;

import java.util.ArrayList;
import java.util.List;

public class PlayerBinder extends Bridge.Stub {
    public final ERemotePlayerService service;

    public PlayerBinder(final ERemotePlayerService service) {
        this.service = service;
    }

    /**
     * Replaces the manager's tracks with these without starting playback; a null or empty list
     * leaves the old tracks in place.
     */
    @Override
    public void setPlayList(final List<Music> list) throws RemoteException {
        if (ERemotePlayerService.getPlaylistManager(service) != null) {
            ERemotePlayerService.getPlaylistManager(service).setPlaylist((ArrayList<Music>) list);
        }
    }

    /**
     * The manager ignores indices outside 0 to size minus 1.
     */
    @Override
    public void playAt(final int index) throws RemoteException {
        if (ERemotePlayerService.getPlaylistManager(service) != null) {
            ERemotePlayerService.getPlaylistManager(service).playAt(index);
        }
    }

    /**
     * Acts on the stored play state. Playing pauses, paused resumes, and stopped plays the current
     * index again. Any other state does nothing.
     */
    @Override
    public void playOrPause() throws RemoteException {
        // A null state means no state has been stored yet.
        if (ERemotePlayerService.getPlayState(service) == null) {
            return;
        }
        if (ERemotePlayerService.getPlayState(service).equals("_music_playing_")) {
            if (ERemotePlayerService.getPlaylistManager(service) != null) {
                ERemotePlayerService.getPlaylistManager(service).pause();
            }
            return;
        }
        if (ERemotePlayerService.getPlayState(service).equals("_music_paused_")) {
            if (ERemotePlayerService.getPlaylistManager(service) != null) {
                ERemotePlayerService.getPlaylistManager(service).resume();
            }
            return;
        }
        if (ERemotePlayerService.getPlayState(service).equals("_music_stopped_") && ERemotePlayerService.getPlaylistManager(service) != null) {
            // playAt passes the index to the manager, which ignores -1 and out-of-range values. A
            // stop before any track was chosen therefore does nothing.
            playAt(ERemotePlayerService.getPlaylistManager(service).getCurrentIndex());
        }
    }

    /**
     * Passes true, so in single mode it steps back instead of replaying, e.g. from index 3 to 2.
     */
    @Override
    public void playPrevious() throws RemoteException {
        if (ERemotePlayerService.getPlaylistManager(service) != null) {
            ERemotePlayerService.getPlaylistManager(service).playPrevious(true);
        }
    }

    /**
     * Any exception from the manager is logged and turned into null.
     */
    @Override
    public Music getCurrentMusic() throws RemoteException {
        try {
            if (ERemotePlayerService.getPlaylistManager(service) != null) {
                return ERemotePlayerService.getPlaylistManager(service).getCurrentMusic();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the manager's own list, not a copy.
     */
    @Override
    public List<Music> getPlayList() throws RemoteException {
        if (ERemotePlayerService.getPlaylistManager(service) != null) {
            return ERemotePlayerService.getPlaylistManager(service).getPlaylist();
        }
        return null;
    }

    @Override
    public List<String> getPlayListPaths() throws RemoteException {
        return null;
    }

    /**
     * -1 when there is no manager or no player in the active slot.
     */
    @Override
    public int getAudioSessionId() throws RemoteException {
        if (ERemotePlayerService.getPlaylistManager(service) != null) {
            return ERemotePlayerService.getPlaylistManager(service).getAudioSessionId();
        }
        return -1;
    }

    /**
     * Passes true, unlike AdvancingPlayer's end-of-track call. In single mode a user skip
     * therefore advances, e.g. from index 3 to 4, or from the last index back to 0, while a
     * finished track is replayed.
     */
    @Override
    public void playNext() throws RemoteException {
        if (ERemotePlayerService.getPlaylistManager(service) != null) {
            ERemotePlayerService.getPlaylistManager(service).playNext(true);
        }
    }

    /**
     * Has an effect only while the active player is playing.
     */
    @Override
    public void seekTo(final int position) throws RemoteException {
        if (ERemotePlayerService.getPlaylistManager(service) != null) {
            ERemotePlayerService.getPlaylistManager(service).seekTo(position);
        }
    }

    /**
     * Stops the active slot's player and reports the stopped state, after which playOrPause
     * replays the current index.
     */
    @Override
    public void stop() throws RemoteException {
        if (ERemotePlayerService.getPlaylistManager(service) != null) {
            ERemotePlayerService.getPlaylistManager(service).stop();
        }
    }

    /**
     * Does nothing for an empty list; otherwise it empties the list and stops the active player,
     * leaving currentIndex unchanged.
     */
    @Override
    public void clear() throws RemoteException {
        if (ERemotePlayerService.getPlaylistManager(service) != null) {
            ERemotePlayerService.getPlaylistManager(service).clear();
        }
    }

    /**
     * May be null; playOrPause treats null as nothing to do.
     */
    @Override
    public String getPlayState() throws RemoteException {
        return ERemotePlayerService.getPlayState(service);
    }

    /**
     * Inserts right after the current index; into an empty list the track is added and played at
     * index 0.
     */
    @Override
    public void addNext(final Music music) throws RemoteException {
        if (ERemotePlayerService.getPlaylistManager(service) != null) {
            ERemotePlayerService.getPlaylistManager(service).insertMusicNext(music);
        }
    }

    /**
     * Any string is stored; playNext and playPrevious do nothing unless it is one of the three
     * mode strings they test.
     */
    @Override
    public void setPlayMode(final String mode) throws RemoteException {
        if (ERemotePlayerService.getPlaylistManager(service) != null) {
            ERemotePlayerService.getPlaylistManager(service).setPlayMode(mode);
        }
    }

    /**
     * The value reaches both players unchanged, and the fade animators read it as milliseconds.
     */
    @Override
    public void setFadeDuration(final long minutes) throws RemoteException {
        if (ERemotePlayerService.getPlaylistManager(service) != null) {
            ERemotePlayerService.getPlaylistManager(service).setFadeDuration(minutes);
        }
    }

    /**
     * Removes only the first track whose id matches.
     */
    @Override
    public void removeMusic(final Music music) throws RemoteException {
        if (ERemotePlayerService.getPlaylistManager(service) != null) {
            ERemotePlayerService.getPlaylistManager(service).removeMusic(music);
        }
    }

    /**
     * Null listeners are ignored.
     */
    @Override
    public void addPlayListener(final IMusicPlayListener listener) throws RemoteException {
        if (listener != null) {
            ERemotePlayerService.getListeners(service).register(listener);
        }
    }

    /**
     * Playback starts, at index 0, only when the list was empty.
     */
    @Override
    public void appendToPlayList(final List<Music> list) throws RemoteException {
        if (ERemotePlayerService.getPlaylistManager(service) != null) {
            ERemotePlayerService.getPlaylistManager(service).appendPlaylist(list);
        }
    }

    @Override
    public void removePlayListener(final IMusicPlayListener listener) throws RemoteException {
        if (listener != null) {
            ERemotePlayerService.getListeners(service).unregister(listener);
        }
    }

    @Override
    public void appendMusic(final Music music) throws RemoteException {
        if (ERemotePlayerService.getPlaylistManager(service) != null) {
            ERemotePlayerService.getPlaylistManager(service).appendMusic(music);
        }
    }
}
