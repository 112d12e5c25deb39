/*
 * Shows rings as swipeable pages in a bottom dialog and acts on the page in view. initViews builds
 * one page per ring, keeps the price text in step with the selected page, jumps to the requested
 * ring and wires the bottom button to onBottomClick. onBottomClick either asks the activity's
 * CoupleViewModel to change the ring in use or routes to the store. resetWindowAttributes sizes
 * the window as a full-width strip at the bottom of the screen.
 */
package com.lanlatix.alrivio.couple.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.backpack.CpUsingRingRequest
import app.toast2.toastResult
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.couple.R
import com.lanlatix.alrivio.couple.databinding.DialogRingPreviewBinding
import com.lanlatix.alrivio.couple.viewmodel.CoupleViewModel
import com.lanlatix.alrivio.couple.viewmodel.CoupleViewModelFactory
import com.lanlatix.alrivio.module.store.data.RingInfo
import com.lanlatix.alrivio.module.store.data.StoreGoodsInfo
import com.lanlatix.alrivio.module.store.data.StoreType
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import preview.PreviewStarter

/**
 * The ring viewer ("/couple_ring_view"; RingPreviewDialog_IBinder): the rings of [ringList] a page each (RingPreviewFragment),
 * opened at [ringInfo], with the shown ring's price. With a [bottomTitle] the button under them acts: the couple page's owner
 * ([currencyCpUsingRingId], the ring in use, is given) equips the ring shown; everyone else is taken to the ring store, as
 * the couple page's ring wall does.
 */
class RingPreviewDialog : BaseDialogFragment(R.layout.dialog_ring_preview), PreviewStarter {

    var ringInfo: RingInfo? = null
    /**
     * A null or 0 here sends the bottom button to the store instead of equipping; see
     * onBottomClick.
     */
    var currencyCpUsingRingId: Long? = null
    var ringList: ArrayList<RingInfo>? = null
    var bottomTitle: String? = null

    /** Rings come as [ringInfo] (the store's review factory passes the ring, not the good). */
    override var goodsInfo: StoreGoodsInfo? = null

    private val binding by viewBinding(DialogRingPreviewBinding::bind)

    /**
     * Scoped to the host activity, so other screens of that activity that ask for it by
     * activityViewModels share this CoupleViewModel.
     */
    private val coupleViewModel: CoupleViewModel by activityViewModels { CoupleViewModelFactory() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun initViews() {
        super.initViews()
        // A non-empty ringList wins. Otherwise the single ringInfo is the only page, and with
        // neither set the pager has no pages.
        val rings = ringList.orEmpty().ifEmpty { listOfNotNull(ringInfo) }
        binding.vpRing.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = rings.size
            override fun createFragment(position: Int) =
                RingPreviewFragment().apply { arguments = bundleOf("RingPreviewRingInfo" to rings[position]) }
        }
        binding.vpRing.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The price is the shown ring's goldCoins, rewritten on every page change.
                binding.tvRingPrice.text = rings[position].goldCoins.toString()
            }
        })
        // indexOfFirst gives -1 when ringInfo is null or not in the list, and coerceAtLeast turns
        // that into the first page. false makes the jump without animation.
        binding.vpRing.setCurrentItem(rings.indexOfFirst { it.id == ringInfo?.id }.coerceAtLeast(0), false)
        binding.btnBottom.isVisible = bottomTitle != null
        binding.btnBottom.text = bottomTitle
        // getOrNull keeps a click harmless when the pager is empty.
        binding.btnBottom.setOnClickListener { rings.getOrNull(binding.vpRing.currentItem)?.let { onBottomClick(it) } }
        binding.ivClose.setOnClickListener { dismiss() }
    }

    private fun onBottomClick(ring: RingInfo) {
        val usingRingId = currencyCpUsingRingId
        // Any ring id other than null or 0 takes the equip path; both null and 0 lead to the
        // store.
        if (usingRingId != null && usingRingId != 0L) {
            // The result is observed with this dialog as owner. On failure the toast shows and the
            // dialog stays open; on success it is dismissed.
            coupleViewModel.updateCpUsingRing(CpUsingRingRequest(ring.id)).observe(this) {
                toastResult(it)
                if (it is Resource.Success) dismiss()
            }
        } else {
            // Opens the store on its Love type with extra_index 2, then dismisses the dialog.
            Router.build(requireActivity(), "/store")
                .withInt("extra_type", StoreType.Love.type)
                .withInt("extra_index", 2)
                .start()
            dismiss()
        }
    }

    override fun startPreview(fragmentManager: FragmentManager) = show(fragmentManager)

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Gravity BOTTOM, with the full width set above, pins the dialog to the bottom edge; the
        // transparent background lets the layout's own shape show.
        window.attributes = window.attributes.apply { gravity = Gravity.BOTTOM }
    }
}
