package com.google.android.gms.auth.api.signin;

/**
 * Stand-in for Google sign-in (a sign-in service, not rebuilt here): the signed-in account.
 */
public class GoogleSignInAccount {
    private final String email;
    private final String givenName;
    private final String displayName;

    public GoogleSignInAccount(String email, String givenName, String displayName) {
        this.email = email;
        this.givenName = givenName;
        this.displayName = displayName;
    }

    public String getEmail() {
        return email;
    }

    public String getGivenName() {
        return givenName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
