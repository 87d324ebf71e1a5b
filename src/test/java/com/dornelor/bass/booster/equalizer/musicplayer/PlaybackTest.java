/*
 * Robolectric tests of playback as driven from every control that reaches the player. setUp seeds
 * three songs in one folder: Alpha by Ann and Bravo by Bob on album One, and Charlie by Cid on
 * album Two. play opens the library and taps a Songs row through AppHost.playFromLibrary. Tests
 * then use the library, main, lock screen, notification and broadcast controls. State is read
 * through BridgeController and the AppHost.player PlaylistManager, and AppHost.advance moves time
 * so that finished tracks, progress updates and crossfades happen inside the test.
 */
package com.dornelor.bass.booster.equalizer.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import apphost.AppHost;
import app.db.PlayerDatabase;
import app.player.BridgeController;
import app.player.PlayerEventDispatcher;
import app.player.engine.BasePlayer;
import app.player.engine.PlaylistManager;
import app.ui.dialog.NowPlayingDialog;
import app.util.MediaUtils;
import app.util.PreferenceUtils;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {

    private Application app;
    private LocalMusicActivity library;

    @Before
    public void setUp() throws Exception {
        app = AppHost.setUp();
        AppHost.addSong("Music", "Alpha", "Ann", "One");
        AppHost.addSong("Music", "Bravo", "Bob", "One");
        AppHost.addSong("Music", "Charlie", "Cid", "Two");
    }

    /** Opens the library and taps the song at this row of the Songs tab. */
    private void play(int row) {
        // The activity is kept so tests can read its bottom bar views.
        library = AppHost.playFromLibrary(row);
    }

    private String playing() {
        return BridgeController.getInstance().getCurrentMusic().title;
    }

    private String state() {
        return BridgeController.getInstance().getPlayState();
    }

    private PlaylistManager queue() {
        // This is the manager of the running player, whose fields such as activeSlot, repeatMode
        // and the two players are read directly.
        return AppHost.player.manager;
    }

    @Test
    public void tappingASongPlaysItsListAtThatIndex() {
        // Playing row 1 queues all three songs with Bravo current. A MainActivity launched
        // afterwards shows the same song, so a new screen picks up the current song when it
        // starts.
        play(1);
        assertEquals("_music_playing_", state());
        assertEquals("Bravo", playing());
        assertEquals(3, BridgeController.getInstance().getPlaylist().size());
        assertEquals("Bravo", library.titleView.getText().toString());
        assertEquals("Bob", library.subtitleView.getText().toString());
        assertTrue(library.playStateView.isSelected());

        MainActivity main = AppHost.launch(MainActivity.class, new Intent());
        assertEquals("Bravo", main.titleView.getText().toString());
        assertEquals("Bob", main.subtitleView.getText().toString());
    }

    @Test
    public void playPauseTogglesFromEveryControl() {
        play(0);
        // A selected play view means playing, and each tap flips both the state and the selection.
        AppHost.tap(library.playStateView);
        assertEquals("_music_paused_", state());
        assertFalse(library.playStateView.isSelected());
        AppHost.tap(library.playStateView);
        assertEquals("_music_playing_", state());

        MainActivity main = AppHost.launch(MainActivity.class, new Intent());
        AppHost.tap(main.playStateView);
        assertEquals("_music_paused_", state());
        assertFalse(main.playStateView.isSelected());

        // The "state" broadcast toggles playback, here from paused back to playing.
        app.sendBroadcast(new Intent("com.android.process.player.state"));
        AppHost.idle();
        assertEquals("_music_playing_", state());

        // The lock screen preference is set before the activity is built.
        PreferenceUtils.put(app, "_key_lock_screen_", true);
        LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class).setup().get();
        AppHost.tap(lock.playStateView);
        assertEquals("_music_paused_", state());
        assertFalse(lock.playStateView.isSelected());
    }

    @Test
    public void nextAndPreviousNeedASong() {
        MainActivity main = AppHost.launch(MainActivity.class, new Intent());
        // With nothing played yet, next only shows the click_song_play toast.
        main.onNext(null);
        assertEquals(app.getString(R.string.click_song_play), ShadowToast.getTextOfLatestToast());

        play(1);
        main = AppHost.launch(MainActivity.class, new Intent());
        // From Bravo, next gives Charlie. Two previous steps go back through Bravo to Alpha.
        main.onNext(null);
        AppHost.idle();
        assertEquals("Charlie", playing());
        assertEquals("_music_playing_", state());
        main.onPrevious(null);
        main.onPrevious(null);
        AppHost.idle();
        assertEquals("Alpha", playing());
    }

    @Test
    public void finishedTrackGoesOnByPlayMode() {
        play(2);
        // Running a second past the end of Charlie, the last song, wraps to Alpha, so the default
        // mode cycles. Single mode replays Alpha. In random mode the song may be any index from 0
        // to 2, but it must match the manager's current entry.
        AppHost.advance(AppHost.SONG_MS + 1000);
        assertEquals("cycle wraps to the first", "Alpha", playing());

        BridgeController.getInstance().setPlayMode("_music_mode_single_");
        AppHost.advance(AppHost.SONG_MS + 1000);
        assertEquals("single repeats", "Alpha", playing());
        assertEquals("_music_playing_", state());

        BridgeController.getInstance().setPlayMode("_music_mode_random_");
        AppHost.advance(AppHost.SONG_MS + 1000);
        assertEquals("_music_playing_", state());
        assertTrue(queue().getCurrentIndex() >= 0 && queue().getCurrentIndex() < 3);
        assertEquals(queue().getPlaylist().get(queue().getCurrentIndex()).title, playing());
    }

    @Test
    public void modeButtonCyclesCycleRandomSingle() {
        AppHost.launch(LocalMusicActivity.class, new Intent());
        MainActivity main = AppHost.launch(MainActivity.class, new Intent());
        String[] modes = {"_music_mode_random_", "_music_mode_single_", "_music_mode_cycle_"};
        int[] icons = {R.mipmap.ic_random, R.mipmap.ic_single, R.mipmap.ic_cycle};
        // Starting from cycle mode, each tap moves to random, single and then cycle again, with
        // the preference, the manager and the icon resource all checked.
        for (int i = 0; i < 3; i++) {
            AppHost.tap(main.playModeView);
            assertEquals(modes[i], PreferenceUtils.getString(app, "_music_mode_", null));
            assertEquals(modes[i], queue().repeatMode);
            assertEquals(icons[i], shadowOf(main.playModeView.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void progressFollowsPlaybackAndDraggingSeeks() {
        play(0);
        MainActivity main = AppHost.launch(MainActivity.class, new Intent());
        // A listener that leaves while progress is being handed out.
        PlayerEventDispatcher.getInstance().addListener(new PlayerEventDispatcher.PlayerEventListener() {
            public void onModeChanged(int state) {}
            public void onMusicChanged(com.dornelor.bass.booster.equalizer.musicplayer.bean.Music music) {}
            public void onStateChanged(String state) {}
            public void onProgressChanged(int progress, int total) {
                PlayerEventDispatcher.getInstance().removeListener(this);
            }
        });
        AppHost.advance(3000);
        // Taken together, the asserts imply a 30-second song: the total shows 00:30, and half of
        // it is 15000 ms. The lower bound of 2000 after 3000 ms leaves slack for the update
        // interval.
        assertEquals(AppHost.SONG_MS, main.seekBar.getMax());
        assertTrue(main.seekBar.getProgress() >= 2000);
        assertEquals("00:30", main.totalLengthView.getText().toString());
        assertEquals(MediaUtils.formatDuration(main.seekBar.getProgress()), main.currentProgressView.getText().toString());

        // setProgress alone does not seek. The listener's onStopTrackingTouch is what seeks the
        // player to 20000 ms.
        main.seekBar.setProgress(20000);
        shadowOf(main.seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(main.seekBar);
        AppHost.idle();
        // activeSlot 1 selects the primary player, and any other value selects the secondary one.
        BasePlayer active = queue().activeSlot == 1 ? queue().primaryPlayer : queue().secondaryPlayer;
        assertTrue(active.mediaPlayer.getCurrentPosition() >= 20000);
    }

    @Test
    public void heartAddsAndRemovesTheFavourite() {
        play(0);
        MainActivity main = AppHost.launch(MainActivity.class, new Intent());
        AppHost.tap(main.favoriteIcon);
        // Each tap of the heart toggles the song in the first list and swaps between the pressed
        // and normal icons.
        assertEquals(1, PlayerDatabase.getInstance().getMenuSongs(app, "0x0x0x0x0x0x0x0x").size());
        assertEquals(R.mipmap.ic_faverite_pressed, shadowOf(main.favoriteIcon.getDrawable()).getCreatedFromResId());
        AppHost.tap(main.favoriteIcon);
        assertEquals(0, PlayerDatabase.getInstance().getMenuSongs(app, "0x0x0x0x0x0x0x0x").size());
        assertEquals(R.mipmap.ic_faverite_normal, shadowOf(main.favoriteIcon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void queueSheetPlaysRemovesAndClears() {
        play(0);
        MainActivity main = AppHost.launch(MainActivity.class, new Intent());
        // onPlayingList opens the queue sheet, and idle lets it show. The rows need a layout pass
        // before their holders exist.
        main.onPlayingList(null);
        AppHost.idle();
        NowPlayingDialog sheet = (NowPlayingDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        RecyclerView rows = sheet.findViewById(R.id.now_playing_recyclerview);
        AppHost.layout(rows);
        assertEquals(3, rows.getAdapter().getItemCount());

        AppHost.tap(rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.rootView));
        assertEquals("Charlie", playing());

        AppHost.layout(rows);
        // The overflow of row 1 removes Bravo from the queue. Previous from Charlie then gives
        // Alpha, so the current index moved down with the removal.
        AppHost.tap(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.overflow));
        assertEquals(2, queue().getPlaylist().size());
        assertEquals("Alpha", queue().getPlaylist().get(0).title);
        assertEquals("Charlie", queue().getPlaylist().get(1).title);
        main.onPrevious(null);
        assertEquals("the song before the playing one, though a row above it went", "Alpha", playing());

        // The queue screen, left and opened again, lists the queue and leaves it be.
        org.robolectric.android.controller.ActivityController<com.dornelor.bass.booster.equalizer.musicplayer.dialog.PlayinglistActivity> queueScreen =
                Robolectric.buildActivity(com.dornelor.bass.booster.equalizer.musicplayer.dialog.PlayinglistActivity.class).setup();
        // The queue screen goes through a full leave-and-return lifecycle. The queue must still
        // hold 2 songs, and the screen must list both.
        queueScreen.pause().stop().restart().start().resume();
        assertEquals(2, queue().getPlaylist().size());
        assertEquals(2, queueScreen.get().recyclerView.getAdapter().getItemCount());

        // The delete button clears the whole queue and stops playback.
        AppHost.tap(sheet.findViewById(R.id.now_playing_delete));
        assertEquals(0, queue().getPlaylist().size());
        assertEquals("_music_stopped_", state());
    }

    @Test
    public void crossfadeFadesTheOldPlayerOutAndTheOtherIn() {
        // The fade duration is set before playing, so the first player's fade-in already uses 2000
        // ms.
        PreferenceUtils.put(app, "_key_music_fade_duration_", 2000);
        play(0);
        BasePlayer first = queue().activeSlot == 1 ? queue().primaryPlayer : queue().secondaryPlayer;
        assertTrue(first.mediaPlayer.isPlaying());
        assertEquals(2000, first.fadeInAnimator.getDuration());

        BridgeController.getInstance().playNext();
        // 2100 ms passes the 2000 ms fade. By then the active slot has switched, the old player
        // has paused and the new one plays Bravo.
        AppHost.advance(2100);
        BasePlayer second = queue().activeSlot == 1 ? queue().primaryPlayer : queue().secondaryPlayer;
        assertNotEquals(first, second);
        assertEquals(2000, first.fadeOutAnimator.getDuration());
        assertFalse("the old one pauses once faded out", first.mediaPlayer.isPlaying());
        assertEquals(2000, second.fadeInAnimator.getDuration());
        assertTrue("the other one plays", second.mediaPlayer.isPlaying());
        assertEquals("Bravo", playing());
    }

    private Notification notification() {
        // The first notification with a custom content view is taken. null means none is shown,
        // which the cancel check relies on.
        List<Notification> all = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        for (Notification n : all) {
            if (n.contentView != null) return n;
        }
        return null;
    }

    @Test
    public void notificationShowsTheSongAndItsButtonsAct() {
        play(0);
        Notification shown = notification();
        assertNotNull(shown);
        // The RemoteViews are inflated into a real view tree so their texts can be read.
        View views = shown.contentView.apply(app, new FrameLayout(app));
        assertEquals("Alpha", ((TextView) views.findViewById(R.id.title)).getText().toString());
        assertEquals("Ann", ((TextView) views.findViewById(R.id.singer)).getText().toString());

        // Broadcasts act like the notification buttons: state pauses, next moves to Bravo, and
        // cancel stops playback and removes the notification.
        app.sendBroadcast(new Intent("com.android.process.player.state"));
        AppHost.idle();
        assertEquals("_music_paused_", state());
        app.sendBroadcast(new Intent("com.android.process.player.next"));
        AppHost.idle();
        assertEquals("Bravo", playing());
        app.sendBroadcast(new Intent("com.android.process.player.cancel"));
        AppHost.idle();
        assertEquals("_music_stopped_", state());
        assertNull(notification());
    }

    @Test
    public void lockScreenOpensOnScreenOnAndDrivesThePlayer() {
        play(1);
        // With the preference off, screen-on starts nothing. With it on, a user-present broadcast
        // starts LockScreenActivity, which is then built from that same intent.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        AppHost.idle();
        assertNull("off by default", shadowOf(app).getNextStartedActivity());

        PreferenceUtils.put(app, "_key_lock_screen_", true);
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        AppHost.idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LockScreenActivity.class.getName(), started.getComponent().getClassName());
        LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class, started).setup().get();
        assertEquals("Bravo", lock.titleView.getText().toString());
        assertEquals("Bob", lock.subtitleView.getText().toString());
        assertTrue(lock.playStateView.isSelected());

        AppHost.advance(2000);
        // After 2000 ms the lock screen shows the song's full length, and the arc has moved from
        // 0.
        assertEquals(AppHost.SONG_MS, lock.seekBar.getMax());
        assertEquals("00:30", lock.totalLengthView.getText().toString());
        assertTrue(lock.seekArc.getProgress() > 0);

        // A touch at the bottom of the arc is half way round.
        float x = lock.seekArc.getWidth() / 2f, y = lock.seekArc.getHeight() - 1;
        lock.seekArc.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        lock.seekArc.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        AppHost.idle();
        assertEquals(AppHost.SONG_MS / 2, lock.seekArc.getProgress(), 200);
        BasePlayer active = queue().activeSlot == 1 ? queue().primaryPlayer : queue().secondaryPlayer;
        assertTrue(active.mediaPlayer.getCurrentPosition() >= 14800);

        // The lock screen's mode button moves from the default cycle mode to random, and its play
        // button pauses.
        AppHost.tap(lock.playModeView);
        assertEquals("_music_mode_random_", queue().repeatMode);
        AppHost.tap(lock.playStateView);
        assertEquals("_music_paused_", state());
    }
}
