/*
 * Turns a date string into a phrase relative to the current time, getting milliseconds from
 * TimeConverter and using seconds as the smallest unit.
 */
package com.misavia.master.Helper.Time;

import android.content.Context;
import android.text.format.DateUtils;

public class TimeRelative {
    public static String getRelativeTime(String srcDate, Context context) {
        long date = TimeConverter.convertDateToMillis(srcDate);
        // Unparseable input arrives as 0, the epoch.
        return (String) DateUtils.getRelativeTimeSpanString(
                date,
                System.currentTimeMillis(),
                DateUtils.SECOND_IN_MILLIS
        );
    }
}
