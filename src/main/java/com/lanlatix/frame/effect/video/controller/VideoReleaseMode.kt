/*
 * Chooses whether detaching the view releases the player or only pauses it.
 */
package com.lanlatix.frame.effect.video.controller

enum class VideoReleaseMode {
    AUTO_RELEASE_ON_DETACH, // 自动在detach时release
    MANUAL_RELEASE          // 手动release
}
