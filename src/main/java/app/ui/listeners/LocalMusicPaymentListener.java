/*
 * Mirrors payment results for code 1 into PayManager's tag, its static paid flag and its stored
 * paid state; other codes only reach the superclass.
 */
package app.ui.listeners;

import app.util.PayManager;

import com.android.client.PaymentSystemListener;
import com.dornelor.bass.booster.equalizer.musicplayer.LocalMusicActivity;

public class LocalMusicPaymentListener extends PaymentSystemListener {

    public final LocalMusicActivity activity;

    public LocalMusicPaymentListener(LocalMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPaymentFail(int i) {
        super.onPaymentFail(i);
        // A failure resets the tag to -1 and sets both paid flags to false.
        if (i == 1) {
            PayManager.setPayTag(activity, -1);
            PayManager.paid = false;
            PayManager.setPaid(activity, false);
        }
    }

    @Override
    public void onPaymentSuccess(int i) {
        super.onPaymentSuccess(i);
        if (i == 1) {
            // A repeat success while already paid changes nothing, so the first pay time is kept.
            if (!PayManager.isPaid(activity)) {
                PayManager.setPayTag(activity, 1);
                PayManager.paid = true;
                PayManager.setPaid(activity, true);
                PayManager.setPayTime(activity, System.currentTimeMillis());
            }
        }
    }

}
