package b.b.a;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for the streaming cache proxy that the second player (app.player2) names in its
 * obfuscated form. It caches nothing: the URL it is asked to proxy is played as it is.
 */
public class g {

    /** The proxy's builder: cache size and folder are taken and not used. */
    public static class a_2 {
        public a_2(Context context) {
        }

        public a_2 a(long maxBytes) {
            return this;
        }

        public a_2 a(File cacheDir) {
            return this;
        }

        public g a() {
            return new g();
        }
    }

    /** Gives back the URL to play: the original one. */
    public String d(String url) {
        return url;
    }
}
