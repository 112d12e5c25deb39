/*
 * Shows an incoming call-match order as a full-width float, 198dp tall, pinned to the top-left,
 * with accept and ignore buttons. create inflates the binding, sets visibility from the current
 * activity and binds the order's user. updateFloatData binds the user again when new order data
 * arrives. bindOrderUser observes the user's profile and fills in the avatar, gender badge and tip
 * text. It drops any response for a uid other than the one bound last. Accepting routes to the
 * take-order page with the order id and type code, and both buttons dismiss the float.
 */
package com.lanlatix.alrivio.call.match.view

import android.app.Activity
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.item.SelectableItem
import app.view.ResourceUtils
import com.lanlatix.frame.base.LazyFactory
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.R
import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.alrivio.module.game.GAME_ACTIVITY_CLASSES
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.data.Gender
import user.profile.UserProfileService
import alrivio.call.ui.MatchOrderBinding

class CallMatchOrderFloatView(var callMatchOrderFloatData: CallMatchOrderFloatData) :
    BaseFloatView(callMatchOrderFloatData) {

    /**
     * Null until create runs, so profile responses that arrive earlier change nothing on screen.
     */
    private var binding: MatchOrderBinding? = null

    /**
     * Uid from the latest bindOrderUser call, so a slow response for an earlier user cannot
     * overwrite the view.
     */
    private var boundUid: Long? = null

    private val profileViewModelLazy = LazyFactory.create { ProfileModule.getProfileViewModel(this) }

    /**
     * Recomputed on each read. For example, 198dp at 3x density gives 594px.
     */
    private val layoutParamHeight: Int
        get() = ScreenUtils.dpToPx(198f)
    private val layoutParamWidth: Int
        get() = ScreenUtils.screenWidth()

    /**
     * Hidden while the current activity is one of [hiddenActivityClasses].
     */
    private val isShow: Boolean
        get() {
            // With no window manager or no live activity, the float counts as hidden.
            val activity = windowManager?.activityRef?.get() ?: return false
            return activity.javaClass.name !in hiddenActivityClasses
        }

    private fun onTakeOrderClick(view: View) {
        // If the current data is not order data, the click does nothing and the float stays open.
        val orderData = baseFloatData as? CallMatchOrderFloatData ?: return
        Router.build(context, "/call/match/take_order")
                .putExtra("order_id", orderData.orderInfo.orderId)
                .putExtra("user_type", orderData.typeCode)
                .navigate()
        dismiss("")
    }

    private fun onCloseClick(view: View) {
        dismiss("")
    }

    override fun onAttachActivity(activity: Activity) {
        super.onAttachActivity(activity)
        // Checked again on each attach, because the float can move onto an activity where it must
        // stay hidden.
        visibility = if (isShow) View.VISIBLE else View.GONE
    }

    override fun create() {
        super.create()
        val viewBinding = MatchOrderBinding.inflate(LayoutInflater.from(context))
        binding = viewBinding
        // Fills the window, whose size comes from getWindowLayoutParams.
        viewBinding.root.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        setContentView(viewBinding.root)

        visibility = if (isShow) View.VISIBLE else View.GONE

        viewBinding.backgroundImage.setImageUrl(
            App.instance.aliyunOssService.getUrl("/big_img/call/call_order_notify_bg.png")
        )

        viewBinding.answerBtn.setOnClickListener {
            onTakeOrderClick(it)
        }

        viewBinding.neglectBtn.setOnClickListener {
            onCloseClick(it)
        }

        // Binds from the data given at construction. Later updates go through updateFloatData
        // instead.
        bindOrderUser(callMatchOrderFloatData.orderInfo.uid)
    }

    override fun getWindowLayoutParams(): WindowManager.LayoutParams {
        val params = WindowManager.LayoutParams()
        params.width = layoutParamWidth
        params.height = layoutParamHeight
        params.format = PixelFormat.TRANSLUCENT
        // Not focusable, so key input stays with the activity below. Not touch-modal, so touches
        // outside pass to the windows behind. Watch-outside-touch still reports those touches to
        // this window as ACTION_OUTSIDE.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
            WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH or
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        // With START and TOP gravity, an offset of zero pins the float to the top-left corner.
        params.gravity = Gravity.START or Gravity.TOP
        params.x = 0
        params.y = 0
        return params
    }

    private val profileViewModel: UserProfileService?
        get() = profileViewModelLazy.value

    override fun updateFloatData(baseFloatData: SelectableItem) {
        // Other item types are ignored without calling super, so the stored data and the bound
        // user stay as they were.
        if (baseFloatData !is CallMatchOrderFloatData) {
            return
        }
        super.updateFloatData(baseFloatData)
        bindOrderUser(baseFloatData.orderInfo.uid)
    }

    fun bindOrderUser(uid: Long) {
        // Set before observing, so callbacks from earlier calls see the new uid and drop their
        // results.
        boundUid = uid
        val userInfo = profileViewModel?.getUidUserInfo(uid)
        // If the service or its result is null, nothing is bound.
        userInfo?.observe(this, { rsp ->
            if (rsp is Resource.Success && uid == boundUid) {
                binding?.run {
                    avatarImage.setImageUrl(rsp.data.url)
                    // Only an exact match with the female code gets female styling. Every other
                    // value, including unknown ones, gets male styling.
                    if (rsp.data.gender == Gender.FEMALE.gender) {
                        sexLayout.setBackgroundResource(R.drawable.common_sex_female_bg)
                        sexIcon.setImageResource(R.drawable.common_female_ic)

                        matchTipText.text = ResourceUtils.getString(
                            com.lanlatix.alrivio.call.R.string.call_match_order_tip,
                            ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_woman)
                        )
                    } else {
                        sexLayout.setBackgroundResource(R.drawable.common_sex_male_bg)
                        sexIcon.setImageResource(R.drawable.common_male_ic)

                        matchTipText.text = ResourceUtils.getString(
                            com.lanlatix.alrivio.call.R.string.call_match_order_tip,
                            ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_man)
                        )
                    }
                }
            }
        })
    }

    companion object {
        /**
         * Activities on which the float view is hidden: login, call chat and game pages.
         */
        private val hiddenActivityClasses = hashSetOf<String>().apply {
            // Resolved once, when the companion is initialised. A route that resolves to null is
            // skipped.
            Router.findClass("/login")?.let {
                add(
                    it.name
                )
            }
            Router.findClass("/call/chat")?.let {
                add(
                    it.name
                )
            }
            // These entries are compared with activity.javaClass.name, so they must be fully
            // qualified class names.
            addAll(GAME_ACTIVITY_CLASSES)
        }
    }
}
