/*
 * Shows a static tutorial on adding home screen widgets. start opens it from any Activity.
 * onCreate inflates the layout, then initViews sets the translucent status bar, the title and six
 * fixed preview drawables. bindClickListeners then points both back controls at onBackPressed.
 */
package com.lorbevio.brise.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.elvedex.common.base.BaseActivity;
import com.elvedex.views.TitleView;
import com.jaeger.library.StatusBarUtil;


import resources.R;

/**
 * 添加桌面组件教程
 */
public class WidgetHelperActivity extends BaseActivity {

    private TitleView titleView;
    ImageView previewImage1;
    ImageView previewImage2;
    ImageView previewImage3;
    ImageView previewImage4;
    ImageView previewImage5;
    ImageView previewImage6;

    private void initViews(){
        // Alpha 0 makes the status bar fully transparent over content_view.
        StatusBarUtil.setTranslucentForImageView(this, 0, findViewById(R.id.content_view));

        titleView=findViewById(R.id.title_view);
        titleView.setTitle("如何添加桌面组件");

        previewImage1=findViewById(R.id.iv_1);
        previewImage2=findViewById(R.id.iv_2);
        previewImage3=findViewById(R.id.iv_3);
        previewImage4=findViewById(R.id.iv_4);
        previewImage5=findViewById(R.id.iv_5);
        previewImage6=findViewById(R.id.iv_6);

        // Each preview slot gets its fixed drawable, in order 1 to 6.
        previewImage1.setImageResource(R.drawable.widget_hp_1_zhun);
        previewImage2.setImageResource(R.drawable.widget_hp_2_zhun);
        previewImage3.setImageResource(R.drawable.widget_hp_3_zhun);
        previewImage4.setImageResource(R.drawable.widget_hp_4_zhun);
        previewImage5.setImageResource(R.drawable.widget_hp_5_zhun);
        previewImage6.setImageResource(R.drawable.widget_hp_6_zhun);
    }

    private void bindClickListeners(){
        // The title bar arrow and the bottom btn_back both act like the system back key.
        titleView.setLeftButton(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public static void start(Activity activity){
        activity.startActivity(new Intent(activity,WidgetHelperActivity.class));
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_helper_activity);
        // initViews must run first: it assigns titleView, which bindClickListeners uses, so
        // reversing the calls would hit a null field.
        initViews();
        bindClickListeners();
    }
}
