/*
 * Base for the centred dialogs in this package. onCreate sets the subclass layout from
 * getLayoutId, and setContentView strips the title, sizes the window to 90% of the screen width
 * and makes the background transparent. It then calls setupViews once the views exist. dismiss
 * drops the callback set through setCallback, so listeners check it for null.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import app.util.DisplayUtils;

public abstract class BaseDialog extends Dialog {

    public InputCallback callback = null;

    public BaseDialog(@NonNull Context context) {
        super(context);
    }

    public BaseDialog setCallback(InputCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public void dismiss() {
        callback = null;
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
    }

    @Override
    public void setContentView(int layoutResId) {

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setContentView(layoutResId);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Example: a screen 1080 pixels wide gives a window 972 pixels wide; the cast truncates
        // any fraction.
        params.width = (int) (DisplayUtils.getScreenWidth(getContext()) * 0.9f);
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setupViews();
    }

    public abstract int getLayoutId();

    public abstract void setupViews();
}
