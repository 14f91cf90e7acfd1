/*
 * Chooses a Lottie animation URL and a color from a weather text and the server time, then loads
 * the animation and cross-fades it in across two views. playAnimation stores the chosen URL in
 * pendingUrl and queues a task on a single worker thread. The task skips empty or already played
 * URLs, loads the composition synchronously, checks that pendingUrl has not moved on, and calls
 * playTransition. playTransition posts AnimationStarter to the main thread and blocks on a
 * two-count latch until both fades finish. Because the worker blocks, transitions run one at a
 * time in request order; detaching stops the worker and releases both views.
 */
package com.lorbevio.brise.views;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import res.R;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.lorbevio.brise.utils.DateUtils;
import com.elvedex.common.AppConstants;
import com.elvedex.common.utils.CommonUtils;

import java.util.Date;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WeatherAnimationView extends FrameLayout {
    /**
     * Static and package-visible so AnimationStarter can log through WeatherAnimationView.logger.
     */
    static Logger logger = LoggerFactory.getLogger("WeatherAnimationView");

    /**
     * One color per weather kind, for day and for night; playAnimation picks one alongside each
     * URL.
     */
    private static final int cloudyDayColor = Color.parseColor("#379261");
    private static final int cloudyNightColor = Color.parseColor("#295947");
    private static final int fogDayColor = Color.parseColor("#616E6F");
    private static final int fogNightColor = Color.parseColor("#344143");
    private static final int overcastDayColor = Color.parseColor("#2C708C");
    private static final int overcastNightColor = Color.parseColor("#052D3E");
    private static final int rainDayColor = Color.parseColor("#6896A5");
    private static final int rainNightColor = Color.parseColor("#1F2D3A");
    private static final int snowDayColor = Color.parseColor("#265FAC");
    private static final int snowNightColor = Color.parseColor("#1D3767");
    private static final int sunnyDayColor = Color.parseColor("#3E6E2E");
    private static final int sunnyNightColor = Color.parseColor("#09333C");

    /**
     * A single worker thread, so each queued task, including its wait on the fade latch, finishes
     * before the next one starts.
     */
    ExecutorService executor = Executors.newSingleThreadExecutor();
    private final static String NEW_CLOUDY_DAY_URL = "https://animation-config.example/animation_10500/clody_d9.zip";
    private final static String NEW_CLOUDY_NIGHT_URL = "https://animation-config.example/animation_10500/cdyn6.zip";
    private final static String NEW_FOG_DAY_URL = "https://animation-config.example/animation_10500/fog_day.zip";
    private final static String NEW_FOG_NIGHT_URL = "https://animation-config.example/animation_10500/fog_night.zip";
    private final static String NEW_OVERCAST_DAY_URL = "https://animation-config.example/animation_10500/ying_day.zip";
    private final static String NEW_OVERCAST_NIGHT_URL = "https://animation-config.example/animation_10500/ying_night.zip";
    private final static String NEW_RAIN_DAY_URL = "https://animation-config.example/animation_10500/rain_md.zip";
    private final static String NEW_RAIN_NIGHT_URL = "https://animation-config.example/animation_10500/rain_n4.zip";
    private final static String NEW_SNOW_DAY_URL = "https://animation-config.example/animation_10500/snow_d.zip";
    private final static String NEW_SNOW_NIGHT_URL = "https://animation-config.example/animation_10500/snow_n2.zip";
    private final static String NEW_SUNNY_DAY_URL = "https://animation-config.example/animation_10500/sunny_day3.zip";
    private final static String NEW_SUNNY_NIGHT_URL = "https://animation-config.example/animation_10500/sunny_night.zip";

    // The animation set depends on a common setting; refreshUrls() re-reads it.
    private  static String cloudyDayUrl= (CommonUtils.useNewAnimationSet()? NEW_CLOUDY_DAY_URL:"https://animation-config.example/animation/clody_day_3.zip");
    private  static String cloudyNightUrl=(CommonUtils.useNewAnimationSet()? NEW_CLOUDY_NIGHT_URL:"https://animation-config.example/animation/clody_night_1.zip");
    private  static String fogDayUrl =(CommonUtils.useNewAnimationSet()? NEW_FOG_DAY_URL:"https://animation-config.example/animation/fog.zip");
    private  static String fogNightUrl=(CommonUtils.useNewAnimationSet()? NEW_FOG_NIGHT_URL:"https://animation-config.example/animation/fog.zip");
    private  static String overcastDayUrl =(CommonUtils.useNewAnimationSet()? NEW_OVERCAST_DAY_URL:"https://animation-config.example/animation/overcast.zip");
    private  static String overcastNightUrl =(CommonUtils.useNewAnimationSet()? NEW_OVERCAST_NIGHT_URL:"https://animation-config.example/animation/overcast.zip");
    private  static String rainDayUrl =(CommonUtils.useNewAnimationSet()? NEW_RAIN_DAY_URL:"https://animation-config.example/animation/rain.zip");
    private  static String rainNightUrl =(CommonUtils.useNewAnimationSet()? NEW_RAIN_NIGHT_URL:"https://animation-config.example/animation/rain.zip");
    private  static String snowDayUrl =(CommonUtils.useNewAnimationSet()? NEW_SNOW_DAY_URL:"https://animation-config.example/animation/snow.zip");
    private  static String snowNightUrl =(CommonUtils.useNewAnimationSet()? NEW_SNOW_NIGHT_URL:"https://animation-config.example/animation/snow.zip");
    private  static String sunnyDayUrl =(CommonUtils.useNewAnimationSet()? NEW_SUNNY_DAY_URL:"https://animation-config.example/animation/sunny_day_4.zip");
    private  static String sunnyNightUrl =(CommonUtils.useNewAnimationSet()? NEW_SUNNY_NIGHT_URL:"https://animation-config.example/animation/sunny_night_2.zip");


    /**
     * These are the same literals as the fallbacks in the initializers above, so when the setting
     * is off refreshUrls yields the values the class started with.
     */
    private final static String OLD_CLOUDY_DAY_URL = "https://animation-config.example/animation/clody_day_3.zip";
    private final static String OLD_CLOUDY_NIGHT_URL = "https://animation-config.example/animation/clody_night_1.zip";
    private final static String OLD_FOG_DAY_URL = "https://animation-config.example/animation/fog.zip";
    private final static String OLD_FOG_NIGHT_URL = "https://animation-config.example/animation/fog.zip";
    private final static String OLD_OVERCAST_DAY_URL = "https://animation-config.example/animation/overcast.zip";
    private final static String OLD_OVERCAST_NIGHT_URL = "https://animation-config.example/animation/overcast.zip";
    private final static String OLD_RAIN_DAY_URL = "https://animation-config.example/animation/rain.zip";
    private final static String OLD_RAIN_NIGHT_URL = "https://animation-config.example/animation/rain.zip";
    private final static String OLD_SNOW_DAY_URL = "https://animation-config.example/animation/snow.zip";
    private final static String OLD_SNOW_NIGHT_URL = "https://animation-config.example/animation/snow.zip";
    private final static String OLD_SUNNY_DAY_URL = "https://animation-config.example/animation/sunny_day_4.zip";
    private final static String OLD_SUNNY_NIGHT_URL = "https://animation-config.example/animation/sunny_night_2.zip";

    private final static String QT_SUNNY_DAY_URL = "https://animation-config.example/qt_animation/fix/sunny_day_lottie_fix_20210601.zip";
    private final static String QT_SUNNY_NIGHT_URL = "https://animation-config.example/qt_animation/old/sunny_night_lottie_2.zip";
    private final static String QT_CLOUDY_DAY_URL = "https://animation-config.example/qt_animation/old/cloudy_day_lottie_3.zip";
    private final static String QT_CLOUDY_NIGHT_URL = "https://animation-config.example/qt_animation/old/cloudy_night_lottie_3.zip";
    private final static String QT_FOGGY_NIGHT_URL = "https://animation-config.example/qt_animation/old/foggy_night_lottie_2.zip";
    private final static String QT_OVERCAST_DAY_URL = "https://animation-config.example/qt_animation/old/overcast_day_lottie_2.zip";
    private final static String QT_OVERCAST_NIGHT_URL = "https://animation-config.example/qt_animation/old/overcast_night_lottie_2.zip";
    private final static String QT_RAINY_LIGHT_DAY_URL = "https://animation-config.example/qt_animation/old/rainy_light_day_lottie_2.zip";
    private final static String QT_RAINY_LIGHT_NIGHT_URL = "https://animation-config.example/qt_animation/old/rainy_light_night_lottie_2.zip";
    private final static String QT_SNOWY_LIGHT_DAY_URL = "https://animation-config.example/qt_animation/old/snowy_light_day_lottie_2.zip";
    private final static String QT_SUNNY_NIGHT_URL_2 = "https://animation-config.example/qt_animation/old/sunny_night_lottie_2.zip";

    /**
     * Set only while the old animation set is in use.
     */
    private int currentColor = 0;

    /**
     * Sample inputs for nextWeatherText; each entry matches a different branch of playAnimation,
     * and the last falls to the default cloudy branch.
     */
    static String[] weatherTexts = new String[]{"雪","雨","沙","阴","晴","多云"};
    /**
     * Static, so every instance shares one rotation.
     */
    static int textIndex = 0;
    /**
     * The two views that take turns entering and leaving; bound in initViews and set to null on
     * detach.
     */
    LottieAnimationView firstLottie;
    LottieAnimationView secondLottie;
    /**
     * Compared with secondLottie on the worker to pick the fade direction.
     */
    LottieAnimationView thirdLottie;

    /**
     * Current fade animators, replaced by AnimationStarter on each transition and set to null by
     * its listeners.
     */
    ObjectAnimator showAnimator;
    ObjectAnimator hideAnimator;
    private int shortDuration;
    private int mediumDuration;
    private int longDuration;
    Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Handling a message removes every callback and message still queued on this handler.
            this.removeCallbacksAndMessages(null);
            String url = (String) msg.obj;
        }
    };
    /**
     * Written by playAnimation on the calling thread and read by the worker, hence volatile; null
     * or empty means nothing to play.
     */
    private volatile String pendingUrl = null;
    /**
     * Last URL handed to playTransition; a later task for the same URL returns without loading.
     */
    private String playedUrl = null;
    /**
     * Runs on the worker thread. If the composition is null or fails hasImages(), it returns without
     * touching either view. Otherwise it hands the views to the main thread and waits for both
     * fades.
     */
    private void playTransition(final LottieAnimationView needShow,
                               final LottieAnimationView needHide,
                               final  LottieComposition composition,final String url){
        if (composition == null || !composition.hasImages()) {
            logger.info("==========>步骤1，加载url成功，无法开始动画，{}。。。。。。end", url);
            return;
        }

        // One count for the show animation, one for the hide animation.
        final CountDownLatch latch = new CountDownLatch(2);
        if (needShow !=null) {
            logger.info("needShow:{},needHiden:{}",needShow,needHide);
            logger.info("==========>步骤2，加载show动画，{}",url);
            // A fresh main-looper Handler carries the starter, because the animators it builds
            // must start on that thread.
            new Handler(Looper.getMainLooper()).post(new AnimationStarter(this,needShow,composition,url,latch,needHide));
        }else{
            logger.info("==========>步骤2，无show动画，。。。。。。。。。end {}",url);
            // With nothing to show, both counts are dropped, so await returns at once and the
            // worker moves on.
            latch.countDown();
            latch.countDown();
        }

        // Blocks the worker thread until both animations have finished.
        try {
            // While this waits, tasks queued later by startPlayback stay in the executor queue.
            latch.await();
        } catch (InterruptedException e) {
            // An interrupt, such as the one shutdownNow sends on detach, ends the wait early, and
            // the method then returns normally.
            e.printStackTrace();
        }
        logger.info("==========>步骤5 ===========end===========");
    }



    private void initViews(Context context) {
        // Inflates into this view itself; the layout must contain lottie1 and lottie2, or the
        // setup calls below hit null.
        LayoutInflater.from(context).inflate(R.layout.animation_view, this);

        firstLottie = findViewById(R.id.lottie1);
        secondLottie = findViewById(R.id.lottie2);

        // An infinite repeat keeps each animation looping after its fade completes, until it is
        // paused or cancelled.
        firstLottie.setRepeatCount(ValueAnimator.INFINITE);
        secondLottie.setRepeatCount(ValueAnimator.INFINITE);
        // Stretches the animation to fill the view without keeping its aspect ratio.
        firstLottie.setScaleType(ImageView.ScaleType.FIT_XY);
        secondLottie.setScaleType(ImageView.ScaleType.FIT_XY);
        firstLottie.enableMergePathsForKitKatAndAbove(true);
        secondLottie.enableMergePathsForKitKatAndAbove(true);


        shortDuration = 200;
        mediumDuration = 400;
        longDuration = 500;



    }
    /**
     * Re-reads the animation-set setting for all twelve static URLs. Later playAnimation calls use
     * the new values, while a URL already in pendingUrl is left as it is.
     */
    public static void refreshUrls(){
        cloudyDayUrl= (CommonUtils.useNewAnimationSet()? NEW_CLOUDY_DAY_URL:OLD_CLOUDY_DAY_URL);
        cloudyNightUrl=(CommonUtils.useNewAnimationSet()? NEW_CLOUDY_NIGHT_URL:OLD_CLOUDY_NIGHT_URL);
        fogDayUrl =(CommonUtils.useNewAnimationSet()? NEW_FOG_DAY_URL:OLD_FOG_DAY_URL);
        fogNightUrl=(CommonUtils.useNewAnimationSet()? NEW_FOG_NIGHT_URL:OLD_FOG_NIGHT_URL);
        overcastDayUrl =(CommonUtils.useNewAnimationSet()? NEW_OVERCAST_DAY_URL:OLD_OVERCAST_DAY_URL);
        overcastNightUrl =(CommonUtils.useNewAnimationSet()? NEW_OVERCAST_NIGHT_URL:OLD_OVERCAST_NIGHT_URL);
        rainDayUrl =(CommonUtils.useNewAnimationSet()? NEW_RAIN_DAY_URL:OLD_RAIN_DAY_URL);
        rainNightUrl =(CommonUtils.useNewAnimationSet()? NEW_RAIN_NIGHT_URL:OLD_RAIN_NIGHT_URL);
        snowDayUrl =(CommonUtils.useNewAnimationSet()? NEW_SNOW_DAY_URL:OLD_SNOW_DAY_URL);
        snowNightUrl =(CommonUtils.useNewAnimationSet()? NEW_SNOW_NIGHT_URL:OLD_SNOW_NIGHT_URL);
        sunnyDayUrl =(CommonUtils.useNewAnimationSet()? NEW_SUNNY_DAY_URL:OLD_SUNNY_DAY_URL);
        sunnyNightUrl =(CommonUtils.useNewAnimationSet()? NEW_SUNNY_NIGHT_URL:OLD_SUNNY_NIGHT_URL);
    }

    /**
     * synchronized covers only the visibility change and the queuing; the queued body runs later
     * on the worker without the lock.
     */
    private synchronized void startPlayback() {
        if (getVisibility()!=VISIBLE){
            setVisibility(VISIBLE);
        }
        logger.info("playAnimationImpl");

        // Each call queues a new task. After several quick calls every task reads the same latest
        // pendingUrl, so once the first one plays it the rest return at the playedUrl check.
        executor.execute(new Runnable() {
                             public void run() {
                                 try {
                                     // Takes a snapshot because playAnimation may replace
                                     // pendingUrl while these checks and this load are running.
                                     String url = pendingUrl;
                                     if (TextUtils.isEmpty(url)) {
                                         logger.info("======waitting=======");
                                         return;
                                     }else if (url.equals(playedUrl)){

                                         return;
                                     }
                                     logger.info("==========>步骤1，加载url，{}", url);
                                     // Blocks the worker on the network load; getValue is null
                                     // when the load fails.
                                     LottieComposition composition = LottieCompositionFactory.fromUrlSync(getContext(), url).getValue();
                                     LottieAnimationView needShow,needHide;
                                     if (composition != null ){
                                         // Decide which of the two views fades in and which fades out.
                                         if (thirdLottie == WeatherAnimationView.this.secondLottie){
                                             needShow = WeatherAnimationView.this.firstLottie;
                                             needHide = WeatherAnimationView.this.secondLottie;
                                         }else {
                                             needShow = WeatherAnimationView.this.secondLottie;
                                             needHide = WeatherAnimationView.this.firstLottie;
                                         }

                                         // If playAnimation picked another URL during the load,
                                         // this composition is dropped and playedUrl is kept, and
                                         // the newer task loads its own.
                                         if (url.equals(pendingUrl)){
                                             // Set before playTransition, so a composition that
                                             // playTransition rejects still counts as played, and
                                             // the same URL is not fetched again until another URL
                                             // plays.
                                             playedUrl = url;
                                             playTransition(needShow,needHide,
                                                     composition,url);
                                         }



                                     }else{
                                         logger.info("==========>步骤加载url,出错。。。。。end{}", url);
                                     }
                                 }catch (Exception e){
                                     // Any failure in the task is logged and swallowed, so the
                                     // worker thread stays alive for the next task.
                                     logger.error("渲染动画出错:{}",e);


                                 }


                             }
                         }
        );




    }
    public ObjectAnimator createAlphaAnimator(View view, float startAlpha, float endAlpha, long duration, long startDelay) {

        // Drives the view's alpha property by name, and nothing runs until the caller calls start.
        // For example, (view, 0, 1, 600, 0) raises alpha evenly from 0 to 1 over 600 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", startAlpha, endAlpha);
        animator.setDuration(duration);
        animator.setStartDelay(startDelay);
        animator.setInterpolator(new LinearInterpolator());
        return animator;


    }

    /**
     * Start alphas for the next show fade and the next hide fade, updated on every frame by
     * AnimationStarter's listeners.
     */
    float showStartAlpha = 0.0f;
    float hideStartAlpha = 1.0f;
    public void playAnimation(String weatherText) {
        logger.info("playAnimation:=========>{}",weatherText);
        String url;
        // An empty text clears pendingUrl without queuing a task, so a task already queued finds
        // nothing to play and returns.
        if (TextUtils.isEmpty(weatherText)) {
            pendingUrl = null;
            return;
        }

        int color;
        // Server time, not device time, decides day or night in every branch.
        Date date = AppConstants.getServerTime();
        // Branch order sets the priority when a text matches several checks; for example, a text
        // containing both 雪 and 雨 takes the snow branch.
        if (weatherText.contains("雪")) {
            if (DateUtils.isDayTime(date)) {
                url = snowDayUrl;
                color = snowDayColor;
            } else {
                url = snowNightUrl;
                color = snowNightColor;
            }
        } else if (weatherText.contains("雨")) {
            if (DateUtils.isDayTime(date)) {
                url = rainDayUrl;
                color = rainDayColor;
            } else {
                url = rainNightUrl;
                color = rainNightColor;
            }
        } else if (weatherText.contains("沙") || weatherText.contains("霾") || weatherText.contains("雾") || weatherText.contains("尘")) {
            if (DateUtils.isDayTime(date)) {
                url = fogDayUrl;
                color = fogDayColor;
            } else {
                url = fogNightUrl;
                color = fogNightColor;
            }
        } else if (weatherText.contains("阴")) {
            if (DateUtils.isDayTime(date)) {
                url = overcastDayUrl;
                color = overcastDayColor;
            } else {
                url = overcastNightUrl;
                color = overcastNightColor;
            }
        } else if (weatherText.contains("晴")) {
            if (DateUtils.isDayTime(date)) {
                url = sunnyDayUrl;
                color = sunnyDayColor;
            } else {
                url = sunnyNightUrl;
                color = sunnyNightColor;
            }
        } else {
            // Any text that matches none of the checks above, including 多云, gets the cloudy
            // animation.
            if (DateUtils.isDayTime(date)) {
                color = cloudyDayColor;
                url = cloudyDayUrl;
            } else {
                url = cloudyNightUrl;
                color = cloudyNightColor;
            }

        }
        // Set before startPlayback, so the queued task reads this URL.
        pendingUrl = url;
        if(!CommonUtils.useNewAnimationSet()) {
            currentColor = color;
        }
        logger.info("播放动画，wea:{}，ani:{}",weatherText,url);
        startPlayback();


    }

    public String nextWeatherText() {
        // Post-increment and then modulo cycle through the six entries: the seventh call uses
        // index 6 % 6 = 0 and returns the first entry again.
        return weatherTexts[(textIndex++)%6];
    }

    /**
     * Only the attribute-set constructor inflates the layout and binds the two views.
     */
    public WeatherAnimationView(Context context) {super(context);}

    public WeatherAnimationView(Context context, AttributeSet attrs)     {
        super(context, attrs);
        initViews(context);

   }





    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The worker goes with the views; a load or fade it is waiting on is interrupted.
        executor.shutdownNow();

        // Each view is checked for null because the single-argument constructor never binds them.
        if (firstLottie != null) {
            firstLottie.cancelAnimation();
            firstLottie.removeAllAnimatorListeners();
            firstLottie.removeAllUpdateListeners();
            firstLottie = null;
        }if (secondLottie != null) {
            secondLottie.cancelAnimation();
            secondLottie.removeAllAnimatorListeners();
            secondLottie.removeAllUpdateListeners();
            secondLottie = null;
        }
    }

}
