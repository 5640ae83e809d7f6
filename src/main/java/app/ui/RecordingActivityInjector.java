/*
 * Contract with a single method for injecting the recording activity.
 */
package app.ui;

public interface RecordingActivityInjector {
    void injectRecordingActivity();
}
