/*
 * A one- or two-button confirmation dialog built through its nested Builder, which gathers text,
 * icon, tag, cancelability and listeners and copies them onto a fresh AlertDialog in create(). The
 * stored values reach the views only when BaseDialog.onCreate runs initViews, so they must be set
 * before the dialog is first shown. Builder.show() creates the dialog first and then shows it.
 * Each button click dismisses the dialog and then passes the stored tag and the dialog to the
 * matching listener, so one listener can serve several dialogs told apart by tag.
 */
package com.elvedex.common.base.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import res.R;

/**
 * 用于提示用户交互的弹窗
 *
 */

public class AlertDialog extends BaseDialog {

    /**
     * Either listener may be null, and then its button only dismisses the dialog.
     */
    private NegativeListener negativeListener;
    private PositiveListener positiveListener;

    /**
     * Drawable resource for the title icon; a value of 0 or below leaves the icon as the layout
     * has it, and the icon is only shown when a title is present.
     */
    private int iconRes;

    private String message;
    private String negativeText;
    private String positiveText;
    private String title;
    /**
     * Passed back unchanged to both listeners so that a shared listener can tell which dialog
     * fired.
     */
    private String tag;
    /**
     * When true, the negative button is hidden and the positive button's margins are set to zero.
     */
    private boolean singleButton;

    public void setIconRes(int iconRes){
        this.iconRes=iconRes;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_alert;
    }

    @Override
    protected void initViews() {

        // Runs once from BaseDialog.onCreate after the dialog_alert layout is set, so it reads the
        // fields as they were when the dialog was first shown; setter calls made afterwards do not
        // update the views.
        TextView messageView = findViewById(R.id.tv_message);
        ImageView iconView = findViewById(R.id.icon);
        Button positiveButton = findViewById(R.id.btn_positive);
        Button negativeButton = findViewById(R.id.btn_negative);
        TextView titleView =findViewById(R.id.tv_title);
        // A null or empty message keeps the layout's default text, and the button labels below
        // follow the same rule.
        if(messageView!=null&&!TextUtils.isEmpty(message)){
            messageView.setText(message);
        }
        // Without a title the whole title row is hidden, which also hides the icon whatever
        // iconRes holds.
        if (TextUtils.isEmpty(title)){
            findViewById(R.id.ll_title).setVisibility(View.GONE);
        }else {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
            if (iconRes >0){
                iconView.setImageResource(iconRes);
                iconView.setVisibility(View.VISIBLE);
            }
        }

        if(positiveButton!=null&&!TextUtils.isEmpty(positiveText)){
            positiveButton.setText(positiveText);
        }

        if(negativeButton!=null&&!TextUtils.isEmpty(negativeText)){
            negativeButton.setText(negativeText);
        }

        if(positiveButton != null) {
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the callback runs, so it is already closing
                    // when the listener receives it.
                    dismiss();
                    if (positiveListener != null) {
                        positiveListener.onClick(tag, AlertDialog.this);
                    }
                }
            });
        }
        if(singleButton) {
            // The cast means the positive button's parent must be a LinearLayout; zeroing its
            // margins lets it fill the row on its own while the negative button is gone.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) positiveButton.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
        }
        if(negativeButton!=null) {
            negativeButton.setVisibility(singleButton ? View.GONE : View.VISIBLE);
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (negativeListener != null) {
                        negativeListener.onClick(tag, AlertDialog.this);
                    }
                }
            });
        }

    }


    public void setMessage(String message) {
        this.message = message;
    }

    public void setNegativeListener(NegativeListener negativeListener) {
        this.negativeListener = negativeListener;
    }

    public void setNegativeText(String negativeText) {
        this.negativeText = negativeText;
    }

    public void setPositiveListener(PositiveListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    public void setPositiveText(String positiveText) {
        this.positiveText = positiveText;
    }

    public void setSingleButton(boolean singleButton) {
        this.singleButton = singleButton;
    }

    public void setTitleText(String title) {
        this.title = title;
    }

    public void setTag(String tag){
        this.tag=tag;
    }
    /**
     * 构建器
     *
     */
    public static class Builder {

        /**
         * Used for both back-key cancel and touch-outside cancel in create(). It defaults to
         * false, so the user can close a built dialog only with its buttons unless this is set.
         */
        private boolean cancelable;

        private Context context;

        private String message;


        private int iconRes;

        private NegativeListener negativeListener;
        private PositiveListener positiveListener;

        private String negativeText;

        private String positiveText;

        private boolean singleButton;

        private String title;
        private String tag;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Builds a new, unshown dialog on each call, so one Builder can produce several dialogs
         * with the same settings.
         */
        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(context);
            dialog.setTag(tag);
            dialog.setMessage(message);
            dialog.setTitleText(title);
            dialog.setIconRes(iconRes);
            dialog.setPositiveText(positiveText);
            dialog.setNegativeText(negativeText);
            dialog.setSingleButton(singleButton);
            dialog.setCanceledOnTouchOutside(cancelable);
            dialog.setCancelable(cancelable);
            dialog.setPositiveListener(positiveListener);
            dialog.setNegativeListener(negativeListener);

            return dialog;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setNegativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public Builder setNegativeListener(NegativeListener negativeListener) {
            this.negativeListener = negativeListener;
            return this;
        }

        public Builder setPositiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder setPositiveListener(PositiveListener positiveListener) {
            this.positiveListener = positiveListener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public AlertDialog show() {
            AlertDialog dialog = create();
            dialog.show();
            return dialog;
        }

        /**
         * Takes no argument, so once it has been called the Builder cannot go back to two buttons.
         */
        public Builder setSingleButton(){
            this.singleButton = true;
            return this;
        }
        public Builder setTitleText(String title){
            this.title = title;
            return this;
        }

        public Builder setIconRes(int iconRes){
            this.iconRes=iconRes;
            return this;
        }

        public Builder setTag(String tag){
            this.tag=tag;
            return this;
        }
    }

    /**
     * Both listener interfaces have the same signature; the separate types only mark which button
     * a listener belongs to.
     */
    public interface NegativeListener {

        void onClick(String tag,AlertDialog dialog);
    }

    public interface PositiveListener {

        void onClick(String tag,AlertDialog dialog);
    }

    /**
     * Private, so instances can only come from the Builder.
     */
    private AlertDialog(@NonNull Context context) {
        super(context);
    }

}
