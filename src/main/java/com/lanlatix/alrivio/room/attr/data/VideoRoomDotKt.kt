/*
 * Exposes one lazily created, shared ClickMicModeDot instance.
 */
@file:JvmName("VideoRoomDotKt")

package com.lanlatix.alrivio.room.attr.data

val clickMicModeDot: ClickMicModeDot by lazy { ClickMicModeDot() }
