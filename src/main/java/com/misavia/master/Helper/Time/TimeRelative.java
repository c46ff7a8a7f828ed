package com.misavia.master.Helper.Time;

import android.content.Context;
import android.text.format.DateUtils;

public class TimeRelative {
    public static String getRelativeTime(String srcDate, Context context) {
        long date = TimeConverter.convertDateToMillis(srcDate);
        // Unparseable input arrives as 0, the epoch; 1000L sets a one-second minimum resolution.
        String newDate = (String) DateUtils.getRelativeTimeSpanString(
                date,
                System.currentTimeMillis(),
                1000L
        );
        return newDate;
    }
}
