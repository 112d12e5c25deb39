/*
 * Shows one custom red packet cover as a preview card. newInstance stores the cover data as a
 * Parcelable argument, and loadData reads it back to fill the card. The card combines the cover's
 * name, its remaining validity, an optional level badge, the animated cover and the frame with the
 * signed-in user's avatar and name. Passing this fragment to the cover view ties the cover's
 * playback to the fragment's lifecycle. If the argument is missing, nothing is bound.
 */
package com.lanlatix.alrivio.game.redpacket.view

import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.game.R
import com.lanlatix.alrivio.game.redpacket.data.RedPacketCoverItemData
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.data.CommonLevelType
import com.lanlatix.frame.base.createLazy
import com.lanlatix.frame.util.TimeUtils
import app.game.binding.RedPacketItemBinding
import app.view.ResourceUtils

class CustomPacketCoverFragment : BaseFragment(R.layout.layout_red_packet_custom_cover_item) {

    private val binding by viewBinding(RedPacketItemBinding::bind)

    /**
     * Read lazily from the arguments on first use, so it is null for an instance built without
     * newInstance.
     */
    private val redPackInfo: RedPacketCoverItemData.CustomRedPacketCoverItemData? by createLazy {
        arguments?.getParcelable(RED_PACKET_INFO)
    }

    companion object {
        /**
         * The same key is used when writing in newInstance and when reading in redPackInfo, so
         * changing one side breaks the other.
         */
        private const val RED_PACKET_INFO = "red_packet_info"
        fun newInstance(redPackInfo: RedPacketCoverItemData.CustomRedPacketCoverItemData): CustomPacketCoverFragment {
            return CustomPacketCoverFragment().apply {
                arguments = Bundle().apply { putParcelable(RED_PACKET_INFO, redPackInfo) }
            }
        }
    }

    private fun setStoreRemainTime(view: AppCompatTextView, expireTime: Long) {
        // A zero expireTime (a cover the user does not own) leaves the label empty. A negative one
        // shows the permanent-expiry text, and a positive one the days left (it is in seconds).
        if (expireTime == 0L) {
            view.text = ""
        } else if (expireTime < 0L) {
            // Uses the app module's R, not this game module's R, for the shared expiry strings.
            view.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_expire_permanent)
        } else {
            // The value is multiplied by 1000 to give milliseconds, so 86400 becomes 86400000
            // before it is converted to days.
            view.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_days, TimeUtils.millisToDays(expireTime * 1000L))
        }
    }

    override fun loadData() {
        super.loadData()
        // With no cover data the whole card, including the user's name and avatar, stays unbound.
        redPackInfo?.let { data ->
            binding.apply {
                tvRedPacketTitle.text = data.goodsName
                // 设置剩余时间
                setStoreRemainTime(binding.tvLastTime, data.expireTime)

                // Only wealth and user level types show a badge. Any other type, or a missing
                // level config, shows neither, and neither branch hides a view.
                data.extraConfig?.commonLevel?.apply {
                    when (levelType) {
                        CommonLevelType.WEALTH_LEVEL.type -> {
                            show(wealthLevelView)
                            wealthLevelView.loadLevel(level)
                        }
                        CommonLevelType.USER_LEVEL.type -> {
                            show(userLevelView)
                            userLevelView.loadLevel(level)
                        }
                    }
                }

                // If selfUserInfo is null, the avatar and name stay unset but the rest of the card
                // still binds.
                ProfileModule.selfUserInfo?.apply {
                    ivAvatar.setImageUrl(url)
                    tvName.text = name
                }
                tvDesc.text =
                    ResourceUtils.getString(R.string.headline_send_lucky_bag)
                ivRightIcon.setActualImageResource(
                    R.drawable.headline_red_packet_ic
                )

                // 设置封面
                ivRedPacketCover.setData(this@CustomPacketCoverFragment, data.url, data.dynamicResourceUrl)
                // The frame is loaded from the cover's own frameUrl, unlike the bundled asset used
                // for the default cover.
                svgaBg.setUrl(data.frameUrl)

                ProfileModule.selfUserInfo?.apply {
                    ivMyAvatar.setImageUrl(url)
                    tvMyName.text = name
                    // The send description is set only when selfUserInfo is present, whereas
                    // tvDesc above is always set.
                    tvSendDesc.text =
                        ResourceUtils.getString(R.string.headline_send_lucky_bag)
                }
            }
        }
    }
}
