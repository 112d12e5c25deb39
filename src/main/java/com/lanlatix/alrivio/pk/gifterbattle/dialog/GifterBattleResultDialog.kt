/*
 * Shows the final gifter battle ranking in a centered, dimmed full-window dialog. onCreate reads
 * the ranked users and an auto-dismiss flag from the arguments. initViews registers the row
 * adapters, sets up a vertical list and may schedule a dismiss, and loadData then shows either the
 * list or the empty view. Adjacent users with equal coins are given a shared rank before the list
 * is submitted. Tapping an avatar opens that user's profile.
 */
package com.lanlatix.alrivio.pk.gifterbattle.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.mvvm.view.viewBindings
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.runDelayed
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.goneView
import com.lanlatix.alrivio.commonui.ext.showView
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.module.pk.data.GifterBattleRankUserInfo
import com.lanlatix.alrivio.pk.R
import decoration.SpacingItemDecoration2
import diff.ListItemFactory
import emptyerror.EmptyErrorItem
import pk.jalnenor.PkGifterBattleResultBinding as DialogGifterBattleResultBinding
import race.AvatarClickListener
import adapter2.EmptyErrorAdapter
import adapter2.ResultRankAdapter
import unitconvert.UnitConverter

class GifterBattleResultDialog : BaseDialogFragment(R.layout.pk_gifter_battle_result), AvatarClickListener {

    private val binding: DialogGifterBattleResultBinding by viewBindings(DialogGifterBattleResultBinding::bind)
    private val listAdapter by lazy { MultiTypeListAdapter(ListItemFactory()) }

    /**
     * This is null when the arguments hold no "extra_results" list, and loadData treats null the
     * same as empty.
     */
    private var results: ArrayList<GifterBattleRankUserInfo>? = null
    private var autoDismiss = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        results = arguments?.getParcelableArrayList("extra_results")
        autoDismiss = arguments?.getBoolean("extra_auto_dismiss", false) ?: false
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // Fills the whole window with a transparent background, so only the layout's own views are
        // drawn over the 0.6 dim.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.attributes = window.attributes.apply {
            gravity = Gravity.CENTER
            dimAmount = 0.6f
        }
    }

    private fun showEmpty() {
        binding.clEmpty.showView()
        binding.rvGifterBattleResult.goneView()

        // Submitting an empty list clears any rows that were shown earlier.
        listAdapter.submitItems(emptyList())
    }

    private fun showResult(results: List<GifterBattleRankUserInfo>) {
        binding.clEmpty.goneView()
        binding.rvGifterBattleResult.showView()

        submitListData(results)
    }

    private fun submitListData(items: List<GifterBattleRankUserInfo>) {
        // 不同用户金币数相同时排名并列
        for (i in 0 until items.size - 1) {
            val pi = items[i]
            val ni = items[i + 1]
            if (ni.userInfo.uid != pi.userInfo.uid && ni.coin == pi.coin) {
                ni.rank = pi.rank
            }
        }
        listAdapter.submitItems(items)
    }

    override fun initViews() {
        super.initViews()
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        // Outside taps dismiss the dialog. The empty clContent listener consumes taps on the
        // content, so they do not reach the root.
        binding.root.setOnClickListener {
            dismiss()
        }
        binding.clContent.setOnClickListener {
            // no need
        }

        listAdapter.register(GifterBattleRankUserInfo::class.java, ResultRankAdapter(this))
        listAdapter.register(EmptyErrorItem::class.java, EmptyErrorAdapter())
        binding.rvGifterBattleResult.apply {
            adapter = listAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            addItemDecoration(SpacingItemDecoration2(UnitConverter.scaleIntToInt(4), 0))
        }

        if (autoDismiss) {
            // This runs only when extra_auto_dismiss was true, and the dialog then closes by
            // itself after a delay of 5000.
            runDelayed({
                dismiss()
            }, 5000)
        }
    }

    override fun loadData() {
        super.loadData()
        // A non-empty list is shown and the method returns early. A null or empty list falls
        // through to showEmpty.
        results?.let {
            if (it.isNotEmpty()) {
                showResult(it)
                return
            }
        }
        showEmpty()
    }

    override fun onAvatarClick(uid: Long?) {
        // A null uid is ignored. Otherwise the uid is passed to the profile route as extra_uid.
        uid ?: return
        Router.build(requireActivity(), "/userProfile")
            .putExtra("extra_uid", uid)
            .start()
    }
}
