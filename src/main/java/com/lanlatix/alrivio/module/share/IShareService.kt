/*
 * Declares the share operations a module service offers: sharing content or an invitation,
 * per-channel share counts and names, a reset, and an AuthSource lookup tied to a
 * ViewModelStoreOwner.
 */
package com.lanlatix.alrivio.module.share

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelStoreOwner
import auth.AuthSource
import com.lanlatix.frame.aab.ModuleService
import com.lanlatix.frame.share.data.ShareChannel

interface IShareService : ModuleService<IShareService> {
    fun shareContent(title: String?, content: String?, url: String?, imageUrl: String?, extra: String?)

    fun getShareCount(channel: ShareChannel): Int

    fun shareInvitation(activity: FragmentActivity,invitationCode: String)

    fun reset()

    fun getShareViewModel(owner: ViewModelStoreOwner) : AuthSource?

    fun getChannelName(channel: ShareChannel): String

}
