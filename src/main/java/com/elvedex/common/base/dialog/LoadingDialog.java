/*
 * A loading dialog that shows the hy_loading_dialog layout with an optional message; its nested
 * Builder copies the message and cancelability onto a new instance.
 */
package com.elvedex.common.base.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import res.R;

public class LoadingDialog extends BaseDialog {

    private String message;

    @Override
    protected int getLayoutId() {
        return R.layout.hy_loading_dialog;
    }

    @Override
    public void initViews() {
        TextView messageView = this.findViewById(R.id.tv_message);
        // The message is read only once, when onCreate calls this method, and a null or empty
        // message keeps the layout's own text.
        if (messageView != null && !TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * 构建器
     *
     */
    public static class Builder {

        private boolean cancelable;

        private Context context;

        private String message;

        public Builder(Context context) {
            this.context = context;
        }

        public LoadingDialog create() {
            LoadingDialog dialog = new LoadingDialog(context);
            dialog.setMessage(message);
            // Only back-key cancel is set here; unlike the alert builder, this one does not call
            // setCanceledOnTouchOutside.
            dialog.setCancelable(cancelable);
            return dialog;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public LoadingDialog show() {
            LoadingDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }

    /**
     * Private, so instances can only come from the Builder.
     */
    private LoadingDialog(@NonNull Context context) {
        super(context);
    }
}
