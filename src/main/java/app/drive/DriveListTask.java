/*
 * Downloads each audio file from the user's Drive into a google_drive folder on external storage
 * and records it. onPreExecute builds the Drive client. doInBackground then pages through the
 * whole file listing and drops trashed files and those whose extension is not one of seven audio
 * types. Each match is written to disk, its id and name are inserted into PlayerDatabase, and
 * MediaScanner is asked to index it. The running flag is shared by both methods and reset in
 * onPostExecute, and the returned list holds only files that finished every step.
 */
package app.drive;

import android.accounts.Account;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;
import com.dornelor.bass.booster.equalizer.musicplayer.base.App;

import app.db.PlayerDatabase;
import app.util.PreferenceUtils;
import app.media.scan.MediaScanner;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class DriveListTask extends AsyncTask<Void, Void, ArrayList<DriveFile>> {

    public Drive drive;
    /**
     * Set when doInBackground starts and cleared when it finishes, when it stops for cancellation,
     * and in onPostExecute.
     */
    public boolean running = false;
    /**
     * Supplies the short random pause taken before each download.
     */
    public Random random = new Random();

    @Override
    public ArrayList<DriveFile> doInBackground(Void... params) {
        // A run already in progress makes this call return null without contacting Drive.
        if (running)
            return null;
        running = true;
        ArrayList<DriveFile> result = new ArrayList<>();

        try {
            // Every result page is listed, following nextPageToken until the last one.
            ArrayList<File> files = new ArrayList<>();
            String pageToken = null;
            do {
                // Only the listed fields are requested, and the trashed flag and full extension
                // read below come from them.
                FileList fileList = drive.files().list().setSpaces("drive")
                        .setFields("nextPageToken, files(id, name, kind, mimeType, fullFileExtension, trashed, capabilities)")
                        .setPageToken(pageToken)
                        .execute();
                files.addAll(fileList.getFiles());
                pageToken = fileList.getNextPageToken();
            } while (pageToken != null);

            for (File f : files) {
                // Cancellation is checked once per file, so a cancelled run returns the files
                // already downloaded rather than null.
                if (isCancelled()) {
                    running = false;
                    return result;
                }
                if (f.getTrashed())
                    continue;
                String extension = f.getFullFileExtension();
                // Files that report no full extension are skipped.
                if (extension == null)
                    continue;
                // The match ignores case, so MP3 passes, but a compound extension such as tar.gz
                // matches none of the seven.
                if (extension.toLowerCase().equals("wav") || extension.toLowerCase().equals("ogg")
                        || extension.toLowerCase().equals("mp3") || extension.toLowerCase().equals("aac")
                        || extension.toLowerCase().equals("ape") || extension.toLowerCase().equals("flac")
                        || extension.toLowerCase().equals("m4a")) {
                    // nextInt(5) yields 0 to 4, so the pause is 0, 10, 20, 30 or 40 ms.
                    Thread.sleep(random.nextInt(5) * 10);
                    try {
                        DriveFile item = new DriveFile();
                        item.id = f.getId();
                        item.name = f.getName();

                        // The folder is created on first use if it does not exist yet.
                        java.io.File folder = new java.io.File(Environment.getExternalStorageDirectory().getAbsolutePath(), "/google_drive/");
                        if (!folder.exists()) folder.mkdirs();
                        // The local name is the Drive name as given, so a later file with the same
                        // name overwrites the earlier download.
                        java.io.File file = new java.io.File(folder.getAbsolutePath(), f.getName());
                        // A name that would resolve outside the folder, for example one containing
                        // ../, is skipped rather than written.
                        if (!isInsideFolder(folder, file))
                            continue;
                        Log.e("------", "file=" + file.getAbsolutePath());
                        // try-with-resources closes the stream even when the download throws.
                        try (OutputStream oStream = new FileOutputStream(file)) {
                            drive.files().get(f.getId()).executeMediaAndDownloadTo(oStream);
                        }

                        // Only a completed download is recorded in the database, handed to the
                        // media scanner and added to the result.
                        PlayerDatabase.getInstance().insertDrive(App.getContext(), f.getId(), f.getName());
                        MediaScanner.getInstance().scanFiles(App.getContext(), new String[]{file.getAbsolutePath()}, null, null);
                        result.add(item);
                    } catch (Exception e) {
                        // A failure on one file is logged, nothing is added for it, and the loop
                        // moves on to the next file.
                        Log.e("-------", "" + e.getMessage());
                    }
                }
            }
        } catch (IOException e) {
            // A failed page request ends the whole run with null, so the result does not list
            // downloads already made.
            e.printStackTrace();
            return null;
        } catch (InterruptedException e) {
            // An interrupted pause likewise ends the run with null.
            e.printStackTrace();
            return null;
        }
        running = false;
        return result;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        GoogleSignInAccount account = GoogleSignInHelper.getLastSignedInAccount(App.getContext());
        GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(App.getContext(), Collections.singleton("https://www.googleapis.com/auth/drive"));
        credential.setSelectedAccount(new Account(account.getEmail(), account.getGivenName()));
        drive = new Drive.Builder(AndroidHttp.newCompatibleTransport(), JacksonFactory.getDefaultInstance(), credential)
                .setApplicationName("music player")
                .setRootUrl(PreferenceUtils.getString(App.getContext(), "drive_root_url", Drive.DEFAULT_ROOT_URL))
                .build();
        // Touches the database helper on this thread before the background work starts.
        PlayerDatabase.getInstance().getHelper(App.getContext());
    }

    @Override
    public void onPostExecute(ArrayList<DriveFile> result) {
        super.onPostExecute(result);
        // Clears the flag after a normal finish so the task reports itself idle.
        running = false;
    }

    /**
     * Compares canonical paths, which resolve .. and symbolic links. The trailing separator keeps
     * a sibling such as google_drive2 from matching google_drive.
     */
    private static boolean isInsideFolder(java.io.File folder, java.io.File file) throws IOException {
        String folderPath = folder.getCanonicalPath() + java.io.File.separator;
        return file.getCanonicalPath().startsWith(folderPath);
    }
}
