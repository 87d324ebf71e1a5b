/*
 * Robolectric tests of PlayerDatabase using the application context. One test covers playlists and
 * their songs; the other covers the drive, drive-copy and download tables. Before each test the
 * singleton field is cleared ahead of getInstance, so no test receives an instance left from an
 * earlier one.
 */
package app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dornelor.bass.booster.equalizer.musicplayer.bean.Music;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayerDatabaseTest {

    private Context context;
    private PlayerDatabase db;

    /**
     * Builds a song whose title and path derive from its id, so assertions can recognise it: id
     * "2" gives title "Song 2".
     */
    private static Music music(String id) {
        Music music = new Music();
        music.id = id;
        music.title = "Song " + id;
        music.author = "Someone";
        music.url = "/music/" + id + ".mp3";
        return music;
    }

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        PlayerDatabase.instance = null;
        db = PlayerDatabase.getInstance();
    }

    @Test
    public void playlistsKeepEachSongOnceAndLoseTheirSongsWithThem() {
        db.insertSonglist(context, "p1", "Road");
        // A second insert with id p1 adds no playlist, so the two ids give two playlists.
        db.insertSonglist(context, "p1", "Again");
        db.insertSonglist(context, "p2", "Home");
        assertEquals(2, db.getSonglists(context).size());

        db.addMenuSong(context, "p1", music("1"));
        // Adding song 1 twice to p1 still leaves two songs in p1. The same song in p2 is kept
        // apart.
        db.addMenuSong(context, "p1", music("1"));
        db.addMenuSong(context, "p1", music("2"));
        db.addMenuSong(context, "p2", music("1"));
        assertEquals(2, db.getMenuSongs(context, "p1").size());

        // Deleting song 1 from p1 leaves p2's copy, as the next assertions show.
        db.deleteMenuSong(context, "p1", "1");
        assertEquals("Song 2", db.getMenuSongs(context, "p1").get(0).title);
        assertEquals(1, db.getMenuSongs(context, "p2").size());

        db.updateSonglistTitle(context, "p2", "House");
        // Deleting p1 also removes its songs: getMenuSongs for p1 then returns an empty list.
        db.deleteSonglist(context, "p1");
        assertEquals(1, db.getSonglists(context).size());
        assertEquals("House", db.getSonglists(context).get(0).title);
        assertEquals(0, db.getMenuSongs(context, "p1").size());
    }

    @Test
    public void driveTablesMatchByFileName() {
        // Drive ids are looked up by file name: the id stored for a.mp3 comes back for a.mp3.
        db.insertDrive(context, "drive-id-1", "a.mp3");
        assertEquals("drive-id-1", db.getDriveId(context, "a.mp3"));

        db.insertDriveCopy(context, "7", "a.mp3");
        assertTrue(db.hasDriveCopy(context, "a.mp3"));
        // A full path that ends in the name does not match.
        assertFalse(db.hasDriveCopy(context, "/sdcard/google_drive/a.mp3"));
        // Copies are deleted by id, here 7, but looked up by name.
        db.deleteDriveCopy(context, "7");
        assertFalse(db.hasDriveCopy(context, "a.mp3"));

        Music withLyrics = music("7");
        withLyrics.lrc = "/lyrics/7.lrc";
        db.addDownload(context, withLyrics);
        // A second download with the same id is not added and does not clear the first entry's
        // lyrics path.
        db.addDownload(context, music("7"));
        assertEquals(1, db.getDownloads(context).size());
        assertEquals("/lyrics/7.lrc", db.getDownloads(context).get(0).lrc);
        db.deleteDownload(context, "7");
        assertEquals(0, db.getDownloads(context).size());
    }
}
