/*
 * Plays one audio source at a time through a single, lazily created MediaPlayer and reports
 * errors, start, pause, stop and completion to a PlayerCallback. play resets the player, attaches
 * fresh listeners, sets the source and prepares asynchronously, and PreparedListener then starts
 * playback. Apart from resetPlayer, each method does nothing or returns a default while no
 * MediaPlayer exists. Position, duration, pause, stop and seekTo also require it to be playing.
 */
package app.player2;

import android.content.Context;
import android.media.MediaPlayer;

import com.danikula.videocache.HttpProxyCacheServer;

import java.io.FileInputStream;
import java.io.IOException;

// Wraps a MediaPlayer and reports its state to a PlayerCallback.
public final class MusicPlayer {

    public MediaPlayer mediaPlayer = null;
    public PlayerCallback listener = null;

    public MusicPlayer(PlayerCallback listener) {
        this.listener = listener;
    }

    public void play(Context context, String dataSource) {
        // A null or empty source is reported through onError, and the current player is left
        // untouched.
        if (dataSource == null) {
            if (listener != null) {
                listener.onError();
            }
            return;
        }
        if (dataSource.equals("")) {
            if (listener != null) {
                listener.onError();
            }
            return;
        }
        // resetPlayer brings the player to the idle state that setDataSource requires, and new
        // listener objects are attached on every call.
        resetPlayer();
        mediaPlayer.setOnErrorListener(new ErrorListener(this));
        mediaPlayer.setOnCompletionListener(new CompletionListener(this));
        mediaPlayer.setOnPreparedListener(new PreparedListener(this));
        try {
            // The check is case-insensitive and also matches https. Anything else is treated as a
            // local file path.
            if (dataSource.toLowerCase().startsWith("http")) {
                // Remote sources are played through the caching proxy.
                HttpProxyCacheServer cache = CacheFactory.getCache(context);
                String proxyUrl = cache.getProxyUrl(dataSource);
                mediaPlayer.setDataSource(proxyUrl);
            } else {
                // The MediaPlayer API allows the descriptor to be closed once setDataSource
                // returns, so try-with-resources closes it here.
                try (FileInputStream fis = new FileInputStream(dataSource)) {
                    mediaPlayer.setDataSource(fis.getFD());
                }
            }
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onError();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 when paused or stopped, not the last known position. getDuration below behaves the
     * same way.
     */
    public int getCurrentPosition() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    public int getDuration() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            return mediaPlayer.getDuration();
        }
        return 0;
    }

    public boolean isPlaying() {
        if (mediaPlayer != null) {
            return mediaPlayer.isPlaying();
        }
        return false;
    }

    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            if (listener != null) {
                listener.onPause();
            }
        }
    }

    /**
     * Creates the MediaPlayer on first use. Later calls stop it if it is playing and then reset
     * it.
     */
    public void resetPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        } else {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
        }
    }

    /**
     * Calls start and onStart without checking the state. If start throws IllegalStateException,
     * it is logged and onStart is skipped.
     */
    public void resume() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.start();
                if (listener != null) {
                    listener.onStart();
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void stop() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            if (listener != null) {
                listener.onStop();
            }
        }
    }

    /**
     * A seek is ignored unless the player is currently playing.
     */
    public void seekTo(int msec) {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.seekTo(msec);
        }
    }

    /**
     * Returns -1 when no MediaPlayer has been created yet.
     */
    public int getAudioSessionId() {
        if (mediaPlayer != null) {
            return mediaPlayer.getAudioSessionId();
        }
        return -1;
    }
}
