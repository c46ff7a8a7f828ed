/*
 * Parses a date string against three patterns in turn and returns epoch milliseconds from the
 * first pattern that parses.
 */
package com.misavia.master.Helper.Time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeConverter {
    /**
     * The full date-time pattern comes first because parse may stop before the end of the string,
     * so the date-only pattern would accept such input and drop its time.
     */
    private static String[] sDateFormat = new String[] {
            "yyyy-MM-dd kk:mm:ss",
            "yyyy-MM-dd",
            "kk:mm:ss"
    };

    // Tries each known format in turn; returns 0 if none of them matches.
    public static long convertDateToMillis(String srcDate) {
        SimpleDateFormat simpleDateFormat;
        Date date;
        for (String item :
                sDateFormat) {
            simpleDateFormat = new SimpleDateFormat(item);
            try {
                date = simpleDateFormat.parse(srcDate);
                return date.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }
}
