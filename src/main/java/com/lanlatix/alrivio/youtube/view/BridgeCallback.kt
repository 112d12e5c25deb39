/*
 * Marker type bounding which callbacks a CallbackHolder can hold.
 */
package com.lanlatix.alrivio.youtube.view

interface BridgeCallback
