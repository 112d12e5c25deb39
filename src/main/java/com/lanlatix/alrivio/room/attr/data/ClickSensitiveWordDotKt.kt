/*
 * Exposes one lazily created, shared ClickSensitiveWordDot instance.
 */
@file:JvmName("ClickSensitiveWordDotKt")

package com.lanlatix.alrivio.room.attr.data

val clickSensitiveWordDot: ClickSensitiveWordDot by lazy { ClickSensitiveWordDot() }
