/*
 * Sets up the right-hand icons of a top bar from the couple result held by an activity-scoped view
 * model, and routes their taps to a rules web page, a more-options popup or the profile callback.
 * When the view model's result changes, a partnered user viewing their own profile gets a
 * more-menu icon and a second icon wired to onShareClick. Any other success, or a failure, leaves
 * only the rules icon. The popup offers the rules page and a divorce or relieve action, depending
 * on whether the couple is married.
 */
package com.lanlatix.alrivio.couple.comp

import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import app.backpack.CoupleInfo
import app.profile.action.ProfileDetailCallback
import app.view.ResourceUtils
import app.webconfig.WebUrlConfig
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.couple.R
import com.lanlatix.alrivio.couple.viewmodel.CoupleViewModel
import com.lanlatix.alrivio.couple.viewmodel.CoupleViewModelFactory
import com.lanlatix.alrivio.module.couple.data.TorlaVelType
import couple.binding.TorlaVelMoreMenuBinding
import couple.binding.TopBarMidBinding
import popup.PopupBuilder2
import com.lanlatix.frame.base.Resource
import unitconvert.UnitConverter

class TorlaVelHeaderComp(
    lifecycleOwner: LifecycleOwner,
    val binding: TopBarMidBinding,
    private val listener: ProfileDetailCallback
) : ViewComponent(lifecycleOwner) {

    /**
     * The view model comes from the activity's viewModelStore, so components of the same activity
     * share one instance. The non-null assertion throws if the component has no activity when this
     * is first read, which happens in observeViewModel during onCreate.
     */
    private val coupleViewModel by createViewModelLazy(CoupleViewModel::class, { getActivity()!!.viewModelStore }, { CoupleViewModelFactory() })

    private fun setupViews() {
    }

    private fun observeViewModel() {
        // 观察ViewModel数据变化
        coupleViewModel.cpResult.observe(getLifecycleOwner()) {
            // Only Success and Failure change the bar; any other Resource state leaves the icons
            // as they were.
            when (it) {
                is Resource.Success -> {
                    val couple = it.data
                    if (couple.status != TorlaVelType.NoCouplePartner.status) {
                        // The two-icon layout needs both a real partner status and the callback
                        // reporting the viewer as the profile owner. This branch does not call
                        // resetRightViews, unlike the rules-only branches.
                        if (listener?.isUserSelf() == true) {
                            // 显示更多操作菜单
                            binding.topBar.setRightDrawable(R.drawable.couple_love_house_more_ic)
                            binding.topBar.rightView.run {
                                setOnClickListener {
                                    showMoreMenuPopup(couple)
                                }
                            }
                            // 显示换装页面入口
                            binding.topBar.setRight1Drawable(R.drawable.couple_love_house_dress_ic)
                            binding.topBar.right1View.run {
                                setOnClickListener {
                                    listener?.onShareClick()
                                }
                            }
                        } else {
                            // 只显示规则图标
                            binding.topBar.resetRightViews()
                            binding.topBar.setRightDrawable(R.drawable.couple_guard_question_ic)
                            binding.topBar.rightView.run {
                                setOnClickListener {
                                    openFullScreenWeb()
                                }
                            }
                        }
                    } else {
                        // 只显示规则图标
                        binding.topBar.resetRightViews()
                        binding.topBar.setRightDrawable(R.drawable.couple_guard_question_ic)
                        binding.topBar.rightView.run {
                            setOnClickListener {
                                openFullScreenWeb()
                            }
                        }
                    }
                }

                is Resource.Failure -> {
                    // 只显示规则图标
                    binding.topBar.resetRightViews()
                    binding.topBar.setRightDrawable(R.drawable.couple_guard_question_ic)
                    binding.topBar.rightView.run {
                        setOnClickListener {
                            openFullScreenWeb()
                        }
                    }
                }

                else -> {

                }
            }
        }
    }

    /**
     * Does nothing when no activity is attached; otherwise opens the full-screen web route with
     * the couple rules URL.
     */
    fun openFullScreenWeb() {
        val activity = getActivity()
        if (activity != null) {
            Router.build(activity, "/web/full_screen")
                .withString("extra_url", WebUrlConfig.coupleRuleUrl)
                .start()
        }
    }

    /**
     * 判断情侣是否结婚
     */
    fun isAfterMarried(coupleInfo: CoupleInfo): Boolean {
        // Married means the status code equals the AfterMarried status; every other status counts
        // as not married.
        return coupleInfo.status == TorlaVelType.AfterMarried.status
    }

    fun showMoreMenuPopup(coupleUserInfo: CoupleInfo) {
        val context = getContext() ?: return
        // This local binding shadows the component's property, which is why the top bar is reached
        // through this.binding below.
        val binding = TorlaVelMoreMenuBinding.inflate(LayoutInflater.from(context), null, false)
        // For example, a married couple gets the couple_divorce label, and any other status gets
        // couple_relieve_cp.
        binding.divorceText.text = ResourceUtils.getString(
            if (isAfterMarried(coupleUserInfo)) R.string.couple_divorce else R.string.couple_relieve_cp
        )
        // The popup is anchored to the top bar's right icon, offset 20dp on each axis after
        // conversion to pixels, with a transparent background.
        val popUp = PopupBuilder2.create(context)
            .setContentView(binding.root)
            .setPosition(3)
            .setAlignment(1)
            .setOutsideTouchable(false)
            .setOffsetX(UnitConverter.dpToPx(20))
            .setOffsetY(UnitConverter.dpToPx(20))
            .setBackgroundColor(ContextCompat.getColor(context, com.lanlatix.alrivio.R.color.transparent))
            .setAnimationStyle(0)
            .show(this.binding.topBar.rightView)

        binding.rulesText.setOnClickListener {
            openFullScreenWeb()
            popUp.dismiss()
        }

        binding.divorceText.setOnClickListener {
            // A married couple must confirm first, and only the confirm callback switches the bar
            // to rules-only. Otherwise the relieve request goes straight to the listener with the
            // partner uid and the intimacy id as a string.
            if (isAfterMarried(coupleUserInfo)) {
                // 结婚，显示确认弹窗
                listener?.showConfirmDialog {
                    this.binding.topBar.resetRightViews()
                    this.binding.topBar.setRightDrawable(R.drawable.couple_guard_question_ic)
                    this.binding.topBar.rightView.run {
                        setOnClickListener {
                            openFullScreenWeb()
                        }
                    }
                }
            } else {
                // 非结婚，直接解除伴侣
                listener?.onRelieveFriend(coupleUserInfo.cpUid, coupleUserInfo.intimacyId.toString())
            }
            // The popup is dismissed in both branches, right after the dialog is shown or the
            // relieve call is made.
            popUp.dismiss()
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Views are set up before observing, so a result delivered on subscription finds the views
        // ready.
        setupViews()
        observeViewModel()
    }
}
