/*
 * Stand-in for IOSDialog (com.gmail.samehadar.iosdialog, the "iOS-style spinner dialog"
 * library), which is not published on Maven Central. The app only builds it with
 * new IOSDialog.Builder(context).build() and then uses android.app.Dialog's own
 * members (setCancelable, setCanceledOnTouchOutside, setContentView(R.layout.gifview),
 * show, dismiss, getWindow), so this is a plain Dialog without title bar and with a
 * see-through frame, whose content is whatever the caller sets.
 */
package com.gmail.samehadar.iosdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

public class IOSDialog extends Dialog {

    IOSDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The library's dialog shows its own spinner; this one starts with no content.
         */
        public IOSDialog build() {
            return new IOSDialog(context);
        }
    }
}
