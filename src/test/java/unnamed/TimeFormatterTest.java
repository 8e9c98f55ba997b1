/*
 * Checks the wording TimeFormatter gives for the time left until a deadline, and for an expiry
 * line. Each deadline is built as the server would send it, as UTC text to the second, and read
 * back through the app's Gson setup, so parsing is covered along with the bands. A second test
 * repeats checks under several default time zones and restores the default afterwards.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class TimeFormatterTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** The deadline the server sends for now plus the given seconds, as the app reads it. */
    private static Date deadlineIn(final long seconds) {
        // The trailing Z is a literal in this pattern, so the zone must be set to UTC by hand for
        // the text to be real UTC.
        final SimpleDateFormat server = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        server.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The pattern drops milliseconds, so the deadline lands up to 999 ms before now plus the
        // given seconds. An 8-second deadline is therefore a little under 8 seconds away, yet it
        // must still read "10 seconds".
        final String sent = server.format(new Date(System.currentTimeMillis() + seconds * 1000));
        return JsonUtil.createGson().fromJson('"' + sent + '"', Date.class);
    }

    private String timeLeft(final long seconds) {
        return TimeFormatter.formatTimeUntil(deadlineIn(seconds), context);
    }

    @Test
    public void timeLeftFallsInItsBand() {
        // Worked cases: 9030 s is 2.5 hours and reads "3 hours"; 240000 s is about 2.8 days and
        // reads "3 days"; 6,000,000 s is about 69 days and reads "2 months"; 90,000,000 s is about
        // 2.85 years and reads "3 years".
        assertEquals("10 seconds", timeLeft(8));
        assertEquals("half a minute", timeLeft(30));
        assertEquals("less than a minute", timeLeft(50));
        assertEquals("1 minute", timeLeft(90));
        assertEquals("10 minutes", timeLeft(630));
        assertEquals("about 1 hour", timeLeft(3630));
        assertEquals("3 hours", timeLeft(150 * 60 + 30));
        assertEquals("1 day", timeLeft(25 * 3600));
        assertEquals("3 days", timeLeft(4000 * 60));
        assertEquals("about 1 month", timeLeft(45 * 86400));
        assertEquals("2 months", timeLeft(100000 * 60));
        assertEquals("about 1 year", timeLeft(400 * 86400));
        assertEquals("3 years", timeLeft(1500000L * 60));
        // A past deadline gives an empty string from formatTimeUntil, while formatExpiry says
        // "Expired".
        assertEquals("", timeLeft(-60));
        assertEquals("Expires in 10 minutes", TimeFormatter.formatExpiry(deadlineIn(630), context));
        assertEquals("Expired", TimeFormatter.formatExpiry(deadlineIn(-60), context));
    }

    @Test
    public void timeLeftIsTheSameInEveryTimeZone() {
        // Saved so that the finally block can put back the JVM-wide default for later tests.
        final TimeZone zone = TimeZone.getDefault();
        try {
            // The zones run from UTC+14 at Kiritimati to the negative offset of Los Angeles, and
            // include Kolkata's half-hour offset.
            for (final String id : new String[] {"UTC", "Asia/Kolkata", "America/Los_Angeles", "Pacific/Kiritimati"}) {
                TimeZone.setDefault(TimeZone.getTimeZone(id));
                assertEquals(id, "Expires in 3 hours", TimeFormatter.formatExpiry(deadlineIn(150 * 60 + 30), context));
                assertEquals(id, "Expired", TimeFormatter.formatExpiry(deadlineIn(-60), context));
            }
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
