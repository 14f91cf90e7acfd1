/*
 * Drives the top card: current temperature, sky description, AQI number and description on a
 * level-colored background, an optional minute-by-minute hint, and a trumpet button that reads the
 * weather aloud through TTS while an icon animates. bind and setWeather both feed showRealTime,
 * but each keeps its own last response, so each skips only its own repeats. bind also stores the
 * city. The trumpet click and setWeather's hint both depend on that city, so before the first bind
 * with weather neither produces anything. The fragment supplies the activity for every TTS call.
 */
package com.lorbevio.brise.adapters.weatherholder.hwui;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.res.ResourceIds;

import androidx.annotation.NonNull;

import cn.hyweather.module.tts.TtsManager;

import com.lorbevio.brise.activitys.HomeActivity;
import com.lorbevio.brise.utils.AqiColors;
import com.lorbevio.brise.utils.ShareHelper;
import com.lorbevio.brise.utils.WeatherUtils;
import com.lorbevio.brise.views.VisibilityImageView;
import com.lorbevio.point.PointTracker;
import com.hjq.toast.ToastUtils;
import com.elvedex.caiyundata.responses.weather.AirQualityData;
import com.elvedex.caiyundata.responses.weather.WeatherResponse;
import com.elvedex.city.City2;
import com.elvedex.common.NumberUtils;
import com.elvedex.common.base.AppContext;
import com.elvedex.common.utils.CommonUtils;
import com.elvedex.views.MarqueeTextView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MainHolder extends WeatherHolder {
    static Logger logger = LoggerFactory.getLogger("MainHolderZhun");

    /**
     * 天气信息-> 温度、描述
     * */
    private ConstraintLayout headerLayout;
    private LinearLayout warningInfoLayout;
    private LinearLayout weatherDetailLayout;
    private RelativeLayout leftTempHeader;
    private TextView currentTempText;
    private ImageView tempLimitIcon;
    private TextView currentWeatherText;

    /**
     * 空气质量数据
     * */
    private LinearLayout airLayout;
    private TextView airDescText;
    private TextView airNumText;

    /**
     * 语音播报布局
     * */
    private LinearLayout bulletBoardLayout;
    private FrameLayout trumpetLayout;
    private ImageView trumpetBgImage;
    private FrameLayout trumpetGuidedLayout;
    private VisibilityImageView trumpetImage;
    private MarqueeTextView realHintText;

    /**
     * Response last drawn by bind. The trumpet click reads this one aloud.
     */
    WeatherResponse currentWeather;
    /**
     * Response last drawn by setWeather. It is tracked apart from currentWeather.
     */
    WeatherResponse lastWeather;


    /**
     * Set by bind only when the weather changes, and null until then.
     */
    City2 city;
    /**
     * Source of the activity for TtsManager and for voice playback.
     */
    Fragment fragment;

    public MainHolder(@NonNull View view, Fragment fragment) {
        super(view);
        this.fragment = fragment;
        bindViews(view);
    }

    /** 通过传入的 aqi 值 查找对应的aqi颜色背景*/
    public static int getAqiBackground(String aqi){
        // Text that cannot be parsed counts as 0, which falls in the first band.
        int aqiInt = NumberUtils.parseIntOrDefault(aqi,0);
        int backgroundRes = ResourceIds.Drawable.main_home_aqi_level_1_bg;
        // The bands have upper limits of 50, 100, 150, 200, 300 and 500, with anything above that
        // going to level 7. For example, "120" gives level 3, "301" gives level 6 and "620" gives
        // level 7. Negative values land in level 1.
        if (aqiInt <= 50){
            backgroundRes = ResourceIds.Drawable.main_home_aqi_level_1_bg;
        } else if (aqiInt <= 100){
            backgroundRes = ResourceIds.Drawable.main_home_aqi_level_2_bg;
        } else if (aqiInt <= 150){
            backgroundRes = ResourceIds.Drawable.main_home_aqi_level_3_bg;
        } else if (aqiInt <= 200){
            backgroundRes = ResourceIds.Drawable.main_home_aqi_level_4_bg;
        } else if (aqiInt <= 300){
            backgroundRes = ResourceIds.Drawable.main_home_aqi_level_5_bg;
        } else if (aqiInt <= 500){
            backgroundRes = ResourceIds.Drawable.main_home_aqi_level_6_bg;
        } else {
            backgroundRes = ResourceIds.Drawable.main_home_aqi_level_7_bg;
        }
        return backgroundRes;
    }

    private void bindViews(View rootView) {

        headerLayout = rootView.findViewById(ResourceIds.Id.rl_header);
        warningInfoLayout = rootView.findViewById(ResourceIds.Id.warning_info_layout);
        weatherDetailLayout = rootView.findViewById(ResourceIds.Id.ll_weather_detail);
        leftTempHeader = rootView.findViewById(ResourceIds.Id.rl_left_current_temp_header);
        currentTempText = rootView.findViewById(ResourceIds.Id.tv_current_weather_temp);
        tempLimitIcon = rootView.findViewById(ResourceIds.Id.iv_current_weather_temp_limit);
        currentWeatherText = rootView.findViewById(ResourceIds.Id.tv_current_weather_text);
        airLayout = rootView.findViewById(ResourceIds.Id.ll_air);
        airDescText = rootView.findViewById(ResourceIds.Id.tv_air_desc);
        airNumText = rootView.findViewById(ResourceIds.Id.tv_air_num);
        bulletBoardLayout = rootView.findViewById(ResourceIds.Id.bullet_board);
        trumpetLayout = rootView.findViewById(ResourceIds.Id.fl_trumpet);
        trumpetBgImage = rootView.findViewById(ResourceIds.Id.iv_trumpet_bg);
        trumpetGuidedLayout = rootView.findViewById(ResourceIds.Id.fl_trumpet_guided);
        trumpetImage = rootView.findViewById(ResourceIds.Id.iv_trumpet);
        realHintText = rootView.findViewById(ResourceIds.Id.tv_real_hips);
        // When the icon becomes visible, the animation is matched to whether TTS is playing at
        // that moment.
        trumpetImage.setVisibilityNotifier(new VisibilityImageView.VisibilityNotifier() {
            @Override
            public void onInvisible() {

            }

            @Override
            public void onVisible() {

                TtsManager ttsManager = TtsManager.getInstance(fragment.getActivity());
                logger.info("onVisibility is called ,player.isPlaying()={}", ttsManager.isPlaying());
                if (ttsManager.isPlaying()) {
                    startTrumpetAnimation();
                } else {
                    stopTrumpetAnimation();
                }
            }
        });

        trumpetGuidedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens until bind has stored a city.
                if (city != null) {
                    String currentCity = city.getName();
                    // Reads currentWeather from bind, not lastWeather from setWeather.
                    String weatherTextToPlay = ShareHelper.buildShareText(currentCity, currentWeather);
                    HomeActivity.playVoiceWithCallback(fragment.getActivity(), weatherTextToPlay, city != null ? city.getName() : "", new HomeActivity.PlayCallback() {
                        @Override
                        public void onResult(boolean ok) {
                            // The toast asking the user to check the network appears only when
                            // playback reports success while offline. The animation and the click
                            // tracking run for any result.
                            if (ok && !CommonUtils.isNetworkAvailable(fragment.getActivity())) {
                                ToastUtils.show("请检查网络连接");
                            }
                            startTrumpetAnimation();
                            PointTracker.track("btn_click_voice");
                        }
                    });
                }
            }
        });
    }

    private void showRealTime(AirQualityData realtime, String realMsg) {
        // A missing realtime block skips everything, leaving the previous values on screen.
        if (realtime == null) {
            return;
        }
        logger.info("setRealTime，desc:{}", realMsg);
        // A missing or unparsable temperature shows as 0.
        int temp = NumberUtils.parseIntOrDefault(realtime.getTemperature(), 0);
        currentTempText.setText( "" + temp);
        currentWeatherText.setText(WeatherUtils.getInstance().getSkyconDesc(realtime.getSkycon()));

        // Air quality, its AQI and its description are read without checks, so all three must be
        // present. The number shown uses a default of 0, while the background and color are looked
        // up from the raw chn text.
        String numAqi = ""+NumberUtils.parseIntOrDefault(realtime.getAirQuality().getAqi().getChn(),0);
        String descAqi = realtime.getAirQuality().getDescription().getChn();

        airDescText.setText(descAqi);
        airNumText.setText(numAqi);
        airLayout.setBackgroundResource(getAqiBackground(realtime.getAirQuality().getAqi().getChn()));
        int color = AppContext.getContext().getResources().getColor(AqiColors.getAqiColorRes(realtime.getAirQuality().getAqi().getChn()));
        airDescText.setTextColor(color);
        airNumText.setTextColor(color);

        // An empty or null hint hides the marquee line.
        if (TextUtils.isEmpty(realMsg)) {
            logger.info("setRealTime，desc: 不可见");
            realHintText.setVisibility(View.GONE);
        } else {
            logger.info("setRealTime====desc:{}", realMsg);
            realHintText.setText(realMsg);
            realHintText.setVisibility(View.VISIBLE);
        }
    }

    private void startTrumpetAnimation() {

        // 喇叭的播报动画

        trumpetImage.setImageResource(ResourceIds.Drawable.main_trumpet_anim);
        // The drawable from main_trumpet_anim is cast to AnimationDrawable. It is started only
        // when it is not already running, so an ongoing playback is not restarted.
        AnimationDrawable anim = (AnimationDrawable) trumpetImage.getDrawable();
        if (anim != null && !anim.isRunning()) {
            anim.start();
        }

    }

    /** 重置动画 */
    private void stopTrumpetAnimation() {
        trumpetImage.setImageResource(ResourceIds.Drawable.main_trumpet_anim);
        AnimationDrawable anim = (AnimationDrawable) trumpetImage.getDrawable();
        if (anim != null && anim.isRunning()) {
            anim.stop();
        }

        // After stopping, a static image replaces the animation.
        trumpetImage.setImageResource(ResourceIds.Drawable.main_trumpet_blue_3);
    }

    @Override
    public void setWeather(WeatherResponse weather) {
        if (weather == null) {
            return;
        }
        // Compared by reference against lastWeather only, so a response already drawn by bind is
        // still drawn here.
        if (weather != lastWeather) {
            this.lastWeather = weather;
            String realMsg = null;
            // The hint comes from minutely data only when the city stored by an earlier bind is
            // located. In that case minutely must be non-null.
            if (city != null && city.isLocated()) {
                realMsg = lastWeather.getMinutely().getDescription();
            }
            showRealTime(weather.getRealtime(), realMsg);
        }
    }

    @Override
    public void bind(WeatherHolder holder, int pos, WeatherResponse weather, City2 city) {
        if (city != null) {
            // Matching the city TtsManager is currently speaking for only writes a log entry.
            String currentTtsCity = TtsManager.currentCity;
            if (currentTtsCity != null && currentTtsCity.equals(city.getName())) {
                logger.info("startAni city:{}", city.getName());
            }
        }
        // Runs on every bind, before the weather checks. Only a view that is not already visible
        // is set from the TTS enabled state, so once shown it is not hidden here.
        if (trumpetGuidedLayout != null && trumpetGuidedLayout.getVisibility() != View.VISIBLE) {
            trumpetGuidedLayout.setVisibility(TtsManager.getInstance(fragment.getActivity()).isEnabled() ? View.VISIBLE : View.GONE);
        }
        if (trumpetImage != null && trumpetImage.getVisibility() != View.VISIBLE) {
            trumpetImage.setVisibility(TtsManager.getInstance(fragment.getActivity()).isEnabled() ? View.VISIBLE : View.GONE);
        }

        if (weather == null) {
            return;
        }
        // A repeat of the same object returns before the city is stored. A new city arriving with
        // an unchanged response therefore leaves the old city in place.
        if (weather == currentWeather) {
            return;
        }
        currentWeather = weather;
        this.city = city;


        String realMsg = null;

        if (this.city != null && this.city.isLocated()) {
            realMsg = currentWeather.getMinutely().getDescription();

        }

        showRealTime(weather.getRealtime(), realMsg);


    }
}
