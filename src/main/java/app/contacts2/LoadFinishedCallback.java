/*
 * Single callback that BitmapLoadTask invokes on the main thread when its photo loads finish.
 */
package app.contacts2;

public interface LoadFinishedCallback {
    void onLoadFinished();
}
