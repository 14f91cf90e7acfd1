/*
 * Owns one TextToSpeech engine per process, created lazily by getInstance. The engine starts up
 * asynchronously: onInit sets ready and posts SpeacherInitEvent, and speak refuses until then.
 * Each utterance is tagged with the city name, so the progress callbacks report which city started
 * or stopped through the two LiveData fields. release shuts the engine down and drops the
 * singleton, so the next getInstance builds a new one.
 */
package cn.hyweather.module.tts;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import androidx.lifecycle.MutableLiveData;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.Locale;

/**
 * Speaks the weather of a city through Android's TextToSpeech. One instance per process.
 * playingTagLive gets the city being spoken when speech starts, stopPlayingLive the city when it
 * ends; currentCity is the city being spoken (null when silent). isEnabled() tells whether the
 * speech feature is switched on (setEnabled).
 */
public class TtsManager {

    private static final Logger logger = LoggerFactory.getLogger("TtsManager");
    private static TtsManager instance;

    public static volatile String currentCity;

    public final MutableLiveData<String> playingTagLive = new MutableLiveData<>();
    public final MutableLiveData<String> stopPlayingLive = new MutableLiveData<>();

    private final TextToSpeech tts;
    private volatile boolean ready;
    private volatile boolean playing;
    private boolean enabled = true;

    private TtsManager(Context context) {
        // The application context binds the engine to the application rather than to the caller's
        // activity.
        tts = new TextToSpeech(context.getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                ready = status == TextToSpeech.SUCCESS;
                if (ready) {
                    tts.setLanguage(Locale.CHINESE);
                    EventBus.getDefault().post(new SpeacherInitEvent());
                }
                logger.info("tts init status:{}", status);
            }
        });
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                playing = true;
                // postValue works from any thread, which these progress callbacks need. The value
                // posted is the utterance id, which speak sets to the city name.
                playingTagLive.postValue(utteranceId);
            }

            @Override
            public void onDone(String utteranceId) {
                finished(utteranceId);
            }

            @Override
            public void onError(String utteranceId) {
                finished(utteranceId);
            }
        });
    }

    /**
     * Synchronized so that concurrent first calls cannot build two engines.
     */
    public static synchronized TtsManager getInstance(Context context) {
        if (instance == null) {
            instance = new TtsManager(context);
        }
        return instance;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Speaks the text for the city; false when the engine is not ready or refuses it. */
    public boolean speak(String text, String cityName) {
        if (!ready || text == null) {
            logger.info("tts not ready");
            return false;
        }
        currentCity = cityName;
        // QUEUE_FLUSH drops whatever is being spoken or queued, so a new city cuts off the
        // previous one. cityName becomes the utterance id that the progress listener receives.
        return tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, cityName) == TextToSpeech.SUCCESS;
    }

    public synchronized void release() {
        tts.stop();
        tts.shutdown();
        ready = false;
        // If speech was still going, its end is reported here so that currentCity is cleared and
        // stopPlayingLive observers learn of it.
        if (playing) {
            finished(currentCity);
        }
        // This engine is shut down and marked not ready; clearing the singleton makes the next
        // getInstance create a working one.
        instance = null;
    }

    /**
     * Shared end path of onDone, onError and release: clears both playing flags and posts the id
     * that stopped.
     */
    private void finished(String utteranceId) {
        playing = false;
        currentCity = null;
        stopPlayingLive.postValue(utteranceId);
    }
}
