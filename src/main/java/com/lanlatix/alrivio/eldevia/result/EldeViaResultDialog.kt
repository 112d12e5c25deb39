/*
 * Shows a full-screen dimmed dialog listing result entries, each with follow and avatar actions,
 * and closes it on a button tap, an outside touch or after 15 seconds. Router.inject fills
 * resultList from the arguments at the start of onViewCreated. loadData then hands that list to
 * the result view model. The view model's itemsLiveData feeds the multi-type adapter. Follow taps
 * go through the follow view model, and only a success is reported back to the result view model
 * for that uid.
 */
package com.lanlatix.alrivio.eldevia.result

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.eldevia.R
import app.lyric.databinding.ResultListBinding as DialogEldeViaResultBinding
import com.lanlatix.alrivio.eldevia.result.viewmodel.EldeViaResultViewModel
import com.lanlatix.alrivio.eldevia.viewmodel.EldeViaViewModelFactory
import com.lanlatix.alrivio.module.anchor.data.FromScene
import com.lanlatix.alrivio.module.follow.FollowModule
import com.lanlatix.alrivio.module.follow.data.FollowOpFrom
import com.lanlatix.alrivio.module.eldevia.data.EldeViaResultData
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.createLazy
import diff.DiffCallback
import diff.ListItemFactory
import eldevia.rank.EldeViaRankItem
import eldevia.rank.EldeViaRankSecondAdapter
import eldevia.rank.RankItemListener
import eldevia.rank.SpacerAdapter
import eldevia.rank.SpacerItem
import app.toast2.toastResult

class EldeViaResultDialog : BaseDialogFragment(R.layout.result_list), RankItemListener {
    override val canceledOnTouchOutside: Boolean
        get() = true

    var resultList: ArrayList<EldeViaResultData>? = null

    private val binding: DialogEldeViaResultBinding by viewBinding(DialogEldeViaResultBinding::bind)
    private val followViewModel by createLazy { FollowModule.getFollowViewModel(this) }

    private val resultViewModel by viewModels<EldeViaResultViewModel> {
        EldeViaViewModelFactory()
    }

    override fun initViews() {
        super.initViews()
        // The spacer height scales with screen width. For example, 1080 px / 324 * 120 gives 400
        // px.
        adapter.register(EldeViaRankItem::class.java, EldeViaRankSecondAdapter(this))
        adapter.register(
            SpacerItem::class.java,
            SpacerAdapter((ScreenUtils.screenWidth() / 324f * 120).toInt())
        )
        binding.rvOtherResult.setAdapter(adapter)
        binding.rvOtherResult.setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false))
        binding.clBtn.setOnClickListener {
            dismiss()
        }
        // Started from initViews, so the 15 s window counts from view setup.
        autoDismissDialog()
    }

    /**
     * Deadline in epoch milliseconds, which stays 0 until autoDismissDialog sets it.
     */
    private var autoDismissEndTs = 0L

    /**
     * The same lambda is posted many times, and it dismisses only once the deadline has been
     * reached.
     */
    private val autoDismissUpdateRunnable = {
        val leftTime = autoDismissEndTs - System.currentTimeMillis()
        if (leftTime <= 0L) {
            dismiss()
        }
    }

    // Checks once per second whether the auto-dismiss deadline has passed.
    private fun autoDismissDialog() {
        // The 16 posts run at 0, 1000, … 15000 ms. The last one cannot run before the 15000 ms
        // deadline, so leftTime is at most 0 and the dialog is dismissed.
        autoDismissEndTs = System.currentTimeMillis() + 15000L
        repeat(16) { index ->
            binding.root.postDelayed(autoDismissUpdateRunnable, index * 1000L)
        }
    }

    override fun resetWindowAttributes(window: Window) {
        // A transparent, full-size window lets the layout draw its own content, while dimAmount
        // 0.7 darkens what lies behind the dialog.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val attributes = window.attributes
        attributes.gravity = Gravity.CENTER
        attributes.dimAmount = 0.7f
        window.attributes = attributes
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs before the base call so resultList is already read from the arguments when the base
        // class continues.
        Router.inject(this)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog window is built, so the theme applies to it.
        setStyle(
            STYLE_NO_TITLE,
            com.lanlatix.alrivio.R.style.FullScreenDialogTheme
        )
    }

    override fun loadData() {
        super.loadData()
        // resultList is passed as is and may be null if the arguments had no list.
        resultViewModel.loadFromResult(resultList)
    }

    private val adapter = MultiTypeListAdapter<DiffCallback>(
        ListItemFactory()
    )

    override fun observeViewModel() {
        super.observeViewModel()
        resultViewModel.itemsLiveData.observe(viewLifecycleOwner) {
            // The spacer is always appended last, so an empty result still yields one spacer row.
            adapter.submitList(arrayListOf<DiffCallback>().apply {
                addAll(it)
                add(SpacerItem)
            })
        }
    }

    override fun onFollowClick(uid: Long, follow: Boolean) {
        if (follow) {
            // If followViewModel is null, the tap does nothing and shows no toast.
            followViewModel?.followUser(
                uid,
                FollowOpFrom.MIC_GRAB_RESULT,
                FromScene.MIC_GRAB
            )?.observe(viewLifecycleOwner) {
                // States other than Failure and Success are ignored.
                when (it) {
                    is Resource.Failure -> toastResult(it)
                    is Resource.Success -> {
                        // The row's follow state changes only after the request succeeds.
                        resultViewModel.notifyFollowChanged(uid, true)
                    }
                }
            }
        } else {
            followViewModel?.unfollow(uid, FollowOpFrom.MIC_GRAB_RESULT)?.observe(viewLifecycleOwner) {
                when (it) {
                    is Resource.Failure -> toastResult(it)
                    is Resource.Success -> {
                        resultViewModel.notifyFollowChanged(uid, false)
                    }
                }
            }
        }
    }

    override fun onAvatarClick(uid: Long) {
        // Returns without navigating when the fragment is no longer attached to an activity.
        val activity = activity ?: return
        Router.build(activity, "/userProfile").withLong("extra_uid", uid).start()
    }
}
