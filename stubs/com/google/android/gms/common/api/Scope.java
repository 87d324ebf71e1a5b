package com.google.android.gms.common.api;

/**
 * Stand-in for Google sign-in (a sign-in service, not rebuilt here): an OAuth scope.
 */
public class Scope {
    public final String uri;

    public Scope(String uri) {
        this.uri = uri;
    }
}
