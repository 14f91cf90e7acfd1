package cn.hyweather.module.tts;

/** Posted once the speech engine is ready, so that a speech button bound before that can rebind. */
public class SpeacherInitEvent {
}
