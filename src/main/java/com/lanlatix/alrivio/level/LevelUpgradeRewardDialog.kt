/*
 * Shows the level-upgrade reward dialog: a full-height, top-aligned window with an animated
 * background, the level's gifts in a two-column grid, and a claim button. Router.inject in
 * onCreate fills type and levelRewardList from the arguments. initViews then loads the list and,
 * only when type is set, labels the dialog and wires its buttons. A claim goes through the
 * activity-scoped LevelViewModel, and success closes the dialog through dismiss(true).
 */
package com.lanlatix.alrivio.level

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.level.levelUpgradeBg
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.drakeet.multitype.MultiTypeAdapter
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.level.adapter.GiftItemAdapter
import com.lanlatix.alrivio.level.viewmodel.LevelViewModel
import com.lanlatix.alrivio.level.viewmodel.LevelViewModelFactory
import com.lanlatix.alrivio.level.data.GiftItemData
import com.lanlatix.alrivio.level.data.GiftItemData as LevelRewardListItem
import app.level.binding.LevelGiftPackBinding as DialogLevelUpgradeRewardBinding
import decoration.SpacingItemDecoration as GridSpacingItemDecoration
import app.view.ResourceUtils
import com.lanlatix.frame.base.Resource
import app.toast2.Toaster
import unitconvert.scaleIntToInt

class LevelUpgradeRewardDialog : BaseDialogFragment(R.layout.dialog_level_upgrade_reward) {

    var type: Int? = null

    var levelRewardList: ArrayList<LevelRewardListItem>? = null

    /**
     * Scoped to the activity, so this instance is shared with the activity's other fragments and
     * outlives this dialog.
     */
    private val levelViewModel by viewModels<LevelViewModel>(ownerProducer = { requireActivity() }, factoryProducer = { LevelViewModelFactory() })


    private var listAdapter = MultiTypeAdapter()

    private val binding by viewBinding(DialogLevelUpgradeRewardBinding::bind)

    override fun initViews() {
        super.initViews()

        binding.svgaBg.setUrl(levelUpgradeBg)

        val rv = binding.rvGifts
        listAdapter.register(GiftItemData::class.java, GiftItemAdapter())
        rv.adapter = listAdapter
        rv.layoutManager = GridLayoutManager(rv.context, GIFT_SPAN)
        rv.addItemDecoration(GridSpacingItemDecoration(2, 12.scaleIntToInt(), 12.scaleIntToInt(), false))

        // toList gives the adapter its own copy; a null list shows an empty grid.
        var list = levelRewardList?.toList() ?: emptyList()
        listAdapter.items = list
        // The whole item set was replaced, so the adapter is told that everything changed.
        listAdapter.notifyDataSetChanged()

        // With no type, updateUi is skipped, so the labels stay as laid out and neither the close
        // nor the claim button gets a listener.
        type?.let { updateUi(it) }
        binding.rvGifts.scheduleLayoutAnimation()
    }

    // Closes this dialog and shows a notice that the reward was sent; returns the given flag.
    fun dismiss(result: Boolean): Boolean {
        super.dismiss()
        CommonDialog.CommonDialogBuilder()
            .message(ResourceUtils.getString(R.string.level_upgrade_reward_sended_msg))
            .onConfirm {
                dismiss()
            }.cancelable(false).show(parentFragmentManager)
        return result
    }

    private fun updateUi(type: Int) {
        binding.tvUserLevel.text = ResourceUtils.getString(R.string.level_level_num_2, type)
        binding.tvLevelGiftPack.text = ResourceUtils.getString(R.string.level_level_upgrade_bag_item_title, type)
        // This is the plain dismiss, so closing here shows no sent notice.
        binding.ivCloseIc.setOnClickListener { dismiss() }
        binding.tvGet.setOnClickListener {
            // A tap starts a claim request and observer, tied to the view lifecycle; the button
            // stays disabled until that request fails.
            binding.tvGet.isEnabled = false
            levelViewModel.claimLevelReward(type).observe(viewLifecycleOwner) { result ->
                when (result) {
                    is Resource.Success -> {
                        dismiss(true)
                    }
                    is Resource.Failure -> {
                        // Only a failure re-enables the button; any other Resource state changes
                        // nothing.
                        binding.tvGet.isEnabled = true
                        Toaster.toastResult(result)
                    }
                    else -> {}
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Full-screen theme without a title bar, set in onCreate so it applies when the dialog is
        // built.
        setStyle(STYLE_NO_TITLE, com.lanlatix.alrivio.R.style.FullScreenDialogTheme)

        // 依赖注入
        Router.inject(this)
    }

    /**
     * The window exists by this point, so its size is applied each time the dialog starts.
     */
    override fun onStart() {
        super.onStart()
        resetDialogAttributes()
    }

    /**
     * Sizes the window to its content's width and the full height, pinned to the top, over a
     * transparent background with 0.8 dim behind it. If the dialog or its window is null it
     * returns early, leaving outside touches as they were.
     */
    private fun resetDialogAttributes() {
        dialog?.window?.apply {
            setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            attributes = attributes.apply {
                gravity = Gravity.TOP
                dimAmount = 0.8f
            }
        } ?: return
        dialog?.setCanceledOnTouchOutside(false)
    }

    companion object {
        private const val GIFT_SPAN = 2
    }
}
