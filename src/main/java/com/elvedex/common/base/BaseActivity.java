package com.elvedex.common.base;

import androidx.appcompat.app.AppCompatActivity;

import com.elvedex.common.base.dialog.LoadingDialog;

/**
 * Base of the app's screens.
 */
public class BaseActivity extends AppCompatActivity {

    private LoadingDialog loadingDialog;

    /** Where a screen starts observing its view models; screens call it from onCreate. */
    protected void observeModels() {
    }

    /** Shows the loading dialog with the message (one dialog per screen). */
    public void showLoading(String message) {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog.Builder(this).setCancelable(false).setMessage(message).create();
        } else {
            loadingDialog.setMessage(message);
        }
        loadingDialog.show();
    }

    /** Where a screen observes its data (FeedBackActivity calls it from onCreate). */
    protected void observeData() {
    }

    /** The loading dialog without a message. */
    public void showLoadingDialog() {
        showLoading("");
    }

    public void dismissLoadingDialog() {
        hideLoading();
    }

    /** Hides the loading dialog, if one is showing. */
    public void hideLoading() {
        refreshState();
    }

    /** Brings the screen back to its idle state: the loading dialog goes away. */
    protected void refreshState() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        refreshState();
        super.onDestroy();
    }
}
