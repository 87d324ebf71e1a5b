package com.google.api.client.extensions.android.http;

import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.javanet.NetHttpTransport;

/**
 * Stand-in for the Drive client's Android transport helper (its artifact needs Play services):
 * the JDK's HTTP transport.
 */
public final class AndroidHttp {
    private AndroidHttp() {
    }

    public static HttpTransport newCompatibleTransport() {
        return new NetHttpTransport();
    }
}
