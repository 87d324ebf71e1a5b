package com.android.common;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Stand-in for the ad and billing SDK's download cache (not served): posts the form to the URL
 * on a thread of its own and hands back the answer saved in a temporary file.
 */
public class SdkCache {
    private static final SdkCache instance = new SdkCache();

    public interface CacheCallback {
        void onSuccess(int id, String path);

        void onFailure(int id);
    }

    public static SdkCache cache() {
        return instance;
    }

    public void requestUrl(final int id, final String url, final Map<String, String> postData, boolean useCache, final CacheCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    StringBuilder form = new StringBuilder();
                    for (Map.Entry<String, String> entry : postData.entrySet()) {
                        form.append(form.length() == 0 ? "" : "&").append(entry.getKey()).append('=').append(entry.getValue());
                    }
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(form.toString().getBytes("UTF-8"));
                    }
                    File file = File.createTempFile("sdk_cache", ".txt");
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                    callback.onSuccess(id, file.getAbsolutePath());
                } catch (IOException e) {
                    callback.onFailure(id);
                }
            }
        }).start();
    }

    public static String readText(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
