package com.lanlatix.frame.frame

/** A listener of a [BaseFrame] manager: the type that its add/remove/dispatch take. */
interface BaseView
