/*
 * A read-only contract that exposes two strings about an error: a message and a detail.
 */
package app.feedback;

public interface ErrorInfo {
    String getDetail();

    String getMessage();
}
