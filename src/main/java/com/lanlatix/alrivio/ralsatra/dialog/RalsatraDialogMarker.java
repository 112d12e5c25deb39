/*
 * Empty final class that cannot be subclassed and declares no fields or methods.
 */
package com.lanlatix.alrivio.ralsatra.dialog;

public final class RalsatraDialogMarker {
}
