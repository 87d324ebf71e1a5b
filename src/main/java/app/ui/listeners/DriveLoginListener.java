/*
 * Reacts to a finished Google Sign-In task: on success it shows the account's display name,
 * reveals the scan layout, sets the exit subtitle, toasts success and marks DriveManagerActivity
 * as logged in; otherwise it toasts a failure.
 */
package app.ui.listeners;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.dornelor.bass.booster.equalizer.musicplayer.DriveManagerActivity;
import com.dornelor.bass.booster.equalizer.musicplayer.R;

/**
 * OnCompleteListener that handles the result of Google Sign-In.
 */
public class DriveLoginListener implements OnCompleteListener<GoogleSignInAccount>
{
    public final DriveManagerActivity activity;

    public DriveLoginListener(DriveManagerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onComplete(@NonNull Task<GoogleSignInAccount> task)
    {
        // isSuccessful is checked first because getResult on a failed task throws instead of
        // returning a value.
        if (task.isSuccessful())
        {
            try
            {
                final GoogleSignInAccount account = task.getResult();
                DriveManagerActivity.getLogTitleView(activity).setText(account.getDisplayName());
                DriveManagerActivity.getScanLayout(activity).setVisibility(View.VISIBLE);
                DriveManagerActivity.getLogSubtitleView(activity).setText(R.string.exitSubtitle);
                Toast.makeText(activity, "Login success", Toast.LENGTH_SHORT).show();
                // The logged-in flag is set last, so an exception above leaves it at its previous
                // value.
                DriveManagerActivity.setLoggedIn(activity, true);
            }
            catch (NullPointerException ex)
            {
                // A null account or a null view lands here and is reported like a failed task.
                Toast.makeText(activity, "Login failed", Toast.LENGTH_SHORT).show();
            }
        }
        else
        {
            Toast.makeText(activity, "Login failed", Toast.LENGTH_SHORT).show();
        }
    }
}
