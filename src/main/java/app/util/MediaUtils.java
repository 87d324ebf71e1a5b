/*
 * Static helpers for keyboard hiding, random strings, duration text, a shared-preferences wrapper,
 * an interstitial rate limit, store and share intents, setting a file as ringtone, and bitmap
 * blurring. Shared state is lastTime, used only by shouldShowInterstitial, and one preferences
 * file used by getPreference and savePreference. openStorePage normalises the address, then
 * openInPlayStore or openUrlWithPreferredApp fills the intent, and both end in
 * startActivitySafely.
 */
package app.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import com.dornelor.bass.booster.equalizer.musicplayer.bean.Music;
import com.support.our.R;

import java.util.List;
import java.util.Map;
import java.util.Random;

public final class MediaUtils {

    /**
     * Time in ms of the last allowed interstitial; 0 means none allowed yet in this process.
     */
    public static long lastTime = 0L;

    public static void hideKeyboard(final Activity activity) {
        final InputMethodManager inputMethodManager = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides only when the input method is active and a focused view with a window token
        // exists; otherwise does nothing.
        if ((inputMethodManager.isActive())
                && activity.getCurrentFocus() != null
                && (activity.getCurrentFocus().getWindowToken() != null))
            inputMethodManager.hideSoftInputFromWindow(activity
                    .getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static String randomString() {
        final Random rand = new Random();
        String result = "";
        for (int i = 0; i < 64; i++) {
            // Each of the 64 characters is drawn from the 62 letters and digits; nextInt(62)
            // yields 0 to 61, so every index is reachable.
            result += "zxcvbnmasdfghjklqwertyuiopPOIUYTREWQASDFGHJKLMNBVCXZ0123456789"
                    .charAt(rand.nextInt(62));
        }
        return result;
    }

    /**
     * Formats as mm:ss, or hh:mm:ss once there is at least one hour, zero-padding each part to two
     * digits.
     */
    public static String formatDuration(final int millis) {
        if (millis == 0) {
            return "00:00";
        }
        // Each unit is taken modulo the next larger one, so hours wrap every 24: 3723000 ms gives
        // 01:02:03, 125000 ms gives 02:05, and 90000000 ms (25 hours) gives 01:00:00.
        final long hour = ( millis % 86400000) / 3600000L;
        final long minute = (millis % 3600000) / 60000L;
        final long second = (millis % 60000) / 1000L;
        if (hour <= 0) {
            return new StringBuilder()
                    .append(minute > 9L ? minute : ("0" + minute)).append(":")
                    .append(second > 9L ? second : ("0" + second))
                    .toString();
        } else {
            return new StringBuilder()
                    .append(hour > 9L ? hour : ("0" + hour)).append(":")
                    .append(minute > 9L ? minute : ("0" + minute))
                    .append(":")
                    .append(second > 9L ? second : "0" + second).toString();
        }
    }

    public static SharedPreferences getPreferences(Context context,
                                                   String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    // Allows at most once every 30 seconds
    public static boolean shouldShowInterstitial(Context context) {
        // When PayManager.isPaid reports true the answer is false and the timer is left untouched.
        if (PayManager.isPaid(context)) {
            return false;
        }
        // The first call in a process passes and starts the clock; later calls pass only when
        // strictly more than 30000 ms have elapsed, and a refused call does not move lastTime.
        if (lastTime == 0l) {
            lastTime = System.currentTimeMillis();
        } else if (System.currentTimeMillis() - lastTime > 30000) {
            lastTime = System.currentTimeMillis();
        } else {
            return false;
        }
        return true;
    }

    public static void putPreference(final SharedPreferences share,
                                     final String key, final Object value) {
        // Writes only String, Integer, Boolean, Float and Long values; any other type or null
        // writes nothing, though apply still runs.
        final SharedPreferences.Editor ed = share.edit();
        if (value instanceof String) {
            ed.putString(key, value.toString());
        } else if (value instanceof Integer) {
            ed.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            ed.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            ed.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            ed.putLong(key, (Long) value);
        }

        // apply updates the in-memory preferences at once and writes to disk in the background
        // without reporting failure.
        ed.apply();
    }

    public static Object getPreference(final Context context, final String key,
                                       final Object defaultValue) {

        // Returns whatever type was stored under the key, uncast; the default is used only when
        // the key is absent, so callers must cast to the stored type.
        SharedPreferences share = getPreferences(context, SHARE_FILE_NAME);
        Map<String, ?> map = share.getAll();
        if (map.containsKey(key)) {
            return map.get(key);
        }
        return defaultValue;

    }

    private static final String SHARE_FILE_NAME = "share_file";

    public static void savePreference(final Context context,
                                      final String key, final Object value) {
        SharedPreferences share = getPreferences(context, SHARE_FILE_NAME);
        putPreference(share, key, value);
    }

    public static boolean isPlayStoreUrl(final String url) {
        return url.startsWith("https://play.google.com/store/apps/details?id=");
    }

    public static void openStorePage(Context context, String url) {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // A bare package name such as com.example.app becomes a full store details address before
        // the checks.
        url = toPlayStoreUrl(url);
        // The store app is targeted only for a store details address with the store package
        // installed and enabled; otherwise the first app that resolves the address is used.
        if (isPlayStoreUrl(url)
                && isPlayStoreEnabled(context)) {
            openInPlayStore(context, url, intent);
        } else {
            openUrlWithPreferredApp(context, url, intent);
        }
    }

    public static void openInPlayStore(Context context, String url,
                                       Intent intent) {
        // Swaps the web details prefix for the market details scheme, keeping the id, and limits
        // the intent to the store package.
        final String pkgUrl = url.replace("https://play.google.com/store/apps/details?id=", "market://details?id=");
        intent.setPackage("com.android.vending");
        intent.setData(Uri.parse(pkgUrl));
        startActivitySafely(context, intent);
    }

    public static void startActivitySafely(Context context, Intent intent) {
        try {
            // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity, and
            // setFlags replaces any flags already on the intent. Any failure, such as no matching
            // activity, is only logged.
            if (context instanceof Activity) {
                context.startActivity(intent);
            } else {
                context.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void shareMusic(Context context, Music music) {
        try {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/*");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
                    "Share");
            // The text ends with a store address built by toPlayStoreUrl from a fixed package
            // name.
            String sharingBody = "I listen to music on the "
                    + context.getString(R.string.app_name)
                    + ",  \n"
                    + MediaUtils
                    .toPlayStoreUrl("com.example.musicplayer");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, sharingBody);
            sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(sharingIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String toPlayStoreUrl(String url) {
        // Any string starting with http, which also covers https, is returned as is; everything
        // else is taken as a package id and appended to the store details prefix.
        if (!url.startsWith("http"))
            url = "https://play.google.com/store/apps/details?id="
                    + url;
        return url;
    }

    public static boolean isPlayStoreEnabled(final Context context) {
        try {
            // getApplicationEnabledSetting returns 0 for COMPONENT_ENABLED_STATE_DEFAULT and 1 for
            // COMPONENT_ENABLED_STATE_ENABLED, so disabled states give false; a missing package
            // throws and also gives false.
            int state = context.getPackageManager().getApplicationEnabledSetting("com.android.vending");
            return state == 0 || state == 1;
        } catch (Exception e) {
            return false;
        }
    }

    public static void openUrlWithPreferredApp(Context context, String url,
                                               Intent intent) {
        intent.setData(Uri.parse(url));
        final String handlerPkg = findHandlerPackage(context, intent);
        // With no resolving app the package stays unset and the system resolves the intent itself;
        // a failure there is logged by startActivitySafely.
        if (handlerPkg != null) {
            intent.setPackage(handlerPkg);
        }
        startActivitySafely(context, intent);
    }

    public static String findHandlerPackage(final Context context,
                                            final Intent intent) {
        final PackageManager pkg = context.getPackageManager();
        final List<ResolveInfo> appList = pkg.queryIntentActivities(intent, 0);
        // Takes the first entry in the order queryIntentActivities returns it, with no flags; null
        // when nothing matches.
        if (appList.size() > 0) {
            return appList.get(0).activityInfo.packageName;
        }
        return null;
    }

    public static void setAsRingtone(Context context, String mediaPath,
                                     int ringtoneType) {
        ContentValues values = new ContentValues();
        Uri audioUri = MediaStore.Audio.Media.getContentUriForPath(mediaPath);
        ContentResolver resolver = context.getContentResolver();
        // Looks up the media row whose DATA column equals the path; with a null projection, column
        // 0 of that row is read as the id used below.
        Cursor cs = resolver.query(audioUri, null,
                MediaStore.MediaColumns.DATA + "=?", new String[]{mediaPath},
                null);
        // With no matching row nothing is updated and only the cursor is closed.
        if (cs.moveToFirst() && cs.getCount() > 0) {
            String _id = cs.getString(0);
            switch (ringtoneType) {
                // Each known type sets its own flags and clears IS_MUSIC; TYPE_ALL marks the file
                // as ringtone, notification and alarm at once.
                case RingtoneManager.TYPE_ALL:
                    values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                    values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
                    values.put(MediaStore.Audio.Media.IS_ALARM, true);
                    values.put(MediaStore.Audio.Media.IS_MUSIC, false);
                    break;
                case RingtoneManager.TYPE_RINGTONE:
                    values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                    values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
                    values.put(MediaStore.Audio.Media.IS_ALARM, false);
                    values.put(MediaStore.Audio.Media.IS_MUSIC, false);
                    break;
                case RingtoneManager.TYPE_NOTIFICATION:
                    values.put(MediaStore.Audio.Media.IS_RINGTONE, false);
                    values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
                    values.put(MediaStore.Audio.Media.IS_ALARM, false);
                    values.put(MediaStore.Audio.Media.IS_MUSIC, false);
                    break;
                case RingtoneManager.TYPE_ALARM:
                    values.put(MediaStore.Audio.Media.IS_RINGTONE, false);
                    values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
                    values.put(MediaStore.Audio.Media.IS_ALARM, true);
                    values.put(MediaStore.Audio.Media.IS_MUSIC, false);
                    break;
                default:
                    break;
            }
            context.getContentResolver().update(audioUri, values,
                    MediaStore.MediaColumns.DATA + "=?",
                    new String[]{mediaPath});
            // The row id is appended to the collection URI, so id 42 gives that URI ending in /42,
            // which becomes the system default for the chosen type.
            Uri newUrl = ContentUris.withAppendedId(audioUri,
                    Long.valueOf(_id));
            Log.e("fat", "newUrl->" + newUrl);
            switch (ringtoneType) {
                case RingtoneManager.TYPE_ALL:
                    RingtoneManager.setActualDefaultRingtoneUri(context,
                            RingtoneManager.TYPE_ALL, newUrl);
                    break;
                case RingtoneManager.TYPE_RINGTONE:
                    RingtoneManager.setActualDefaultRingtoneUri(context,
                            RingtoneManager.TYPE_RINGTONE, newUrl);
                    break;
                case RingtoneManager.TYPE_NOTIFICATION:
                    RingtoneManager.setActualDefaultRingtoneUri(context,
                            RingtoneManager.TYPE_NOTIFICATION, newUrl);
                    break;
                case RingtoneManager.TYPE_ALARM:
                    RingtoneManager.setActualDefaultRingtoneUri(context,
                            RingtoneManager.TYPE_ALARM, newUrl);
                    break;
            }
        }
        cs.close();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, float radius) {
        Bitmap outBitmap = bitmap;
        // Scales to 40% before blurring, so a 1000x500 bitmap is blurred and returned as 400x200
        // rather than at the input size.
        float ration = 0.4f;
        int width = Math.round(outBitmap.getWidth() * ration);
        int height = Math.round(outBitmap.getHeight() * ration);
        outBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
        Bitmap outMap = Bitmap.createBitmap(outBitmap);
        RenderScript render = RenderScript.create(context);
        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(render,
                Element.U8_4(render));
        Allocation allocationIn = Allocation.createFromBitmap(render,
                outBitmap);
        Allocation allocationOut = Allocation.createFromBitmap(render,
                outMap);
        // ScriptIntrinsicBlur accepts radii above 0 and up to 25; other values make setRadius
        // throw.
        blur.setRadius(radius);
        blur.setInput(allocationIn);
        blur.forEach(allocationOut);
        allocationOut.copyTo(outMap);
        // Every RenderScript object is destroyed here, so each call creates and tears down its own
        // context.
        allocationIn.destroy();
        allocationOut.destroy();
        blur.destroy();
        render.destroy();
        return outMap;
    }
}
