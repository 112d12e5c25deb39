/*
 * Holds one lazily created, shared AnchorDot instance.
 */
@file:JvmName("AnchorDotKt")

package com.lanlatix.alrivio.room.anchor

val anchorDot: AnchorDot by lazy { AnchorDot() }
