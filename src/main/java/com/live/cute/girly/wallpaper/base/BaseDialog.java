/*
 * Builder keeps one content view and turns it into a BaseDialog on its first show. Later show and
 * dismiss calls act on that same dialog.
 */
package com.live.cute.girly.wallpaper.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

/**
 * A title-less dialog on a transparent window, built through {@link Builder}.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
        // This must come before setContentView, which Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Holds the content view and creates the dialog on the first show; later shows reuse it.
     */
    public static class Builder<B extends Builder<?>> {
        private final Context context;
        private View contentView;
        private BaseDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        public Context getContext() {
            return context;
        }

        @SuppressWarnings("unchecked")
        public B setContentView(View view) {
            contentView = view;
            return (B) this;
        }

        public BaseDialog show() {
            if (dialog == null) {
                dialog = new BaseDialog(context);
                // The content view is attached only here, so setContentView after the first show
                // does not change the dialog.
                dialog.setContentView(contentView);
            }
            dialog.show();
            return dialog;
        }

        public void dismiss() {
            // Before the first show there is no dialog, so dismiss does nothing.
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
}
