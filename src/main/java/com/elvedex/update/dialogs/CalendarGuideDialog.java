/*
 * Shows a progress dialog with a close button, a bar and a percent label, fed through setProgress.
 * onCreateView inflates the layout and binds the views, and onStart sizes and styles the window.
 * onDismiss unregisters from the default EventBus if the dialog is registered.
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvedex.common.NumberUtils;

import org.greenrobot.eventbus.EventBus;

import res.R;

public class CalendarGuideDialog extends BaseProgressDialog implements View.OnClickListener {

  private ImageView closeView;
  private ProgressBar progressBar;
  private TextView statusView;
  private TextView progressView;

  public static CalendarGuideDialog newInstance() {
    return new CalendarGuideDialog();
  }

  private void initViews(View view) {
    closeView = view.findViewById(R.id.calendar_guide_dialog_close_view);
    progressBar = view.findViewById(R.id.calendar_guide_dialog_progress_bar);
    statusView = view.findViewById(R.id.calendar_guide_dialog_status_view);
    progressView = view.findViewById(R.id.calendar_guide_dialog_progress_view);
    closeView.setOnClickListener(this);
    // The bar starts at zero each time the view is built.
    progressBar.setProgress(0);

  }

  private void registerEventBus() {
    // Checked first, so the same dialog is registered at most once.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  private void unregisterEventBus() {
    // Checked first, so dismissing a dialog that never registered skips the unregister call.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  @Override
  public void onClick(View v) {
    if (v == closeView) {
      dismiss();
    }
  }


  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.calendar_guide_install_dialog, null);
    initViews(view);
    return view;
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
      dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      // The width is 251 dp converted to pixels for the device; the height follows the content.
      int widthPixels = NumberUtils.dpToPx(getActivity(), 251);
      dialog.getWindow().setLayout(widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
      // Both the back key and an outside touch close this dialog.
      dialog.setCancelable(true);
      dialog.setCanceledOnTouchOutside(true);
    }
  }

  @Override
  public void setProgress(int progress) {

    // Needs onCreateView to have run, since the views are null before it. A value of 42 sets the
    // bar to 42 and the label to 42%.
    progressBar.setProgress(progress);
    progressView.setText(progress + "%");
  }
}
