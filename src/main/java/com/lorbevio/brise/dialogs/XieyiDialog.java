/*
 * Holds four string ids and two click listeners and applies them to the consent layout in
 * onCreate. onCreate runs when the dialog is first shown, so both setters must be called before
 * show; a listener set later does not reach the buttons.
 */
package com.lorbevio.brise.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorbevio.brise.R;

/**
 * The first consent dialog of the splash: the privacy policy and user agreement, agree or disagree.
 * Not cancelable: one of the two buttons must be pressed.
 */
public class XieyiDialog extends Dialog {

    /**
     * Read by index: 0 title, 1 content, 2 agree, 3 disagree. Fewer than four ids fail in
     * onCreate.
     */
    private final int[] texts;
    private View.OnClickListener agreeListener;
    private View.OnClickListener disagreeListener;

    public XieyiDialog(Activity activity) {
        this(activity, R.string.xieyi_title, R.string.xieyi_content, R.string.xieyi_agree, R.string.xieyi_disagree);
    }

    /** The same dialog with other texts: title, content, agree and disagree. */
    protected XieyiDialog(Activity activity, int... texts) {
        super(activity);
        this.texts = texts;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_consent_dialog);
        ((TextView) findViewById(R.id.consent_title)).setText(texts[0]);
        ((TextView) findViewById(R.id.consent_content)).setText(texts[1]);
        TextView agree = findViewById(R.id.consent_agree);
        TextView disagree = findViewById(R.id.consent_disagree);
        agree.setText(texts[2]);
        disagree.setText(texts[3]);
        // A null listener leaves that button without an action. The dialog then stays open, since
        // it cannot be cancelled.
        agree.setOnClickListener(agreeListener);
        disagree.setOnClickListener(disagreeListener);
    }

    public void setAgreeListener(View.OnClickListener listener) {
        this.agreeListener = listener;
    }

    public void setDisagreeListener(View.OnClickListener listener) {
        this.disagreeListener = listener;
    }
}
