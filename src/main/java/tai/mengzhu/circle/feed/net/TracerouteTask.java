/*
 * Traces a route on a background thread. start() clears the view and starts the thread. trace()
 * resolves the host and lists every address, then pings only the first address with TTL 1, 2, 3
 * and so on, showing one line per hop. Lines reach the view through post(), and onFinished() tells
 * subclasses whether the host answered.
 */
package tai.mengzhu.circle.feed.net;

import android.widget.TextView;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

import tai.mengzhu.circle.feed.PingHelper;

/**
 * Resolves a host name and shows its addresses, then traces the route to the first one hop by
 * hop, pinging it with a rising TTL, a line a hop, until it answers or 30 hops have passed.
 */
public class TracerouteTask {
    private static final int MAX_HOPS = 30;
    private final String host;
    private final TextView result;

    public TracerouteTask(String host, TextView result) {
        this.host = host;
        this.result = result;
    }

    public void start() {
        // Cleared directly before the thread starts, so the clearing happens before any line the
        // trace posts.
        result.setText("");
        new Thread(this::trace).start();
    }

    private void trace() {
        InetAddress[] addresses;
        try {
            addresses = InetAddress.getAllByName(host);
        } catch (UnknownHostException e) {
            show(host + " 无法解析\n");
            onFinished(false);
            return;
        }
        for (InetAddress address : addresses) {
            show(host + " -> " + address.getHostAddress() + "\n");
        }
        // getAllByName either throws or returns at least one address, so index 0 exists.
        String target = addresses[0].getHostAddress();
        boolean reached = false;
        for (int ttl = 1; ttl <= MAX_HOPS && !reached; ttl++) {
            String output;
            try {
                // Sends one packet per hop and waits at most 1 s for a reply (-W 1), with the TTL
                // set by -t. A router where the TTL runs out answers with "From ...", while the
                // host answers with a reply that raises the received count.
                output = PingHelper.run("ping", "-n", "-c", "1", "-W", "1", "-t", "" + ttl, target);
            } catch (IOException | InterruptedException e) {
                show(e + "\n");
                // A ping that cannot run ends the trace with reached still false, so onFinished
                // reports failure.
                break;
            }
            reached = PingHelper.received(output) > 0;
            show(ttl + "  " + PingHelper.answeredBy(output) + "\n");
        }
        onFinished(reached);
    }

    private void show(String line) {
        post(() -> result.append(line));
    }

    /** Called on the tracing thread once the trace ends; reached tells whether the host answered. */
    protected void onFinished(boolean reached) {
    }

    protected void post(Runnable action) {
        result.post(action);
    }
}
