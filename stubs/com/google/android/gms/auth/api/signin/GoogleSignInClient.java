package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for Google sign-in (a sign-in service, not rebuilt here). Its sign-in intent names an
 * action that nothing on this machine answers: a run or a test answers it with RESULT_OK and the
 * account in the extras (see GoogleSignIn).
 */
public class GoogleSignInClient {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    private final Context context;

    GoogleSignInClient(Context context) {
        this.context = context;
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }

    /** Forgets the last signed-in account at once. */
    public void signOut() {
        GoogleSignIn.preferences(context).edit().clear().commit();
    }
}
