/*
 * Shows the user's upload records in a paged list that supports pull-to-refresh and load-more.
 * Both gestures adjust a shared page counter and then request that page from the view model. The
 * observer then either replaces the list, when the counter is at its start, or appends to it. Each
 * record row shows its song name and a review-status label and icon. An empty first page is shown
 * as a single empty-state item.
 */
package com.lanlatix.alrivio.eldevia.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.drakeet.multitype.MultiTypeAdapter
import com.lanlatix.alrivio.eldevia.R
import com.lanlatix.alrivio.eldevia.data.UploadRecordListErrorEmptyType
import app.lyric.databinding.UploadRecordListBinding as FragmentContributionsUploadRecordBinding
import app.lyric.databinding.UploadRecordErrorEmptyBinding
import app.lyric.databinding.UploadRecordItemBinding2
import com.lanlatix.alrivio.eldevia.viewmodel.UploadViewModel
import com.lanlatix.frame.base.createLazy
import app.eldevia.data.EmptyRecordItem
import app.eldevia.data.RecordX as SongRecord
import app.eldevia.data.UploadRecordListErrorEmptyData as UploadRecordEmptyState
import app.common.song.CycleCounter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.view.ResourceUtils
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class UploadRecordFragment : BaseFragment(R.layout.upload_record_list) {

    /**
     * The binding is taken from the view the base class inflates from the layout passed to its
     * constructor.
     */
    private val binding by viewBinding(FragmentContributionsUploadRecordBinding::bind)

    private val listAdapter by createLazy {
        MultiTypeAdapter()
    }

    private val uploadViewModel: UploadViewModel by viewModels()

    /**
     * This counter is shared by the gestures, the request and the observer. Its current value is
     * the page being asked for, and its end value of 20 is the request's second argument.
     */
    private val pageHandler = CycleCounter(end = 20)

    companion object {

        // The instance starts with an empty Bundle, so arguments is never null.
        fun newInstance(): UploadRecordFragment {
            return UploadRecordFragment().apply {
                arguments = Bundle()
            }
        }
    }

    override fun initViews() {
        super.initViews()

        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(true)
        // Load-more stays enabled even when the first page does not fill the screen, so a short
        // list can still be paged.
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(true)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The counter is advanced before the request, so the request and the observer both
                // see the new page.
                pageHandler.increment()
                getUserAddRecord()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // After reset the observer treats the response as a first page and replaces the
                // list instead of appending.
                pageHandler.reset()
                getUserAddRecord()
            }
        })

        // Registering a type binds it to its row layout. The adapter needs a binder for any item
        // class it is given.
        listAdapter.register(SongRecord::class.java, RecordItemBinder())
        listAdapter.register(EmptyRecordItem::class.java, EmptyRecordBinder())

        binding.rvUploadRecord.adapter = listAdapter
        binding.rvUploadRecord.layoutManager = LinearLayoutManager(binding.rvUploadRecord.context)

    }

    override fun loadData() {
        super.loadData()
        // This requests the counter's current page, which is its initial value on first load.
        getUserAddRecord()
    }


    override fun observeViewModel() {
        super.observeViewModel()
        uploadViewModel.userAddRecordLiveData.observe(viewLifecycleOwner) { list ->
            if (pageHandler.isAtStart()) {
                if (list.isEmpty()) {
                    // An empty first page becomes a one-item list holding an empty-state marker,
                    // so the list is never blank.
                    listAdapter.items = listOf(UploadRecordEmptyState(UploadRecordListErrorEmptyType.ListEmpty))
                } else {
                    listAdapter.items = list
                }
            } else {
                // The current items are copied into a mutable list because the adapter's items are
                // exposed as a read-only list.
                val temp = listAdapter.items.toMutableList()
                temp.addAll(list)
                listAdapter.items = temp
            }
            // The whole list is redrawn because items are replaced wholesale and there is no diff.
            listAdapter.notifyDataSetChanged()
            // Both indicators are finished, since the observer cannot tell whether a refresh or a
            // load-more started the request.
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        }
    }


    private fun getUserAddRecord() {
        // The counter's values are widened to Long to match the view model's parameters.
        uploadViewModel.getUserAddRecord(pageHandler.getCurrent().toLong(), pageHandler.end.toLong())
    }


    /**
     * An inner class, so getString can be called through the enclosing fragment.
     */
    inner class RecordItemBinder :
        ItemViewBinder<SongRecord, BindingViewHolder<UploadRecordItemBinding2>>() {
        override fun onCreateViewHolder(
            inflater: LayoutInflater, parent: ViewGroup
        ): BindingViewHolder<UploadRecordItemBinding2> {
            return BindingViewHolder(UploadRecordItemBinding2.inflate(inflater, parent, false))
        }

        override fun onBindViewHolder(
            holder: BindingViewHolder<UploadRecordItemBinding2>,
            item: SongRecord
        ) {
            holder.binding.tvSongName.text = item.songName
            // Status 0, 1 and 2 each set their own text, colour and icon. Any other value leaves
            // the status views as they were.
            when (item.status) {
                0 -> {
                    //待定
                    holder.binding.tvStatus.text = getString(R.string.eldevia_waiting)
                    holder.binding.tvStatus.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_777777))
                    holder.binding.ivStatus.setImageDrawable(ResourceUtils.getDrawable(R.drawable.eldevia_record_wait_ic))
                }

                1 -> {
                    //已通过
                    holder.binding.tvStatus.text = getString(R.string.eldevia_pass)
                    holder.binding.tvStatus.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_app_main))
                    holder.binding.ivStatus.setImageDrawable(ResourceUtils.getDrawable(R.drawable.eldevia_record_pass_ic))
                }

                2 -> {
                    //未通过
                    holder.binding.tvStatus.text = getString(R.string.eldevia_lose)
                    holder.binding.tvStatus.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FA5353))
                    holder.binding.ivStatus.setImageDrawable(ResourceUtils.getDrawable(R.drawable.eldevia_record_no_pass_ic))

                }
            }

        }
    }


    inner class EmptyRecordBinder :
        ItemViewBinder<EmptyRecordItem, BindingViewHolder<UploadRecordErrorEmptyBinding>>() {

        override fun onCreateViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): BindingViewHolder<UploadRecordErrorEmptyBinding> {
            return BindingViewHolder(UploadRecordErrorEmptyBinding.inflate(inflater, parent, false))
        }

        override fun onBindViewHolder(
            holder: BindingViewHolder<UploadRecordErrorEmptyBinding>,
            item: EmptyRecordItem
        ) {
            // The item carries no data, so every empty row shows the same icon and message.
            holder.binding.emptyErrorView.showEmptyError(
                iconRes = com.lanlatix.alrivio.R.drawable.commonui_list_empty_ic,
                textRes = R.string.eldevia_no_upload_record
            )
        }

    }


}
