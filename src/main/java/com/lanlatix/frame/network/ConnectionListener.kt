/*
 * Two callbacks: one for when a connection opens and one for when it closes.
 */
package com.lanlatix.frame.network

interface ConnectionListener {
    fun onOpen()

    fun onClosed()
}
