package app.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dornelor.bass.booster.equalizer.musicplayer.bean.Music;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Map;

import apphost.AppHost;
import app.db.PlayerDatabase;

@RunWith(RobolectricTestRunner.class)
public class MediaStoreHelperTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AppHost.setUp();
        AppHost.addSong("Music", "Alpha", "Ann", "One");
        AppHost.addSong("Music", "Bravo", "Bob", "One");
        AppHost.addSong("google_drive", "Cloud", "Ann", "Two");
    }

    private static String titles(ArrayList<Music> songs) {
        StringBuilder titles = new StringBuilder();
        for (Music m : songs) titles.append(m.title).append(m.isDrive ? "*" : "").append(' ');
        return titles.toString().trim();
    }

    @Test
    public void driveCopiesShowOnlyWhenSignedInAndKeptInDownloadOnlyMode() {
        assertEquals("Alpha Bravo", titles(MediaStoreHelper.getAllMusic(app, false)));
        assertEquals("Alpha Bravo Cloud*", titles(MediaStoreHelper.getAllMusic(app, true)));
        PreferenceUtils.put(app, "_drive_download_only_", true);
        assertEquals("Alpha Bravo", titles(MediaStoreHelper.getAllMusic(app, true)));
        PlayerDatabase.getInstance().insertDriveCopy(app, "9", "Cloud.mp3");
        assertEquals("Alpha Bravo Cloud*", titles(MediaStoreHelper.getAllMusic(app, true)));
    }

    @Test
    public void artistsAlbumsFoldersAndSearchReadTheStore() {
        assertEquals(2, MediaStoreHelper.getArtists(app).size());
        String ann = MediaStoreHelper.getArtists(app).get(0).id;
        assertEquals("Alpha", titles(MediaStoreHelper.getMusicByArtist(app, ann)));
        String one = MediaStoreHelper.getAlbums(app).get(0).id;
        assertEquals("Alpha Bravo", titles(MediaStoreHelper.getMusicByAlbum(app, one)));

        Map<String, Integer> folders = MediaStoreHelper.getFolderMusicCounts(app);
        assertEquals(1, folders.size());
        assertEquals(Integer.valueOf(2), folders.get("Music"));

        assertEquals("Bravo", titles(MediaStoreHelper.searchMusic(app, "bob")));
        MediaStoreHelper.deleteMusic(app, "/nowhere", "Alpha");
        assertEquals("Bravo", titles(MediaStoreHelper.getAllMusic(app, false)));
    }
}
