package com.lorbevio.brise.views;

import android.animation.Animator;

/**
 * Completes the hide half of a transition. Both end and cancel clear hideAnimator and count the
 * latch down once. Only end also pauses the hidden view.
 */
class HideAnimatorListener extends AnimatorListenerBase {
    final AnimationStarter starter;
    HideAnimatorListener(AnimationStarter starter){
        this.starter = starter;
    }

    @Override
    public void onAnimationCancel(Animator animation) {

        logger.info("==========>  "+
                "hiden取消"+
                "。。。。。end {}",starter.url);
        starter.weatherView.hideAnimator = null;
        starter.latch.countDown();
    }

    @Override
    public void onAnimationEnd(Animator animation) {

        logger.info("==========> "+
                "hiden结束"+
                "。。。。。end {}",starter.url);
        starter.weatherView.hideAnimator = null;
        starter.needHide.pauseAnimation();
        starter.latch.countDown();
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);

    }
}
