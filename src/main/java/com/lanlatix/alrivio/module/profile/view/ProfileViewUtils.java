/*
 * Declares a final class without members; it cannot be subclassed.
 */
package com.lanlatix.alrivio.module.profile.view;

public final class ProfileViewUtils {
}
