package com.obdarel.sdk.pri_mini;

/**
 * The SDK's process-wide lock: code that must not run beside another holds the SyncLock class
 * monitor (synchronized (SyncLock.class)); LockProbe.checkSync waits for it. The class itself
 * carries no state.
 */
public final class SyncLock {
    private SyncLock() {
    }
}
