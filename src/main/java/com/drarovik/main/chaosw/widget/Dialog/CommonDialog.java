/*
 * Builds and shows the app's dialog through its Builder, since the dialog's constructor is
 * private. The Builder collects a layout, texts, button listeners, gravity and cancel flags.
 * show() inflates the layout and fills the views with ids dialog_content, dialog_sure and
 * dialog_cancel. It then applies the window settings, hands the view to the build listener and
 * shows the dialog. A caller's own layout may leave out any of those three ids, because bind skips
 * a view it cannot find.
 */
package com.drarovik.main.chaosw.widget.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.drarovik.main.chaosw.R;

/**
 * The app's dialog: a message with a cancel and a confirm button, or a layout of the caller's own.
 */
public class CommonDialog extends Dialog implements IDialog {

    private CommonDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        /**
         * Default layout; it is replaced by setDialogView, and a replacement only gets text and
         * buttons filled where it uses the three ids that show() looks up.
         */
        private int layoutRes = R.layout.dialog_common;
        private String content;
        private String positiveText;
        private String negativeText;
        private IDialog.OnClickListener positiveListener;
        private IDialog.OnClickListener negativeListener;
        private IDialog.OnBuildListener buildListener;
        /**
         * Applied to the dialog's window in show(), not to the content view.
         */
        private int gravity = Gravity.CENTER;
        /**
         * Controls whether the back key cancels the dialog; cancelableOutSide below does the same
         * for a touch outside the window.
         */
        private boolean cancelable = true;
        private boolean cancelableOutSide = true;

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
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, IDialog.OnClickListener listener) {
            negativeText = text;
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

        /**
         * Each call makes and shows a new dialog from the builder's current fields, so one builder
         * can show the same dialog more than once.
         */
        public CommonDialog show() {
            CommonDialog dialog = new CommonDialog(context);
            // Inflated with no parent, so the root element's layout_ attributes have no parent to
            // apply to.
            View view = LayoutInflater.from(context).inflate(layoutRes, null);
            // The message gets no listener, and a null content hides the message view.
            bind(dialog, view.findViewById(R.id.dialog_content), content, null);
            bind(dialog, view.findViewById(R.id.dialog_sure), positiveText, positiveListener);
            bind(dialog, view.findViewById(R.id.dialog_cancel), negativeText, negativeListener);
            dialog.setContentView(view);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelableOutSide);
            // getWindow() can return null, so gravity is only set when a window exists.
            if (dialog.getWindow() != null) dialog.getWindow().setGravity(gravity);
            // Runs after the standard views are bound and before show(), so the listener can find
            // and fill its own views in the inflated layout; layoutRes tells it which layout it
            // got.
            if (buildListener != null) buildListener.onBuildChildView(dialog, view, layoutRes);
            dialog.show();
            return dialog;
        }

        /**
         * A missing id gives a null view, which fails the instanceof test, so nothing happens. A
         * null text hides the view: if setNegativeButton is never called, dialog_cancel is GONE. A
         * button with no listener stays visible and does nothing when clicked. A listener must
         * call dismiss itself.
         */
        private static void bind(IDialog dialog, View view, String text, IDialog.OnClickListener listener) {
            if (!(view instanceof TextView)) return;
            view.setVisibility(text == null ? View.GONE : View.VISIBLE);
            ((TextView) view).setText(text);
            if (listener != null) view.setOnClickListener(v -> listener.onClick(dialog));
        }
    }
}
