package com.lanlatix.alrivio.module.anchor.data

/**
 * How a template anchor message shows a button (AnchorMessageButton.buttonType): Strong is the
 * dialog's positive button, Normal its negative one. Values CHOSEN.
 */
enum class AnchorMsgBtnType(val type: Int) {
    Strong(1),
    Normal(2),
}
