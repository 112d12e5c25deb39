/*
 * Builds an Android NotificationChannel from an id, name and importance through one static call,
 * adding no state of its own.
 */
package com.lanlatix.alrivio.account.register.push;

import android.app.NotificationChannel;

public final class NotificationChannelFactory {

    public static NotificationChannel createChannel(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}
