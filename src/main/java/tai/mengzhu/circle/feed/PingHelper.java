/*
 * Runs ping as a child process and parses what it prints. run() collects all of the command's
 * output, and received() and answeredBy() pull the reply count and the answering address out of
 * that text. PingTask uses them on a background thread and posts the result to a TextView on the
 * main thread. TracerouteTask reuses the same three helpers for single pings with a limited hop
 * count.
 */
package tai.mengzhu.circle.feed;

import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tai.mengzhu.circle.entity.PingEvent;

/**
 * Runs the system's ping and reads what it prints.
 */
public class PingHelper {
    /**
     * Matches both "3 received" and "3 packets received"; only the first match counts.
     */
    private static final Pattern RECEIVED = Pattern.compile("(\\d+) (?:packets )?received");
    private static final Pattern FROM = Pattern.compile("[Ff]rom ([0-9a-fA-F.:]*[0-9a-fA-F])");

    /** Runs a command to its end and returns what it printed, errors included. */
    public static String run(String... command) throws IOException, InterruptedException {
        // Standard error is merged into the same stream, so a failing ping's message ends up in
        // the returned text.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // The output is read to the end before waitFor(), because a child blocked on a full pipe
        // would never exit.
        try (InputStream in = process.getInputStream()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                output.write(buffer, 0, n);
            }
        }
        process.waitFor();
        // The bytes are decoded once at the end, so a multi-byte character split across two reads
        // stays whole.
        return output.toString(StandardCharsets.UTF_8.name());
    }

    /** The count of replies in ping's summary ("3 packets transmitted, 3 received"), else 0. */
    public static int received(String output) {
        Matcher matcher = RECEIVED.matcher(output);
        // Output with no summary line, as when ping could not start, gives 0, which callers treat
        // as no answer.
        return matcher.find() ? Integer.parseInt(matcher.group(1)) : 0;
    }

    /**
     * The address that answered: the host's reply ("64 bytes from 127.0.0.1: ...") or a router's
     * ("From 10.0.0.1 icmp_seq=1 Time to live exceeded"); "*" when nothing answered.
     */
    public static String answeredBy(String output) {
        Matcher matcher = FROM.matcher(output);
        return matcher.find() ? matcher.group(1) : "*";
    }

    /**
     * Pings a host in the background: PingTask(host, 30, 1, true, 3, result) gives ping a
     * deadline of 30 s (-w 30), 1 s between packets (-i 1), numeric output with no reverse name
     * look-up (-n, the flag) and 3 packets (-c 3). The output is shown in result, and success() or
     * fiald() is reported on the main thread: success when any reply came back.
     */
    public static class PingTask {
        private final String host;
        private final int deadline;
        private final int interval;
        private final boolean numeric;
        private final int count;
        private final TextView result;
        private PingEvent pingEvent;

        public PingTask(String host, int deadline, int interval, boolean numeric, int count, TextView result) {
            this.host = host;
            this.deadline = deadline;
            this.interval = interval;
            this.numeric = numeric;
            this.count = count;
            this.result = result;
        }

        public void setPingEvent(PingEvent pingEvent) {
            this.pingEvent = pingEvent;
        }

        public void execute() {
            // Each call starts a new thread, because ping blocks for up to the deadline and must
            // stay off the main thread.
            new Thread(this::ping).start();
        }

        private void ping() {
            String output;
            try {
                // The arguments come out as ping -c 3 -i 1 -w 30 host. With numeric set, -n is
                // inserted at index 1, giving ping -n -c 3 and so on.
                List<String> command = new ArrayList<>(Arrays.asList("ping", "-c", "" + count,
                        "-i", "" + interval, "-w", "" + deadline, host));
                if (numeric) {
                    command.add(1, "-n");
                }
                output = run(command.toArray(new String[0]));
            } catch (IOException | InterruptedException e) {
                // If the process fails to start or to finish, the exception text is shown instead;
                // it has no summary, so the task reports fiald().
                output = e.toString();
            }
            // output is assigned on two paths, so it is copied into a final local for the lambda
            // to use.
            final String shown = output;
            final boolean answered = received(output) > 0;
            // post() runs the block on the main thread, which may touch the TextView; pingEvent is
            // read there, when the result is delivered.
            result.post(() -> {
                result.setText(shown);
                if (pingEvent != null) {
                    if (answered) {
                        pingEvent.success();
                    } else {
                        pingEvent.fiald();
                    }
                }
            });
        }
    }
}
