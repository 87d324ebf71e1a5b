/*
 * Lazily creates one shared HTTP caching proxy and returns that same instance on later calls.
 * MusicPlayer routes remote audio URLs through it.
 */
package app.player2;

import android.content.Context;
import android.os.Environment;

import com.danikula.videocache.HttpProxyCacheServer;

import java.io.File;

public final class CacheFactory {

    public static HttpProxyCacheServer cache;

    public static HttpProxyCacheServer getCache(Context context) {
        HttpProxyCacheServer localCache = cache;
        if (localCache == null) {
            localCache = createCache(context);
            cache = localCache;
        }
        return localCache;
    }

    public static HttpProxyCacheServer createCache(Context context) {
        HttpProxyCacheServer.Builder cacheBuilder = new HttpProxyCacheServer.Builder(context);
        // 300 * 1024 * 1024 = 314,572,800 bytes, and the L suffix makes the multiplication run in
        // long.
        cacheBuilder.maxCacheSize(300L * 1024 * 1024);
        // The cache goes into a fixed subdirectory of external storage.
        cacheBuilder.cacheDirectory(new File(Environment.getExternalStorageDirectory(), "freeOnLineMusic/cache/"));
        return cacheBuilder.build();
    }
}
