/*
 * Shows a moment author's header: avatar, name, age with gender styling, and VIP, SVIP, wealth and
 * official badges, all inflated into this ConstraintLayout through a view binding. bindUserInfo
 * fills these views from one UserInfo, calling loadWealthLevelIcon and setSvipLevelUrl along the
 * way; tapping the avatar routes to the profile page with the user's uid.
 */
package com.lanlatix.alrivio.moment.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.level.badge.VipUtils
import app.moment.databinding.MomentMemberInfoBinding
import app.moment.util.MomentTimeFormatter
import com.lanlatix.frame.commonui.fresco.NetworkImageView
import com.lanlatix.frame.router.Router
import app.helpers.calculateAge
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.setGone
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.module.level.LevelModule
import com.lanlatix.alrivio.profile.data.Gender
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.module.wealthlevel.WealthLevelModule
import com.lanlatix.alrivio.moment.data.MomentUserIsOffical
import spantext.TextTruncationUtils

class MomentMemberInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    val binding: MomentMemberInfoBinding
    init {
        // Inflated with attachToParent true, so the layout's views become children of this view.
        binding = MomentMemberInfoBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setSvipLevelUrl(url: String) {
        binding.svipLevel.setUrl(url)
    }
    /**
     * Hides the icon when the level has no info, no medal URL or an empty one; otherwise shows it
     * and loads the URL.
     */
    fun loadWealthLevelIcon(wealthLevel: Int, iconView: NetworkImageView) {
        val levelInfo = WealthLevelModule.getLevelInfo(wealthLevel)
        levelInfo?.medalUrl?.let { url ->
            if (url.isNotEmpty()) {
                iconView.show()
                iconView.setImageUrl(url)
            } else {
                iconView.hide()
            }
        } ?: iconView.hide()
    }

    fun bindUserInfo(info: UserInfo?, userType: Int) {
        // A null info leaves every view as it was.
        info?.let {
            binding.vipLevel.visibility =
                if (info.vipLevel == 0) View.GONE else View.VISIBLE
            binding.svipLevel.visibility =
                if (info.sVipLevel == 0) View.GONE else View.VISIBLE

            binding.vipLevel.apply {
                VipUtils.bindVipMedal(info.vipLevel, this)
            }
            // With no level info the SVIP URL is empty; the view is already gone when sVipLevel is
            // 0.
            val svipUrl = LevelModule.getLevelInfo(info.sVipLevel)?.url ?: ""
            setSvipLevelUrl(svipUrl)
            // Missing wealth info counts as level 0 and is looked up like any other level.
            val wealthLevel = info.wealthLevelInfo?.currLevel ?: 0
            loadWealthLevelIcon(wealthLevel, binding.wealthLevelView)
            binding.officialIcon.visibility =
                if (userType == MomentUserIsOffical.MOMENT_IS_OFFICAL.value) View.VISIBLE else View.GONE
            // The name is shortened by truncateName with a limit of 10.
            binding.tvName.text = TextTruncationUtils.truncateName(info.name, 10)
            // The follow button is only hidden here, for the current user; for others its
            // visibility is left untouched.
            if (MomentTimeFormatter.isCurrentUser(info.uid)) {
                binding.tvFollow.setGone()
            }

            // A birthday of 0 or less counts as unknown and shows no age.
            if (info.birthday > 0) {
                binding.tvAge.text = calculateAge(info.birthday).toString()
            } else {
                binding.tvAge.text = ""
            }
            // Any gender other than FEMALE gets the male background and icon.
            if (info.gender == Gender.FEMALE.gender) {
                binding.tvAge.setBackgroundResource(R.drawable.common_sex_female_bg)
                binding.tvAge.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.common_female_ic, 0, 0, 0
                )
            } else {
                binding.tvAge.setBackgroundResource(R.drawable.common_sex_male_bg)
                binding.tvAge.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.common_male_ic, 0, 0, 0
                )
            }
            // click to open user info page
            binding.ivAvatar.apply {
                setImageUrl(info.url)
                setOnClickListener {
                    openUserProfile(info, it)
                }
            }

        }
    }

    private fun openUserProfile(info: UserInfo, v: View) {
        // Passes the uid as extra_uid to the /userProfile route.
        Router.build(context, "/userProfile").withParam("extra_uid", info.uid).start()
    }

}
