package com.lanlatix.alrivio.message.sessiondetail

/**
 * What the server sends with a function block (CommonFunctionBlockError's data) when a chat
 * message is refused; handed to AccountModule.updateUserInfo, which shows the block tip.
 */
data class BlockData(
    val name: String?,
    val uid: Long?,
)
