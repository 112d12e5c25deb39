/*
 * Forwards share arguments to IShareService.shareContent.
 */
package share2

import com.lanlatix.alrivio.module.share.IShareService

/**
 * Text arguments default to null and pass through unchanged, in order.
 */
fun showBottomShareDialog(
    service: IShareService,
    title: String? = null,
    subtitle: String? = null,
    url: String? = null,
    imageUrl: String? = null,
    extra: String? = null
) {
    service.shareContent(title, subtitle, url, imageUrl, extra)
}
