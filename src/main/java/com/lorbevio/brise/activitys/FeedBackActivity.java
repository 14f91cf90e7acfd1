/*
 * Shows a feedback screen with a list of comments and lets the user attach gallery images.
 * onCreate must call observeData before initViews, because observeData creates the FeedbackModel
 * that the adapter is built with. The model's LiveData drives the screen: loaded comments and
 * uploaded URLs go into the adapter, and needReload either triggers another load or closes the
 * loading dialog. pickImage asks for storage permission and opens the system gallery, and
 * onActivityResult hands the chosen Uri to the adapter.
 */
package com.lorbevio.brise.activitys;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;

import cn.bingoogolapple.photopicker.util.BGAPhotoHelper;

import com.lorbevio.brise.adapters.FeedBackAdapter;
import com.lorbevio.brise.adapters.SpacingItemDecoration;
import com.blankj.utilcode.util.PermissionUtils;
import com.elvedex.caiyundata.responses.Comment;
import com.elvedex.common.ToastUtil;
import com.elvedex.common.base.BaseActivity;
import com.elvedex.models.FeedbackModel;
import com.jaeger.library.StatusBarUtil;


import res.R;

import java.io.File;
import java.util.List;
import java.util.Map;

public class FeedBackActivity extends BaseActivity {
    FeedbackModel viewModel;
    FeedBackAdapter adapter;
    RecyclerView recyclerView;
    /**
     * Tags the gallery launch so onActivityResult can tell its result apart from any other
     * request.
     */
    private static final int PICK_IMAGE_REQUEST = 2;
    /**
     * Created on the first granted pick and reused for every later one.
     */
    private BGAPhotoHelper photoHelper;

    private void initViews() {
        StatusBarUtil.setTranslucentForImageView(this, 0, findViewById(R.id.title_holder));
        recyclerView = findViewById(R.id.feedback_main_recycler_view);
        recyclerView.addItemDecoration(new SpacingItemDecoration(20));
        adapter = new FeedBackAdapter(this, viewModel);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        findViewById(R.id.feedback_main_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, FeedBackActivity.class));
    }


    @Override
    protected void observeData() {
        super.observeData();
        // The observers below use adapter before initViews assigns it; LiveData only delivers once
        // the activity is at least started, which is after onCreate has finished.
        viewModel = new ViewModelProvider(this).get(FeedbackModel.class);
        viewModel.uploadedUrls.observe(this, new Observer<Map<Uri, String>>() {
            @Override
            public void onChanged(Map<Uri, String> uriStringMap) {
                adapter.setUploadedUrls(uriStringMap);
            }
        });
        viewModel.needReload.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean refreshing) {
                // true asks for a fresh comment load, whose result closes the dialog through the
                // comments observer; false closes the dialog straight away.
                if (refreshing) {
                    viewModel.loadComments();
                } else {
                    dismissLoadingDialog();
                }
            }
        });

        viewModel.comments.observe(this, new Observer<List<Comment>>() {
            @Override
            public void onChanged(List<Comment> comments) {
                adapter.setComments(comments);
                // The loading dialog opened in onCreate stays up until the first comment list
                // arrives.
                dismissLoadingDialog();
            }
        });
    }


    public void pickImage(final int requestCode) {
        PermissionUtils.permission(Manifest.permission.READ_EXTERNAL_STORAGE).callback(new PermissionUtils.SimpleCallback() {
            // permission denied
            @Override
            public void onDenied() {
                ToastUtil.show("请先授予相册权限");
            }

            // permission granted: open the system gallery
            @Override
            public void onGranted() {
                if (photoHelper == null) {
                    // The helper's directory sits under the external storage root.
                    File imageDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");
                    photoHelper = new BGAPhotoHelper(imageDir);
                }
                startActivityForResult(photoHelper.getChooseSystemGalleryIntent(), PICK_IMAGE_REQUEST);
            }
        }).request();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes leave the adapter unchanged.
        if (resultCode == RESULT_OK && requestCode == PICK_IMAGE_REQUEST) {
            BGAPhotoHelper.getFilePathFromUri(data.getData());
            adapter.addImage(data.getData());
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feed_back_activity);
        observeData();
        initViews();
        // The dialog is shown before loading starts, so a fast result cannot close it before it
        // appears.
        showLoadingDialog();
        viewModel.loadComments();
    }
}
