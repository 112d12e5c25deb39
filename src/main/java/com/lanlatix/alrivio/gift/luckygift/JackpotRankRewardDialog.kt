/*
 * Shows a full-screen jackpot reward dialog built from notifyData: the total coins in US number
 * format and a horizontal list of rewarded gifts with their rank and coins. initViews loads the
 * two video animations paused, and onPause and onResume then stop and restart them. The
 * keep-sending button is shown only while a room is connected or the current activity is one of
 * the routed pages. Tapping it closes this dialog and opens the send-gift panel on the lucky tab
 * unless that panel is already showing.
 */
package com.lanlatix.alrivio.gift.luckygift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.effect.view.AnimListener
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.oss.ossService
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.click
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.setVisible
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.drakeet.multitype.ItemViewBinder
import gift.binding.GiftSendDialogBinding as DialogJackpotRankRewardBinding
import com.lanlatix.alrivio.gift.databinding.GiftRankRewardItemBinding
import com.lanlatix.alrivio.module.gift.data.GiftJackpotConfigInfo
import com.lanlatix.alrivio.module.gift.data.GiftPageType
import com.lanlatix.alrivio.module.gift.data.LuckyGiftJackpotNotify
import com.lanlatix.alrivio.module.room.RoomModule
import effectconfig.EffectConfig
import com.lanlatix.frame.base.lazyFactory
import app.view.ResourceUtils
import decoration.SpacingItemDecoration
import java.text.NumberFormat
import java.util.Locale

class JackpotRankRewardDialog : BaseDialogFragment(com.lanlatix.alrivio.gift.R.layout.dialog_jackpot_rank_reward) {

    companion object {
        const val TAG = "JackpotRankRewardDialog"
        
        /**
         * Built once when the companion is initialized. A route with no registered class is
         * skipped, so the set can hold fewer than four names. It holds fully qualified class
         * names.
         */
        private val SPECIAL_PAGE_ACTIVITIES = hashSetOf<String>().apply {
            Router.findClass("/love_house")?.let { add(it.name) }
            Router.findClass("/guard")?.let { add(it.name) }
            Router.findClass("/call/match/matching")?.let { add(it.name) }
            Router.findClass("/call/chat")?.let { add(it.name) }
        }

        /**
         * Both URLs are resolved once and shared by every instance of the dialog.
         */
        private val ANIM_BG_ASSET: String = ossService().getUrl("/gift/effect/jackpot_rank_reward_bg.mp4")
        private val ANIM_TITLE_ASSET: String = ossService().getUrl("/gift/effect/jackpot_rank_reward_title_v1.mp4")
    }

    /**
     * Assigned from arguments during Router.inject. When it is null, initViews leaves the total
     * and the gift list unset.
     */
    var notifyData: LuckyGiftJackpotNotify? = null

    private val binding: DialogJackpotRankRewardBinding by viewBinding(DialogJackpotRankRewardBinding::bind)

    private val giftAdapter: MultiTypeListAdapter<GiftJackpotConfigInfo> by lazyFactory {
        MultiTypeListAdapter<GiftJackpotConfigInfo>().apply {
            register(GiftJackpotConfigInfo::class.java, GiftItemBinder())
        }
    }

    private fun isInSpecialPages(): Boolean {
        // With no current activity, this returns false, so the button shows only if a room is
        // connected.
        val currentActivity = AppUtil.getCurrentActivity() ?: return false
        val currentClassName = currentActivity.javaClass.name
        return SPECIAL_PAGE_ACTIVITIES.contains(currentClassName)
    }

    private fun openGiftPanelWithLuckyTab() {
        // Does nothing if the current activity is not a BaseActivity, since the panel needs its
        // fragment manager.
        val activity = AppUtil.getCurrentActivity() as? BaseActivity ?: return
        
        val fragmentManager = activity.supportFragmentManager
        val existingDialog = fragmentManager.findFragmentByTag("SendGiftPanel")
        // Prevents stacking a second panel under the same tag.
        if (existingDialog != null && existingDialog.isAdded) {
            return
        }

        // If the route yields no fragment, no panel is shown.
        val giftPanel = Router.getFragment("/room/send_gift_panel") as BaseDialogFragment?
        giftPanel?.let { dialog ->
            val bundle = Bundle().apply {
                // Passes the enum ordinal, so reordering GiftPageType changes which tab opens.
                putInt("extra_default_tab", GiftPageType.LUCKY.ordinal)
            }
            dialog.arguments = bundle
            dialog.show(fragmentManager, "SendGiftPanel")
        }
    }

    override fun initViews() {
        binding.okBtn.click {
            dismiss()
        }

        setupAnimations()

        // Show keep sending button only when in a room or on one of the special pages
        val shouldShowKeepSending = RoomModule.isConnected() || isInSpecialPages()
        binding.keepSendingBtn.setVisible(shouldShowKeepSending)
        
        binding.keepSendingBtn.click {
            // The reward dialog is dismissed before the panel is shown.
            dismiss()
            openGiftPanelWithLuckyTab()
        }

        binding.giftsRecycler.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(SpacingItemDecoration(8f, 0f, 0f))
            adapter = giftAdapter
        }

        notifyData?.let { notify ->
            val formattedTotalCoins = NumberFormat.getNumberInstance(Locale.US).format(notify.sumLotteryCoins)
            
            binding.totalCoins.text = formattedTotalCoins
            
            // Handle gift items
            notify.giftInfos?.let { giftInfos ->
                giftAdapter.setItems(giftInfos)
            }
        }
    }

    private fun setupAnimations() {
        binding.bgAnim.apply {
            // Plays once and keeps its final frame on screen.
            setConfig(EffectConfig(
                loopCount = 1,
                keepLastFrame = true
            ))
            playUrl(ANIM_BG_ASSET)
            // Loaded but held paused, so playback is driven by resumePlay in onResume.
            pausePlay()
        }

        binding.titleAnim.apply {
            // A loopCount of -1 loops the title without end.
            setConfig(EffectConfig(
                loopCount = -1,
                scaleType = ImageView.ScaleType.FIT_CENTER,
                keepLastFrame = true
            ))
            setListener(object : AnimListener {
                override fun onPlayError(errorCode: String) {
                }

                override fun onPlayStart() {
                    // The static title icon stays visible until the animation actually starts,
                    // including when playback fails.
                    binding.titleIcon.visibility = View.INVISIBLE
                }

                override fun onPlayEnd() {
                }
            })
            playUrl(ANIM_TITLE_ASSET)
            pausePlay()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog window is created.
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialogTheme)
    }

    override fun onPause() {
        super.onPause()
        binding.bgAnim.pausePlay()
        binding.titleAnim.pausePlay()
    }

    override fun onResume() {
        super.onResume()
        binding.bgAnim.resumePlay()
        binding.titleAnim.resumePlay()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs before the base call so that notifyData is assigned before the base view setup.
        Router.inject(this)
        super.onViewCreated(view, savedInstanceState)
    }

    class GiftItemBinder : ItemViewBinder<GiftJackpotConfigInfo, GiftItemBinder.ViewHolder>() {
        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
            val binding = GiftRankRewardItemBinding.inflate(inflater, parent, false)
            return ViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, item: GiftJackpotConfigInfo) {
            holder.setItem(item)
        }

        inner class ViewHolder(binding: GiftRankRewardItemBinding) : BindingViewHolder<GiftRankRewardItemBinding>(binding) {
            fun setItem(item: GiftJackpotConfigInfo) {
                binding.ivGift.setImageUrl(item.iconUrl)

                // Prefixes the amount with a plus sign, e.g. 500 shows "+500".
                binding.coins.text = "+${item.lotteryCoins}"
                // The ranking is passed as text into the rank_top_n format string.
                binding.rank.text = ResourceUtils.getString(R.string.rank_top_n, item.ranking.toString())
            }
        }
    }
}
