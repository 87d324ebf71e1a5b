/*
 * Deletes one file from the user's Drive on a background thread, given the local path it was saved
 * under. onPreExecute runs first on the calling thread and builds the Drive client from the last
 * signed-in Google account, so doInBackground depends on that order. doInBackground then maps the
 * path to a Drive file id through PlayerDatabase, sends the delete and reports true or false.
 */
package app.drive;

import android.accounts.Account;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.services.drive.Drive;
import com.dornelor.bass.booster.equalizer.musicplayer.base.App;

import app.db.PlayerDatabase;
import app.util.PreferenceUtils;

import java.util.Collections;

public class DeleteDriveFileTask extends AsyncTask<String, String, Boolean> {

    public Drive drive;
    public boolean running = false;

    @Override
    public Boolean doInBackground(String... strings) {
        try {
            String path = strings[0];
            // Only strings[0] is read, and the Drive id is looked up from the database by that
            // local path.
            String driveId = PlayerDatabase.getInstance().getDriveId(App.getContext(), path);
            drive.files().delete(driveId).execute();
            return true;
        } catch (Exception e) {
            // Any failure, from an empty argument array to a network error, is logged here and
            // becomes a false result.
            Log.e("-------", "delete error-->" + e.getMessage());
            e.printStackTrace();
        }
        // false tells the caller that the delete failed.
        return false;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        GoogleSignInAccount account = GoogleSignInHelper.getLastSignedInAccount(App.getContext());
        GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(App.getContext(), Collections.singleton("https://www.googleapis.com/auth/drive"));
        // The account must already be signed in, and its email becomes the account name the
        // credential uses.
        credential.setSelectedAccount(new Account(account.getEmail(), account.getGivenName()));
        // The service root comes from the drive_root_url preference and falls back to the Drive
        // default when that is unset.
        drive = new Drive.Builder(AndroidHttp.newCompatibleTransport(), JacksonFactory.getDefaultInstance(), credential)
                .setApplicationName("music player")
                .setRootUrl(PreferenceUtils.getString(App.getContext(), "drive_root_url", Drive.DEFAULT_ROOT_URL))
                .build();
    }
}
