/*
 * Loads the receiver's profile and the gift, then sends that gift on confirm. loadData fills the
 * avatar and name, then fetches the gift; only a successful gift fetch sets gift, which the send
 * button waits for, and a failed one toasts and closes the dialog.
 */
package com.lanlatix.alrivio.room.gift

import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.toast2.toastIfFailed
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.module.anchor.data.FromScene
import com.lanlatix.alrivio.module.gift.GiftModule
import com.lanlatix.alrivio.module.gift.data.GiftInfo
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.data.GetProfileScene
import com.lanlatix.alrivio.room.R
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.commonui.fresco.AvatarView
import com.lanlatix.frame.commonui.fresco.NetworkImageView
import kotlinx.coroutines.launch

/**
 * Sends the gift that came with a greeting in the room chat (a say-hi row's gift button):
 * shows the receiver and the gift ("extra_to_uid", "extra_gift_id") and sends one on confirm.
 */
class SendGiftFromChatDialog : BaseDialogFragment(R.layout.dialog_send_gift_from_chat) {

    /**
     * Both ids are read from the arguments on each access and fall back to 0 when there are no
     * arguments.
     */
    private val toUid get() = arguments?.getLong("extra_to_uid") ?: 0L
    private val giftId get() = arguments?.getLong("extra_gift_id") ?: 0L
    private var gift: GiftInfo? = null

    override fun initViews() {
        val view = view ?: return
        view.findViewById<TextView>(R.id.btn_send).setOnClickListener {
            // Taps before the gift has loaded do nothing.
            val gift = gift ?: return@setOnClickListener
            // Sends one gift to a single receiver; with no gift view model nothing is sent, yet
            // the dialog still closes.
            GiftModule.getViewModel(requireActivity())?.sendGift(setOf(toUid), gift, 1, FromScene.IN_ROOM.scene)
            dismissAllowingStateLoss()
        }
    }

    override fun loadData() {
        val view = view ?: return
        // Runs in the view's lifecycle scope, so the fetches stop when the view is destroyed; the
        // profile is fetched before the gift, one after the other.
        viewLifecycleOwner.lifecycleScope.launch {
            val user = ProfileModule.fetchUserInfo(toUid, false, null, GetProfileScene.ROOM_SEND_GIFT_FROM_CHAT)
            if (user is Resource.Success) {
                view.findViewById<AvatarView>(R.id.iv_avatar).setImageUrl(user.data.url)
                view.findViewById<TextView>(R.id.tv_name).text = user.data.name
            }
            when (val result = GiftModule.fetchGiftInfo(giftId)) {
                is Resource.Success -> {
                    gift = result.data
                    view.findViewById<NetworkImageView>(R.id.iv_gift).setImageUrl(result.data.iconUrl)
                    view.findViewById<TextView>(R.id.tv_gift_value).text = result.data.price.toString()
                }
                else -> {
                    toastIfFailed(result)
                    dismissAllowingStateLoss()
                }
            }
        }
    }
}
