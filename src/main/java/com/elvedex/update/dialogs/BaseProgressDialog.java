/*
 * A dialog fragment with a no-op setProgress that subclasses override.
 */
package com.elvedex.update.dialogs;

import androidx.fragment.app.DialogFragment;

public class BaseProgressDialog extends DialogFragment {

    public void setProgress(int progress) {

    }
}
