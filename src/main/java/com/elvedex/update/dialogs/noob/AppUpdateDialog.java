/*
 * Shows a fixed-width update prompt built from an UpdateResponse and drives a DownloadTask from
 * it. newInstance packs both objects into the fragment arguments, and onCreate reads them back and
 * subscribes to the default EventBus. onDismiss unsubscribes, so progress events reach the dialog
 * only while it is alive. initViews picks one of three states from the task: already downloaded,
 * downloading, or idle. onClick either opens a device app market or starts the download, and
 * onDownloadProgress mirrors the percentage and closes the dialog at 100. A forced update hides
 * the cancel button, blocks cancelling with Back and makes a cancel click do nothing.
 */
package com.elvedex.update.dialogs.noob;

import android.app.Dialog;
import android.content.DialogInterface;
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

/**
 * @ClassName: AppUpdateDialog
 * @Description: the UI dialog to show when app update
 */
public class AppUpdateDialog extends DialogFragment implements View.OnClickListener {
    static Logger logger = LoggerFactory.getLogger("AppUpdateDialog");
    private TextView confirmButton;
    private TextView cancelButton;
    private View closeButton;
    private ProgressBar progressBar;
    private TextView contentTitle;
    private TextView contentMessage;
    private TextView progressValue;
    /**
     * Both are read from the arguments in onCreate and used without null checks by initViews,
     * onClick and onStart, so the fragment must be created through newInstance, which sets both
     * keys.
     */
    UpdateResponse response;
    DownloadTask downloadTask;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keys must match those written in newInstance; fragment arguments are restored when
        // the fragment is recreated, so the fields are rebuilt from them each time.
        downloadTask = (DownloadTask) getArguments().getSerializable("downloadTask");
        response = (UpdateResponse) getArguments().getSerializable("response");
        // Registering here and unregistering in onDismiss ties the subscription to the dialog's
        // life; the isRegistered guard prevents a second registration, which EventBus rejects with
        // an exception.
        registerEventBus();
    }

    private void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public static AppUpdateDialog newInstance(UpdateResponse updateResponse, DownloadTask downloadTask) {
        AppUpdateDialog fragment = new AppUpdateDialog();
        Bundle args = new Bundle();
        args.putSerializable("downloadTask", downloadTask);
        args.putSerializable("response", updateResponse);
        fragment.setArguments(args);
        return fragment;
    }

    private void initViews(View rootView) {
        //init ui view
        confirmButton = rootView.findViewById(R.id.update_dialog_button_confirm);
        cancelButton = rootView.findViewById(R.id.update_dialog_button_cancel);
        closeButton = rootView.findViewById(R.id.update_dialog_button_close);

        progressBar = rootView.findViewById(R.id.update_dialog_progress_bar);
        // Hidden at first; only the downloading branch below or a confirm click makes it visible.
        progressBar.setVisibility(View.GONE);

        progressValue = rootView.findViewById(R.id.update_dialog_progress_value);

        contentTitle = rootView.findViewById(R.id.update_dialog_content_title_content);
        contentMessage = rootView.findViewById(R.id.update_dialog_content_message_content);

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        contentTitle.setText(getString(R.string.app_update_format_find_new_version, response.getVersionName()));
        StringBuilder builder = new StringBuilder();
        // Each message gets a trailing newline, or one fixed fallback line is used when the array
        // is null or empty, so the builder is never empty when it is trimmed below.
        if (response.getMessages() != null && response.getMessages().length > 0) {
            for (String msg : response.getMessages()) {
                builder.append(msg);
                builder.append("\n");
            }
        } else {
            builder.append("有新版本，请升级");
            builder.append("\n");
        }

        // Dropping the last character removes the final newline: messages {"A", "B"} build
        // "A\nB\n" and become "A\nB". The replace then turns literal "/n" sequences in the text
        // into real line breaks.
        String msg = builder.substring(0, builder.length() - 1);
        contentMessage.setText(msg.replace("/n", "\n"));
        cancelButton.setText(getString(R.string.app_update_install_later));

        //判断是否强制更新
        if (response.isForceUpdate()) {
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            cancelButton.setVisibility(View.INVISIBLE);
        } else {
            cancelButton.setVisibility(View.VISIBLE);
        }

        // A finished download relabels confirm as install and shows both buttons. A running
        // download shows only the progress bar. Otherwise confirm offers to start the download.
        if (downloadTask.isDownloaded(this.response, (BaseActivity) getActivity())) {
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

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's own layout parameters are not applied; the
        // window size is set in onStart instead.
        View rootView = inflater.inflate(R.layout.app_update_dialog_view, null);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // One listener serves all three buttons, so the clicked view is matched by identity.
        if (v == confirmButton) {
            logger.info("brand:{}", CommonUtils.getBrand());
            // If the response lists the device brand, opening the app market is tried first. A
            // true result dismisses the dialog and ends the click. A false result or an exception
            // falls through to the in-app download.
            if (response.getMarketBrands().contains(CommonUtils.getBrand())) {
                try {
                    boolean success = MarketTool.getInstance().launchMarket((BaseActivity) getActivity(), CommonUtils.getPackageName(getActivity()));
                    if (success) {
                        dismiss();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Both branches hide the buttons and show the bar; a finished download shows 100% at
            // once. download is then called either way, and its progress arrives through
            // onDownloadProgress.
            if (downloadTask.isDownloaded(this.response, (BaseActivity) getActivity())) {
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

            downloadTask.download(this.response, (BaseActivity) getActivity());
            ToastUtil.show(getActivity(), "下载中，请稍候", Toast.LENGTH_SHORT);
        } else if (v == cancelButton) {
            //not update immediately
            if (response.isForceUpdate()) {
                // A forced update can't be postponed, so the click leaves the dialog open.
                return;
            }
            // Stores the current epoch milliseconds under not_install, the same key DialogTaskImpl
            // writes when the user postpones.
            Prefs.putLong("not_install", System.currentTimeMillis());
            dismiss();
        } else if (v == closeButton) {
            dismiss();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        unregisterEventBus();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The transparent window background lets the inflated layout draw its own frame. The
            // width is 285 dp converted to pixels for the screen density, and the height wraps the
            // content.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            int width = NumberUtils.dpToPx(getActivity(), 285.0F);
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Back can cancel only a non-forced prompt, and touches outside the window never close
            // it.
            dialog.setCancelable(!response.isForceUpdate());
            dialog.setCanceledOnTouchOutside(false);//点击外部不可关闭
        }
    }

    /**
     * Delivered on the main thread because it updates views. At a progress of 100 or more, the
     * dialog is dismissed.
     */
    @Subscribe(priority = 0, sticky = false, threadMode = ThreadMode.MAIN)
    public void onDownloadProgress(DownloadProgressEvent event) {
        // The value is written to the bar and as a percent label, so a progress of 42 shows "42%".
        progressBar.setProgress(event.progress);
        progressValue.setText(event.progress + "%");

        if (event.progress >= 100) {
            dismiss();
        }
    }
}
