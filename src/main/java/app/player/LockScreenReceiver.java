/*
 * Broadcast receiver that opens LockScreenActivity on unlock, screen-on or power-connected
 * broadcasts. It does so only when the controller reports a current track and the
 * "_key_lock_screen_" preference is true. Every other action only writes a log line. The
 * current-track check goes through BridgeController, so a disconnected player yields null and the
 * activity is not started.
 */
package app.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.util.PreferenceUtils;
import com.dornelor.bass.booster.equalizer.musicplayer.LockScreenActivity;
import com.dornelor.bass.booster.equalizer.musicplayer.player.BridgeService;

public class LockScreenReceiver extends BroadcastReceiver {

    public final BridgeService service;

    public LockScreenReceiver(BridgeService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        final Context lock_context = context;
        // The first two actions use platform constants, while power-connected is matched by its
        // literal action string.
        if (action.equals(Intent.ACTION_USER_PRESENT)
                || action.equals(Intent.ACTION_SCREEN_ON)
                || action.equals("android.intent.action.ACTION_POWER_CONNECTED")) {

            try {
                Log.e("fat", "准备锁屏");
                // Show the lock screen only while a track is loaded and the user enabled it
                if (BridgeController.getInstance().getCurrentMusic() != null
                        && PreferenceUtils.getBoolean(lock_context, "_key_lock_screen_", false)) {
                    Log.e("fat", "开始锁屏");
                    // A receiver's context is not an Activity, so starting one from it requires
                    // FLAG_ACTIVITY_NEW_TASK.
                    lock_context.startActivity(new Intent(lock_context,
                            LockScreenActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } else {
                    Log.e("fat", "不适用锁屏");
                }

            } catch (Exception e) {
                // Failures from the preference read or startActivity are logged here instead of
                // escaping onReceive.
                Log.e("fat", "锁屏出错");
                e.printStackTrace();
            }
        } else {
            Log.e("fat", "fsfs");
        }
    }
}
