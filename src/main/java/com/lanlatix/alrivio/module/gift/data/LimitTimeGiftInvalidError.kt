/*
 * A DownloadError whose message is fixed at construction and exposed through msg.
 */
package com.lanlatix.alrivio.module.gift.data

import com.lanlatix.frame.base.DownloadError

class LimitTimeGiftInvalidError : DownloadError {
    override val msg: String
    constructor(msg: String) : super() {
        this.msg = msg
    }
}
