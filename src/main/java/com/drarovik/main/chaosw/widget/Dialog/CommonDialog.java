package com.drarovik.main.chaosw.widget.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.drarovik.main.chaosw.R;

/**
 * The app's dialog: a message with a cancel and a confirm button, or a layout of the caller's.
 */
public class CommonDialog extends Dialog implements IDialog {

    private CommonDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private int layoutRes = R.layout.dialog_common;
        private String content;
        private String positive, negative;
        private IDialog.OnClickListener positiveListener, negativeListener;
        private IDialog.OnBuildListener buildListener;
        private int gravity = Gravity.CENTER;
        private boolean cancelable = true, cancelableOutSide = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setDialogView(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setPositiveButton(String text, IDialog.OnClickListener listener) {
            positive = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, IDialog.OnClickListener listener) {
            negative = text;
            negativeListener = listener;
            return this;
        }

        public Builder setBuildChildListener(IDialog.OnBuildListener listener) {
            buildListener = listener;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCancelableOutSide(boolean cancelableOutSide) {
            this.cancelableOutSide = cancelableOutSide;
            return this;
        }

        public CommonDialog show() {
            CommonDialog dialog = new CommonDialog(context);
            View view = LayoutInflater.from(context).inflate(layoutRes, null);
            if (layoutRes == R.layout.dialog_common) {
                ((TextView) view.findViewById(R.id.dialog_content)).setText(content);
                button(dialog, view.findViewById(R.id.dialog_negative), negative, negativeListener);
                button(dialog, view.findViewById(R.id.dialog_positive), positive, positiveListener);
            }
            dialog.setContentView(view);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelableOutSide);
            dialog.getWindow().setGravity(gravity);
            if (buildListener != null) buildListener.onBuildChildView(dialog, view, layoutRes);
            dialog.show();
            return dialog;
        }

        private static void button(CommonDialog dialog, TextView view, String text, IDialog.OnClickListener listener) {
            view.setVisibility(text == null ? View.GONE : View.VISIBLE);
            view.setText(text);
            view.setOnClickListener(v -> listener.onClick(dialog));
        }
    }
}
