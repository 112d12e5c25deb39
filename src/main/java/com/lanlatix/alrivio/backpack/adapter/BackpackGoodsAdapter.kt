/*
 * Binds each backpack goods item to a GoodsUsingItemBinding row: `bind` first resets and styles
 * the row through `updateItemView`, then wires the use button, then starts an effect preview
 * chosen by goods type, and last fills in the remaining-time label. The locked flag `needUnlock`
 * drives most choices. It selects the row style, decides what a click on the use button does, and
 * controls whether the goods id and in-use extras are added to the preview Intent. The listener
 * and fragment manager given to the adapter are shared by every row.
 */
package com.lanlatix.alrivio.backpack.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.lanlatix.frame.util.TimeUtils
import com.lanlatix.alrivio.backpack.R
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.effect.loadEffect
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.decorate.data.EffectExtraConfig
import com.lanlatix.alrivio.module.profile.decorate.data.EffectExtraType
import com.lanlatix.alrivio.module.profile.decorate.data.GoodsExtraConfig
import com.lanlatix.alrivio.module.store.data.GoodUseStatus
import com.lanlatix.alrivio.module.store.data.GoodsUserLevelType
import com.lanlatix.alrivio.store.data.StoreGoodType
import com.lanlatix.alrivio.module.store.data.UserGoodInfo
import com.lanlatix.alrivio.R as AppR
import app.view.ResourceUtils
import app.level.badge.SvipUtils
import app.level.badge.VipUtils
import backpack.view.GoodsUsingItemBinding
import effectconfig.EffectPlayConfig
import backpackdata.BackpackItem2
import listener.BackpackActionListener

/**
 * MultiType item binder for `BackpackItem2`; `listener` receives the use-button clicks and
 * `fragmentManager` is passed unchanged to every `loadEffect` call, so it may be null.
 */
class BackpackGoodsAdapter(
    private val listener: BackpackActionListener,
    private val fragmentManager: FragmentManager?
) : ItemViewBinder<BackpackItem2, BackpackGoodsAdapter.BackpackGoodsViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BackpackGoodsViewHolder {
        val binding = GoodsUsingItemBinding.inflate(inflater, parent, false)
        return BackpackGoodsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BackpackGoodsViewHolder, item: BackpackItem2) {
        holder.bind(item)
    }

    /**
     * Inner so each holder can reach the adapter's `listener`, `fragmentManager` and
     * `updateItemView` without its own copies.
     */
    inner class BackpackGoodsViewHolder(binding: GoodsUsingItemBinding) : BindingViewHolder<GoodsUsingItemBinding>(binding) {

        /**
         * Runs on every bind of a possibly recycled row. For that reason each view property set
         * here or in `updateItemView` must be set on both the locked and unlocked paths, or a
         * value left from an earlier item could show through.
         */
        fun bind(item: BackpackItem2) {
            val packageInfo = item.goodInfo
            // `levelValid` is a copy of `needUnlock`, so it is true for a locked item, and every
            // `!levelValid` check below means "unlocked".
            val levelValid = item.needUnlock
            val isUsed = item.goodInfo.status == GoodUseStatus.IN_USE.status
            // Must run before the goods-type `when`: the RING branch hides `clUse` and `tvUsing`
            // after `updateItemView` has shown them, and reversing the order would undo that.
            updateItemView(item, binding, isUsed, packageInfo)
            // 设置点击事件
            binding.clUse.setOnClickListener {
                if (levelValid) {
                    // 去提升等级
                    packageInfo.userLevelType?.let {
                        listener.goMoreBtnClick(it)
                    }
                } else {
                    listener.onUsingTabUseBtnClick(packageInfo)
                }
            }
            // Each branch starts the same preview view with a per-type Intent of extras. Every
            // branch sets `extraScene` to 1, and every branch but RING adds the goods id and
            // in-use flag for unlocked items only.
            when (packageInfo.goodsType) {
                StoreGoodType.CAR.type -> {
                    // With no extra config `showUrlFirst` is false, so the car preview loads
                    // `previewUrl`; when it is true, the full `url` is loaded instead.
                    val showUrlFirst = packageInfo.extraConfig?.showUrlFirst ?: false
                    val resUrl = if (showUrlFirst) {
                        packageInfo.url
                    } else {
                        packageInfo.previewUrl
                    }
                    // The car branch is the only one that sets `isShowDynamicAnim` on its
                    // `EffectPlayConfig`; all branches pass -1 as the first argument.
                    binding.ivEffect.loadEffect(url = resUrl, extraData = Intent().apply {
                        putExtra(
                            "dynamicResourceUrl",
                            packageInfo.dynamicResourceUrl.ifEmpty { packageInfo.url })
                        putExtra(
                            "newdynamicResourceUrl",
                            packageInfo.newDynamicResourceUrl)
                        putExtra(
                            "new_anim_type",
                            packageInfo.newAnimType
                        )
                        putExtra("goodsType", StoreGoodType.CAR.type)
                        putExtra("extraScene", 1)
                        if (!levelValid) {
                            putExtra("extraConfigGoodsId", packageInfo.goodsId)
                            putExtra("extraConfigUsedStatus", isUsed)
                        }
                        // The item's own config is rebuilt field by field into a new
                        // `GoodsExtraConfig`; when `extraConfig` is null, no "extraConfig" extra
                        // is added for a car.
                        packageInfo.extraConfig?.run {
                            putExtra(
                                "extraConfig", GoodsExtraConfig(
                                    showUrlFirst, effectExtraConfigs, currPieceNum, needPieceNum, defaultFreeGoods, bgColor, commonLevel,
                                    carCustomizedConfig, goodsExtraType, subResourceUrl
                                )
                            )
                        }
                    }, fragmentManager = fragmentManager, config = EffectPlayConfig(-1, isShowDynamicAnim = true))
                }
                StoreGoodType.FRAME.type -> {
                    // Frames always preview `previewUrl`; `resUrl` uses `url`, or
                    // `dynamicResourceUrl` when `url` is empty. Frames are the only type that also
                    // get the current uid, the expiry value and `scaleRatio`.
                    binding.ivEffect.loadEffect(url = packageInfo.previewUrl, extraData = Intent().apply {
                        putExtra(
                            "resUrl",
                            packageInfo.url.ifEmpty { packageInfo.dynamicResourceUrl })
                        putExtra(
                            "newdynamicResourceUrl",
                            packageInfo.newDynamicResourceUrl)
                        putExtra(
                            "new_anim_type",
                            packageInfo.newAnimType
                        )
                        putExtra("goodsType", StoreGoodType.FRAME.type)
                        putExtra("uid", AccountModule.getUid())
                        putExtra("validPeriod", packageInfo.expireTime)
                        putExtra("scaleRatio", packageInfo.scaleRatio)
                        putExtra("extraScene", 1)
                        if (!levelValid) {
                            putExtra("extraConfigGoodsId", packageInfo.goodsId)
                            putExtra("extraConfigUsedStatus", isUsed)
                        }
                        // 拼接一下lv和用户名、头像变量, 这个是个头像框才用的额外属性
                        val userInfo = ProfileModule.getUserInfo(AccountModule.getUid())
                        // The item's own effect entries are copied first and the three keyed
                        // entries are appended after them. An item that already defines
                        // "lvavatar", "username" or "avatar" therefore ends up with two entries
                        // for that key, its own first.
                        val legalIdList = arrayListOf<EffectExtraConfig>().apply {
                            packageInfo.extraConfig?.effectExtraConfigs?.let { addAll(it) }
                            // lvavatar
                            add(
                                EffectExtraConfig(
                                    EffectExtraType.TEXT.type, "lvavatar",
                                    ResourceUtils.getString(AppR.string.level_user_level, userInfo?.level?.toString() ?: ""), 24, "#FFFA9A"
                                )
                            )
                            // username
                            add(
                                EffectExtraConfig(
                                    EffectExtraType.TEXT.type, "username",
                                    ProfileModule.getSelfUserInfo()?.name ?: "", 24, "#FFFA9A"
                                )
                            )
                            // avatar
                            add(
                                EffectExtraConfig(
                                    EffectExtraType.IMAGE.type, "avatar",
                                    ProfileModule.getSelfUserInfo()?.url ?: "", 150, "", "circle"
                                )
                            )
                        }
                        // Unlike the car branch, frames send a fresh config: `showUrlFirst` false,
                        // zero piece counts, `defaultFreeGoods` false and the merged entry list.
                        // Only `goodsExtraType` is kept from the item.
                        val extraConfig = GoodsExtraConfig(
                            false, legalIdList, 0, 0, false,
                            goodsExtraType = packageInfo.extraConfig?.goodsExtraType
                        )
                        putExtra("extraConfig", extraConfig)
                    }, fragmentManager = fragmentManager, config = EffectPlayConfig(-1))
                }
                // Moment backgrounds send `url` as `resUrl` with no fallback, so an empty `url` is
                // passed as is.
                StoreGoodType.MOMENT_BACKGROUND.type -> {
                    binding.ivEffect.loadEffect(url = packageInfo.previewUrl, extraData = Intent().apply {
                        putExtra("resUrl", packageInfo.url)
                        putExtra("goodsType", packageInfo.goodsType)
                        putExtra("extraScene", 1)
                        if (!levelValid) {
                            putExtra("extraConfigGoodsId", packageInfo.goodsId)
                            putExtra("extraConfigUsedStatus", isUsed)
                        }
                    }, fragmentManager = fragmentManager, config = EffectPlayConfig(-1))
                }
                // Information cards and home dynamics share one branch. Their config keeps only
                // `subResourceUrl` and `goodsExtraType` from the item and fixes the other listed
                // fields.
                StoreGoodType.INFORMATION_CARD.type, StoreGoodType.HOME_DYNAMIC.type -> {
                    binding.ivEffect.loadEffect(url = packageInfo.previewUrl, extraData = Intent().apply {
                        putExtra("resUrl", packageInfo.url)
                        putExtra("goodsType", packageInfo.goodsType)
                        putExtra("extraConfig", GoodsExtraConfig(showUrlFirst = false, currPieceNum = 0, needPieceNum = 0, defaultFreeGoods = null, subResourceUrl = packageInfo.extraConfig?.subResourceUrl, goodsExtraType = packageInfo.extraConfig?.goodsExtraType))
                        putExtra("extraScene", 1)
                        if (!levelValid) {
                            putExtra("extraConfigGoodsId", packageInfo.goodsId)
                            putExtra("extraConfigUsedStatus", isUsed)
                        }
                    }, fragmentManager = fragmentManager, config = EffectPlayConfig(-1))
                }
                // Rings send `ringDesc` and a config whose `bgColor` falls back to "#FFFFFF" when
                // the item has none. They never send the goods id or in-use flag, even when
                // unlocked.
                StoreGoodType.RING.type -> {
                    binding.ivEffect.loadEffect(
                        url = packageInfo.previewUrl, extraData = Intent().apply {
                            putExtra("resUrl", packageInfo.url.ifEmpty { packageInfo.dynamicResourceUrl })
                            putExtra("new_anim_type", packageInfo.newAnimType)
                            putExtra("goodsType", StoreGoodType.RING.type)
                            putExtra("ringDesc", packageInfo.ringDesc)
                            putExtra("extraScene", 1)
                            putExtra("extraConfig", GoodsExtraConfig(showUrlFirst = false, currPieceNum = 0, needPieceNum = 0, defaultFreeGoods = null, bgColor = packageInfo.extraConfig?.bgColor ?: "#FFFFFF", goodsExtraType = packageInfo.extraConfig?.goodsExtraType))
                        }, fragmentManager = fragmentManager, config = EffectPlayConfig(-1),
                    )
                    // Rings get no use button or in-use label, locked or not. The next bind's
                    // `updateItemView` shows `clUse` again, so a recycled row does not stay
                    // hidden.
                    binding.clUse.hide()
                    binding.tvUsing.hide()
                }

                // Chat bubbles send `previewUrl` as `resUrl` too, falling back to
                // `dynamicResourceUrl` only when `previewUrl` is empty.
                StoreGoodType.CHAT_BUBBLE.type -> {
                    binding.ivEffect.loadEffect(url = packageInfo.previewUrl, extraData = Intent().apply {
                        putExtra("resUrl", packageInfo.previewUrl.ifEmpty { packageInfo.dynamicResourceUrl })
                        putExtra("goodsType", packageInfo.goodsType)
                        putExtra("extraScene", 1)
                        if (!levelValid) {
                            putExtra("extraConfigGoodsId", packageInfo.goodsId)
                            putExtra("extraConfigUsedStatus", isUsed)
                        }
                    }, fragmentManager = fragmentManager, config = EffectPlayConfig(-1))
                }
                // Themes send `dynamicResourceUrl` unchanged and reuse `previewUrl` as `resUrl`.
                StoreGoodType.THEME.type -> {
                    binding.ivEffect.loadEffect(url = packageInfo.previewUrl, extraData = Intent().apply {
                        putExtra("dynamicResourceUrl", packageInfo.dynamicResourceUrl)
                        putExtra("resUrl", packageInfo.previewUrl)
                        putExtra("goodsType", packageInfo.goodsType)
                        putExtra("extraScene", 1)
                        if (!levelValid) {
                            putExtra("extraConfigGoodsId", packageInfo.goodsId)
                            putExtra("extraConfigUsedStatus", isUsed)
                        }
                    }, fragmentManager = fragmentManager, config = EffectPlayConfig(-1))
                }

                // The red packet rain skin takes its `resUrl` from the nested rain config's
                // preview video, or an empty string when the config or the video is missing.
                StoreGoodType.RED_PACKET_RAIN_SKIN.type -> {
                    binding.ivEffect.loadEffect(url = packageInfo.previewUrl, extraData = Intent().apply {
                        putExtra("resUrl", packageInfo.extraConfig?.redPacketRainConfig?.previewVideoUrl ?: "")
                        putExtra("goodsType", packageInfo.goodsType)
                        putExtra("extraScene", 1)
                        if (!levelValid) {
                            putExtra("extraConfigGoodsId", packageInfo.goodsId)
                            putExtra("extraConfigUsedStatus", isUsed)
                        }
                    }, fragmentManager = fragmentManager, config = EffectPlayConfig(-1))
                }

                else -> {
                    // All other goods types take the same `url`-then-`dynamicResourceUrl` fallback
                    // as frames, with no type-specific extras.
                    binding.ivEffect.loadEffect(url = packageInfo.previewUrl, extraData = Intent().apply {
                        putExtra(
                            "resUrl",
                            packageInfo.url.ifEmpty { packageInfo.dynamicResourceUrl })
                        putExtra("goodsType", packageInfo.goodsType)
                        putExtra("extraScene", 1)
                        if (!levelValid) {
                            putExtra("extraConfigGoodsId", packageInfo.goodsId)
                            putExtra("extraConfigUsedStatus", isUsed)
                        }
                    }, fragmentManager = fragmentManager, config = EffectPlayConfig(-1))
                }
            }
            // 设置倒计时
            if (packageInfo.expireTime <= 0) {
                // A zero or negative `expireTime` hides the label, overriding the show in
                // `updateItemView`. For locked items the label was already hidden there, and the
                // text set below stays invisible.
                binding.tvRemainTime.hide()
            } else {
                // `expireTime` is treated as a remaining duration in seconds. For example, 172800
                // becomes 172800000 ms, which is above one day, so it shows as days; 3600 becomes
                // 3600000 ms and is formatted as a time. Exactly 86400 is not above the limit, so
                // it is also formatted as a time.
                val endTime = packageInfo.expireTime * 1000L
                // more than one day: show the day count
                binding.tvRemainTime.text = if (endTime > 86400000L) {
                    ResourceUtils.getString(AppR.string.commonui_days, TimeUtils.millisToDays(endTime))
                } else {
                    TimeUtils.formatTime(endTime)
                }
            }
        }
    }

    /**
     * Resets and styles the row's static views for one item, choosing the locked or unlocked look
     * from `needUnlock`. `isUsed` and `info` only affect the unlocked path.
     */
    private fun updateItemView(item: BackpackItem2, binding: GoodsUsingItemBinding, isUsed: Boolean, info: UserGoodInfo) {
        // The wealth badge is reset for every row, because only the unlocked wealth-level case
        // sets it.
        binding.wealthLevelTagIc.loadLevel(0)
        // `clUse` is shown on every bind to undo an earlier RING bind, which hides it after this
        // method returns.
        binding.clUse.show()
        if (item.needUnlock) {
            // Locked rows use the privilege background, hide the tags and remaining time, show the
            // unlock label, and dim the preview to half opacity.
            binding.tagIc.setImageDrawable(null)
            binding.levelTagIc.hide()
            binding.root.background = ResourceUtils.getDrawable(R.drawable.backpack_privilege_goods_item_bg)
            binding.tvRemainTime.hide()
            binding.tvUnlock.show()
            binding.ivEffect.alpha = 0.5f
            binding.tvUsing.hide()
            binding.clUse.setBackgroundResource(R.drawable.backpack_privilege_btn_bg)
            binding.tvUse.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.backpack_privilege_go_ic, 0)
            // The button names the kind of requirement that unlocks the item; an unknown
            // `userLevelType` leaves the text empty.
            binding.tvUse.text = when (item.goodInfo.userLevelType) {
                GoodsUserLevelType.VIP.type -> ResourceUtils.getString(AppR.string.profile_vip)
                GoodsUserLevelType.SVIP.type -> ResourceUtils.getString(AppR.string.commonui_svip)
                GoodsUserLevelType.LEVEL.type -> ResourceUtils.getString(AppR.string.profile_level)
                GoodsUserLevelType.USER_WEALTH_LEVEL.type -> ResourceUtils.getString(AppR.string.profile_user_wealth_level)
                else -> ""
            }
            binding.tvUse.setTextColor(ResourceUtils.getColor(AppR.color.color_FF714004))
        } else {
            // Unlocked rows restore full opacity and clear the arrow icon and both tag icons. They
            // then re-add at most one badge based on `userLevelType`.
            binding.root.background = ResourceUtils.getDrawable(R.drawable.backpack_item_bg)
            binding.tvRemainTime.show()
            binding.tvUnlock.hide()
            binding.tvUsing.show()
            binding.ivEffect.alpha = 1f
            binding.tvUse.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            binding.tagIc.setImageDrawable(null)
            // Resets the level badge value before the `when`, so the branches that only hide it do
            // not keep an earlier level.
            binding.levelTagIc.setLevel(0)
            when (info.userLevelType) {
                GoodsUserLevelType.VIP.type -> {
                    binding.levelTagIc.hide()
                    // Uses 0 as the resource id when the helper returns null; the SVIP branch
                    // below does the same.
                    binding.tagIc.setImageResource(VipUtils.getVipMedalIcon(info.userLevelMin) ?: 0)
                }
                GoodsUserLevelType.SVIP.type -> {
                    binding.levelTagIc.hide()
                    binding.tagIc.setImageResource(SvipUtils.getSvipTagIcon(info.userLevelMin) ?: 0)
                }
                GoodsUserLevelType.LEVEL.type -> {
                    // The numeric level badge is shown only for goods types 1 and 2; other types
                    // with a level requirement hide it.
                    if (info.goodsType == 2 || info.goodsType == 1) {
                        binding.levelTagIc.show()
                        binding.levelTagIc.setLevel(info.userLevelMin ?: 0)
                    } else {
                        binding.levelTagIc.hide()
                    }
                }
                GoodsUserLevelType.USER_WEALTH_LEVEL.type -> {
                    // The wealth badge shows `userLevelMin`, or 0 when it is absent.
                    binding.wealthLevelTagIc.showLevel(info.userLevelMin ?: 0)
                }
                else -> binding.levelTagIc.hide()
            }
            // An in-use item gets the stroked background, the "using" text in the main app colour
            // and the in-use label. Otherwise it gets the filled background, the "use" text in
            // white and no label.
            if (isUsed) {
                binding.clUse.setBackgroundResource(AppR.drawable.common_stroke_app_color_radius_18)
                binding.tvUse.text = ResourceUtils.getString(AppR.string.common_using)
                binding.tvUse.setTextColor(ResourceUtils.getColor(AppR.color.color_app_main))
                binding.tvUsing.show()
            } else {
                binding.clUse.setBackgroundResource(AppR.drawable.common_app_color_radius_18)
                binding.tvUse.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                binding.tvUse.text = ResourceUtils.getString(AppR.string.common_use)
                binding.tvUse.setTextColor(ResourceUtils.getColor(AppR.color.white))
                binding.tvUsing.hide()
            }
        }
    }
}
