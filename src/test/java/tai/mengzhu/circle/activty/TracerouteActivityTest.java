/*
 * Opens TracerouteActivity with a mode in the type extra: 0 for ping, 1 for DNS, and 2 for a check
 * that starts on its own from the input extra. The tests type a host, press start and then wait
 * for the result text. The lookups run against localhost, so the answers are the loopback
 * addresses, and an .invalid name is used where a lookup must fail. The last test reads sample
 * ping output through PingHelper.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import tai.mengzhu.circle.Host;
import tai.mengzhu.circle.feed.PingHelper;

@RunWith(RobolectricTestRunner.class)
public class TracerouteActivityTest {

    private static TracerouteActivity open(int type, String input) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TracerouteActivity.class)
                .putExtra("type", type).putExtra("input", input);
        return Robolectric.buildActivity(TracerouteActivity.class, intent).setup().get();
    }

    private static void run(TracerouteActivity activity, String host) {
        activity.input.setText(host);
        activity.start.performClick();
        Host.idle();
    }

    @Test
    public void pingShowsTheRepliesOfTheTypedHost() {
        TracerouteActivity activity = open(0, null);
        // Empty input is refused with a dialog, and its disappearance is awaited before the next
        // run.
        run(activity, "");
        assertTrue(Host.dialogText().contains("请输入IP"));

        Host.await(() -> Host.dialogText().isEmpty());
        run(activity, "localhost");
        assertTrue(Host.dialogText().contains("请稍后"));
        // The ping runs in the background, so the result is awaited. The wait dialog is gone once
        // the result arrives.
        Host.await(() -> activity.result.getText().length() > 0);
        assertTrue(activity.result.getText().toString().contains("from 127.0.0.1"));
        assertEquals("", Host.dialogText());
    }

    @Test
    public void dnsShowsTheAddressAndTheHopThatReachesIt() {
        TracerouteActivity activity = open(1, null);
        run(activity, "localhost");
        Host.await(() -> activity.result.getText().toString().contains("1  "));
        String result = activity.result.getText().toString();
        // localhost may resolve to IPv4 or IPv6 first, so either address is accepted.
        assertTrue(result, result.contains("localhost -> 127.0.0.1") || result.contains("localhost -> ::1"));
        // The result must end with a single hop line: 1, two spaces and the address, since the
        // loopback is reached in one hop.
        assertTrue(result, result.matches("(?s).*\\n1  (127\\.0\\.0\\.1|::1)\\n"));
    }

    @Test
    public void superCheckRunsAtOnceAndClosesOnAHostThatCantBeFound() {
        // In mode 2 the host comes from the input extra and the check starts during setup, so the
        // start button and the input are hidden.
        TracerouteActivity activity = open(2, "localhost");
        assertEquals(View.GONE, activity.start.getVisibility());
        assertEquals(View.GONE, activity.input.getVisibility());
        Host.await(() -> activity.result.getText().toString().contains("1  "));
        Host.idle();
        assertEquals("", Host.dialogText());
        assertTrue(!activity.isFinishing());

        TracerouteActivity unknown = open(2, "no-such-host.invalid");
        // An .invalid name never resolves, so the activity finishes itself and toasts 查询有误.
        Host.await(unknown::isFinishing);
        Host.idle();
        assertEquals("查询有误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pingsOutputIsReadForRepliesAndTheAddressThatAnswered() {
        // received takes the number before "received", with or without "packets". Output with no
        // such count, as for an unknown name, gives 0.
        assertEquals(3, PingHelper.received("3 packets transmitted, 3 received, 0% packet loss, time 2003ms"));
        assertEquals(2, PingHelper.received("3 packets transmitted, 2 packets received, 33% packet loss"));
        assertEquals(0, PingHelper.received("1 packets transmitted, 0 received, +1 errors, 100% packet loss"));
        assertEquals(0, PingHelper.received("ping: no-such-host.invalid: Name or service not known"));
        // answeredBy takes the address after "from" or "From" and drops a trailing colon, which
        // turns ::1: into ::1. With no address it gives *.
        assertEquals("127.0.0.1", PingHelper.answeredBy("64 bytes from 127.0.0.1: icmp_seq=1 ttl=64 time=0.05 ms"));
        assertEquals("10.0.0.1", PingHelper.answeredBy("From 10.0.0.1 icmp_seq=1 Time to live exceeded"));
        assertEquals("::1", PingHelper.answeredBy("64 bytes from ::1: icmp_seq=1 ttl=64 time=0.04 ms"));
        assertEquals("*", PingHelper.answeredBy("1 packets transmitted, 0 received, 100% packet loss"));
    }
}
