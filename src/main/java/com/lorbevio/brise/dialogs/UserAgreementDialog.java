/*
 * Reuses XieyiDialog's layout and button wiring with its own four agreement strings, in the order
 * title, content, agree, disagree.
 */
package com.lorbevio.brise.dialogs;

import android.app.Activity;

import com.lorbevio.brise.R;

/**
 * The second consent dialog of the splash, shown after a refusal: asks again, agree or leave.
 */
public class UserAgreementDialog extends XieyiDialog {

    public UserAgreementDialog(Activity activity) {
        super(activity, R.string.agreement_title, R.string.agreement_content, R.string.agreement_agree, R.string.agreement_disagree);
    }
}
