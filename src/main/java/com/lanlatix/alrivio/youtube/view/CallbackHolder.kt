/*
 * Holds one optional bridge callback; a null one receives nothing.
 */
package com.lanlatix.alrivio.youtube.view

abstract class CallbackHolder<CALLBACK : BridgeCallback>(val callback: CALLBACK?)
