package app.player2;

import android.content.Context;
import android.os.Environment;

import b.b.a.g;

import java.io.File;

public final class CacheFactory {

    public static g cache;

    /**
     * Builds on the first call, then returns the same instance.
     */
    public static g getCache(Context context) {
        g localCache = cache;
        if (localCache == null) {
            localCache = createCache(context);
            cache = localCache;
        }
        return localCache;
    }

    public static g createCache(Context context) {
        g.a_2 cacheBuilder = new g.a_2(context);
        // 300L * 1024 * 1024 = 314,572,800; the L keeps the product in long arithmetic.
        cacheBuilder.a(300L * 1024 * 1024);
        cacheBuilder.a(new File(Environment.getExternalStorageDirectory(), "freeOnLineMusic/cache/"));
        return cacheBuilder.a();
    }
}
