/*
 * Creates probes through FACTORY; checkSync, which toString also runs, waits for the SyncLock
 * class monitor and then reports true.
 */
package com.obdarel.sdk.pri_mini;

public class LockProbe {
    public static final Factory<LockProbe> FACTORY = new Factory<LockProbe>() {
        @Override
        public LockProbe create() {
            return new LockProbe();
        }
    };

    public boolean checkSync() {
        synchronized (SyncLock.class) {
            return true;
        }
    }

    @Override
    public String toString() {
        checkSync();
        return "1";
    }

}
