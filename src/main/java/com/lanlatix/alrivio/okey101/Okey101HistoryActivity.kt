/*
 * Shows Okey 101 history records as a vertical list, with a placeholder view when there are none.
 * onInitViews sets the content view, pushes the top bar below the status bar, wires the back
 * button and attaches the adapter. observeViewModel replaces the whole adapter list on each
 * history emission, and onPreSetup observes the load request only to toast failures.
 */
package com.lanlatix.alrivio.okey101

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.MessageOpListener
import sound.click.setSoundClickListener as clickWithSound
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.commonui.ext.show
import com.drakeet.multitype.MultiTypeAdapter
import com.lanlatix.alrivio.okey101.data.Okey101HistoryItemData
import com.lanlatix.alrivio.okey101.viewbinder.HistoryItemViewBinder
import com.lanlatix.alrivio.okey101.viewmodel.Okey101HistoryViewModel
import com.lanlatix.frame.base.LazyFactory
import com.lanlatix.frame.base.Resource
import app.okey101.binding.OkeyHistoryBinding
import kotlin.LazyThreadSafetyMode
import app.toast2.toastResult

class Okey101HistoryActivity : BaseActivity(), MessageOpListener {

    /**
     * Accessed only from lifecycle callbacks and LiveData observers on the main thread, so the
     * lazy needs no locking; setContentView in onInitViews triggers the inflation.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { OkeyHistoryBinding.inflate(layoutInflater) }
    private val viewModel by viewModels<Okey101HistoryViewModel>()

    /**
     * Created on first access. Registering Okey101HistoryItemData in onInitViews must happen
     * before any item is bound, or MultiTypeAdapter finds no binder for that type.
     */
    private val adapter by LazyFactory.create {
        MultiTypeAdapter()
    }

    override fun onPreSetup() {
        super.onPreSetup()
        // Only Failure is acted on, with a toast. The list itself arrives through
        // getHistoryLiveData in observeViewModel, so the Success branch draws nothing.
        viewModel.getHistoryList().observe(this) {
            when (it) {
                is Resource.Failure -> {
                    it.toastResult()
                }

                is Resource.Success -> {

                }

                else -> {}
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.getHistoryLiveData().observe(this) {
            // Null and empty emissions both show the placeholder with the empty-list icon and
            // text.
            if (it.isNullOrEmpty()) {
                binding.vEmpty.show(R.drawable.commonui_list_empty_ic, null, R.string.commonui_list_empty)
            } else {
                binding.vEmpty.show()
            }
            // The list is swapped in whole with no diff, so notifyDataSetChanged redraws every row
            // on each emission.
            adapter.items = it
            adapter.notifyDataSetChanged()
        }
    }

    override fun onInitViews() {
        super.onInitViews()

        setContentView(binding.root)

        binding.clTop.let {
            val layoutParams = it.layoutParams as ConstraintLayout.LayoutParams
            // The top margin equals the status bar height, so with a 24px bar the header begins
            // 24px down. Reassigning layoutParams afterwards makes the view lay out again with the
            // new margin.
            layoutParams.topMargin = ScreenUtils.getStatusBarHeight(this)
            it.layoutParams = layoutParams
        }

        binding.ivBack.clickWithSound {
            finish()
        }

        adapter.register(Okey101HistoryItemData::class.java, HistoryItemViewBinder())
        binding.rvHistory.adapter = adapter
        binding.rvHistory.layoutManager = LinearLayoutManager(binding.rvHistory.context)
    }
}
