/*
 * Wraps one MediaPlayer with fades, a progress loop and state reports, and leaves to subclasses
 * what happens when a track ends. loadSource attaches the prepared, error and completion listeners
 * and prepares asynchronously; on success the prepared listener calls play. play posts the fade-in
 * task and starts a progress report once a second, while pause and stop cancel that loop and stop
 * posts the fade-out task. Session ids, track changes and the state strings playing, paused and
 * stopped all go out through the optional PlaybackCallback. The fade tasks and listeners in this
 * package reach back into the player through the static accessors at the end.
 */
package app.player.engine;

import android.animation.ValueAnimator;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.animation.LinearInterpolator;

import app.util.MainHandler;

import com.dornelor.bass.booster.equalizer.musicplayer.bean.Music;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

public abstract class BasePlayer {
    /**
     * True from play until stop; pause leaves it set, so it stays true while paused.
     */
    public boolean playing = false;
    /**
     * Null only after release, until resetPlayer creates a new one; pause, loadSource and
     * applyVolume then throw NullPointerException, while getAudioSessionId and seekTo check for
     * null.
     */
    public MediaPlayer mediaPlayer = null;
    /**
     * Fade length in milliseconds, as ValueAnimator.setDuration reads it; 0 makes each fade end at
     * once.
     */
    public long fadeDuration = 0L;
    public PlaybackCallback callback = null;
    /**
     * Each task is one reused instance per player, so every play or stop posts the same Runnable.
     */
    public Runnable playTask = new PlayFadeTask(this);
    public Runnable stopTask = new StopFadeTask(this);
    public ValueAnimator fadeOutAnimator = null;
    public ValueAnimator fadeInAnimator = null;
    /**
     * A single instance, so stopProgressUpdates can remove the repost that ProgressUpdater
     * schedules.
     */
    public Runnable progressTask = new ProgressUpdater(this);

    /**
     * Field initialisers run first, so callback is still null here and the first session id is not
     * reported.
     */
    public BasePlayer() {
        resetPlayer();
    }

    /**
     * Marks the player as playing and reports the state at once; the fade-in runs later, when
     * MainHandler runs playTask.
     */
    public void play() throws NullPointerException {
        playing = true;
        MainHandler.getInstance().post(playTask);
        if (callback != null) {
            callback.onStateChanged("_music_playing_");
        }
        startProgressUpdates();
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void reset() {
        resetPlayer();
    }

    /**
     * Removing before posting keeps at most one progress task queued, so calling play twice does
     * not start a second once-a-second loop.
     */
    public final void startProgressUpdates() {
        stopProgressUpdates();
        MainHandler.getInstance().post(progressTask);
    }

    public final void stopProgressUpdates() {
        MainHandler.getInstance().removeCallbacks(progressTask);
    }

    /**
     * Reuses an existing MediaPlayer. stop can throw in the idle or just-created state, which is
     * only logged. The listeners are detached before reset, so a late prepared, error or
     * completion event from the old source reaches neither play nor onPlaybackEnded.
     */
    public void resetPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        } else {
            try {
                mediaPlayer.stop();
            } catch (final Exception e) {
                e.printStackTrace();
            }
            mediaPlayer.setOnPreparedListener(null);
            mediaPlayer.setOnErrorListener(null);
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.reset();
        }
        // Reported after every reset as well as after creation, with whatever session id the
        // player has now.
        if (callback != null) {
            callback.onSessionChanged(mediaPlayer.getAudioSessionId());
        }
    }

    /**
     * -1 marks a released player.
     */
    public int getAudioSessionId() {
        return mediaPlayer != null ? mediaPlayer.getAudioSessionId() : -1;
    }

    /**
     * Pauses at once, with no fade, and stops progress reports; playing stays true.
     */
    public void pause() throws NullPointerException {
        stopProgressUpdates();
        mediaPlayer.pause();
        if (callback != null) {
            callback.onStateChanged("_music_paused_");
        }
    }

    public void setCallback(final PlaybackCallback callback) {
        this.callback = callback;
    }

    /**
     * Listeners are attached before prepareAsync so no prepared or error event is missed.
     */
    public void loadSource(final String path) throws NullPointerException {
        mediaPlayer.setOnErrorListener(new PlayerErrorListener(this));
        mediaPlayer.setOnCompletionListener(new PlayerCompletionListener(this));
        mediaPlayer.setOnPreparedListener(new PlayerPreparedListener(this));
        try {
            // The descriptor may be closed once setDataSource has returned; it is closed on a
            // failure too.
            try (FileInputStream stream = new FileInputStream(path)) {
                mediaPlayer.setDataSource(stream.getFD());
                mediaPlayer.prepareAsync();
            }
        } catch (final FileNotFoundException e) {
            // A missing file is only logged: no track change follows and the player stays
            // unprepared.
            e.printStackTrace();
        } catch (final RuntimeException e) {
            // Other runtime failures, such as an IllegalStateException from setDataSource, count
            // as the end of the track, so the subclass can move on.
            onPlaybackEnded();
            e.printStackTrace();
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    public void stop(final boolean notify) throws NullPointerException {
        stopProgressUpdates();
        try {
            // Detaching first means a completion or error during the fade-out does not reach
            // onPlaybackEnded.
            mediaPlayer.setOnPreparedListener(null);
            mediaPlayer.setOnErrorListener(null);
            mediaPlayer.setOnCompletionListener(null);
        } catch (final NullPointerException e) {
            e.printStackTrace();
        }
        playing = false;
        MainHandler.getInstance().post(stopTask);
        // PlaylistManager.playMusic passes false, so switching tracks reports no stopped state.
        if (notify) {
            if (callback != null) {
                callback.onStateChanged("_music_stopped_");
            }
        }
    }

    public void seekTo(final int pos) {
        // Seeks are ignored while paused or stopped, because isPlaying is false then.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.seekTo(pos);
        }
    }

    // Called when the current track finishes or fails to play.
    public abstract void onPlaybackEnded();

    public void notifyMusic(final Music music) {
        if (callback != null) {
            callback.onMusicChanged(music);
        }
    }

    public void setFadeDuration(final long duration) {
        this.fadeDuration = duration;
    }

    /**
     * Creates a new linear animator from 0 to 1 over fadeDuration on each call; PlayFadeTask
     * cancels a running one first, and FadeInUpdateListener turns each value into the volume.
     */
    public final void fadeIn() {
        fadeInAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        fadeInAnimator.setInterpolator(new LinearInterpolator());
        fadeInAnimator.setDuration(fadeDuration);
        fadeInAnimator.addUpdateListener(new FadeInUpdateListener(this));
        fadeInAnimator.addListener(new FadeInListener(this));
        fadeInAnimator.start();
    }

    /**
     * Mirrors fadeIn from 1 down to 0; StopFadeTask cancels a running fade-out first.
     */
    public final void fadeOut() {
        fadeOutAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
        fadeOutAnimator.setInterpolator(new LinearInterpolator());
        fadeOutAnimator.setDuration(fadeDuration);
        fadeOutAnimator.addUpdateListener(new FadeOutUpdateListener(this));
        fadeOutAnimator.addListener(new FadeOutListener(this));
        fadeOutAnimator.start();
    }

    public final void applyVolume(final float left, final float right) throws NullPointerException {
        mediaPlayer.setVolume(left, right);
    }

    /**
     * Static accessors through which the task and listener classes of this package read and set
     * these fields.
     */
    public static ValueAnimator getFadeInAnimator(final BasePlayer instance) { return instance.fadeInAnimator; }
    public static void startFadeIn(final BasePlayer instance) { instance.fadeIn(); }

    public static ValueAnimator getFadeOutAnimator(final BasePlayer instance) {
        return instance.fadeOutAnimator;
    }
    public static void startFadeOut(final BasePlayer instance) {
        instance.fadeOut();
    }

    public static void setVolume(final BasePlayer instance, final float left, final float right) throws NullPointerException { instance.applyVolume(left, right); }

    public static ValueAnimator setFadeInAnimator(final BasePlayer instance, final ValueAnimator animator) {
        instance.fadeInAnimator = animator;
        return animator;
    }
    public static boolean isPlaying(final BasePlayer instance) {
        return instance.playing;
    }

    public static ValueAnimator setFadeOutAnimator(final BasePlayer instance, final ValueAnimator animator) {
        instance.fadeOutAnimator = animator;
        return animator;
    }
    public static Runnable getProgressTask(final BasePlayer instance) { return instance.progressTask; }
}
