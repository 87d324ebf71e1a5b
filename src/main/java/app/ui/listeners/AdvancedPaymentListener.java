/*
 * Handles payment-system callbacks for AdvancedActivity. A failure shows the pay-failed text
 * through applyExtra. A success shows the success state, stores the product as a pay tag, sets the
 * paid flag both in the static PayManager.paid field and through setPaid, records the payment time
 * and hides the pay layout. System errors are logged before being passed to the superclass, while
 * the other overrides call super first.
 */
package app.ui.listeners;

import android.util.Log;
import android.view.View;

import app.util.PayManager;

import com.android.client.PaymentSystemListener;
import com.dornelor.bass.booster.equalizer.musicplayer.AdvancedActivity;
import com.dornelor.bass.booster.equalizer.musicplayer.R;

public class AdvancedPaymentListener extends PaymentSystemListener {

    public final AdvancedActivity activity;

    public AdvancedPaymentListener(AdvancedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPaymentFail(int product) {
        super.onPaymentFail(product);
        AdvancedActivity.applyExtra(activity, activity.getString(R.string.pay_failed));
    }

    @Override
    public void onPaymentSuccess(int product) {
        super.onPaymentSuccess(product);
        AdvancedActivity.applyState(activity, R.string.paysuccess);
        // Only products 0 and 1 set a pay tag. Any other product id leaves the stored tag
        // unchanged but still marks the user as paid below.
        if (product == 0) {
            PayManager.setPayTag(activity, 0);
        } else if (product == 1) {
            PayManager.setPayTag(activity, 1);
        }
        PayManager.paid = true;
        PayManager.setPaid(activity, true);
        // The payment time is wall-clock milliseconds from System.currentTimeMillis.
        PayManager.setPayTime(activity, System.currentTimeMillis());
        AdvancedActivity.getPayLayout(activity).setVisibility(View.GONE);
    }

    @Override
    public void onPaymentSystemError(int causeId, String message) {
        Log.e("fat", "causeId->" + causeId + "  message->" + message);
        super.onPaymentSystemError(causeId, message);
    }

    @Override
    public void onPaymentSystemValid() {
        super.onPaymentSystemValid();
    }
}
