package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Google sign-in (a sign-in service, not rebuilt here). The sign-in result Intent
 * carries the account in its extras "email", "givenName" and "displayName"; it is kept, in a
 * preference file, as the last signed-in account until the client signs out.
 */
public final class GoogleSignIn {
    private static Context appContext;

    private GoogleSignIn() {
    }

    static SharedPreferences preferences(Context context) {
        appContext = context.getApplicationContext();
        return appContext.getSharedPreferences("google_sign_in", Context.MODE_PRIVATE);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        SharedPreferences preferences = preferences(context);
        if (!preferences.contains("email")) {
            return null;
        }
        return new GoogleSignInAccount(preferences.getString("email", null),
                preferences.getString("givenName", null), preferences.getString("displayName", null));
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        preferences(context);
        return new GoogleSignInClient(appContext);
    }

    /** Succeeds when the result carries an account, which then becomes the last signed-in one. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || data.getStringExtra("email") == null) {
            return new Task<>(null);
        }
        GoogleSignInAccount account = new GoogleSignInAccount(data.getStringExtra("email"),
                data.getStringExtra("givenName"), data.getStringExtra("displayName"));
        preferences(appContext).edit()
                .putString("email", account.getEmail())
                .putString("givenName", account.getGivenName())
                .putString("displayName", account.getDisplayName())
                .commit();
        return new Task<>(account);
    }
}
