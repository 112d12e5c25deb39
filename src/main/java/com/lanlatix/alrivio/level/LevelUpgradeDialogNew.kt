/*
 * Shows the newer full-screen level-upgrade dialog for a LevelUpgradeNotify that onCreate reads
 * from the fragment arguments. initViews loads a background video and a medal video chosen by
 * curLevel and writes the level texts. It colors the medal label by a 20-level band and fills a
 * horizontal reward list, which a one-time layout listener centers when the items are narrower
 * than the list. The get button opens the level detail page and dismisses; the close button only
 * dismisses.
 */
package com.lanlatix.alrivio.level

import android.os.Bundle
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.oss.ossService
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.setOnDebounceClickListener as setThrottledClick
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.visible
import com.drakeet.multitype.MultiTypeAdapter
import com.lanlatix.alrivio.level.adapter.UserLevelRewardAdapter
import app.level.binding.LevelUpgradeDialogBinding as DialogLevelUpgradeNewBinding
import com.lanlatix.alrivio.level.data.LevelUpgradeNotify
import com.lanlatix.alrivio.module.level.data.UserLevelConfigRewardData
import com.lanlatix.alrivio.module.profile.ProfileModule
import decoration.SpacingItemDecoration
import app.dialog.DialogShower
import effectconfig.EffectConfig
import app.level.pickMedalVideo
import app.view.ResourceUtils
import unitconvert.UnitConverter

/**
 * DialogShower lets callers show it through showDialog, which only calls show.
 */
class LevelUpgradeDialogNew : BaseDialogFragment(R.layout.dialog_level_upgrade_new), DialogShower {
    companion object {
        /**
         * Key under which the caller must store the parcelable notify; onCreate reads it back with
         * the same key.
         */
        private const val EXTRA_UPGRADE_NOTIFY = "upgrade_notify"
    }

    private val binding: DialogLevelUpgradeNewBinding by viewBinding {
        DialogLevelUpgradeNewBinding.bind(it)
    }
    /**
     * One adapter per dialog; the reward item binder is registered on it only when there are
     * rewards.
     */
    private val listAdapter = MultiTypeAdapter()

    private var notify: LevelUpgradeNotify? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, com.lanlatix.alrivio.R.style.FullScreenDialogTheme)
        notify = arguments?.getParcelable(EXTRA_UPGRADE_NOTIFY)
    }

    override fun showDialog(fragmentManager: FragmentManager) {
        show(fragmentManager)
    }

    override fun initViews() {
        // Empty when notify or its rewardItems is null; itemCount is captured here and read later
        // by the layout listener.
        val showReward = notify?.rewardItems.orEmpty()
        val itemCount = showReward.size
        binding.animBg.setConfig(EffectConfig(scaleType = ImageView.ScaleType.CENTER_CROP))
        // Background video from a fixed path resolved through ossService, cropped to fill the
        // view.
        binding.animBg.setUrl(ossService().getUrl("/big_img/level/level_light.mp4"))
        // A null curLevel puts an empty string into the level text.
        binding.tvLevelUpgrade.text = ResourceUtils.getString(R.string.level_upgrades_to_level, notify?.curLevel ?: "")

        // Center the reward list horizontally when its items are narrower than the list.
        binding.rvReward.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed first so the centering runs only on the first layout pass.
                binding.rvReward.viewTreeObserver.removeOnGlobalLayoutListener(this)

                // With no rewards the reward group is hidden, so there is nothing to center.
                if (itemCount == 0) return

                val itemWidth = UnitConverter.scaleIntToInt(70)
                val spaceWidth = UnitConverter.scaleIntToInt(16)
                // The sum counts one gap fewer than items. Example: 3 items give 3·70 + 2·16 = 242
                // scaled units; if that converts to 242 px and the list is 400 px wide, the
                // padding is (400 − 242) / 2 = 79 on each side. The 16 matches the
                // SpacingItemDecoration spacing below, so change both together.
                val totalContentWidth = (itemCount * itemWidth) + ((itemCount - 1) * spaceWidth)

                val parentWidth = binding.rvReward.width

                if (totalContentWidth < parentWidth) {
                    val padding = (parentWidth - totalContentWidth) / 2
                    binding.rvReward.setPadding(padding, 0, padding, 0)
                } else {
                    // When the content is as wide as the list or wider, the padding is cleared so
                    // the items start at the edge.
                    binding.rvReward.setPadding(0, 0, 0, 0)
                }
            }
        })

        if (!notify?.rewardItems.isNullOrEmpty()) {
            binding.groupReward.visible()
            binding.rvReward.adapter = listAdapter
            binding.rvReward.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            binding.rvReward.addItemDecoration(SpacingItemDecoration(16f, 0f, 0f))
            listAdapter.register(UserLevelConfigRewardData::class.java, UserLevelRewardAdapter())
            // The items replace the list wholesale, hence the full notifyDataSetChanged.
            listAdapter.items = notify?.rewardItems.orEmpty()
            listAdapter.notifyDataSetChanged()
        } else {
            binding.groupReward.gone()
        }
        // A null curLevel picks the medal video for level 0.
        binding.animMedal.setUrl(pickMedalVideo(notify?.curLevel ?: 0))
        binding.tvMedalLevel.text = ResourceUtils.getString(R.string.level_level_num, notify?.curLevel.toString())
        // Bands of 20 levels pick the second gradient color: 45 falls in 40..59, and every level
        // of 80 or more shares the last color. A negative level matches no band and leaves the
        // label's color unchanged.
        when (notify?.curLevel ?: 0) {
            in 0..19 -> {
                binding.tvMedalLevel.setGradientTextColor(
                    ResourceUtils.getColor(com.lanlatix.alrivio.R.color.white),
                    ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFDD84)
                )
            }

            in 20..39 -> {
                binding.tvMedalLevel.setGradientTextColor(
                    ResourceUtils.getColor(com.lanlatix.alrivio.R.color.white),
                    ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFE4CFAD)
                )
            }

            in 40..59 -> {
                binding.tvMedalLevel.setGradientTextColor(
                    ResourceUtils.getColor(com.lanlatix.alrivio.R.color.white),
                    ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFDD90)
                )
            }

            in 60..79 -> {
                binding.tvMedalLevel.setGradientTextColor(
                    ResourceUtils.getColor(com.lanlatix.alrivio.R.color.white),
                    ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFCD96)
                )
            }

            in 80..Int.MAX_VALUE -> {
                binding.tvMedalLevel.setGradientTextColor(
                    ResourceUtils.getColor(com.lanlatix.alrivio.R.color.white),
                    ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFD4AA5B)
                )
            }
        }
        // Opens level detail with the user id from ProfileModule, level_dialog set to true and
        // curLevel as level_reward_type. It routes only while a context exists and dismisses
        // either way.
        binding.tvGetIt.setThrottledClick {
            context?.let {
                Router.route(it, "/levelDetail")
                    .putExtra("extra_uid", ProfileModule.getSelfUserId())
                    .putExtra("level_dialog", true)
                    .putExtra("level_reward_type", notify?.curLevel)
                    .start()
            }
            dismiss()
        }
        binding.ivClose.setThrottledClick {
            dismiss()
        }
    }

    /**
     * Lets other code close the dialog; same as dismiss.
     */
    fun dismissDialog() {
        dismiss()
    }
}
