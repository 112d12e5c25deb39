/*
 * Two-state flag that marks a profile as online or offline.
 */
package com.lanlatix.alrivio.module.profile.view

enum class OnlineStatus {
    ONLINE,
    OFFLINE
}
