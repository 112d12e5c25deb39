/*
 * ShareModule is a singleton that implements IShareService by forwarding every call to the service
 * returned by getService() from its BaseDynamicModule base. The base is built with
 * IShareService::class, and the feature name is "share". It also supplies createService(), an
 * implementation whose methods do nothing and return null, zero or an empty string. Callers can
 * use the object directly or through instance, which returns the same object.
 */
package com.lanlatix.alrivio.module.share

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelStoreOwner
import auth.AuthSource
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.share.data.ShareChannel

object ShareModule : BaseDynamicModule<IShareService>(IShareService::class), IShareService {
    /** Callers that name the module's instance reach this object. */
    val instance: ShareModule get() = this


    /**
     * Every member of this object is inert: the share calls and reset do nothing, getShareCount
     * returns 0, and the lookups return null, so a caller that gets it sees no shares and no view
     * model.
     */
    override fun createService(): IShareService {
        return object : IShareService {
            override fun getService(): IShareService? {
                return null
            }

            override fun shareContent(title: String?,content: String?, url: String?, imageUrl: String?, extra: String?) {

            }

            override fun getShareCount(channel: ShareChannel): Int {
                return 0
            }

            override fun shareInvitation(activity: FragmentActivity,invitationCode: String) {

            }

            override fun reset() {

            }

            override fun getShareViewModel(owner: ViewModelStoreOwner): AuthSource? {
                return null
            }

            override fun getChannelName(channel: ShareChannel): String {
                return ""
            }
        }
    }

    override val featureName: String get() = "share"

    override fun shareContent(
        title: String?,
        content: String?,
        url: String?,
        imageUrl: String?,
        extra: String?
    ) {
        // There is no null check here, because getService() has a non-null return type; the
        // outcome is whatever that service's shareContent does.
        getService().shareContent(title, content, url, imageUrl, extra)
    }

    override fun getShareCount(channel: ShareChannel): Int {
        return getService().getShareCount(channel)
    }

    override fun shareInvitation(activity: FragmentActivity,invitationCode: String) {
        return getService().shareInvitation(activity, invitationCode)
    }

    override fun reset() {
        return getService().reset()
    }

    override fun getShareViewModel(owner: ViewModelStoreOwner): AuthSource? {
        return getService().getShareViewModel(owner)
    }

    override fun getChannelName(channel: ShareChannel): String {
        return getService().getChannelName(channel)
    }

}
