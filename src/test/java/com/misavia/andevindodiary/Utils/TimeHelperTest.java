/*
 * Checks that TimeHelper.getTimeRightNow returns local time as HH:mm dd-MM-yyyy for the current
 * minute.
 */
package com.misavia.andevindodiary.Utils;

import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;

import org.junit.Test;

public class TimeHelperTest {

    @Test
    public void timeRightNowIsTheCurrentMinute() throws Exception {
        // Rounds down to the whole minute, because the string drops the seconds: 12:34:56.789
        // becomes 12:34:00.000.
        long minuteStart = System.currentTimeMillis() / 60000 * 60000;
        String now = TimeHelper.getTimeRightNow();
        assertTrue(now, now.matches("\\d\\d:\\d\\d \\d\\d-\\d\\d-\\d{4}"));
        long shown = new SimpleDateFormat("HH:mm dd-MM-yyyy").parse(now).getTime();
        assertTrue(now, shown >= minuteStart && shown <= System.currentTimeMillis());
    }
}
