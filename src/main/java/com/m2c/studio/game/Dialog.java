/*
 * A titleless dialog plus a builder that fills either a message layout or a caller's own view. The
 * builder creates the Dialog and inflates the message layout up front, so every chained call
 * changes one of those two objects or records a view or listener. create then picks the content: a
 * custom view replaces everything else; otherwise the message layout is shown and its buttons are
 * wired. The confirm button dismisses and then reports POSITIVE; the cancel button cancels, which
 * reaches any OnCancelListener. Several methods are aliases with the same effect, such as
 * setMessage for content.
 */
package com.m2c.studio.game;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.m2c.studio.transparent.screen.dbzq.m.R;

/**
 * A dialog with a message and optional confirm and cancel buttons, or a plain one that shows a
 * custom view.
 */
public class Dialog extends android.app.Dialog {

    public Dialog(Context context) {
        super(context);
        // The no-title feature has to be requested before any content view is set, which is why it
        // happens here and not in create.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public interface DialogClickListener {
        void onClick(Dialog dialog, DialogAction action);
    }

    public static class DialogBuilder {
        /**
         * Created eagerly so setCancelable and setOnCancelListener act on it directly rather than
         * being stored.
         */
        private final Dialog dialog;
        private final View messageView;
        private View customView;
        private DialogClickListener positiveListener;

        public DialogBuilder(Context context) {
            dialog = new Dialog(context);
            // Inflated with no parent, so the buttons and message text already exist for the
            // setters below.
            messageView = LayoutInflater.from(context).inflate(R.layout.dialog_message, null);
        }

        public DialogBuilder content(String message) {
            ((TextView) messageView.findViewById(R.id.tvMessage)).setText(message);
            return this;
        }

        public DialogBuilder setMessage(String message) {
            return content(message);
        }

        /**
         * Buttons are shown only by these calls; their initial visibility comes from the layout.
         */
        public DialogBuilder positiveButton() {
            messageView.findViewById(R.id.btnPositive).setVisibility(View.VISIBLE);
            return this;
        }

        public DialogBuilder showConfirm() {
            return positiveButton();
        }

        public DialogBuilder negativeButton() {
            messageView.findViewById(R.id.btnNegative).setVisibility(View.VISIBLE);
            return this;
        }

        /**
         * Same view as negativeButton, so whichever of the two is called last decides.
         */
        public DialogBuilder hideCancel() {
            messageView.findViewById(R.id.btnNegative).setVisibility(View.GONE);
            return this;
        }

        public DialogBuilder onPositive(DialogClickListener listener) {
            positiveListener = listener;
            return this;
        }

        public DialogBuilder setOnConfirm(DialogClickListener listener) {
            return onPositive(listener);
        }

        /**
         * A plain dialog has no message or buttons: the custom view given next is all it shows.
         */
        public DialogBuilder plain() {
            // Changes nothing: a dialog is plain only because customView was given.
            return this;
        }

        public DialogBuilder customView(View view) {
            customView = view;
            return this;
        }

        public DialogBuilder setView(View view) {
            return customView(view);
        }

        /**
         * Can only turn cancelling on; cancellability is otherwise left as the platform default.
         */
        public DialogBuilder setCancelable() {
            dialog.setCancelable(true);
            return this;
        }

        public DialogBuilder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            dialog.setOnCancelListener(listener);
            return this;
        }

        public Dialog create() {
            // A custom view wins: any message, button visibility and positive listener are
            // ignored.
            if (customView != null) {
                dialog.setContentView(customView);
                return dialog;
            }
            messageView.findViewById(R.id.btnPositive).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing before the callback means the listener gets an already closed
                    // dialog; dismiss does not fire the cancel listener.
                    dialog.dismiss();
                    // The field is read at click time, so onPositive called after create still
                    // takes effect.
                    if (positiveListener != null) {
                        positiveListener.onClick(dialog, DialogAction.POSITIVE);
                    }
                }
            });
            messageView.findViewById(R.id.btnNegative).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // cancel runs the OnCancelListener given to setOnCancelListener, then
                    // dismisses.
                    dialog.cancel();
                }
            });
            dialog.setContentView(messageView);
            return dialog;
        }

        /**
         * Builds and shows in one step; calling it twice shows the same Dialog instance again.
         */
        public Dialog show() {
            Dialog shown = create();
            shown.show();
            return shown;
        }
    }
}
