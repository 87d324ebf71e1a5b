package com.danikula.videocache;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for the streaming cache proxy (AndroidVideoCache) that the second player
 * (app.player2) uses. It caches nothing: the URL it is asked to proxy is played as it is.
 */
public class HttpProxyCacheServer {

    /** The proxy's builder: cache size and folder are taken and not used. */
    public static class Builder {
        public Builder(Context context) {
        }

        public Builder maxCacheSize(long maxBytes) {
            return this;
        }

        public Builder cacheDirectory(File cacheDir) {
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer();
        }
    }

    /** Gives back the URL to play: the original one. */
    public String getProxyUrl(String url) {
        return url;
    }
}
