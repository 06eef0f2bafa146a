/*
 * Callback of PingTask and TracerouteRunner: success() when there is an answer, otherwise fiald().
 */
package tai.mengzhu.circle.entity;

/**
 * The outcome of a ping or a trace, reported on the main thread.
 */
public interface PingEvent {
    void success();

    void fiald();
}
