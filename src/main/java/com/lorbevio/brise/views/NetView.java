package com.lorbevio.brise.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * View that switches between a loading state and an error state with a retry action.
 *
 * Clicking the error container or the "Retry" label triggers the supplied
 * {@link View.OnClickListener}.
 *
 * Visibility of the inner child views is driven by {@link #showLoading()} and
 * {@link #showError()}.
 */
public class NetView extends RelativeLayout {

    /** Container shown in the error state. */
    private LinearLayout errorLayout;
    /** "Retry" label. */
    private TextView retryText;
    /** Shown while loading. */
    private RelativeLayout loadingLayout;

    public NetView(Context context) {
        super(context);
        initView(context);
    }
    /**
     * Inflates the view and caches child references.
     * The loading layout and error layout are toggled mutually exclusively by
     * {@link #showLoading()} and {@link #showError()}.
     */
    private void initView(Context context){
        // Neither state is applied here. Until showLoading or showError is called, visibility
        // comes from the net_view layout.
        LayoutInflater.from(context).inflate(app.res.ResourceIds.Layout.net_view,this);
        errorLayout = findViewById(app.res.ResourceIds.Id.net_error);
        retryText = findViewById(app.res.ResourceIds.Id.tv_retry);
        // These ids must exist in net_view. Otherwise findViewById returns null and the later show
        // or listener calls throw NullPointerException.
        loadingLayout = findViewById(app.res.ResourceIds.Id.loading_view);
    }

    /** Hides the error view and reveals the loading view. */
    public void showLoading(){
        errorLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
    }
    /** Hides the loading view and reveals the error view. */
    public void showError(){
        errorLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * Attaches the same {@link android.view.View.OnClickListener} to both the
     * error container and the "Retry" label.
     *
     * @param listener called with the tapped view
     */
    public  void setListener(View.OnClickListener listener){
        // Replaces any listener set earlier on either view. Passing null removes the listener from
        // both views.
        errorLayout.setOnClickListener(listener);
        retryText.setOnClickListener(listener);
    }


    public NetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
}
