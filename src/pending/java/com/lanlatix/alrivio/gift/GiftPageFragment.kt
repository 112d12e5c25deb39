/*
 * Shows gifts in a four-column grid and reports a tapped gift to a GiftViewModel shared with the
 * hosting activity. newInstance stores the page type in the arguments, and
 * GiftPageFragment_IBinder reads it back into giftPageType. loadData asks the view model to load
 * gifts, observeViewModel pushes each list it emits into the adapter, and taps come back through
 * NormalGiftItemViewBinder to onGiftSelected.
 */
package com.lanlatix.alrivio.gift

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.frame.router.FragmentRouter
import com.lanlatix.frame.base.createLazy
import com.lanlatix.frame.view.binding.fragmentViewBinding
import com.lanlatix.alrivio.gift.R
import com.lanlatix.alrivio.gift.adapter.NormalGiftItemViewBinder
import com.lanlatix.alrivio.gift.data.GiftPageType
import com.lanlatix.alrivio.gift.databinding.FragmentGiftPageBinding
import com.lanlatix.alrivio.gift.viewmodel.GiftViewModelFactory
import com.lanlatix.alrivio.gift.list.GiftListListener
import gift.listener.GiftSelectListener
import com.lanlatix.alrivio.module.gift.data.GiftInfo
import com.lanlatix.alrivio.gift.viewmodel.GiftViewModel

class GiftPageFragment : BaseFragment(R.layout.fragment_gift_page), GiftSelectListener {

    private val binding by fragmentViewBinding(FragmentGiftPageBinding::bind)
    /**
     * Scoped to the activity, so every fragment using this scope sees the same gift list and
     * selection.
     */
    private val giftViewModel by viewModels<GiftViewModel>({ requireActivity() }) { GiftViewModelFactory() }

    private val adapter by createLazy { MultiTypeListAdapter<GiftInfo>(GiftListListener()) }
    var giftPageType: GiftPageType? = null
    /**
     * Falls back to NORMAL when no page type was bound.
     */
    private val pageType: GiftPageType get() = giftPageType ?: GiftPageType.NORMAL
    var selectGift: GiftInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FragmentRouter.inject(this)
    }

    override fun initViews() {
        // Passing this fragment as the listener is what routes item taps to onGiftSelected.
        adapter.register(GiftInfo::class.java, NormalGiftItemViewBinder(this));
        binding.giftList.layoutManager = GridLayoutManager(context, 4)
        binding.giftList.adapter = adapter
    }

    override fun loadData() {
        giftViewModel.loadGifts(false)
    }

    override fun observeViewModel() {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, and each
        // emission replaces the whole list.
        giftViewModel.gifts.observe(viewLifecycleOwner) {
            adapter.replaceItems(it)
        }
    }

    override fun onGiftSelected(giftInfo: GiftInfo) {
        // The selection is kept both here and in the shared view model.
        selectGift = giftInfo
        giftViewModel.selectGift(giftInfo)
    }

    companion object {
        const val EXTRA_PAGE_TYPE = "extra_page_type"

        fun newInstance(giftPageType: GiftPageType): GiftPageFragment {
            val pageFragment = GiftPageFragment()
            val bundle = Bundle()
            bundle.putSerializable(EXTRA_PAGE_TYPE, giftPageType)
            pageFragment.arguments = bundle
            return pageFragment
        }
    }
}
