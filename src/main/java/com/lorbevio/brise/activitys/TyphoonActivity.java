package com.lorbevio.brise.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import res.ResourceIds;

import com.elvedex.common.base.BaseActivity;
import com.elvedex.views.TitleView;
import com.jaeger.library.StatusBarUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TyphoonActivity extends BaseActivity {
    static Logger logger = LoggerFactory.getLogger("TyphoonActivity");
    private TitleView titleView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.layout.typhoon_activity);
        initStatusBar();
    }

    private void initStatusBar() {
        StatusBarUtil.setTranslucentForImageView(this, 0, findViewById(ResourceIds.id.content_view));
    }

    public static void start(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.startActivity(new Intent(activity, TyphoonActivity.class));
    }
}
