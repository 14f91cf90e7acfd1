/*
 * Carries one progress value in a public field, which the constructor sets.
 */
package events;

/**
 * Posted on the EventBus while an update APK downloads; progress runs 0..100.
 */
public class DownloadProgressEvent {

    public int progress;

    public DownloadProgressEvent(int progress) {
        this.progress = progress;
    }
}
