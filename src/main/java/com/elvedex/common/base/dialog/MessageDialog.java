/*
 * An information dialog with a title, a message and a single close control, built through its
 * nested Builder, which copies the title, message, hint and close listener onto a new instance.
 * initViews runs from BaseDialog.onCreate: it stores references to the title, message and close
 * views, hides the title when it is empty, and makes the close control dismiss the dialog and then
 * notify the listener.
 */
package com.elvedex.common.base.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import res.R;

/**
 * 显示消息的弹窗
 *
 */

public class MessageDialog extends BaseDialog {

    /**
     * These view fields are assigned only in initViews, so they stay null until the dialog is
     * first created.
     */
    private View closeButton;
    private OnCloseListener closeListener;
    private TextView messageView;
    private TextView titleView;

    private String hint;
    private String message;
    private String title;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_msg;
    }

    @Override
    protected void initViews() {
        titleView = findViewById(R.id.tv_title);
        messageView = findViewById(R.id.tv_message);
        closeButton = findViewById(R.id.btn_close);

        if (closeButton != null) {
            // Clicking dismisses the dialog before the listener is called, so the listener
            // receives a dialog that is already closing.
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (closeListener != null) {
                        closeListener.onClose(MessageDialog.this);
                    }
                }
            });
        }

        // A null or empty title hides the title view completely, and any other title is shown and
        // set.
        if (titleView != null) {
            if (TextUtils.isEmpty(title)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(title);
            }
        }

        // A null or empty message leaves the message view as the layout defines it; only a
        // non-empty message is made visible and set.
        if (messageView != null && !TextUtils.isEmpty(message)) {
            if (TextUtils.isEmpty(message)) {
                messageView.setVisibility(View.GONE);
            } else {
                messageView.setVisibility(View.VISIBLE);
                messageView.setText(message);
            }
        }
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCloseListener(OnCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setTitleText(String title) {
        this.title = title;
    }

    /**
     * 构建器
     */
    public static class Builder {

        private Context context;

        private String hint;

        private OnCloseListener closeListener;

        private String title;

        private String message;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * No cancel settings are applied, so the platform Dialog defaults stay in effect for
         * back-key and touch-outside dismissal.
         */
        public MessageDialog create() {
            MessageDialog dialog = new MessageDialog(context);
            dialog.setTitleText(title);
            dialog.setMessage(message);
            dialog.setHint(hint);
            dialog.setCloseListener(closeListener);
            return dialog;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public Builder setCloseListener(OnCloseListener closeListener) {
            this.closeListener = closeListener;
            return this;
        }

        public MessageDialog show() {
            MessageDialog dialog = create();
            dialog.show();
            return dialog;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }
    }

    /**
     * Receives the dialog that was closed, so one listener can handle several dialogs.
     */
    public interface OnCloseListener {
        void onClose(MessageDialog dialog);
    }

    private MessageDialog(@NonNull Context context) {
        super(context);
    }
}
