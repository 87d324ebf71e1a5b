/*
 * Client-side wrapper around one remote Bridge handle, shared through a lazily created singleton.
 * A connection callback stores the handle with setBridge. Each forwarding method then checks the
 * handle for null, calls the matching remote method, and logs a RemoteException instead of
 * throwing it. With no bridge set, or after a remote failure, commands do nothing and queries
 * return fallbacks: null for the playlist and current music, "_music_stopped_" for the state, and
 * -1 for the audio session id. Callers must handle these fallbacks.
 */
package app.player;

import android.os.RemoteException;

import com.dornelor.bass.booster.equalizer.musicplayer.Bridge;
import com.dornelor.bass.booster.equalizer.musicplayer.IMusicPlayListener;
import com.dornelor.bass.booster.equalizer.musicplayer.bean.Music;

import java.util.List;

public final class BridgeController {
    /**
     * Public and static, so code outside getInstance can read or overwrite it; release() sets it
     * back to null.
     */
    public static BridgeController instance = null;

    /**
     * Null until setBridge runs and again after release; every forwarding method reads it before
     * use.
     */
    public Bridge bridge = null;

    /**
     * Double-checked creation: the outer null test skips the lock once an instance exists, and the
     * inner test stops two threads that both saw null from each building one.
     */
    public static BridgeController getInstance() {

        if (instance == null) {
            synchronized (BridgeController.class) {
                if (instance == null) {
                    instance = new BridgeController();
                }
            }
        }
        return instance;
    }

    public void setBridge(Bridge bridge) {
        this.bridge = bridge;
    }

    // Drops the bridge and the singleton, so the next getInstance() starts without a bridge
    public void release() {
        bridge = null;
        instance = null;
    }

    public void playAt(int position) {
        try {
            if (bridge != null) {
                bridge.playAt(position);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public List<Music> getPlaylist() {
        try {
            if (bridge != null) {
                return bridge.getPlayList();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // Null stands both for "not connected" and for "remote call failed"; callers cannot tell
        // the two apart.
        return null;
    }

    public String getPlayState() {
        try {
            if (bridge != null) {
                return bridge.getPlayState();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // Same string that PlayListenerRelay compares titles against, so an unbound controller
        // reads as stopped.
        return "_music_stopped_";
    }

    public Music getCurrentMusic() {
        try {
            if (bridge != null) {
                return bridge.getCurrentMusic();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void playNext() {
        try {
            if (bridge != null) {
                bridge.playNext();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void playPrevious() {
        try {
            if (bridge != null) {
                bridge.playPrevious();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void stopPlayback() {
        try {
            if (bridge != null) {
                bridge.stop();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void playOrPause() {
        try {
            if (bridge != null) {
                bridge.playOrPause();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setPlaylist(List<Music> playlist) {
        try {
            if (bridge != null) {
                bridge.setPlayList(playlist);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void appendToQueue(Music music) {
        try {
            if (bridge != null) {
                bridge.appendMusic(music);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void removeMusic(Music music) {
        try {
            if (bridge != null) {
                bridge.removeMusic(music);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void seekTo(int position) {
        try {
            if (bridge != null) {
                bridge.seekTo(position);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The int widens to the long parameter that the Bridge stub declares for this method.
     */
    public void setFadeDuration(int duration) {
        try {
            if (bridge != null) {
                bridge.setFadeDuration(duration);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public int getAudioSessionId() {
        try {
            if (bridge != null) {
                return bridge.getAudioSessionId();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // -1 is returned both when unbound and when the remote call throws.
        return -1;
    }

    public void setPlayMode(String mode) {
        try {
            if (bridge != null) {
                bridge.setPlayMode(mode);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void removeListener(IMusicPlayListener callback) {
        try {
            if (bridge != null) {
                bridge.removePlayListener(callback);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void clearQueue() {
        try {
            if (bridge != null) {
                bridge.clear();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void addNext(Music music) {
        try {
            if (bridge != null) {
                bridge.addNext(music);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Registration reaches the service only if a bridge is already set; otherwise the callback is
     * silently dropped.
     */
    public void addListener(IMusicPlayListener callback) {
        try {
            if (bridge != null) {
                bridge.addPlayListener(callback);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

}
