/*
 * Builds a bare dialog whose only content is a centred indeterminate ProgressBar. The window is
 * made transparent and left undimmed, so just the spinner shows over the screen.
 */
package com.dorrenor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * @description 请求等待框: a spinning progress in the middle of the screen, not dimmed, that a
 * touch outside does not close
 */
public class CustomWaitDialog extends Dialog {

    public CustomWaitDialog(Context context) {
        super(context);
        // The title feature has to be requested before setContentView. Once content is added,
        // requestWindowFeature throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ProgressBar progressBar = new ProgressBar(context);
        setContentView(progressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            // The transparent background removes the dialog's default frame around the spinner,
            // and a dim amount of 0 leaves the screen behind it at full brightness.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0f);
        }
    }
}
