/*
 * Base for bottom-sheet dialogs. onCreate sets the layout a subclass names through getLayoutId,
 * and setContentView then drops the title bar, sizes the window to the full screen width, centres
 * it and makes its background transparent. Only after that does it call setupViews, so subclasses
 * can look up their views there. dismiss clears the callback before closing.
 */
package app.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import app.util.DisplayUtils;

public abstract class BaseBottomSheetDialog extends BottomSheetDialog {

    public InputCallback callback = null;

    public BaseBottomSheetDialog(@NonNull Context context) {
        super(context);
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
        // The platform accepts requestWindowFeature only before content is set, so this call has
        // to come before super.setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setContentView(layoutResId);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = DisplayUtils.getScreenWidth(getContext());
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setupViews();
    }

    public abstract int getLayoutId();

    public abstract void setupViews();
}
