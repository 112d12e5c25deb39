package com.lanlatix.alrivio.module.game.data

/**
 * How the red packet grab dialog was closed: after the user opened the packet, or without opening it.
 */
enum class GrabDialogDismissResult {
    Opened,
    NoOpened
}
