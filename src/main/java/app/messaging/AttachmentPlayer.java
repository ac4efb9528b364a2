package app.messaging;

/**
 * Interface contract for playing an attachment
 */

public interface AttachmentPlayer {
    /**
     * Sets the source string that later play, pause and stop calls act on.
     */
    void setSource(String source);
    void play();
    void stop();
    void pause();
}
