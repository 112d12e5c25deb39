package com.lanlatix.frame.share.data

/**
 * The kind of dynamic link a share creates: a plain share link, or an invite link.
 */
enum class DynamicLinkType {
    NORMAL,
    INVITE
}
