/*
 * Runs the Drive feature end to end against a local DriveServer that serves a temporary folder as
 * the Drive contents. setUp resets the app through AppHost, adds one local song, fills that folder
 * with two audio files, a text file and a file under .trash, and points the app at the server
 * through the drive_root_url preference. Tests then sign in through DriveManagerActivity, sync
 * into the google_drive folder on external storage, and check the media list, the player database
 * and both folders. tearDown stops the server so each test gets its own.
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
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dornelor.bass.booster.equalizer.musicplayer.bean.Music;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import apphost.AppHost;
import app.db.PlayerDatabase;
import app.drive.DriveListTask;
import app.player.BridgeController;
import app.util.MediaStoreHelper;
import app.util.PreferenceUtils;
import drivestub.DriveServer;

@RunWith(RobolectricTestRunner.class)
public class DriveTest {

    private Application app;
    private DriveServer server;
    private File cloud;
    /**
     * Folder the sync downloads into; tests compare its listing with the server folder.
     */
    private final File local = new File(Environment.getExternalStorageDirectory(), "google_drive");

    @Before
    public void setUp() throws Exception {
        app = AppHost.setUp();
        AppHost.addSong("Music", "Alpha", "Ann", "One");
        // Loud.FLAC's upper-case extension must still count as audio, while notes.txt and
        // .trash/Old.mp3 must not be downloaded.
        cloud = java.nio.file.Files.createTempDirectory("drive").toFile();
        for (String name : new String[]{"Cloud.mp3", "Loud.FLAC", "notes.txt", ".trash/Old.mp3"}) {
            File file = new File(cloud, name);
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(("bytes of " + name).getBytes());
            }
        }
        server = DriveServer.start(cloud);
        PreferenceUtils.put(app, "drive_root_url", server.rootUrl());
        // Launching the library once lets AppHost create and bind the app's services before any
        // Drive screen opens.
        AppHost.launch(LocalMusicActivity.class, new Intent());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Taps the log button, expects a sign-in request with request code 1, and answers it with an
     * account intent carrying email and names, as the sign-in screen would.
     */
    private DriveManagerActivity signIn() {
        DriveManagerActivity drive = AppHost.launch(DriveManagerActivity.class, new Intent());
        drive.onLog(null);
        ShadowActivity.IntentForResult asked = shadowOf(drive).getNextStartedActivityForResult();
        assertEquals(1, asked.requestCode);
        Intent account = new Intent().putExtra("email", "ann@example.com").putExtra("givenName", "Ann").putExtra("displayName", "Ann Lee");
        shadowOf(drive).receiveResult(asked.intent, Activity.RESULT_OK, account);
        AppHost.idle();
        return drive;
    }

    /**
     * Signs in, taps the scan row and waits, at most 10 s through AppHost.waitFor, until the
     * status text reads the scan-finished string.
     */
    private DriveManagerActivity sync() throws Exception {
        DriveManagerActivity drive = signIn();
        AppHost.tap(drive.scanLayout);
        AppHost.waitFor(() -> app.getString(R.string.scanFinish).equals(drive.scanStateView.getText().toString()));
        return drive;
    }

    /**
     * Sorted titles from the media-store query, with * appended for Drive songs; signedIn is
     * passed through so tests can compare what shows signed in and signed out.
     */
    private List<String> songs(boolean signedIn) {
        List<String> titles = new ArrayList<>();
        for (Music m : MediaStoreHelper.getAllMusic(app, signedIn)) titles.add(m.title + (m.isDrive ? "*" : ""));
        Collections.sort(titles);
        return titles;
    }

    @Test
    public void signInShowsTheAccountAndSignOutClearsTheDriveFiles() throws Exception {
        // A local song titled like a Drive file is added first, to check that signing out removes
        // only Drive entries.
        AppHost.addSong("Music", "Cloud.mp3", "Ann", "One");
        DriveManagerActivity drive = signIn();
        assertEquals("Ann Lee", drive.logTitleView.getText().toString());
        assertEquals(app.getString(R.string.exitSubtitle), drive.logSubtitleView.getText().toString());
        assertEquals(View.VISIBLE, drive.scanLayout.getVisibility());

        AppHost.tap(drive.scanLayout);
        // Waits for both downloads and for four songs in the list: two local and two from the
        // Drive.
        AppHost.waitFor(() -> local.list() != null && local.list().length == 2 && songs(true).size() == 4);
        // Tapping log while signed in opens a confirmation; confirming signs out, hides the scan
        // row and empties the local Drive folder.
        drive.onLog(null);
        Dialog confirm = ShadowDialog.getLatestDialog();
        AppHost.tap(confirm.findViewById(R.id.positive));
        assertEquals(app.getString(R.string.logDrive), drive.logTitleView.getText().toString());
        assertEquals(View.GONE, drive.scanLayout.getVisibility());
        assertEquals(0, local.list().length);
        assertEquals("a local song titled as a Drive file stays", "[Alpha, Cloud.mp3]", songs(true).toString());
    }

    @Test
    public void syncDownloadsTheAudioFilesOnly() throws Exception {
        // The server's pageSize is set to 1 before syncing, and both audio files must still
        // arrive.
        server.pageSize = 1;
        DriveManagerActivity drive = sync();
        List<String> got = new ArrayList<>();
        Collections.addAll(got, local.list());
        Collections.sort(got);
        assertEquals("[Cloud.mp3, Loud.FLAC]", got.toString());
        assertEquals("bytes of Cloud.mp3", new String(java.nio.file.Files.readAllBytes(new File(local, "Cloud.mp3").toPath())));
        // The database maps a file name to its Drive id; with this server the id equals the file
        // name.
        assertEquals("Loud.FLAC", PlayerDatabase.getInstance().getDriveId(app, "Loud.FLAC"));
        AppHost.waitFor(() -> songs(true).size() == 3);
        // Drive songs appear without their extension and with the * mark, next to the local Alpha.
        assertEquals("[Alpha, Cloud*, Loud*]", songs(true).toString());
        assertEquals(View.VISIBLE, drive.scanStateView.getVisibility());
    }

    @Test
    public void deletingADriveSongAsksThenDeletesItThereAndHere() throws Exception {
        // The test expects row 1 of the sorted list to be Cloud; its overflow delete asks with the
        // clear title, and confirming removes the file from the server folder and the local folder
        // while Loud.FLAC stays.
        sync();
        AppHost.waitFor(() -> songs(true).size() == 3);
        LocalMusicActivity library = AppHost.launch(LocalMusicActivity.class, new Intent());
        RecyclerView rows = library.musicFragment.rootView.findViewById(R.id.recyclerView);
        assertEquals(3, rows.getAdapter().getItemCount());
        AppHost.tap(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.overflow));
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.music_menu_delete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.clearTitle), ((android.widget.TextView) confirm.findViewById(R.id.title)).getText().toString());
        AppHost.tap(confirm.findViewById(R.id.positive));
        AppHost.waitFor(() -> !new File(cloud, "Cloud.mp3").exists());
        assertFalse("deleted on the Drive", new File(cloud, "Cloud.mp3").exists());
        assertFalse("and here", new File(local, "Cloud.mp3").exists());
        assertTrue(new File(cloud, "Loud.FLAC").exists());
    }

    @Test
    public void keepOfflineListsTheSongForPlayingAndClearing() throws Exception {
        sync();
        AppHost.waitFor(() -> songs(true).size() == 3);
        LocalMusicActivity library = AppHost.launch(LocalMusicActivity.class, new Intent());
        RecyclerView rows = library.musicFragment.rootView.findViewById(R.id.recyclerView);
        // Rows 1 and 2 are the two Drive songs; each menu shows the download item, and tapping it
        // keeps that song offline.
        for (int row : new int[]{1, 2}) {
            AppHost.tap(rows.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.overflow));
            Dialog menu = ShadowDialog.getLatestDialog();
            assertEquals(View.VISIBLE, menu.findViewById(R.id.music_menu_drive_download).getVisibility());
            AppHost.tap(menu.findViewById(R.id.music_menu_drive_download));
        }
        assertTrue(PlayerDatabase.getInstance().hasDriveCopy(app, "Cloud.mp3"));

        // The downloads screen lists both kept songs, and tapping row 1 plays Loud.
        DriveDownloadActivity kept = AppHost.launch(DriveDownloadActivity.class, new Intent());
        assertEquals(2, kept.recyclerView.getAdapter().getItemCount());
        AppHost.tap(kept.recyclerView.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("Loud", BridgeController.getInstance().getCurrentMusic().title);

        // In edit mode a row tap selects one song, the select-all view then selects both, and a
        // second tap clears all; reselecting row 0 and clearing leaves one kept song.
        AppHost.tap(kept.editView);
        assertEquals(View.VISIBLE, kept.selectedView.getVisibility());
        AppHost.tap(kept.recyclerView.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(1, kept.selectedMusics.size());
        AppHost.tap(kept.selectedView);
        assertEquals(2, kept.selectedMusics.size());
        AppHost.tap(kept.selectedView);
        assertEquals(0, kept.selectedMusics.size());
        AppHost.tap(kept.recyclerView.findViewHolderForAdapterPosition(0).itemView);
        AppHost.tap(kept.clearView);
        assertEquals(1, PlayerDatabase.getInstance().getDownloads(app).size());

        // Loud, still kept, shows its download tag selected, and tapping the item again unmarks
        // it.
        AppHost.tap(rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.overflow));
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.findViewById(R.id.downloadTag).isSelected());
        AppHost.tap(menu.findViewById(R.id.music_menu_drive_download));
        assertFalse(PlayerDatabase.getInstance().hasDriveCopy(app, "Loud.FLAC"));
    }

    @Test
    public void downloadedOnlySwitchDecidesWhichDriveSongsShow() throws Exception {
        sync();
        AppHost.waitFor(() -> songs(true).size() == 3);
        // Signed out, Drive songs are left out of the list.
        assertEquals("hidden when signed out", "[Alpha]", songs(false).toString());
        MainActivity main = AppHost.launch(MainActivity.class, new Intent());
        assertEquals("shown when signed in", View.VISIBLE, main.downloadKeyLayout.getVisibility());
        // With the downloaded-only switch on, only Drive songs that have a local copy show, in the
        // list and in search; Loud gets its copy by a direct database insert, and turning the
        // switch off shows both again.
        main.onShowDownload(null);
        assertTrue(main.downloadKeyIcon.isSelected());
        PlayerDatabase.getInstance().insertDriveCopy(app, "Loud.FLAC", "Loud.FLAC");
        assertEquals("[Alpha, Loud*]", songs(true).toString());
        assertEquals("search too", 1, MediaStoreHelper.searchMusic(app, "oud").size());
        main.onShowDownload(null);
        assertEquals("[Alpha, Cloud*, Loud*]", songs(true).toString());
        assertEquals(2, MediaStoreHelper.searchMusic(app, "oud").size());
    }

    @Test
    public void onlyAudioNamesInsideTheFolderAreTaken() throws Exception {
        // isInsideFolder is private, so it is reached by reflection; it must reject a path
        // climbing out with .. and a sibling folder whose name only starts with the folder's name.
        Method inside = DriveListTask.class.getDeclaredMethod("isInsideFolder", File.class, File.class);
        inside.setAccessible(true);
        assertTrue((Boolean) inside.invoke(null, local, new File(local, "song.mp3")));
        assertFalse((Boolean) inside.invoke(null, local, new File(local, "../song.mp3")));
        assertFalse((Boolean) inside.invoke(null, local, new File(local.getPath() + "2", "song.mp3")));
    }
}
