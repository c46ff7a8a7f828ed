/*
 * Checks TimeConverter.convertDateToMillis against the date shapes it accepts, and
 * TimeRelative.getRelativeTime for a moment five minutes in the past.
 */
package com.misavia.master.Helper.Time;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TimeTest {

    @Test
    public void convertDateToMillisTriesEachFormat() {
        long day = TimeConverter.convertDateToMillis("2020-01-02");
        // 86400000 ms is one day, and 37230000 ms is 10 h 20 m 30 s, so the time part is added
        // onto the date.
        assertEquals(86400000L, day - TimeConverter.convertDateToMillis("2020-01-01"));
        assertEquals(37230000L, TimeConverter.convertDateToMillis("2020-01-02 10:20:30") - day);
        // A bare time counts from 1970-01-01, and text that matches no format gives 0.
        assertEquals(37230000L, TimeConverter.convertDateToMillis("10:20:30")
                - TimeConverter.convertDateToMillis("1970-01-01"));
        assertEquals(0L, TimeConverter.convertDateToMillis("yesterday"));
    }

    @Test
    public void relativeTimeOfFiveMinutesAgo() {
        // kk is the hour field that runs from 1 to 24.
        String date = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss")
                .format(new Date(System.currentTimeMillis() - 5 * 60000));
        assertEquals("5 minutes ago", TimeRelative.getRelativeTime(date, RuntimeEnvironment.getApplication()));
    }
}
