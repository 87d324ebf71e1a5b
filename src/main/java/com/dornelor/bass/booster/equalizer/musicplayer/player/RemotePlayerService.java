/*
 * Holds the play queue, the current index and track, and a lazily made MusicPlayer, and serves
 * them to clients through the Bridge binder returned by onBind. playNext and playPrevious pick an
 * index from playMode and hand it to playAt, which starts the track's url and then broadcasts the
 * current Music. Progress and stop-state updates reach clients through the same
 * RemoteCallbackList. State lives in public fields, and the static methods read or set it for code
 * outside the class.
 */
package com.dornelor.bass.booster.equalizer.musicplayer.player;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.support.annotation.Nullable;

import app.player.PlaybackStateListener;
import app.player.ProgressTicker;
import app.player.RemoteBridgeStub;
import app.player2.MusicPlayer;
import app.player2.PlayerCallback;

import com.dornelor.bass.booster.equalizer.musicplayer.Bridge;
import com.dornelor.bass.booster.equalizer.musicplayer.IMusicPlayListener;
import com.dornelor.bass.booster.equalizer.musicplayer.bean.Music;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class RemotePlayerService extends Service {

    public Bridge.Stub binder = new RemoteBridgeStub(this);
    public MusicPlayer player = null;
    public ArrayList<Music> playList = new ArrayList<>();
    // 当前播放的是第几个
    public int currentIndex = -1;
    public Music currentMusic = null;
    public String stopState = "_music_stopped_";
    /**
     * Compared with equals in playNext and playPrevious; only "_music_mode_cycle_" and
     * "_music_mode_random_" change the index, and any other value replays the same track.
     */
    public String playMode = "_music_mode_cycle_";
    public Random random = new Random();
    /**
     * Bound to the looper of the thread that constructs the service.
     */
    public Handler handler = new Handler();
    /**
     * RemoteCallbackList drops callbacks whose process dies, so dead clients fall out of later
     * broadcasts.
     */
    public RemoteCallbackList<IMusicPlayListener> callbacks = new RemoteCallbackList<>();
    public PlayerCallback playerListener = new PlaybackStateListener(this);
    /**
     * One list reused by getUpcomingPics; each call clears and refills it, so a result returned
     * earlier changes too.
     */
    public List<String> picUrls = new ArrayList<>();

    public Runnable updateRunnable = new ProgressTicker(this);

    /**
     * These static accessors take the instance and read or write its fields or run its broadcast
     * methods.
     */
    public static ArrayList getPlayList(RemotePlayerService service) {
        return service.playList;
    }

    public static Music getCurrentMusic(RemotePlayerService service) {
        return service.currentMusic;
    }

    public static void notifyProgress(RemotePlayerService service) {
        service.broadcastProgress();
    }

    public static String getStopState(RemotePlayerService service) {
        return service.stopState;
    }

    public static int getCurrentIndex(RemotePlayerService service) {
        return service.currentIndex;
    }

    public static int fetchPlayerPosition(RemotePlayerService service) {
        return service.getPlayerPosition();
    }

    public static RemoteCallbackList getCallbacks(RemotePlayerService service) {
        return service.callbacks;
    }

    public static Runnable getUpdateRunnable(RemotePlayerService service) {
        return service.updateRunnable;
    }

    public static Handler getHandler(RemotePlayerService service) {
        return service.handler;
    }

    public static void notifyStopState(RemotePlayerService service) {
        service.broadcastStopState();
    }

    // Toggles play/pause.
    public void togglePlayPause() {
        if (player != null) {
            if (player.isPlaying()) {
                player.pause();
            } else {
                player.resume();
            }
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Starts PlayNannyService, which can only run in the started state because its onBind
        // returns null.
        startService(new Intent(this, PlayNannyService.class));
    }

    public List<String> getUpcomingPics() {
        if (picUrls.size() > 0) {
            picUrls.clear();
        }
        try {
            if (playList == null) {
                return null;
            }
            int count = 2; // 返回后面两张专辑封面
            // count is 2, or size minus 1 for short queues: size 2 gives 1, size 1 gives 0, and
            // size 0 gives -1, so the loop does not run.
            if (playList.size() < 3) {
                count = playList.size() - 1;
            }
            int next = currentIndex;
            for (int i = 0; i < count; i++) {
                next++;
                // Wraps past the end to 0; for example, size 5 with currentIndex 4 yields the pics
                // at 0 then 1, and currentIndex -1 starts at 0.
                if (next >= playList.size() || next < 0) {
                    next = 0; // 顺序播放 回到第一首
                }
                picUrls.add(playList.get(next).pic);
            }
        } catch (IndexOutOfBoundsException exception) {
            exception.printStackTrace();
        }

        return picUrls;
    }

    public MusicPlayer getPlayer() {
        if (player == null) {
            // Created on first use with playerListener, then reused for every track.
            player = new MusicPlayer(playerListener);
        }
        return player;
    }

    public static String setPlayMode(RemotePlayerService service, String mode) {
        service.playMode = mode;
        return mode;
    }

    public static String setStopState(RemotePlayerService service, String state) {
        service.stopState = state;
        return state;
    }

    public void playNext() {
        if (playList.isEmpty()) {
            return;
        }
        if (playMode.equals("_music_mode_cycle_")) {
            // Cycle wraps forward: from the initial -1 the first call plays index 0, and with 3
            // tracks index 2 moves to 0.
            currentIndex++;
            if (currentIndex >= playList.size()) {
                currentIndex = 0;
            }
        } else if (playMode.equals("_music_mode_random_")) {
            // May pick the current index again.
            currentIndex = random.nextInt(playList.size());
        } else if (playMode.equals("_music_mode_single_")) {
            // single mode keeps the current index
        }
        playAt(currentIndex);
    }

    public void playPrevious() {
        if (playList.isEmpty()) {
            return;
        }
        if (playMode.equals("_music_mode_cycle_")) {
            currentIndex--;
            if (currentIndex < 0) {
                // Going back from the first track stays at 0; it does not wrap to the end.
                currentIndex = 0;
            }
        } else if (playMode.equals("_music_mode_random_")) {
            currentIndex = random.nextInt(playList.size());
        } else if (playMode.equals("_music_mode_single_")) {
            // single mode keeps the current index
        }
        playAt(currentIndex);
    }


    /**
     * Returns the player's audio session id, or -1 when no player exists yet.
     */
    public final int getPlayerPosition() {
        if (player != null) {
            return player.getAudioSessionId();
        }
        return -1;
    }

    public final void broadcastProgress() {
        try {
            // RemoteCallbackList allows one broadcast at a time, and beginBroadcast must be paired
            // with finishBroadcast. The lock serialises the three broadcast methods that hold it.
            synchronized (callbacks) {
                int N = callbacks.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        // Position and duration are read again for each client.
                        callbacks.getBroadcastItem(i).onProgressUpdate(player.getCurrentPosition(), player.getDuration());
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                callbacks.finishBroadcast();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void broadcastStopState() {
        try {
            synchronized (callbacks) {
                int N = callbacks.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        callbacks.getBroadcastItem(i).onTitleChanged(stopState);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                callbacks.finishBroadcast();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void broadcastMusic() {
        try {
            // One copy is taken before the loop, so every client gets the same snapshot,
            // unaffected by later changes to currentMusic's fields.
            Music music = currentMusic.clone();
            synchronized (callbacks) {
                int N = callbacks.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        callbacks.getBroadcastItem(i).onMusicChanged(music);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                callbacks.finishBroadcast();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopPlayer() {
        try {
            if (player != null) {
                player.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPlayList(List<Music> list) {
        // Null is ignored; otherwise the contents are replaced in place, so the same playList
        // object is kept and an empty list empties it.
        if (list == null) {
            return;
        }

        if (list.size() < 0) {
            return;
        }
        if (playList.size() > 0) {
            playList.clear();
        }
        playList.addAll(list);
    }

    public void seekTo(int position) {
        if (player != null) {
            player.seekTo(position);
        }
    }

    public void playAt(int index) {
        try {
            if (playList.size() > 0) {
                // currentIndex is set before get; for example, index 5 on a 3-track queue makes
                // get throw, and the catch resets the index to 0 and plays the first track.
                currentIndex = index;
                currentMusic = playList.get(index);
                getPlayer().play(this, currentMusic.url);
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            currentIndex = 0; // index out of range: fall back to the first track
            playAt(currentIndex);
        } finally {
            // Runs even when nothing was played, re-sending currentMusic as it stands.
            broadcastMusic();
        }
    }

    public void clearPlayList() {
        // The player is stopped only when there was a queue to clear; currentIndex and
        // currentMusic keep their values.
        if (playList.size() > 0) {
            playList.clear();
            stopPlayer();
        }
    }

    public void removeMusic(Music music) {
        if (music == null) {
            return;
        }

        try {
            Iterator<Music> it = playList.iterator();
            while (it.hasNext()) {
                Music cur = it.next();
                // Matches by id, not by reference, and removes only the first match; currentIndex
                // is not shifted.
                if (cur.id.equals(music.id)) {
                    it.remove();
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
