/*
 * Appends T:<start>,LT:<now minus start> to a comma-separated builder; e.g. start 1000 at time
 * 1500 on an empty builder gives T:1000,LT:500.
 */
package com.obdarel.sdk.pri_mini;

public class TimingReporter {

    public static void appendTiming(StringBuilder active) {

        if (active.length() > 0) {
            active.append(",");
        }
        active.append("T:");
        long start = EnvCheck.startTime;
        active.append(start).append(",").append("LT:").append(System.currentTimeMillis() - start);

    }

}
