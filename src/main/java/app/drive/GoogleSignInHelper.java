/*
 * Wraps Google Sign-In for the Drive features. It builds a sign-in client that asks for the Drive
 * scope, email, id and an ID token, launches the sign-in screen, reports the last signed-in
 * account and forwards sign-in results. The Drive tasks read getLastSignedInAccount to build their
 * credentials, so sign-in must complete before they run.
 */
package app.drive;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class GoogleSignInHelper {

    public static void startSignIn(Activity activity) {
        // start your activity for result to receive callback in the onActivityResult
        activity.startActivityForResult(getSignInClient(activity).getSignInIntent(), 1);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return GoogleSignIn.getLastSignedInAccount(context);
    }

    public static boolean isSignedIn(Context context) {
        // Being signed in here means only that a cached account exists, and its token is not
        // checked.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        return account != null;
    }

    public static void signOut(Context context) {
        getSignInClient(context).signOut();
    }

    /**
     * New options and a new client are built on every call, so sign-in and sign-out each use their
     * own client.
     */
    public static GoogleSignInClient getSignInClient(Context context) {
        // Configure google sign in settings, drive scopes and request ids, emails
        GoogleSignInOptions signInOptions = new GoogleSignInOptions
                .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_CLIENT_ID.apps.googleusercontent.com")
                .requestScopes(new Scope("https://www.googleapis.com/auth/drive"))
                .requestEmail()
                .requestId()
                .build();

        return GoogleSignIn.getClient(context, signInOptions);
    }

    public static void handleSignInResult(Intent intent, OnCompleteListener<GoogleSignInAccount> listener) {
        // The intent is the one returned by the activity that startSignIn launched with request
        // code 1, and the listener receives the resulting account task.
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(intent);
        task.addOnCompleteListener(listener);
    }
}
