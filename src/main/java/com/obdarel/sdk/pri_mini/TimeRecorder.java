/*
 * Keeps the latest timestamp for each time type in a static map; recording the same type again
 * overwrites the old value.
 */
package com.obdarel.sdk.pri_mini;

import java.util.HashMap;
import java.util.Map;

public class TimeRecorder {

    public static Map<Integer, Long> timestamps = new HashMap<>();

    public static void record(int timeType, long timestamp) {
        timestamps.put(timeType, timestamp);
    }

}
