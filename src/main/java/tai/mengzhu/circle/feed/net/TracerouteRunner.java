/*
 * Adds PingEvent reporting to a trace. The base class calls onFinished on the tracing thread, and
 * this override posts success() or fiald() to the main thread through the result view.
 */
package tai.mengzhu.circle.feed.net;

import android.widget.TextView;

import tai.mengzhu.circle.entity.PingEvent;

/**
 * The trace of TracerouteTask, reporting success() when the host answered and fiald() when it
 * could not be resolved or reached, on the main thread.
 */
public class TracerouteRunner extends TracerouteTask {
    private PingEvent pingEvent;

    public TracerouteRunner(String host, TextView result) {
        super(host, result);
    }

    public void setPingEvent(PingEvent pingEvent) {
        this.pingEvent = pingEvent;
    }

    @Override
    protected void onFinished(boolean reached) {
        if (pingEvent != null) {
            // With no PingEvent set, the trace still runs and shows its lines but reports nothing.
            post(reached ? pingEvent::success : pingEvent::fiald);
        }
    }
}
