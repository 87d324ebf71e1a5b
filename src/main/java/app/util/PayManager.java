/*
 * Saves and reads purchase state through MediaUtils preferences under the keys 'pay', 'pay_tag'
 * and 'pay_time'. Every method first checks for a null context: the getter then reports unpaid,
 * and the setters write nothing.
 */
package app.util;

import android.content.Context;

public class PayManager {

    public static boolean paid;

    public static boolean isPaid(Context context) {
        if (context == null) {
            return false;
        }
        // The stored value is cast to Boolean, with false passed as the default.
        return (Boolean) MediaUtils.getPreference(context, "pay", Boolean.valueOf(false));
    }

    public static void setPaid(Context context, boolean paid) {
        if (context == null) {
            return;
        }
        MediaUtils.savePreference(context, "pay", Boolean.valueOf(paid));
    }

    public static void setPayTag(Context context, int id) {
        if (context == null) {
            return;
        }
        MediaUtils.savePreference(context, "pay_tag", Integer.valueOf(id));
    }

    public static void setPayTime(Context context, long time) {
        if (context == null) {
            return;
        }
        MediaUtils.savePreference(context, "pay_time", Long.valueOf(time));
    }
}
