/*
 * Bottom dialog that embeds the routed gift send panel and shows the avatar of one user, uid.
 * initViews adds the panel, tagged with the voice match scene; loadData makes uid the only gift
 * receiver and loads that user's avatar, so uid must be set before loadData runs.
 */
package com.lanlatix.alrivio.call.gift

import android.os.Bundle
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.call.R
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.module.anchor.data.FromScene
import com.lanlatix.alrivio.module.gift.GiftModule
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.createLazy
import alrivio.call.ui.SendGiftPanelBinding

class CallGiftPanelFragment : BottomDialogFragment(R.layout.fragment_call_gift_panel) {

    companion object {
        const val TAG = "CallGiftPanelFragment"
    }

    private val binding: SendGiftPanelBinding by viewBinding(SendGiftPanelBinding::bind)

    var uid = 0L

    private val profileViewModel by createLazy {
        ProfileModule.instance.getProfileViewModel(this)
    }

    private val giftViewModel by createLazy {
        GiftModule.getViewModel(requireActivity())
    }

    override val fgTag: String
        get() = TAG

    override fun initViews() {
        super.initViews()
        // If the route yields no fragment, the dialog opens without a send panel.
        val giftFragment = Router.getFragment("/gift/send_panel") as BaseFragment?
        if (giftFragment != null) {
            val bundle = Bundle()
            bundle.putInt("extra_from_scene", FromScene.VOICE_MATCH.scene)
            giftFragment.arguments = bundle
            childFragmentManager.beginTransaction().replace(R.id.send_gift_panel_fcv, giftFragment).commit()
        }
    }

    override fun loadData() {
        super.loadData()
        // The gift view model comes from the activity, so this selection replaces any earlier one
        // on that activity's instance.
        giftViewModel?.setSelectedUids(setOf(uid))
        // A failed lookup is ignored and leaves the avatar unset.
        profileViewModel?.getUidUserInfo(uid)?.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Failure -> Unit
                is Resource.Success -> {
                    binding.avatar.setImageUrl(it.value.url)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }
}
