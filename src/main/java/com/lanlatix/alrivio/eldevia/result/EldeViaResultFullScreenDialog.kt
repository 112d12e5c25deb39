/*
 * Shows a full-screen result dialog that cannot be closed by tapping outside. The caller sets
 * resultList before the dialog loads its data, and loadData passes that list to the result view
 * model. observeViewModel then puts the view model's own entry into the header views and the other
 * entries, followed by a spacer, into a vertical list. initViews scales layout sizes from a
 * 750-wide design and starts a countdown that dismisses the dialog. Follow and avatar taps from
 * list rows arrive through RankItemListener, and successful follow changes are passed back to the
 * result view model.
 */
package com.lanlatix.alrivio.eldevia.result

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.alrivio.commonui.ext.isAlive
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.visible
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.eldevia.R
import com.lanlatix.alrivio.eldevia.data.EldeViaResultLevel
import app.lyric.databinding.GrabResultBinding as FragmentEldeViaResultBinding
import com.lanlatix.alrivio.eldevia.result.viewmodel.EldeViaResultViewModel
import com.lanlatix.alrivio.eldevia.viewmodel.EldeViaViewModelFactory
import com.lanlatix.alrivio.module.anchor.data.FromScene
import com.lanlatix.alrivio.module.follow.FollowModule
import com.lanlatix.alrivio.module.follow.data.FollowOpFrom
import com.lanlatix.alrivio.module.eldevia.data.EldeViaResultData
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.createLazy
import diff.DiffCallback
import diff.DiffCallback as ListItem
import diff.ListItemFactory
import eldevia.icon.getResultDrawable
import eldevia.rank.EldeViaRankAdapter
import eldevia.rank.EldeViaRankItem
import eldevia.rank.RankItemListener
import eldevia.rank.SpacerAdapter
import eldevia.rank.SpacerItem
import app.view.ResourceUtils
import app.toast2.toastResult
import kotlin.math.ceil

class EldeViaResultFullScreenDialog : BaseDialogFragment(R.layout.grab_result), RankItemListener {
    private val binding by viewBinding(FragmentEldeViaResultBinding::bind)

    private val followViewModel by createLazy { FollowModule.getFollowViewModel(this) }
    private val resultViewModel by viewModels<EldeViaResultViewModel> { EldeViaViewModelFactory() }
    private val adapter = MultiTypeListAdapter<ListItem>(ListItemFactory())

    /**
     * Must be assigned before loadData runs, because it is handed to loadFromResult as it stands,
     * null included.
     */
    var resultList: ArrayList<EldeViaResultData>? = null

    /**
     * Wall-clock deadline in milliseconds, shared by every posted run of the update runnable.
     */
    private var autoDismissEndTs = 0L
    /**
     * Each run recomputes the time left from the deadline, so a late run still shows the correct
     * value. The text is only updated while isAlive, and dismiss is called once no time is left.
     */
    private val autoDismissUpdateRunnable = {
        val timeLeft = autoDismissEndTs - System.currentTimeMillis()
        if (isAlive) {
            // Rounds partial seconds up, so 14200 ms left shows 15, 200 ms shows 1 and 0 ms shows
            // 0.
            val timeLeftSecond = ceil(timeLeft / 1000f).toInt()
            binding.tvCountDown.text = ResourceUtils.getString(R.string.mic_grab_result_dialog_count_down, timeLeftSecond.toString())
        }
        if (timeLeft <= 0) {
            dismiss()
        }
    }

    /**
     * Tapping outside does not close the dialog; only the button or the countdown does.
     */
    override val canceledOnTouchOutside: Boolean
        get() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, com.lanlatix.alrivio.R.style.NoTitleDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Router.inject(this)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initViews() {
        super.initViews()
        val screenWidth = ScreenUtils.screenWidth()
        // Factor against a 750-wide design. On a 1080-pixel screen it is 1.44, so the 364 top
        // image becomes 524 pixels tall.
        val scale = screenWidth / 750f
        // 顶部背景适配
        val oldTopBgHeight = 364f
        val topBgHeight = (oldTopBgHeight * scale).toInt()
        binding.ivTopBg.apply {
            updateLayoutParams<ConstraintLayout.LayoutParams> {
                width = screenWidth
                height = topBgHeight
            }
        }

        // 底部高度适配
        adapter.register(EldeViaRankItem::class.java, EldeViaRankAdapter(this))
        // The bottom spacer is scaled the same way: 240 × 1.44 = 345.6, truncated to 345 pixels on
        // a 1080 screen.
        adapter.register(SpacerItem::class.java, SpacerAdapter((240 * scale).toInt()))
        binding.rvOtherResult.adapter = adapter
        binding.rvOtherResult.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        binding.clBtn.setOnClickListener { dismiss() }

        autoDismissDialog()
    }

    private fun autoDismissDialog() {
        // Deadline is 15 seconds from now.
        autoDismissEndTs = System.currentTimeMillis() + 3 * 5 * 1000L
        // 每秒刷新一次倒计时，到时后关闭
        repeat(3 * 5 + 1) {
            binding.root.postDelayed(autoDismissUpdateRunnable, it * 1000L)
        }
    }

    /**
     * Window fills the screen with a transparent background so the layout draws its own, and dims
     * what is behind it by 0.7.
     */
    override fun resetWindowAttributes(window: Window) {
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val attributes = window.attributes
        attributes.gravity = Gravity.CENTER
        attributes.dimAmount = 0.7f
        window.attributes = attributes
    }

    override fun loadData() {
        super.loadData()
        resultViewModel.loadFromResult(resultList)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        resultViewModel.selfItem.observe(viewLifecycleOwner) {
            setMyResult(it)
        }
        resultViewModel.itemsLiveData.observe(viewLifecycleOwner) {
            // Copies the view model's list so the spacer can be appended. The spacer is added last
            // even when the list is empty.
            val resultItems = mutableListOf<ListItem>(*it.toTypedArray())
            resultItems.add(SpacerItem)
            adapter.submitItems(resultItems)
        }
    }

    /**
     * A null item or null data hides the level icon and clears rank, grab count and rate. Avatar
     * and name are set from the nullable values in both cases.
     */
    private fun setMyResult(item: EldeViaRankItem?) {
        binding.ivAvatar.setImageUrl(item?.data?.playerAvatarUrl)
        binding.tvName.text = item?.data?.playerName
        val itemData = item?.data
        if (itemData == null) {
            binding.ivResult.gone()
            binding.tvRank.text = null
            binding.tvGrab.text = null
            binding.tvSuccessRate.text = null
        } else {
            binding.ivResult.visible()
            // The numeric level is mapped through findByLevel to choose the icon.
            binding.ivResult.setImageResource(
                getResultDrawable(EldeViaResultLevel.findByLevel(item.data.level))
            )
            binding.tvRank.text = itemData.rank.toString()
            binding.tvGrab.text = itemData.grabSuccessNum.toString()
            binding.tvSuccessRate.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_percent, itemData.singSuccessRatio.toString())
        }
    }

    /**
     * follow true follows the user and false unfollows. The view model is updated only on Success,
     * and a Failure shows a toast, so the row keeps its old state. Nothing happens if
     * followViewModel is null.
     */
    override fun onFollowClick(uid: Long, follow: Boolean) {
        if (follow) {
            followViewModel?.followUser(uid, FollowOpFrom.MIC_GRAB_RESULT, FromScene.MIC_GRAB)?.observe(viewLifecycleOwner) {
                if (it is Resource.Failure) {
                    toastResult(it)
                } else if (it is Resource.Success) {
                    resultViewModel.notifyFollowChanged(uid, true)
                }
            }
        } else {
            followViewModel?.unfollow(uid, FollowOpFrom.MIC_GRAB_RESULT)?.observe(viewLifecycleOwner) {
                if (it is Resource.Failure) {
                    toastResult(it)
                } else if (it is Resource.Success) {
                    resultViewModel.notifyFollowChanged(uid, false)
                }
            }
        }
    }

    /**
     * Opens the profile route for uid only while the fragment is attached to an activity.
     */
    override fun onAvatarClick(uid: Long) {
        activity?.let {
            Router.open(it, "/userProfile")
                .putExtra("extra_uid", uid)
                .navigate()
        }
    }
}
