/*
 * A full-screen dialog that shows another user's profile card for the uid passed in its arguments.
 * onCreate reads the uid, and loadData then asks the profile, decoration and follow view models
 * for data and observes the results against the view lifecycle. Each successful profile result
 * goes through updateMemberInfo, which fills the text fields and then starts the medal, mark, VIP
 * background, border and country lookups. Background and border resources that are SVGA or MP4 are
 * downloaded first and played from the local path; other URLs are loaded straight into image
 * views.
 */
package com.lanlatix.alrivio.zalvovo.profile

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.download.types.DefaultResType
import app.download.types.VipResType
import app.helpers.bindGenderStyle
import app.helpers.calculateAge
import app.level.badge.SvipUtils
import app.level.badge.VipUtils
import app.ui.binding.UserProfileBinding
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.download.viewmodel.DownloadViewModel
import com.lanlatix.frame.effect.svga.data.PathType
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.isMp4
import com.lanlatix.alrivio.commonui.ext.isSvga
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.module.follow.FollowModule
import com.lanlatix.alrivio.module.level.LevelModule
import com.lanlatix.alrivio.module.medal.MedalModule
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.data.Gender
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.module.profile.decorate.data.AvatarFrameDecor
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.module.rank.RankModule
import effectconfig.SvgaEffectConfig
import effect.VideoEffectInfo
import com.lanlatix.frame.effect.view.EffectInfo
import java.io.File
import com.lanlatix.frame.base.lazyFactory
import com.lanlatix.frame.base.Resource
import sound.setSoundClickListener
import medalitem.LevelMedalItem as MedalBadge

/**
 * Every observer here is tied to viewLifecycleOwner, so results that arrive after the view is
 * destroyed are dropped.
 */
class ZalvoVoUserInfoDialog : BaseDialogFragment(R.layout.dialog_cocos_game_user_info) {

    /**
     * Binds the inflated dialog layout to the profile binding class, which supplies all the view
     * fields used below.
     */
    private val binding by viewBinding(UserProfileBinding::bind)

    private val profileViewModel by lazyFactory { ProfileModule.getProfileViewModel(this) }
    private val userDecorViewModel by lazyFactory { ProfileModule.getFollowViewModel(requireActivity()) }
    private val medalViewModel by lazyFactory { MedalModule.getMedalViewModel(this) }
    private val downloadViewModel: DownloadViewModel by viewModels()
    private val rankViewModel by lazyFactory { RankModule.getRankViewModel(requireActivity()) }
    private val followViewModel by lazyFactory { FollowModule.getFollowViewModel(this) }
    private val medalItemClickListener by lazyFactory { MedalModule.createMedalProfileClickListener(childFragmentManager) }
    /**
     * Set to the latest profile that reached updateMemberInfo.
     */
    private var opRoomMember: UserInfo? = null

    var uid: Long? = null

    /**
     * A missing uid becomes 0L, so every request is still made, but for uid 0.
     */
    private val opUid
        get() = uid ?: 0L

    /**
     * Shows the country label for any non-empty code except "SY". For that code it shows the label
     * only when the viewer's own profile is loaded and the viewer is a currency seller, is
     * official, has level 3 or more, or has the same country. An empty code always hides the
     * label.
     */
    private fun showCountry(country: String) {
        if (country.isNotEmpty()) {
            if (country == "SY") {
                if (ProfileModule.getSelfUserInfo().let {
                    if (it != null && (it.currencySeller || it.isOfficial || it.level >= 3 || it.country == "SY")) true else false
                }){
                    binding.countryText.visibility = View.VISIBLE
                    binding.countryText.text = ProfileModule.getProfileUrl(country)
                }else{
                    binding.countryText.visibility = View.GONE
                }
            } else {
                binding.countryText.visibility = View.VISIBLE
                binding.countryText.text = ProfileModule.getProfileUrl(country)
            }
        } else {
            binding.countryText.visibility = View.GONE
        }
    }

    private fun updateMemberInfo(info: UserInfo) {
        opRoomMember = info
        binding.avatar.setImageUrl(info.url)
        binding.nameText.text = info.name
        // A birthday of 0 means none is set, so an empty age string is passed and no number is
        // computed.
        val age = if (info.birthday == 0L) "" else calculateAge(info.birthday).toString()
        binding.genderAgeTv.bindGenderStyle(Gender.fromValue(info.gender), age)
        binding.userLevel.setLevel(info.level)
        binding.shortId.text = info.shortId.toString()
        val sVip = info.sVipLevel
        SvipUtils.bindSvipLabel(sVip, binding.vipLevelImage)
        binding.coinMerchantsText.isVisible = info.currencySeller
        // With no tag ids, no rank request is made and the mark row is hidden.
        if (info.tagIds.isEmpty()) {
            binding.userHallFame.markProfile.hide()
        } else {
            rankViewModel?.getUserProfileMarkList(info.uid, info.tagIds)?.observe(viewLifecycleOwner) {
                // At most three marks are shown. Under RTL their order is reversed: [a, b, c, d]
                // becomes [a, b, c] and then [c, b, a].
                it.take(3).let { marks ->
                    if (marks.isNotEmpty()) {
                        binding.userHallFame.markProfile.show()
                        binding.userHallFame.markProfile.setMarks(if (binding.root.layoutDirection == View.LAYOUT_DIRECTION_RTL) marks.reversed() else marks)
                    }
                }
            }
        }
        // The wealth level defaults to 0 and medalIds to an empty list when they are null, so the
        // query always gets a value for each argument.
        medalViewModel?.queryMedals(
            info.wealthLevelInfo?.currLevel ?: 0,
            info.vipLevel,
            info.medalIds?.toMutableList() ?: mutableListOf()
        )?.observe(viewLifecycleOwner) { medals ->
            if (medals.isEmpty()) {
                binding.medalProfile.hide()
            } else {
                binding.medalProfile.show()
                // Up to seven medals are shown when the first one is a MedalBadge, otherwise six.
                // With ten medals and a plain first item, medals 0 to 5 are shown.
                val takeSize = if (medals[0] is MedalBadge) 7 else 6
                binding.medalProfile.setMedals(medals.take(takeSize))
                binding.medalProfile.onItemClickListener = medalItemClickListener
            }
        }
        // The card background, name style and border all come from the VIP level, and the country
        // is handled last, with null treated as empty.
        showVipProfileCardBg(info.vipLevel)
        VipUtils.bindVipNameStyle(info.vipLevel, binding.nameText)
        showVipProfileCardBorder(info.vipLevel)
        showCountry(info.country ?: "")
    }

    override fun initComponents() {
        super.initComponents()
        // The uid is read once, when this runs, so it depends on onCreate having already copied it
        // from the arguments.
        ZalvoVoFriendGiftOperateComp(
            this,
            binding.friendGift,
            uid ?: 0L,
            object : ZalvoVoFriendGiftOperateComp.FriendGiftOperateListener {

            }
        ).attach()
    }

    override fun initViews() {
        super.initViews()
        binding.closeButton.setSoundClickListener {
            dismiss()
        }
    }

    override fun loadData() {
        super.loadData()
        // Only Resource.Success updates the card. Loading and error states leave the views as they
        // were.
        profileViewModel?.getUidUserInfo(opUid)?.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    updateMemberInfo(it.data)
                }

                else -> {}
            }
        }

        // Only a successful result whose data is an AvatarFrameDecor is applied to the frame. Any
        // other decor type is ignored.
        userDecorViewModel?.getDecoration(
            opUid,
            DecorType.AVATAR_FRAME,
            true
        )?.observe(viewLifecycleOwner) {
            if (it is Resource.Success) {
                val decor = it.data
                if (decor is AvatarFrameDecor) {
                    binding.avatarFrame.applyDecor(decor)
                }
            }
        }
        followViewModel?.removeFollower(opUid)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        followViewModel?.getRelationChanges()?.observe(viewLifecycleOwner) {
            if (it is Resource.Success) {
                // Relation changes arrive for any user, so only pairs whose first value equals
                // this dialog's uid update the fan count.
                if (it.data.first == opUid) {
                    binding.fansText.text = "${it.data.second.fansCount} fans"
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getLong returns 0 when the key is absent, so uid is null only when there are no
        // arguments at all.
        uid = arguments?.getLong("extra_uid")
    }

    /**
     * Makes the window fill the screen with a transparent background so the layout draws its own
     * card. It is centred with a 0.7 dim behind it.
     */
    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setWindowAnimations(R.style.CommonDialogAnim)
        val layoutParams = window.attributes
        layoutParams.gravity = Gravity.CENTER
        layoutParams.dimAmount = 0.7f
        window.attributes = layoutParams
    }

    /**
     * The format is chosen by suffix: ".svga" plays as an EffectInfo and ".mp4" as a
     * VideoEffectInfo. A null, empty or other URL hides the view.
     */
    private fun showVipEffect(url: String?, effectView: EffectView) {
        if (url.isNullOrEmpty()) {
            effectView.isVisible = false
            return
        }
        if (url.endsWith(".svga")) {
            effectView.isVisible = true
            effectView.play(
                EffectInfo(url)
            )
        } else if (url.endsWith(".mp4")) {
            effectView.isVisible = true
            effectView.play(
                VideoEffectInfo(url)
            )
        } else {
            effectView.isVisible = false
        }
    }

    /**
     * A missing level config, card info or background URL hides both background views. SVGA and
     * MP4 backgrounds go through the download view model at high priority, and any other URL is
     * loaded as a static image.
     */
    private fun showVipProfileCardBg(vipLevel: Int) {
        val VipConfig = LevelModule.getLevelConfig(vipLevel)
        val bgUrl = VipConfig?.cardInfo?.bgUrl
        if (bgUrl.isNullOrEmpty()) {
            binding.bgIv.hide()
            binding.bgEffectView.hide()
            return
        }
        if (bgUrl.isSvga() || bgUrl.isMp4()) {
            binding.bgIv.hide()
            downloadViewModel.download(
                bgUrl,
                TaskPriority.HIGH,
                DefaultResType()
            ).observe(viewLifecycleOwner) { opPath ->
                val path = opPath?.use()
                // A null or empty path means there is nothing to play, so the effect view is
                // hidden.
                if (path.isNullOrEmpty()) {
                    // 资源下载失败
                    binding.bgEffectView.hide()
                    return@observe
                }
                // The path is a downloaded local file, which is why showVipEffect plays it as a
                // file effect.
                showVipEffect(path, binding.bgEffectView)
            }
        } else {
            binding.bgIv.show()
            binding.bgEffectView.hide()
            binding.bgIv.setImageUrl(bgUrl)
        }
    }

    /**
     * A null border URL hides both border views. An SVGA border is downloaded as a VIP resource
     * and set from the local file, and any other URL is shown as an image.
     */
    private fun showVipProfileCardBorder(vipLevelInfo: Int) {
        val VipConfig = LevelModule.getLevelConfig(vipLevelInfo)
        val borderUrl = VipConfig?.cardInfo?.borderUrl
        if (borderUrl == null) {
            binding.cardBorder.hide()
            binding.cardBorderSvga.hide()
            return
        } else {
            if (borderUrl.isSvga()) {
                val type = VipResType()
                downloadViewModel.download(
                    borderUrl,
                    TaskPriority.HIGH,
                    type
                ).observe(viewLifecycleOwner) { opPath ->
                    val path = opPath?.use()
                    if (path == null) {
                        // 资源下载失败
                        return@observe
                    }
                    // The SVGA view is shown and the static border is hidden only once a path
                    // exists, so both are never visible together after a successful download.
                    binding.cardBorderSvga.show()
                    binding.cardBorderSvga.setFile(File(path))
                    binding.cardBorder.hide()
                }
            } else {
                binding.cardBorder.visibility = View.VISIBLE
                binding.cardBorderSvga.visibility = View.GONE
                binding.cardBorder.setImageUrl(borderUrl)
            }
        }
    }

}
