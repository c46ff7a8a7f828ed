/*
 * Returns the current local time as a 24-hour hour:minute followed by day-month-year, using a new
 * formatter on each call.
 */
package com.misavia.andevindodiary.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeHelper {

    public static String getTimeRightNow(){
        SimpleDateFormat desiredFormat = new SimpleDateFormat("HH:mm dd-MM-yyyy");
        return desiredFormat.format(new Date());
    }

}
