/*
 * Presents an available update from an UpdateResponse and drives its download through a
 * DownloadTask. newInstance stores both as Serializable arguments, and onCreate restores them and
 * registers for events. onCreateView then builds the views, and because that reads the restored
 * response, the order matters. Confirm first tries the device's app market for listed brands and
 * otherwise starts the download; progress events then update the bar until 100 closes the dialog.
 * A forced update makes cancel do nothing and stops the back key from closing the dialog.
 */
package com.elvedex.update.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvedex.common.NumberUtils;
import com.elvedex.common.Prefs;
import com.elvedex.common.ToastUtil;
import com.elvedex.common.base.BaseActivity;
import com.elvedex.common.utils.CommonUtils;
import com.elvedex.update.market.MarketTool;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import events.DownloadProgressEvent;
import model.UpdateResponse;
import res.R;
import tasks.DownloadTask;

public class UpdateDialog extends DialogFragment implements View.OnClickListener {

    private TextView confirmButton;
    private TextView cancelButton;
    private View closeButton;
    private ProgressBar progressBar;
    private TextView progressValue;
    private TextView titleView;
    private TextView messageView;
    /**
     * Both fields are null until onCreate reads them from the arguments, and every view method
     * below relies on them.
     */
    DownloadTask downloadTask;
    static Logger LOG = LoggerFactory.getLogger("AppUpdateDialog");
    UpdateResponse response;

    public static UpdateDialog newInstance(UpdateResponse response,DownloadTask downloadTask) {
        UpdateDialog dialog = new UpdateDialog();
        Bundle args = new Bundle();
        // These keys must match the ones read back in onCreate.
        args.putSerializable("downloadTask", downloadTask);
        args.putSerializable("response", response);
        dialog.setArguments(args);
        return dialog;
    }

    private void initViews(View view) {
        confirmButton = view.findViewById(R.id.update_dialog_button_confirm);
        cancelButton = view.findViewById(R.id.update_dialog_button_cancel);
        closeButton = view.findViewById(R.id.update_dialog_button_close);
        progressBar = view.findViewById(R.id.update_dialog_progress_bar);
        // The bar stays hidden unless a download is already underway or confirm starts one.
        progressBar.setVisibility(View.GONE);
        progressValue = view.findViewById(R.id.update_dialog_progress_value);
        titleView = view.findViewById(R.id.update_dialog_content_title_content);
        messageView = view.findViewById(R.id.update_dialog_content_message_content);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        String title = getString(R.string.app_update_format_find_new_version, response.getVersionName());
        titleView.setText(title);
        StringBuilder stringBuilder = new StringBuilder();
        // Each message becomes its own line. With no messages a single default line is used, so
        // the builder always ends in a newline.
        if (response.getMessages() != null && response.getMessages().length > 0) {
            for (String msg : response.getMessages()) {
                stringBuilder.append(msg).append("\n");
            }
        } else {
            stringBuilder.append("有新版本，请升级").append("\n");
        }
        // Cutting the last character drops that trailing newline, then literal /n sequences become
        // real line breaks. For example, messages a and b/nc give a, b and c on three lines.
        String message = stringBuilder.substring(0, stringBuilder.length() - 1).replace("/n", "\n");
        messageView.setText(message);
        cancelButton.setText(getString(R.string.app_update_install_later));
        // INVISIBLE rather than GONE keeps the button's space in the layout for forced updates.
        cancelButton.setVisibility(response.isForceUpdate() ? View.INVISIBLE : View.VISIBLE);

        // Picks one of three states. Already downloaded shows the install label with both buttons,
        // downloading shows only the bar, and otherwise confirm keeps its confirm label.
        if (downloadTask.isDownloaded(response, (BaseActivity) getActivity())) {
            confirmButton.setText(getString(R.string.app_update_install_string));
            progressBar.setVisibility(View.GONE);
            confirmButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);
            confirmButton.setText(getString(R.string.app_update_install_string));
        } else if (downloadTask.isDownloading()) {
            progressBar.setVisibility(View.VISIBLE);
            confirmButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
        } else {
            confirmButton.setText(getString(R.string.app_update_confirm_string));
        }
    }

    private void registerEventBus() {
        // Registers at most once; onDismiss undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == confirmButton) {
            // 品牌在列表中时优先跳转应用市场
            LOG.info("brand:{}", CommonUtils.getBrand());
            // getMarketBrands() must not be null, since this call is outside the try. If launching the
            // market fails or throws, flow falls through to the in-app download.
            if (response.getMarketBrands().contains(CommonUtils.getBrand())) {
                try {
                    if (MarketTool.getInstance().launchMarket((BaseActivity) getActivity(), CommonUtils.getPackageName(getActivity()))) {
                        // Only a successful market launch closes the dialog and skips the
                        // download.
                        dismiss();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A finished download shows a full bar. download is still called in both
            // branches.
            if (downloadTask.isDownloaded(response, (BaseActivity) getActivity())) {//判断是否已经下载
                progressBar.setVisibility(View.VISIBLE);
                confirmButton.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);
                progressBar.setProgress(100);
                progressValue.setText("100%");
            } else {
                progressBar.setVisibility(View.VISIBLE);
                confirmButton.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);
            }
            // Starts the download after the buttons are hidden, so the user cannot press confirm
            // again while it runs.
            downloadTask.download(response, (BaseActivity) getActivity());
            ToastUtil.show(getActivity(), "下载中，请稍候", Toast.LENGTH_SHORT);
        } else if (v == cancelButton) {
            // A forced update ignores cancel, leaving the dialog open.
            if (response.isForceUpdate()) {
                return;
            }
            // Before closing, records the time the user chose to install later under the
            // not_install key.
            Prefs.putLong("not_install", System.currentTimeMillis());
            dismiss();
        } else if (v == closeButton) {
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog must come from newInstance; without arguments, getArguments() returns null
        // and this line throws.
        downloadTask = (DownloadTask) getArguments().getSerializable("downloadTask");
        response = (UpdateResponse) getArguments().getSerializable("response");
        // Registered here and released in onDismiss, so progress events stop reaching the dialog
        // once it is dismissed.
        registerEventBus();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the window's size comes from onStart instead.
        View view = inflater.inflate(R.layout.app_update_dialog_view, null);
        initViews(view);
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        unregisterEventBus();
    }

    /**
     * Runs on the main thread, so views can be updated directly. At 100 or above, the dialog is dismissed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 0, sticky = false)
    public void onDownloadProgress(DownloadProgressEvent event) {
        // An event with progress 37 sets the bar to 37 and the label to 37%; 100 shows 100% and
        // then dismisses.
        progressBar.setProgress(event.progress);
        progressValue.setText(event.progress + "%");
        if (event.progress >= 100) {
            dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            // A fully transparent window background, so only the layout's own background shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // 285 dp converted to pixels sets the width; the height wraps the content.
            int widthPixels = NumberUtils.dpToPx(getActivity(), 285);
            dialog.getWindow().setLayout(widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The back key closes the dialog only for optional updates; outside touches never
            // close it.
            dialog.setCancelable(!this.response.isForceUpdate());
            dialog.setCanceledOnTouchOutside(false);
        }
    }
}
