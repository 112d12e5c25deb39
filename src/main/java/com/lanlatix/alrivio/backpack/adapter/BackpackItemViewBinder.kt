/*
 * Binds one backpack entry (a UserPackageInfo) to a recycled row and sends its send and use taps
 * to a BackpackView listener. ViewHolder.bindPackageInfo runs in four steps. It first clears what
 * the last bind left behind, then fills the remaining-time text (a day count, a live countdown or
 * a count), then the level tag and quantity, and then the preview. The preview comes from
 * setUrlDefaults, with an Intent of extras chosen by goods type, or from a custom-id label. Last,
 * isSendable and the item type decide which buttons show and the use button's end margin.
 */
package com.lanlatix.alrivio.backpack.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleCoroutineScope
import backpack.view.BackpackItemBinding
import backpackdata.BackpackItem
import listener.BackpackView
import com.lanlatix.frame.util.TimeUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.visible
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.effect.setUrlDefaults
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.store.data.StoreGoodType as BackpackGoodType
import com.lanlatix.alrivio.module.backpack.PackageItemType
import com.lanlatix.alrivio.module.backpack.UserPackageInfo
import com.lanlatix.alrivio.module.profile.decorate.data.GoodsExtraConfig
import com.lanlatix.alrivio.module.store.data.GoodIntimacyType
import com.lanlatix.alrivio.module.store.data.GoodsUserLevelType
import com.lanlatix.alrivio.store.data.StoreGoodType
import unitconvert.scale
import effectconfig.EffectConfig
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.level.badge.SvipUtils
import app.level.badge.VipUtils
import app.view.ResourceUtils

/**
 * Fed by a multitype adapter. fragmentManager may be null and is passed unchanged to every
 * setUrlDefaults call. lifecycleScope runs the per-row countdown coroutines, so they are cancelled
 * along with that lifecycle as well as on rebind.
 */
class BackpackItemViewBinder(
    private val listener: BackpackView,
    private val fragmentManager: FragmentManager?,
    private val lifecycleScope: LifecycleCoroutineScope
) : ItemViewBinder<BackpackItem, BackpackItemViewBinder.ViewHolder>() {

    /**
     * Any Couple intimacy item, any LETTER_ID item and any of the seven listed goods types can
     * never be sent, whatever enableSend says. Other items follow enableSend, and a null value
     * counts as sendable. BackpackGoodType is only this file's import alias for StoreGoodType.
     */
    private fun UserPackageInfo.isSendable(): Boolean {
        val itemType = PackageItemType.from(this.type)
        return when {
            GoodIntimacyType.fromType(intimacyType) == GoodIntimacyType.Couple -> false
            itemType == PackageItemType.LETTER_ID -> false
            this.goodsType == BackpackGoodType.INFORMATION_CARD.type -> false
            this.goodsType == BackpackGoodType.ENTRY_EFFECTS.type -> false
            this.goodsType == BackpackGoodType.CHAT_BUBBLE.type -> false
            this.goodsType == BackpackGoodType.HOME_DYNAMIC.type -> false
            this.goodsType == BackpackGoodType.MIC_VOICEPRINT.type -> false
            this.goodsType == BackpackGoodType.MIC_ANIMATION.type -> false
            this.goodsType == BackpackGoodType.MOMENT_BACKGROUND.type -> false
            else -> enableSend ?: true
        }
    }

    /**
     * 格式化持续时间,到秒
     */
    private fun formatDuration(ms: Long): String {
        // Integer division drops the leftover milliseconds. For example, 3,725,900 ms gives 3725
        // s, then 1 h, 2 min and 5 s, so "01:02:05". This file only calls it with under a day, so
        // the hours stay at two digits.
        val seconds = ms / 1000
        val hours = seconds / 3600
        val minutes = (seconds % 3600) / 60
        val secs = seconds % 60
        return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs)
    }

    companion object {}

    /**
     * attachToParent is false because the RecyclerView adds the row itself.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(BackpackItemBinding.inflate(inflater, parent, false))
    }

    /**
     * The listeners are set again on each bind so that they capture this item. A recycled holder
     * therefore reports the packageInfo it now shows, not an earlier one.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: BackpackItem) {
        holder.bindPackageInfo(item.packageInfo)
        holder.binding.btnSend.setOnClickListener {
            listener.onSendClick(item.packageInfo)
        }
        holder.binding.btnUse.setOnClickListener {
            listener.onUseClick(item.packageInfo)
        }
    }

    /**
     * Inner class, so it can reach the binder's fragmentManager, lifecycleScope, formatDuration
     * and isSendable.
     */
    inner class ViewHolder(binding: BackpackItemBinding) : BindingViewHolder<BackpackItemBinding>(binding) {

        /**
         * Holds the running countdown for this row, if any, so that the next bind can stop it.
         */
        private var countdownJob: Job? = null

        fun bindPackageInfo(packageInfo: UserPackageInfo) {
            // Without this cancel, a countdown from a previous item would keep writing its time
            // into this recycled row's text view.
            countdownJob?.cancel()
            countdownJob = null
            // Reset because the CUSTOM_ID/LETTER_ID branch below hides ivEffect and shows
            // clCustomId. Every other branch relies on the opposite state.
            binding.ivEffect.visible()
            binding.clCustomId.gone()
            val type = PackageItemType.from(packageInfo.type)
            // A couple ring shows no remaining time at all, whatever its item type.
            if (StoreGoodType.fromType(packageInfo.goodsType) == StoreGoodType.RING &&
                GoodIntimacyType.fromType(packageInfo.intimacyType) == GoodIntimacyType.Couple) {
                binding.tvRemainTime.gone()
            } else {
                when(type) {
                    PackageItemType.GIFT -> {
                        // An expireTime of -1 marks a gift with no expiry, so no time is shown.
                        if (packageInfo.expireTime == -1L) {
                            binding.tvRemainTime.gone()
                        } else {
                            // expireTime is an epoch time in milliseconds, and 86,400,000 ms is
                            // one day. A gift with a day or more left shows a day count. Otherwise
                            // the else-if, which is simply the opposite condition, starts a live
                            // countdown.
                            if (packageInfo.expireTime - System.currentTimeMillis() >= 86400000L) {
                                binding.tvRemainTime.visible()
                                binding.tvRemainTime.setCompoundDrawablesWithIntrinsicBounds(
                                    R.drawable.common_clock_grey_30_ic, 0, 0, 0
                                )
                                binding.tvRemainTime.text = ResourceUtils.getString(
                                    R.string.commonui_days,
                                    TimeUtils.toDays(packageInfo.expireTime - System.currentTimeMillis())
                                )
                            } else if (packageInfo.expireTime - System.currentTimeMillis() < 86400000L) {
                                binding.tvRemainTime.visible()
                                binding.tvRemainTime.setCompoundDrawablesWithIntrinsicBounds(
                                    R.drawable.common_clock_grey_30_ic, 0, 0, 0
                                )
                                // Counts down from the remaining time with one tick per second,
                                // taking 1000 ms off the local value each tick instead of reading
                                // the clock again. It stops once the value drops below zero. The
                                // text view is updated until the loop ends or the holder is bound
                                // again.
                                binding.tvRemainTime.text = formatDuration(maxOf(0L, packageInfo.expireTime - System.currentTimeMillis()))
                                // An already expired gift shows "00:00:00" from the maxOf above,
                                // and this loop runs no ticks because remain starts below zero.
                                // The job runs on the main dispatcher of lifecycleScope, so it can
                                // set the text directly.
                                countdownJob = lifecycleScope.launch {
                                    var remain = packageInfo.expireTime - System.currentTimeMillis()
                                    while (remain >=0 ) {
                                        binding.tvRemainTime.text = formatDuration(remain)
                                        remain -= 1000
                                        delay(1000)
                                    }
                                }
                            }
                        }
                    }

                    // EXP items read value as a count, not a duration, so the clock icon is
                    // removed.
                    PackageItemType.EXP -> {
                        binding.tvRemainTime.visible()
                        binding.tvRemainTime.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, 0, 0
                        )
                        binding.tvRemainTime.text = ResourceUtils.getString(R.string.commonui_count, packageInfo.value.toString())
                    }

                    else -> {
                        binding.tvRemainTime.visible()
                        binding.tvRemainTime.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.common_clock_grey_30_ic, 0, 0, 0
                        )
                        // Here value is taken as seconds and turned into milliseconds for toDays.
                        // For example, 172,800 becomes 172,800,000 ms, which is two days.
                        binding.tvRemainTime.text = ResourceUtils.getString(
                            R.string.commonui_days,
                            TimeUtils.toDays(packageInfo.value.toLong() * 1000)
                        )
                    }
                }
            }

            // Shown again on each bind, because the else case below hides the whole group and the
            // row may be recycled.
            binding.tagGroup.visible()
            when(packageInfo.userLevelType) {
                GoodsUserLevelType.VIP.type -> {
                    binding.tagIc.visible()
                    binding.levelTagIc.gone()
                    // A null icon lookup falls back to resource id 0 instead of failing.
                    binding.tagIc.setImageResource(VipUtils.getVipMedalIcon(packageInfo.userLevelMin) ?: 0)
                }
                GoodsUserLevelType.SVIP.type -> {
                    binding.tagIc.visible()
                    binding.levelTagIc.gone()
                    binding.tagIc.setImageResource(SvipUtils.getSvipTagIcon(packageInfo.userLevelMin) ?: 0)
                }
                GoodsUserLevelType.LEVEL.type -> {
                    binding.tagIc.gone()
                    binding.levelTagIc.visible()
                    // A null minimum level is shown as level 0.
                    binding.levelTagIc.setLevel(packageInfo.userLevelMin ?: 0)
                }
                else -> {
                    binding.tagGroup.gone()
                }
            }
            // Shows the quantity with an "x" prefix, for example "x3" for num 3.
            binding.tvNum.text = "x${packageInfo.num}"

            // Branches are tried top to bottom, and only the first match runs. The goodsType
            // checks come before the CUSTOM_ID/LETTER_ID type check, so an id item whose goodsType
            // matches one of them never gets the custom-id label.
            when {

                packageInfo.goodsType == StoreGoodType.CAR.type -> {
                    binding.ivEffect.setUrlDefaults(
                        urlStr = packageInfo.img,
                        fragmentManager = fragmentManager,
                        effectConfig = EffectConfig(loopCount = -1, isCircle = true),
                        intent = Intent().apply {
                            // ?.ifEmpty replaces only an empty string with img. A null
                            // dynamicResourceUrl stays null.
                            putExtra("dynamicResourceUrl", packageInfo.dynamicResourceUrl?.ifEmpty { packageInfo.img })
                            putExtra("newdynamicResourceUrl", packageInfo.newDynamicResourceUrl)
                            putExtra("new_anim_type", packageInfo.newAnimType)
                            putExtra("goodsType", StoreGoodType.CAR.type)
                            packageInfo.extraConfig?.let {
                                // Copies the field values of the package's extraConfig into a
                                // fresh GoodsExtraConfig. If extraConfig is null, no "extraConfig"
                                // extra is added at all.
                                val config = GoodsExtraConfig(
                                    showUrlFirst = it.showUrlFirst,
                                    effectExtraConfigs = it.effectExtraConfigs,
                                    currPieceNum = it.currPieceNum,
                                    needPieceNum = it.needPieceNum,
                                    defaultFreeGoods = it.defaultFreeGoods,
                                    bgColor = it.bgColor,
                                    commonLevel = it.commonLevel,
                                    carCustomizedConfig = it.carCustomizedConfig,
                                    goodsExtraType = it.goodsExtraType,
                                    subResourceUrl = it.subResourceUrl
                                )
                                putExtra("extraConfig", config)
                            }
                            putExtra("extraScene", 1)
                        }
                    )
                }
                packageInfo.goodsType == StoreGoodType.FRAME.type -> {
                    binding.ivEffect.setUrlDefaults(
                        urlStr = packageInfo.img,
                        fragmentManager = fragmentManager,
                        effectConfig = EffectConfig(loopCount = -1),
                        intent = Intent().apply {
                            // Frames fall back to resourceEffect for an empty dynamic URL, unlike
                            // cars, which fall back to img.
                            putExtra("resUrl", packageInfo.dynamicResourceUrl?.ifEmpty { packageInfo.resourceEffect })
                            putExtra("newdynamicResourceUrl", packageInfo.newDynamicResourceUrl)
                            putExtra("new_anim_type", packageInfo.newAnimType)
                            putExtra("goodsType", StoreGoodType.FRAME.type)
                            putExtra("scaleRatio", packageInfo.scaleRatio)
                            putExtra("extraScene", 1)
                            putExtra("uid", AccountModule.getUid())
                            // Passed as the package's own object, so it may be null here, unlike
                            // the copied config in the car branch.
                            putExtra("extraConfig", packageInfo.extraConfig)
                        }
                    )
                }
                packageInfo.goodsType == StoreGoodType.MOMENT_BACKGROUND.type -> {
                    binding.ivEffect.setUrlDefaults(
                        urlStr = packageInfo.img,
                        fragmentManager = fragmentManager,
                        effectConfig = EffectConfig(loopCount = -1),
                        intent = Intent().apply {
                            // The static img is the preview, and resourceEffect goes through as
                            // the effect resource.
                            putExtra("resUrl", packageInfo.resourceEffect)
                            putExtra("goodsType", packageInfo.goodsType)
                            putExtra("extraScene", 1)
                        },
                    )
                }
                packageInfo.goodsType == StoreGoodType.THEME.type -> {
                    binding.ivEffect.setUrlDefaults(
                        urlStr = packageInfo.img,
                        fragmentManager = fragmentManager,
                        effectConfig = EffectConfig(loopCount = -1),
                        intent = Intent().apply {
                            // Themes pass both the dynamic URL and the static img as the resource,
                            // with no empty-string fallback.
                            putExtra("dynamicResourceUrl", packageInfo.dynamicResourceUrl)
                            putExtra("resUrl", packageInfo.img)
                            putExtra("newdynamicResourceUrl", packageInfo.newDynamicResourceUrl)
                            putExtra("goodsType", packageInfo.goodsType)
                            putExtra("extraScene", 1)
                        },
                    )
                }
                packageInfo.goodsType == StoreGoodType.INFORMATION_CARD.type ||
                    packageInfo.goodsType == StoreGoodType.HOME_DYNAMIC.type -> {
                    binding.ivEffect.setUrlDefaults(
                        urlStr = packageInfo.img,
                        fragmentManager = fragmentManager,
                        effectConfig = EffectConfig(loopCount = -1),
                        intent = Intent().apply {
                            putExtra("resUrl", packageInfo.resourceEffect)
                            putExtra("goodsType", packageInfo.goodsType)
                            // Builds a config with no pieces and no free-goods flag, keeping only
                            // the extra type and sub-resource URL from the package.
                            putExtra("extraConfig", GoodsExtraConfig(
                                showUrlFirst = false,
                                currPieceNum = 0,
                                needPieceNum = 0,
                                defaultFreeGoods = null,
                                goodsExtraType = packageInfo.extraConfig?.goodsExtraType,
                                subResourceUrl = packageInfo.extraConfig?.subResourceUrl
                            ))
                            putExtra("extraScene", 1)
                        },
                    )
                }
                packageInfo.goodsType == StoreGoodType.RING.type -> run {
                    // A null resourceEffect ends this branch here. The button visibility and
                    // margin updates below still run for this item.
                    val ringUrl = packageInfo.resourceEffect ?: return@run
                    binding.ivEffect.setUrlDefaults(
                        urlStr = ringUrl,
                        fragmentManager = fragmentManager,
                        effectConfig = EffectConfig(loopCount = -1),
                        intent = Intent().apply {
                            // resourceEffect is non-null here because of the early return above,
                            // so this falls back to dynamicResourceUrl only when it is an empty
                            // string.
                            putExtra("resUrl", packageInfo.resourceEffect?.ifEmpty { packageInfo.dynamicResourceUrl })
                            putExtra("newdynamicResourceUrl", packageInfo.newDynamicResourceUrl)
                            putExtra("new_anim_type", packageInfo.newAnimType)
                            putExtra("goodsType", StoreGoodType.RING.type)
                            putExtra("ringDesc", packageInfo.ringDesc)
                            putExtra("extraScene", 1)
                            // The background colour defaults to white when the package has no
                            // extraConfig or no bgColor.
                            putExtra("extraConfig", GoodsExtraConfig(
                                showUrlFirst = false,
                                currPieceNum = 0,
                                needPieceNum = 0,
                                defaultFreeGoods = null,
                                bgColor = packageInfo.extraConfig?.bgColor ?: "#FFFFFF",
                                goodsExtraType = packageInfo.extraConfig?.goodsExtraType
                            ))
                        }
                    )

                }
                // Reached only by items whose goodsType matched none of the branches above.
                packageInfo.type == PackageItemType.CUSTOM_ID.type ||
                    packageInfo.type == PackageItemType.LETTER_ID.type -> {
                    // If the id has a length description, a text label replaces the preview image.
                    // Otherwise the image is loaded with default settings and no extras.
                    val idDesc = packageInfo.goodIdLengthDesc()
                    if (idDesc.isNullOrEmpty()) {
                        // 这种情况 idDesc 是空 用原来默认的处理方法 暂时不确定是否存在
                        binding.ivEffect.setUrlDefaults(
                            urlStr = packageInfo.img,
                            fragmentManager = fragmentManager,
                        )
                    } else {
                        // This is why ivEffect is made visible again at the start of every bind.
                        binding.ivEffect.gone()
                        binding.clCustomId.visible()
                        binding.tvDigitsFormat.text = ResourceUtils.getString(
                            com.lanlatix.alrivio.backpack.R.string.backpack_custom_id_format,
                            idDesc
                        )
                    }
                }
                else -> {
                    // Fallback for all other goods: an empty dynamic URL is replaced with
                    // resourceEffect, and img doubles as the resource URL.
                    binding.ivEffect.setUrlDefaults(
                        urlStr = packageInfo.img,
                        fragmentManager = fragmentManager,
                        effectConfig = EffectConfig(loopCount = -1),
                        intent = Intent().apply {
                            putExtra("dynamicResourceUrl", packageInfo.dynamicResourceUrl?.ifEmpty { packageInfo.resourceEffect })
                            putExtra("resUrl", packageInfo.img)
                            putExtra("newdynamicResourceUrl", packageInfo.newDynamicResourceUrl)
                            putExtra("goodsType", packageInfo.goodsType)
                            putExtra("extraScene", 1)
                        }
                    )
                }
            }

            // Gifts can only be sent, never used from here.
            if (type == PackageItemType.GIFT) {
                binding.btnUse.gone()
            } else {
                binding.btnUse.visible()
            }

            // Set before the margin line below, which reads both buttons' visibility.
            if (packageInfo.isSendable()) {
                binding.btnSend.visible()
            } else {
                binding.btnSend.gone()
            }

            (binding.btnUse.layoutParams as? MarginLayoutParams)?.marginEnd = if (binding.btnUse.isVisible && !binding.btnSend.isVisible) 8.scale else 0

        }
    }
}
