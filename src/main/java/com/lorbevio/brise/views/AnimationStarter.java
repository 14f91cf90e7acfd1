/*
 * Builds and starts both fades for one transition, choosing their timings by which of the owner's
 * two views is entering. The fade animators are stored in the owner's showAnimator and
 * hideAnimator fields, where other code can see them, and the listeners clear those fields again.
 * Per-frame alpha is written back to the owner's showStartAlpha and hideStartAlpha, so each new
 * fade starts from the alpha the previous one of its kind reached. The worker that posted this
 * stays blocked until the latch reaches zero.
 */
package com.lorbevio.brise.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;

import java.util.concurrent.CountDownLatch;

/**
 * Runs on the main thread. It sets the composition on needShow, fades needShow in and needHide
 * out, and counts the latch down for each fade that ends or is cancelled, which lets the waiting
 * worker in playTransition continue.
 */
class AnimationStarter implements Runnable {
    /**
     * Owning view; its animator fields and stored start alphas are read and replaced from here.
     */
    final WeatherAnimationView weatherView;
    final LottieAnimationView needShow;
    final LottieComposition composition;
    final String url;
    /**
     * Created with two counts by playTransition, and the worker waits on it, so the show side and
     * the hide side must each count it down or the worker stays blocked.
     */
    final CountDownLatch latch;
    /**
     * May be null; then no hide fade is built and the hide count is dropped at once.
     */
    final LottieAnimationView needHide;
    AnimationStarter(WeatherAnimationView weatherView, LottieAnimationView needShow,
                     LottieComposition composition, String url, CountDownLatch latch, LottieAnimationView needHide){
        this.weatherView = weatherView;
        this.needShow = needShow;
        this.composition = composition;
        this.url = url;
        this.latch = latch;
        this.needHide = needHide;
    }
    @Override
    public void run() {
        long showDuration ;
        long hideStartDelay;
        long hideDuration;
        // Fade timings depend on which of the two views is being shown.
        if (needShow == weatherView.firstLottie){

            // Entering the first view: it jumps to full alpha in 0 ms, and the second view fades
            // out over 600 ms after a 5 ms delay.
            showDuration = 0L;
            hideStartDelay= 5L;
            hideDuration= 600L;
        }else{

            // Entering the second view: it fades in over 600 ms, and at 600 ms the first view
            // drops to 0 in a 0 ms step, so the outgoing view keeps full alpha until the incoming
            // fade is done.
            showDuration = 600L;
            hideStartDelay = 600L;
            hideDuration= 0L;
        }
        needShow.setComposition(composition);

        // Playback starts before the fade, so the entering animation is already moving while its
        // alpha rises.
        needShow.playAnimation();
        // The start value is the stored showStartAlpha, the alpha the last show fade reached, not
        // a fixed 0.
        weatherView.showAnimator = weatherView.createAlphaAnimator(needShow,weatherView.showStartAlpha,1.0f,showDuration,0L);
        weatherView.showAnimator.removeAllListeners();
        weatherView.showAnimator.removeAllUpdateListeners();
        weatherView.showAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener(){
            @Override
            public void onAnimationUpdate(ValueAnimator v) {

                Float alpha = (Float) v.getAnimatedValue();
                // Each frame updates the shared value, so the next show fade begins at the alpha
                // this one stopped at.
                weatherView.showStartAlpha = alpha;
            }
        });
        weatherView.showAnimator.addPauseListener(new Animator.AnimatorPauseListener() {
            @Override
            public void onAnimationPause(Animator animator) {

              WeatherAnimationView.logger.info("========== 步骤3，show取消end show animator pause {}",url);
                // A pause only clears the field and does not count the latch down, so the worker
                // keeps waiting.
                weatherView.showAnimator = null;

            }

            @Override
            public void onAnimationResume(Animator animator) {

            }
        });
        weatherView.showAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {

                WeatherAnimationView.logger.info("========== 步骤3显示end cancel show animator :" + url );
                weatherView.showAnimator = null;
                latch.countDown();
            }
            @Override
            public void onAnimationEnd(Animator animation) {

                WeatherAnimationView.logger.info("========== 步骤3显示end end show animator :" + url );
                weatherView.showAnimator = null;
                latch.countDown();

            }
            @Override
            public void onAnimationStart(Animator animation) {

                WeatherAnimationView.logger.info("========== 步骤3显示end start show animator :" + url );
                weatherView.showAnimator = null;
            }
        });

        // Animators need a looper thread, which is why run is posted to the main looper.
        weatherView.showAnimator.start();
        if (needHide !=null){
            WeatherAnimationView.logger.info("==========>步骤3，加载hiden动画，{}",url);
            // The start value is the stored hideStartAlpha, and duration and delay are the ones
            // chosen above.
            weatherView.hideAnimator = weatherView.createAlphaAnimator(needHide,weatherView.hideStartAlpha,0.0f,hideDuration,hideStartDelay);
            weatherView.hideAnimator.removeAllListeners();
            weatherView.hideAnimator.removeAllUpdateListeners();
            weatherView.hideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener(){
                @Override
                public void onAnimationUpdate(ValueAnimator v) {

                    Float alpha = (Float) v.getAnimatedValue();
                    weatherView.hideStartAlpha = alpha;



                }
            });


            weatherView.hideAnimator.addPauseListener(new Animator.AnimatorPauseListener() {
                @Override
                public void onAnimationPause(Animator animator) {
                    // Pausing the fade also pauses the outgoing Lottie playback, and as with the
                    // show pause no latch count is dropped.
                    needHide.pauseAnimation();
                    weatherView.hideAnimator = null;
                    WeatherAnimationView.logger.info("========== 步骤3，hiden暂停end hiden animator pause {}",url);


                }

                @Override
                public void onAnimationResume(Animator animator) {

                }
            });

            // HideAnimatorListener reads url, latch, needHide and weatherView back from this
            // object.
            weatherView.hideAnimator.addListener(new HideAnimatorListener(this));
            weatherView.hideAnimator.start();

        }else{
            // With no outgoing view, the hide count is dropped here so the latch opens once the
            // show fade finishes.
            WeatherAnimationView.logger.info("==========>步骤3，无hiden动画，直接end。。。。。。。。 {}",url);                       latch.countDown();
            

        }
    }
}
