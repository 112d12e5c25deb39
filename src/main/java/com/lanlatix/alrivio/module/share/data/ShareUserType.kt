package com.lanlatix.alrivio.module.share.data

/**
 * The kind of install reported to the server: from an ad, or running in an emulator or virtual app.
 */
enum class ShareUserType(val type: Int) {
    AD(1),
    EmulatorOrVirtual(2)
}
