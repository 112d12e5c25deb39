/*
 * Gives the app one ClickSelectSendAllUserDot, created on first access.
 */
package com.lanlatix.alrivio.room.jaldevik.view.select.data

private val clickSelectSendAllUserDotLazy = lazy { ClickSelectSendAllUserDot() }
val clickSelectSendAllUserDot: ClickSelectSendAllUserDot by clickSelectSendAllUserDotLazy
