/*
 * Shows a purchase screen. The pay area is hidden once PayManager reports the app as paid;
 * otherwise it is shown with a formatted monthly price. The payment listener is built with the
 * activity at construction and handed to AndroidSdk in onCreate before the views are wired. The
 * static helpers let code holding an instance reach the pay layout and the toast methods.
 */
package com.dornelor.bass.booster.equalizer.musicplayer;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.listeners.AdvancedPaymentListener;
import app.util.PayManager;
import app.pricing.PriceParser;

import com.android.client.AndroidSdk;
import com.android.client.PaymentSystemListener;
import com.dornelor.bass.booster.equalizer.musicplayer.base.BaseActivity;

public class AdvancedActivity extends BaseActivity {

    public TextView priceText;
    public TextView repayText;
    public LinearLayout payLayout;// 付费按钮所在layout

    /**
     * Created together with the instance, so it already exists when onCreate passes it to the SDK
     * builder.
     */
    public PaymentSystemListener paymentListener = new AdvancedPaymentListener(this);

    public static LinearLayout getPayLayout(AdvancedActivity activity) {
        return activity.payLayout;
    }

    public static void applyState(AdvancedActivity activity, int msgId) {
        activity.showToast(msgId);
    }

    public static void applyExtra(AdvancedActivity activity, String data) {
        activity.showToast(data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advanced);
        AndroidSdk.onCreate(this, new AndroidSdk.Builder().setPaymentListener(paymentListener));
        // Must follow setContentView, since findViewById only finds views in the inflated layout.
        setupPayViews();
    }

    public void setupPayViews() {
        payLayout = findViewById(R.id.advanced_pay_linear);
        priceText = findViewById(R.id.advanced_price_id);
        repayText = findViewById(R.id.advanced_repay_id);

        if (PayManager.isPaid(this)) {
            payLayout.setVisibility(View.GONE);
        } else {
            payLayout.setVisibility(View.VISIBLE);
            // Any failure while parsing the extra data or formatting is printed and swallowed,
            // including a format string that does not take a double, and the layout's own price
            // text is left in place.
            try {
                double price = PriceParser.getMonthlyPrice(AndroidSdk.getExtraData(), "price_month");
                if (priceText != null) {
                    String priceHint = String.format(getString(R.string.price_month), price);
                    priceText.setText(priceHint);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void advancedBackClick(View v) {
        finish();
    }

    public void payClick(View view) {
        AndroidSdk.pay(1);
    }

    public void returnPayClick(View v) {
        // Passes the same argument as payClick, so both buttons issue the same payment request.
        AndroidSdk.pay(1);
    }

}
