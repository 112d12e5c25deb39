/*
 * Shows a pickable list of song records, fetched page by page from UploadViewModel into a
 * MultiTypeAdapter inside a pull-to-refresh layout. Refresh and resume reset the pageHandler
 * counter and fetch. Load-more advances it and fetches. The songLiveData observer then replaces
 * the list or appends to it, depending on whether the counter is at its start. A search switches
 * searchActive on, fetches one fixed page by name and locks refresh and load-more until the clear
 * button switches it back. Tapping a record asks for the microphone permission and, once granted,
 * routes to the audition screen with that record.
 */
package com.lanlatix.alrivio.eldevia.fragment

import android.Manifest
import android.os.Bundle
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.drakeet.multitype.MultiTypeAdapter
import com.lanlatix.alrivio.eldevia.R
import com.lanlatix.alrivio.eldevia.data.Record
import com.lanlatix.alrivio.eldevia.data.UploadRecordListErrorEmptyType
import app.lyric.databinding.UploadRecordSearchBinding as FragmentContributionsUploadMicBinding
import app.lyric.databinding.UploadRecordErrorEmptyBinding
import app.lyric.databinding.UploadRecordItemBinding
import com.lanlatix.alrivio.eldevia.viewmodel.UploadViewModel
import com.lanlatix.alrivio.permission.PermissionUtils
import keyboard.KeyboardHelper
import app.eldevia.data.EmptyRecordItem
import app.eldevia.data.UploadRecordListErrorEmptyData as UploadRecordEmptyState
import app.common.song.CycleCounter
import app.view.ResourceUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.lanlatix.frame.base.createLazy
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

class UploadMicFragment : BaseFragment(R.layout.upload_record_search) {

    companion object {
        /**
         * Attaches an empty Bundle as arguments, so the fragment takes no parameters from its
         * caller.
         */
        fun newInstance(): UploadMicFragment {
            val bundle = Bundle()
            val fragment = UploadMicFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * True while search results are shown; it decides whether paging gestures are allowed and
     * whether onResume reloads the list.
     */
    private var searchActive = false

    private val binding by viewBinding(FragmentContributionsUploadMicBinding::bind)

    private val listAdapter by createLazy { MultiTypeAdapter() }

    private val uploadViewModel by viewModels<UploadViewModel>()

    /**
     * Both gestures are switched together and always opposite to searchActive, because a search
     * returns one fixed page that must not be reset or extended by swiping.
     */
    private fun updateRefreshLayout() {
        if (searchActive) {
            binding.refreshLayout.setEnableRefresh(false)
            binding.refreshLayout.setEnableLoadMore(false)
        } else {
            binding.refreshLayout.setEnableRefresh(true)
            binding.refreshLayout.setEnableLoadMore(true)
        }
    }

    /**
     * Asks for the page at the counter's current value, passing the counter's end value as the
     * second argument; both are widened to Long for the view model.
     */
    fun getSongData() {
        uploadViewModel.getSongPage(pageHandler.getCurrent().toLong(), pageHandler.end.toLong())
    }

    private val pageHandler = CycleCounter()

    override fun initViews() {
        super.initViews()

        // Each gesture first moves the counter and then fetches, so that the observer sees the new
        // counter state when the result arrives.
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                pageHandler.increment()
                getSongData()

            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageHandler.reset()
                getSongData()
            }

        })

        // Each row type must be registered before items of that class are set, or the adapter has
        // no binder to draw them.
        listAdapter.run {
            register(Record::class.java, CustomItemViewBinder())
            register(EmptyRecordItem::class.java, EmptyStateViewBinder())
        }
        binding.rvUploadRecord.run {
            adapter = listAdapter
            layoutManager = LinearLayoutManager(context)
        }

        binding.etSearch.setOnKeyListener(EnterKeyListener())
        binding.etSearch.addTextChangedListener(SearchTextWatcher())
        binding.tvSearch.setOnClickListener {
            // An empty field leaves the current list and paging state untouched.
            if (binding.etSearch.text.isNullOrEmpty()) {
                return@setOnClickListener
            } else {
                KeyboardHelper.hide(it)
                val songName = binding.etSearch.text?.toString()

                /// 注意 ：这里是搜索
                pageHandler.reset()
                // The search always asks for page 1 with 100 entries and does not use the
                // counter's values; the reset above only makes the observer replace the list
                // instead of appending.
                uploadViewModel.getSongPage(
                    1,
                    100,
                    searchName = songName
                )
                searchActive = true
                updateRefreshLayout()
            }
        }
        // Restores browsing mode: clears the query and re-enables paging. Clearing the text also
        // fires SearchTextWatcher, which restores the hint and the search button colour.
        binding.ivClear.setOnClickListener {
            binding.etSearch.setText("")
            binding.etSearch.clearFocus()
            binding.ivClear.hide()
            searchActive = false
            updateRefreshLayout()
            // Fetches with the counter's current values; the counter was last reset when the
            // search started.
            getSongData()
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        uploadViewModel.run {
            songLiveData.observe(viewLifecycleOwner) {
                // At the start, the result replaces the list. For example, after onRefresh or a
                // search the counter was reset, so the rows are replaced; after onLoadMore it was
                // incremented, so the rows are appended.
                if (pageHandler.isAtStart()) {
                    // An empty first page becomes a single placeholder item, so the user sees an
                    // empty-state row instead of a blank list.
                    if (it.isEmpty()) {
                        listAdapter.items =
                            listOf(
                                UploadRecordEmptyState(
                                    emptyType = UploadRecordListErrorEmptyType.ListEmpty
                                )
                            )
                    } else {
                        listAdapter.items = it
                    }
                } else {
                    // The result is appended to a copy, so the adapter receives a new list instead
                    // of a mutated one.
                    val newList = listAdapter.items.toMutableList()
                    newList.addAll(it)
                    listAdapter.items = newList
                }
                // The whole list is redrawn because no diff is computed between old and new items.
                listAdapter.notifyDataSetChanged()
                // Both spinners are stopped because the observer cannot tell which gesture, if
                // any, started this fetch.
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads from the first page on each return to the screen, but only when not searching,
        // so search results survive a trip away and back.
        if (!searchActive) {
            pageHandler.reset()
            getSongData()
        }
    }

    /**
     * Binds one record row: up to four lyric lines, author, song name and a click area that leads
     * to recording.
     */
    inner class CustomItemViewBinder :
        ItemViewBinder<Record, BindingViewHolder<UploadRecordItemBinding>>() {
        override fun onBindViewHolder(
            holder: BindingViewHolder<UploadRecordItemBinding>,
            item: Record
        ) {
            // Rows are recycled, so all four lines are blanked first. Otherwise a record with two
            // lyric lines, shown in a holder that last held four, would keep the old third and
            // fourth lines.
            holder.binding.lyricLine1.text = ""
            holder.binding.lyricLine2.text = ""
            holder.binding.lyricLine3.text = ""
            holder.binding.lyricLine4.text = ""
            // Only indexes 0 to 3 are shown; any further lyric lines are ignored.
            item.lyric.forEachIndexed { index, s ->
                when (index) {
                    0 -> holder.binding.lyricLine1.text = s
                    1 -> holder.binding.lyricLine2.text = s
                    2 -> holder.binding.lyricLine3.text = s
                    3 -> holder.binding.lyricLine4.text = s
                }
            }
            holder.binding.authorView.text = item.author
            holder.binding.songNameView.text = item.songName
            holder.binding.clickArea.setOnClickListener {
                // Request code 0 is passed with a rationale string; nothing happens when
                // permission is denied.
                PermissionUtils.requestPermission(
                    requireActivity(),
                    Manifest.permission.RECORD_AUDIO,
                    getString(R.string.eldevia_please_enable_microphone_permission_first),
                    0
                ) { granted, isNeverAsk ->
                    if (granted) {
                        // The tapped record is handed to the audition route as a Parcelable under
                        // the "/eldevia/record" key.
                        Router.build(it.context, "/eldevia/audition")
                            .withParcelable("/eldevia/record", item).navigate()
                        // The search field is cleared after navigating, but searchActive is left
                        // as it was.
                        binding.etSearch.setText("")
                        binding.etSearch.clearFocus()
                    }
                }
            }
        }

        override fun onCreateViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): BindingViewHolder<UploadRecordItemBinding> {
            return BindingViewHolder(
                UploadRecordItemBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
        }
    }

    /**
     * Draws the list's empty-state row with the shared empty icon and title; the item's own fields
     * are not read.
     */
    inner class EmptyStateViewBinder :
        ItemViewBinder<EmptyRecordItem, BindingViewHolder<UploadRecordErrorEmptyBinding>>() {
        override fun onBindViewHolder(
            holder: BindingViewHolder<UploadRecordErrorEmptyBinding>,
            item: EmptyRecordItem
        ) {
            holder.binding.emptyErrorView.run {
                show(
                    iconRes = com.lanlatix.alrivio.R.drawable.commonui_list_empty_ic,
                    titleRes = com.lanlatix.alrivio.R.string.commonui_list_empty
                )
            }
        }

        override fun onCreateViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): BindingViewHolder<UploadRecordErrorEmptyBinding> {
            return BindingViewHolder(
                UploadRecordErrorEmptyBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
        }
    }

    /**
     * Enter only hides the keyboard and does not start a search. Only the key-up event is
     * consumed; key-down returns false and passes through.
     */
    class EnterKeyListener : View.OnKeyListener {
        override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                v?.let { KeyboardHelper.hide(it) }
                return true
            }
            return false
        }
    }

    // Callbacks not overridden here go to a no-op proxy.
    inner class SearchTextWatcher : TextWatcher by Proxy.newProxyInstance(
        TextWatcher::class.java.classLoader,
        arrayOf(TextWatcher::class.java),
        InvocationHandler { _, _, _ -> }
    ) as TextWatcher {

        // Only the text after the change is checked: non-empty text colours the search button and
        // shows the clear icon, and empty text restores the grey colour and the hint.
        override fun onTextChanged(cs: CharSequence?, start: Int, before: Int, count: Int) {
            if (!cs.isNullOrEmpty()) {
                binding.tvSearch.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FF00CAC1))
                binding.ivClear.show()
                binding.tvHint.hide()
            } else {
                binding.tvSearch.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FF777777))
                binding.ivClear.hide()
                binding.tvHint.show()
            }
        }

    }
}
