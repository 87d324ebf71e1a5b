/*
 * Robolectric tests that drive the library screens through AppHost and check the player and
 * playlist state left behind. setUp seeds three songs and launches LocalMusicActivity: Alpha by
 * Ann and Bravo by Bob on album One in folder Music, and Charlie by Ann on album Two in folder
 * Podcasts. Each test taps rows of a tab's list and uses follow to open the activity that the tap
 * requested. Results are read from the BridgeController and PlayerDatabase singletons. The row
 * helper lays a list out before reading a view holder, and enterName fills and confirms whichever
 * name dialog was shown last.
 */
package com.dornelor.bass.booster.equalizer.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dornelor.bass.booster.equalizer.musicplayer.bean.Music;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import apphost.AppHost;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import app.db.PlayerDatabase;
import app.player.BridgeController;
import app.util.PreferenceUtils;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    /**
     * Songlist id passed to getMenuSongs and addMenuSong for the list that row 0 of the playlists
     * tab shows before any list is made.
     */
    private static final String FAVOURITES = "0x0x0x0x0x0x0x0x";
    private Application app;
    private LocalMusicActivity library;

    @Before
    public void setUp() throws Exception {
        // The songs are added before the activity is launched, so the first load of every tab
        // already sees all three.
        app = AppHost.setUp();
        AppHost.addSong("Music", "Alpha", "Ann", "One");
        AppHost.addSong("Music", "Bravo", "Bob", "One");
        AppHost.addSong("Podcasts", "Charlie", "Ann", "Two");
        library = AppHost.launch(LocalMusicActivity.class, new Intent());
    }

    private static RecyclerView list(View root) {
        // Every tab fragment and content screen used here exposes its list under the same
        // R.id.recyclerView.
        return root.findViewById(R.id.recyclerView);
    }

    private static View row(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition gives null while the list has had no layout pass. One
        // layout is forced, and the second lookup is not checked, so a position past the adapter's
        // end fails with a NullPointerException.
        if (list.findViewHolderForAdapterPosition(position) == null) {
            AppHost.layout(list);
        }
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static String text(RecyclerView list, int position, int id) {
        // Fails with a ClassCastException if the id is not a TextView.
        return ((TextView) row(list, position, id)).getText().toString();
    }

    /** Starts the activity that the last tap asked for. */
    private <T extends Activity> T follow(Class<T> type) {
        // getNextStartedActivity removes the oldest intent not yet taken. Calling follow right
        // after each tap that starts a screen keeps taps and intents paired.
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The target class is checked before launching, so a tap that opens the wrong screen fails
        // here rather than at a later field access.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return AppHost.launch(type, intent);
    }

    /** Types into the open name dialog and confirms. */
    private void enterName(String name) {
        // Only the most recently shown dialog is found, so this must run straight after the tap
        // that opened the name dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edittext)).setText(name);
        AppHost.tap(dialog.findViewById(R.id.positive));
    }

    private List<String> titles(ArrayList<Music> songs) {
        // Titles are compared through toString, for example "[Bravo]".
        List<String> titles = new ArrayList<>();
        for (Music m : songs) titles.add(m.title);
        return titles;
    }

    @Test
    public void songsTabListsTheMediaStoreAndATapPlays() {
        RecyclerView songs = list(library.musicFragment.rootView);
        // All three songs are listed, across both folders and albums, and tapping row 2 makes
        // Charlie the current song.
        assertEquals(3, songs.getAdapter().getItemCount());
        assertEquals("Alpha", text(songs, 0, R.id.title));
        assertEquals("Ann", text(songs, 0, R.id.subtitle));
        AppHost.tap(row(songs, 2, R.id.rootView));
        assertEquals("Charlie", BridgeController.getInstance().getCurrentMusic().title);
    }

    @Test
    public void artistOpensItsSongs() {
        RecyclerView artists = list(library.artistFragment.rootView);
        // Ann is on two songs and Bob on one, giving two artist rows. Ann's screen lists Alpha and
        // Charlie, and tapping its row 1 queues just those two.
        assertEquals(2, artists.getAdapter().getItemCount());
        assertEquals("Ann", text(artists, 0, R.id.title));
        AppHost.tap(row(artists, 0, R.id.rootView));
        ArtistContentsActivity artist = follow(ArtistContentsActivity.class);
        assertEquals("Ann", artist.pageTitle.getText().toString());
        assertEquals(2, artist.recyclerView.getAdapter().getItemCount());
        AppHost.tap(row(artist.recyclerView, 1, R.id.rootView));
        assertEquals("Charlie", BridgeController.getInstance().getCurrentMusic().title);
        assertEquals(2, BridgeController.getInstance().getPlaylist().size());
    }

    @Test
    public void albumOpensItsSongs() {
        RecyclerView albums = list(library.albumFragment.rootView);
        // Album One holds Alpha and Bravo, and Two holds Charlie. Tapping row 1 of One's screen
        // plays Bravo.
        assertEquals(2, albums.getAdapter().getItemCount());
        assertEquals("One", text(albums, 0, R.id.title));
        AppHost.tap(row(albums, 0, R.id.rootView));
        AlbumContentsActivity album = follow(AlbumContentsActivity.class);
        assertEquals("One", album.pageTitle.getText().toString());
        assertEquals(2, album.recyclerView.getAdapter().getItemCount());
        AppHost.tap(row(album.recyclerView, 1, R.id.rootView));
        assertEquals("Bravo", BridgeController.getInstance().getCurrentMusic().title);
    }

    @Test
    public void foldersCountTheirSongsAndOpenThem() {
        RecyclerView folders = list(library.folderFragment.rootView);
        assertEquals(2, folders.getAdapter().getItemCount());
        List<String> names = new ArrayList<>();
        // The folder order is not fixed, so the labels are collected and found by value. Each
        // label is the name, a space, the song count and the scan_footer text, for example "Music
        // 2" followed by the footer.
        for (int i = 0; i < 2; i++) names.add(text(folders, i, R.id.title) + " " + text(folders, i, R.id.subtitle));
        assertTrue(names.toString(), names.contains("Music 2" + app.getString(R.string.scan_footer)));
        assertTrue(names.toString(), names.contains("Podcasts 1" + app.getString(R.string.scan_footer)));
        int music = names.indexOf("Music 2" + app.getString(R.string.scan_footer));
        AppHost.tap(row(folders, music, R.id.rootView));
        FolderContentActivity folder = follow(FolderContentActivity.class);
        assertEquals(2, folder.recyclerView.getAdapter().getItemCount());
        assertEquals("Alpha", text(folder.recyclerView, 0, R.id.title));

        // The open folder screen is handed the other folder.
        AppHost.tap(row(folders, 1 - music, R.id.rootView));
        folder.onNewIntent(shadowOf(app).getNextStartedActivity());
        AppHost.idle();
        assertEquals(1, folder.recyclerView.getAdapter().getItemCount());
        AppHost.tap(row(folder.recyclerView, 0, R.id.rootView));
        assertEquals("Charlie", BridgeController.getInstance().getCurrentMusic().title);
    }

    @Test
    public void playlistsAreCreatedRenamedDeletedAndOpened() {
        RecyclerView lists = list(library.songlistFragment.rootView);
        assertEquals("the favourites list is there", 1, lists.getAdapter().getItemCount());

        AppHost.tap(library.songlistFragment.floatButton);
        // An empty name is refused with the playlist_not_null toast, and the database still holds
        // only the first list.
        enterName("");
        assertEquals(app.getString(R.string.playlist_not_null), ShadowToast.getTextOfLatestToast());
        assertEquals(1, PlayerDatabase.getInstance().getSonglists(app).size());

        AppHost.tap(library.songlistFragment.floatButton);
        // A new list is placed after the first one, at row 1.
        enterName("Road");
        assertEquals(2, lists.getAdapter().getItemCount());
        assertEquals("Road", text(lists, 1, R.id.title));

        AppHost.tap(row(lists, 1, R.id.overflow));
        // The rename is reached through the row's overflow popup and is checked both in the
        // database and in the bound row.
        AppHost.tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.menu_rename));
        enterName("Trip");
        assertEquals("Trip", PlayerDatabase.getInstance().getSonglists(app).get(1).title);
        assertEquals("Trip", text(lists, 1, R.id.title));

        // A row rebound from the favourites to Trip before the favourites' count came back shows
        // Trip's count alone.
        Music song = ((app.equalizer.songlist.adapter.BaseListAdapter<Music>) list(library.musicFragment.rootView).getAdapter()).items.get(0);
        // The first list now counts 1 song and Trip counts 0, so a late count for the first list
        // would show as a different number.
        PlayerDatabase.getInstance().addMenuSong(app, FAVOURITES, song);
        List<Runnable> lookups = new ArrayList<>();
        // The IO scheduler now queues each task in lookups instead of running it, so every count
        // lookup waits until it is run by hand.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(lookups::add));
        RecyclerView.ViewHolder reused = lists.findViewHolderForAdapterPosition(1);
        ((RecyclerView.Adapter) lists.getAdapter()).bindViewHolder(reused, 0);
        ((RecyclerView.Adapter) lists.getAdapter()).bindViewHolder(reused, 1);
        // Trip's lookup runs first, so the first list's result arrives last. The expected footer
        // with 0 shows that the stale result must not overwrite the rebound row.
        lookups.get(1).run();
        lookups.get(0).run();
        AppHost.idle();
        assertEquals(String.format(app.getString(R.string.footer), 0), ((TextView) reused.itemView.findViewById(R.id.subtitle)).getText().toString());
        // The trampoline scheduler runs later Rx work at once on the calling thread, so the rest
        // of the test stays synchronous.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());

        AppHost.tap(row(lists, 1, R.id.overflow));
        AppHost.tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.menu_delete));
        // Deleting Trip leaves only the first list, in the database and in the adapter.
        assertEquals(1, PlayerDatabase.getInstance().getSonglists(app).size());
        assertEquals(1, lists.getAdapter().getItemCount());

        AppHost.tap(row(lists, 0, R.id.rootView));
        SonglistContentsActivity playlist = follow(SonglistContentsActivity.class);
        // The first list holds only Alpha, added above. Deleting it from the playlist's song menu
        // empties the list in the database.
        assertEquals(1, playlist.recyclerView.getAdapter().getItemCount());
        AppHost.tap(row(playlist.recyclerView, 0, R.id.rootView));
        assertEquals("Alpha", BridgeController.getInstance().getCurrentMusic().title);
        AppHost.tap(row(playlist.recyclerView, 0, R.id.overflow));
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.music_menu_delete));
        assertEquals(0, PlayerDatabase.getInstance().getMenuSongs(app, FAVOURITES).size());
    }

    /** Opens the song menu of a row of the Songs tab. */
    private Dialog songMenu(int position) {
        // The overflow of a row opens a dialog, which is returned as the latest one shown.
        AppHost.tap(row(list(library.musicFragment.rootView), position, R.id.overflow));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void songMenuActs() throws Exception {
        RecyclerView songs = list(library.musicFragment.rootView);
        // Playing row 0 first gives a queue of all three songs with Alpha current, which the queue
        // edits below build on.
        AppHost.tap(row(songs, 0, R.id.rootView));

        AppHost.tap(songMenu(2).findViewById(R.id.music_menu_play_next));
        // Play next puts Charlie right after the current song, at index 1. Add to queue then
        // appends Bravo: 3 + 1 + 1 gives 5 entries with Bravo at index 4, so a song may be queued
        // twice.
        assertEquals("Charlie", BridgeController.getInstance().getPlaylist().get(1).title);
        AppHost.tap(songMenu(1).findViewById(R.id.music_menu_add_to_queue));
        assertEquals(5, BridgeController.getInstance().getPlaylist().size());
        assertEquals("Bravo", BridgeController.getInstance().getPlaylist().get(4).title);

        AppHost.tap(songMenu(1).findViewById(R.id.music_menu_add_to_playlist));
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker's list sits in a dialog and gets no layout pass on its own. Its row 0 is the
        // first list, which receives Bravo.
        AppHost.layout(picker.findViewById(R.id.recyclerView));
        AppHost.tap(row(picker.findViewById(R.id.recyclerView), 0, R.id.rootView));
        assertEquals(titles(PlayerDatabase.getInstance().getMenuSongs(app, FAVOURITES)).toString(), "[Bravo]");

        AppHost.tap(songMenu(2).findViewById(R.id.music_menu_add_to_playlist));
        // Creating a list from the picker goes through the name dialog. Mix becomes the second
        // list.
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.songlist_select_create));
        enterName("Mix");
        assertEquals(2, PlayerDatabase.getInstance().getSonglists(app).size());

        AppHost.tap(songMenu(0).findViewById(R.id.music_menu_set_ringtone));
        // The default ringtone URI is read back and queried, to check that it points at Alpha's
        // row with is_ringtone set to 1.
        Uri ringtone = RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE);
        try (Cursor row = app.getContentResolver().query(ringtone, new String[]{"title", "is_ringtone"}, null, null, null)) {
            assertTrue(row.moveToFirst());
            assertEquals("Alpha", row.getString(0));
            assertEquals(1, row.getInt(1));
        }

        AppHost.tap(songMenu(1).findViewById(R.id.music_menu_share));
        // Share starts an ACTION_SEND intent whose text includes the app name.
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(app.getString(R.string.app_name)));

        // The file path is taken before the delete, since the row's item is gone afterwards. The
        // file must be removed from disk and the list must shrink to 2.
        String path = ((app.equalizer.songlist.adapter.BaseListAdapter<Music>) songs.getAdapter()).items.get(2).url;
        AppHost.tap(songMenu(2).findViewById(R.id.music_menu_delete));
        assertFalse(new File(path).exists());
        assertEquals(2, songs.getAdapter().getItemCount());
    }

    @Test
    public void shuffleButtonPlaysTheListInRandomMode() {
        // The shuffle button sets random mode both in preferences and in the PlaylistManager, then
        // starts playing the whole three-song list.
        AppHost.tap(library.musicFragment.floatButton);
        assertEquals("_music_mode_random_", PreferenceUtils.getString(app, "_music_mode_", null));
        assertEquals("_music_mode_random_", AppHost.player.manager.repeatMode);
        assertEquals("_music_playing_", BridgeController.getInstance().getPlayState());
        assertEquals(3, BridgeController.getInstance().getPlaylist().size());
    }

    @Test
    public void mainScreenSearchFindsAndPlays() {
        MainActivity main = AppHost.launch(MainActivity.class, new Intent());
        AppHost.tap(main.searchIcon);
        assertEquals(View.VISIBLE, main.searchText.getVisibility());
        // Only Bravo contains "bra", and only when case is ignored. A single result therefore
        // shows that the search does not match case.
        main.searchText.setText("bra");
        main.searchText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.idle();
        assertEquals(View.VISIBLE, main.searchRecycler.getVisibility());
        assertEquals(1, main.searchRecycler.getAdapter().getItemCount());
        AppHost.tap(row(main.searchRecycler, 0, R.id.rootView));
        assertEquals("Bravo", BridgeController.getInstance().getCurrentMusic().title);

        // Back closes the search and brings the page title back. Tapping the menu icon while the
        // search is open closes it too.
        main.onBackPressed();
        assertEquals(View.GONE, main.searchText.getVisibility());
        assertEquals(View.GONE, main.searchRecycler.getVisibility());
        assertEquals("the title is back", View.VISIBLE, main.pageTitleView.getVisibility());
        AppHost.tap(main.searchIcon);
        AppHost.tap(main.menuIcon);
        assertEquals(View.GONE, main.searchText.getVisibility());
    }

    @Test
    public void mainOverflowAddsTheCurrentSongToAPlaylist() {
        // Bravo is made current first, because onOverflow acts on the current song. idle lets the
        // picker show before its row 0, the first list, is tapped.
        AppHost.tap(row(list(library.musicFragment.rootView), 1, R.id.rootView));
        MainActivity main = AppHost.launch(MainActivity.class, new Intent());
        main.onOverflow(null);
        AppHost.idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        AppHost.tap(row(picker.findViewById(R.id.recyclerView), 0, R.id.rootView));
        assertEquals("[Bravo]", titles(PlayerDatabase.getInstance().getMenuSongs(app, FAVOURITES)).toString());

        main.onOverflow(null);
        AppHost.idle();
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.songlist_select_create));
        enterName("Later");
        // The new list follows the first one, at index 1.
        assertEquals("a new playlist is made", "Later", PlayerDatabase.getInstance().getSonglists(app).get(1).title);
    }
}
