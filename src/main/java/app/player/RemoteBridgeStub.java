/*
 * Service-side Bridge binder implementation. Each remote call becomes a RemotePlayerService call
 * or an edit of its playlist. Listener registration goes to the service's callback list. The three
 * queue-adding methods start playback at index 0 when the queue was empty before the add.
 */
package app.player;

import android.os.RemoteException;

import com.dornelor.bass.booster.equalizer.musicplayer.Bridge;
import com.dornelor.bass.booster.equalizer.musicplayer.IMusicPlayListener;
import com.dornelor.bass.booster.equalizer.musicplayer.bean.Music;
import com.dornelor.bass.booster.equalizer.musicplayer.player.RemotePlayerService;

import java.util.List;

public class RemoteBridgeStub extends Bridge.Stub {
    public final RemotePlayerService service;

    public RemoteBridgeStub(RemotePlayerService service) {
        this.service = service;
    }

    @Override
    public void addPlayListener(IMusicPlayListener callback) throws RemoteException {
        try {
            // A NullPointerException during registration is logged, so the binder call still
            // returns normally.
            RemotePlayerService.getCallbacks(service).register(callback);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void removePlayListener(IMusicPlayListener callback) throws RemoteException {
        try {
            RemotePlayerService.getCallbacks(service).unregister(callback);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setPlayList(List<Music> list) throws RemoteException {
        service.setPlayList(list);
    }

    @Override
    public void setFadeDuration(long duration) throws RemoteException {

    }

    @Override
    public void playAt(int position) throws RemoteException {
        service.playAt(position);
    }

    @Override
    public void playOrPause() throws RemoteException {
        service.togglePlayPause();
    }

    @Override
    public void playPrevious() throws RemoteException {
        service.playPrevious();
    }

    @Override
    public Music getCurrentMusic() throws RemoteException {
        return RemotePlayerService.getCurrentMusic(service);
    }

    @Override
    public List<Music> getPlayList() throws RemoteException {
        return RemotePlayerService.getPlayList(service);
    }

    @Override
    public int getAudioSessionId() throws RemoteException {
        return RemotePlayerService.fetchPlayerPosition(service);
    }

    @Override
    public void playNext() throws RemoteException {
        service.playNext();
    }

    @Override
    public List<String> getPlayListPaths() throws RemoteException {
        return service.getUpcomingPics();
    }

    @Override
    public void seekTo(int position) throws RemoteException {
        service.seekTo(position);
    }

    @Override
    public void stop() throws RemoteException {
        service.stopPlayer();
    }

    @Override
    public void clear() throws RemoteException {
        service.clearPlayList();
    }

    @Override
    public String getPlayState() throws RemoteException {
        return RemotePlayerService.getStopState(service);
    }

    @Override
    public void appendMusic(Music music) throws RemoteException {
        // An empty queue starts playing the first added track
        if (RemotePlayerService.getPlayList(service).size() > 0) {
            RemotePlayerService.getPlayList(service).add(music);
        } else {
            RemotePlayerService.getPlayList(service).add(music);
            // playAt(0) runs after the add, so index 0 already holds the new track.
            service.playAt(0);
        }
    }

    @Override
    public void addNext(Music music) throws RemoteException {
        try {
            if (RemotePlayerService.getPlayList(service).size() > 0) {
                // Inserts right after the current track. For example, with current index 2 in a
                // five-track list, the track lands at 3 and the old tracks 3 and 4 shift to 4 and
                // 5.
                RemotePlayerService.getPlayList(service).add(
                        RemotePlayerService.getCurrentIndex(service) + 1, music
                );

            } else {
                // Same as appendMusic: an empty queue gets the track and starts playing at
                // position 0.
                RemotePlayerService.getPlayList(service).add(music);
                service.playAt(0);
            }
        } catch (Exception e) {
            // Any failure, for instance an insert index beyond the list size, is logged and the
            // track is not added.
            e.printStackTrace();
        }
    }

    @Override
    public void setPlayMode(String mode) throws RemoteException {
        // A null mode is ignored, so the previous mode stays in effect.
        if (mode != null) {
            RemotePlayerService.setPlayMode(service, mode);
        }
    }

    @Override
    public void removeMusic(Music music) throws RemoteException {
        service.removeMusic(music);
    }

    @Override
    public void appendToPlayList(List<Music> list) throws RemoteException {
        // Same empty-queue rule as appendMusic, applied to a whole list; playAt(0) is called even
        // when the passed list is empty.
        if (RemotePlayerService.getPlayList(service).size() > 0) {
            RemotePlayerService.getPlayList(service).addAll(list);
        } else {
            RemotePlayerService.getPlayList(service).addAll(list);
            service.playAt(0);
        }
    }

}
