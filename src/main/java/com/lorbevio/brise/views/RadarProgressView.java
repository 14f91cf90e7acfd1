/*
 * Provides a playback control made of a play/pause image and a SeekBar that only code can move.
 * Callers swap the icon with showPlayIcon and showPauseIcon, receive taps on the image through
 * setCallback, and drive the bar with setMax and setProgress, which clamps to the stored max.
 */
package com.lorbevio.brise.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

public class RadarProgressView extends RelativeLayout {
    private ImageView playPauseView;
    private SeekBar progressBar;
    public RadarProgressView(Context context) {
        super(context);
        initView(context);
    }


    private void initView(Context context){
        LayoutInflater.from(context).inflate(app.res.ResourceIds.Layout.radar_progress_view,this);
        playPauseView = findViewById(app.res.ResourceIds.Id.iv_play_pause);
        progressBar = findViewById(app.res.ResourceIds.Id.progress_bar);
        
        // Disable touch interaction on the progress bar
        progressBar.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consume all touch events to prevent interaction
                return true;
            }
        });
    }
    public void showPauseIcon(){
        playPauseView.setImageResource(app.res.ResourceIds.Drawable.radar_pause);
    }

    public void showPlayIcon(){
        playPauseView.setImageResource(app.res.ResourceIds.Drawable.radar_play);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    /**
     * Only the image gets the listener; the SeekBar ignores touches.
     */
    public void setCallback(OnClickListener listener){
        playPauseView.setOnClickListener(listener);
    }
    /**
     * Upper bound for setProgress; it starts at 100 and is kept in step with the SeekBar only
     * through setMax.
     */
    int max = 100;
    public void setMax(int max){
        this.max = max;
        progressBar.setMax(max);
    }

    /**
     * Clamps into 0..max before applying, e.g. with max 100, 150 becomes 100 and -5 becomes 0.
     */
    public void setProgress(int progress){
        if (progress<0){
            progress = 0;
        }else if(progress>max){
            progress = max;
        }
        progressBar.setProgress(progress);
    }
    public RadarProgressView(Context context,  AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
}
