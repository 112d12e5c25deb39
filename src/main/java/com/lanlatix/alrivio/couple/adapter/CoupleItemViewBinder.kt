/*
 * Binds one CoupleData row: the owner's avatar and name, then either an empty partner slot or the
 * partner's intimacy, name, avatar, duration, day count, online mark and level shimmer. Click
 * targets go to the add-couple callback, the partner's profile or the love house through Router,
 * depending on whether a partner exists and whether the viewer owns the profile. The card
 * background and level icon come from the shared couple image helpers, and married couples show
 * the level at the top with a ring. The shimmer is started on bind and on attach and stopped on
 * detach.
 */
package com.lanlatix.alrivio.couple.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.profile.action.ProfileCallback
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.TimeUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.ext.findActivity
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.invisible
import com.lanlatix.alrivio.commonui.ext.visible
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.facebook.shimmer.Shimmer
import com.lanlatix.alrivio.effect.EffectManager
import com.lanlatix.alrivio.module.couple.data.TorlaVelType
import com.lanlatix.alrivio.module.profile.ProfileModule
import app.couple.image.setCoupleCardBackground
import app.couple.image.setCoupleLevelIcon
import couple.binding.MineCoupleProfileItemBinding
import app.torlavel.CoupleData
import app.view.ResourceUtils
import com.lanlatix.alrivio.couple.R as CoupleR

class CoupleItemViewBinder(
    private val fragment: BaseFragment,
    private val listener: ProfileCallback
) : ItemViewBinder<CoupleData, CoupleItemViewBinder.ViewHolder>() {

    inner class ViewHolder(binding: MineCoupleProfileItemBinding) : BindingViewHolder<MineCoupleProfileItemBinding>(binding) {
        fun bind(item: CoupleData) {
            // The owner's avatar and name are filled inside getUserInfo's callback, not directly
            // from item.
            listener.getUserInfo(item.uid) {
                binding.avatarMyselfIv.setImageUrl(it.url)
                binding.nameMyselfTv.text = it.name
            }

            //cp信息
            val coupleInfo = item.coupleUserInfo
            // With no partner, the partner-only views are hidden and the name shows the common
            // none string.
            if (coupleInfo == null){
                //没有cp
                binding.nameCoupleTv.text = ResourceUtils.getString(R.string.common_none)
                // The owner sees an add avatar and others see an empty one, matching the click
                // rule further down where only the owner gets onAddCoupleClick.
                if (listener.isUserSelf()){
                    binding.avatarCoupleIv.setActualImageResource(CoupleR.drawable.couple_add_avatar)
                }else{
                    binding.avatarCoupleIv.setActualImageResource(CoupleR.drawable.couple_empty_avatar)
                }
                binding.timeTv.gone()
                binding.dayTv.gone()
                binding.groupExp.gone()
                binding.onlineIv.gone()
                binding.coupleLevelIv.gone()
                binding.coupleAvatarFrame.invisible()

                // This compares against the logged-in user's id from ProfileModule rather than
                // isUserSelf, so without a partner the love-house link opens only on one's own
                // card. Other cards clear the handler so a recycled view does not keep an earlier
                // one.
                if (item.uid == ProfileModule.instance.selfUserId){ //自己的恋爱屋
                    binding.contentLayout.setOnClickListener {
                        val activity = binding.root.findActivity() ?: return@setOnClickListener
                        Router.build(activity, "/love_house").putExtra("extra_cp_uid", item.uid).navigate()
                    }
                }else{
                    binding.contentLayout.setOnClickListener(null)
                }
            }else{
                //有cp
                binding.groupExp.visible()
                binding.coupleLevelSfl.visible()
                binding.coupleAvatarFrame.visible()
                binding.timeTv.visible()
                binding.dayTv.visible()

                binding.expCoupleTv.text = coupleInfo.intimacyValue.toString() //恩爱度
                binding.nameCoupleTv.text = coupleInfo.cpName //名称
                binding.avatarCoupleIv.setImageUrl(coupleInfo.cpAvatar) //头像

                //cp时长
                binding.timeTv.text = ResourceUtils.getString(CoupleR.string.couple_date_duration, TimeUtils.formatDuration(System.currentTimeMillis() - coupleInfo.coupleTime))

                // Both texts use the milliseconds elapsed since coupleTime. For a couple formed 2
                // days ago the difference is 172,800,000 ms, which TimeUtils turns into the
                // duration text and the day count.
                binding.dayTv.text = ResourceUtils.getString(R.string.common_days, TimeUtils.toDays(System.currentTimeMillis() - coupleInfo.coupleTime)) //cp天数
                //设置在线状态
                if (coupleInfo.onlineStatus == null){
                    // A null onlineStatus hides the indicator, and any non-null value shows the
                    // same wave image, so the value itself is not otherwise read.
                    binding.onlineIv.visibility = View.GONE
                }else{
                    binding.onlineIv.visibility = View.VISIBLE
                    binding.onlineIv.setActualImageResource(R.drawable.common_online_wave)
                }
                //等级悬浮图标
                binding.coupleLevelSfl.setShimmer(Shimmer.ColorHighlightBuilder().apply {
                    // Builds a one-pass shimmer (repeat count 0) lasting 500 ms and starts it at
                    // once. The attach callback restarts it later.
                    setBaseAlpha(0f)
                    setRepeatCount(0)
                    setHighlightColor(Color.parseColor("#80FFFFFF"))
                    setRepeatMode(0)
                    setIntensity(0.3f)
                    setDuration(500L)
                    setTilt(0.3f)
                }.build()).startShimmer()
            }
            //新增cp点击事件
            if (listener.isUserSelf() && coupleInfo == null){
                binding.avatarCoupleIv.setOnClickListener { listener.onAddCoupleClick() }
            }else if (coupleInfo != null){
                //查看cp信息
                binding.avatarCoupleIv.setOnClickListener {
                    val activity = binding.root.findActivity() ?: return@setOnClickListener
                    Router.build(activity, "/userProfile").putExtra("extra_uid", coupleInfo.cpUid).navigate()
                }
                //恋爱屋
                binding.contentLayout.setOnClickListener {
                    val activity = binding.root.findActivity() ?: return@setOnClickListener
                    Router.build(activity, "/love_house").putExtra("extra_cp_uid", item.uid).navigate()
                }
            }else{
                binding.avatarCoupleIv.setOnClickListener(null)
            }

            // cp卡片
            val levelId = coupleInfo?.level
            // 设置cp卡背景颜色以及特效
            setCoupleCardBackground(levelId, binding.bgIv, binding.svgaBg, EffectManager.enabled)

            // The card background was already set from the possibly null level. Married statuses
            // move the level icon to ivGradeTop and load the ring URL. All other cases, including
            // no partner, show coupleLevelIv with level 0 as the fallback and clear the ring.
            // Because this runs after the empty branch, it makes coupleLevelIv visible again even
            // though that branch hid it.
            if (coupleInfo != null && TorlaVelType.isMarriedType(coupleInfo.status)) {
                binding.coupleLevelIv.visibility = View.INVISIBLE
                binding.ivGradeTop.visibility = View.VISIBLE
                setCoupleLevelIcon(coupleInfo.level, binding.ivGradeTop)
                binding.svCoupleMarriedRing.setUrl(coupleInfo.ring?.resUrl)
            }else{
                binding.coupleLevelIv.visibility = View.VISIBLE
                binding.ivGradeTop.visibility = View.INVISIBLE
                setCoupleLevelIcon(coupleInfo?.level ?: 0, binding.coupleLevelIv)
                binding.svCoupleMarriedRing.setUrl(null)
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(MineCoupleProfileItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: CoupleData) {
        holder.bind(item)
    }

    /**
     * Attach and detach pair with bind's start, so the shimmer runs only while the row is
     * attached. A holder that reattaches without a rebind starts it again here.
     */
    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.binding.coupleLevelSfl.startShimmer()
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.binding.coupleLevelSfl.stopShimmer()
    }
}
