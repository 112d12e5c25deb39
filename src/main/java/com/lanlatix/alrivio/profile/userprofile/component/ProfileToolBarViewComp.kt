/*
 * Places the profile toolbar below the status bar and adjusts it as the collapsing app bar
 * scrolls. initViews offsets the app bar by the status bar height, and offsets clInRoom by that
 * height plus the default top-bar height. It then watches the app bar offset and gives clInRoom a
 * shadow once the bar is mostly collapsed. On the viewer's own profile the right button shows an
 * edit icon that opens the edit-profile dialog; otherwise it shows a more icon with no click
 * handler set here.
 */
package com.lanlatix.alrivio.profile.userprofile.component

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.LifecycleOwner
import app.view.ResourceUtils
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.frame.util.setOnDebounceClickListener
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.profile.R
import com.google.android.material.appbar.AppBarLayout
import com.lanlatix.frame.base.LazyFactory
import profile.binding.UserProfileBinding
import unitconvert.UnitConverter

class ProfileToolBarViewComp(
    lifecycleOwner: LifecycleOwner,
    userId: Long,
    private val binding: UserProfileBinding,
) : BaseProfileViewComp(lifecycleOwner, userId) {
    private val appBarMinHeight by LazyFactory.create {
        ResourceUtils.getDimension(
            R.dimen.user_profile_app_bar_layout_min_height_default
        )
    }
    private val topBarHeightDefault by LazyFactory.create {
        ResourceUtils.getDimension(
            R.dimen.user_profile_top_bar_height_default
        )
    }

    override fun initViews() {
        val topBarTopMargin = ScreenUtils.getStatusBarHeight(requireActivity())
        val appBarLp = binding.appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
        appBarLp.topMargin = topBarTopMargin
        binding.appBarLayout.layoutParams = appBarLp

        val topBarLp = binding.clInRoom.layoutParams as CoordinatorLayout.LayoutParams
        topBarLp.topMargin = topBarTopMargin + topBarHeightDefault.toInt()
        binding.clInRoom.layoutParams = topBarLp

        //监听滑动，改变样式
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            appBarLayout?.apply {
                // Ratio is how far the app bar has collapsed toward its minimum height.
                // verticalOffset is negative when scrolled up, and so is appBarMinHeight minus
                // height, so height 300, min 100 and offset -170 give 0.85. An app bar no taller
                // than its minimum counts as 0.
                val ratio =
                    if (height.toFloat() <= appBarMinHeight) 0f else {
                        val value = verticalOffset / (appBarMinHeight - height.toFloat())
                        value.coerceIn(0f, 1f)
                    }

                // At 85% collapse or more clInRoom gets 2 units of elevation, otherwise none.
                if (ratio >= 0.85f) {
                    binding.clInRoom.elevation = UnitConverter.intToFloat(2)
                } else {
                    binding.clInRoom.elevation = UnitConverter.intToFloat(0)
                }

            }
        })

        if (isSelf) {
            binding.commonTopBar.setRightDrawable(R.drawable.profile_edit_white_48_ic)
            //编辑资料按钮
            binding.commonTopBar.rightView.setOnDebounceClickListener {
                (Router.getFragment("/editProfileSelect") as BaseDialogFragment?)?.show(
                    requireActivity().supportFragmentManager
                )
            }
        } else {
            binding.commonTopBar.setRightDrawable(R.drawable.profile_more_white_48_ic)
        }

    }

    override fun bindListeners() {
    }

    override fun updateUI(userInfo: UserInfo, isSelf: Boolean) {

    }
}
