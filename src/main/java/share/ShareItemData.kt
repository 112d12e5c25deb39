package share

import com.lanlatix.frame.share.data.ShareChannel

/**
 * @param isCopyLink 复制链接
 */
data class ShareItemData(val shareChannel: ShareChannel?, val isCopyLink: Boolean)
