/*
 * Runs a search page that turns typed ids into a ViewModel lookup and shows the results in a
 * RecyclerView. Submitting the input saves it to a comma-joined history of at most ten entries,
 * splits it into ids and marks a search as in flight. The userResults observer clears that flag
 * and rebuilds the list, showing one empty-state row when nothing matched. Any edit to the text
 * clears the shown results and switches between history and hint views. The integer mode picks the
 * hint, the row button, how input is split and whether the add tip and button appear.
 */
package com.lanlatix.alrivio.search

import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.frame.util.StringUtils
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.commonui.text.FastFlowAdapter
import com.lanlatix.alrivio.module.profile.data.SearchResultItem
import com.lanlatix.alrivio.search.adapter.SearchItemRightBtnType
import com.lanlatix.alrivio.search.datasource.local.SearchHistoryLocalService
import com.lanlatix.alrivio.search.viewmodel.SearchViewModel
import diff.ListItemFactory
import keyboard.KeyboardHelper
import com.lanlatix.frame.base.LazyFactory
import app.view.ResourceUtils
import search.SearchPageBinding2
import app.search.adapter.EmptyStateAdapter
import app.search.adapter.SearchResultAdapter
import searchdata.EmptySearchItemData as EmptyStateItem
import diff.DiffCallback as SearchActiveChangeListener
import searchitem.SearchItemData
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

/**
 * Modes used below: 0 shows rows with no button, 1 shows Remove rows plus the add tip and button,
 * and 2 shows Add rows and treats the whole input as one id; any other value behaves like 0 except
 * for the hint.
 */
class SearchComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: SearchPageBinding2,
    private val mode: Int,
    private val tipText: String?,
    private val buttonText: String?,
    private val backCallback: (()->Unit)?,
    private val selectionCallback: ((LongArray) -> Unit)?
) : ViewComponent(lifecycleOwner), SearchResultAdapter.SearchResultListener {

    companion object {
    }

    /**
     * Scoped to the activity's ViewModelStore, so other components of the same activity share it;
     * activity!! throws if this is first read while no activity is attached.
     */
    private val viewModelLazy: Lazy<SearchViewModel> = createViewModelLazy(SearchViewModel::class, { activity!!.viewModelStore }, null)
    private val viewModel by viewModelLazy
    private lateinit var historyAdapter: FastFlowAdapter<String>

    /**
     * Set by search and cleared only when userResults emits, so while a lookup is pending every
     * further search call returns early.
     */
    private var searching = false
    private val adapterLazy = LazyFactory.create { MultiTypeListAdapter(ListItemFactory()) }
    private val adapter by adapterLazy

    /**
     * Raw results from the ViewModel; displayItems is the wrapped form actually handed to the
     * adapter.
     */
    private var resultItems = mutableListOf<SearchResultItem>()
    private val displayItems = mutableListOf<SearchActiveChangeListener>()

    override fun onCreate() {
        super.onCreate()
        // initViews registers the row types on the adapter before the observer can submit any list
        // to it.
        initViews()
        observeViewModel()
        setupExtras()
    }

    private fun initViews() {
        KeyboardHelper.showKeyboard(binding.etSearch, 200)
        if (backCallback != null) {
            show(binding.ivBack)
            binding.ivBack.setOnClickListener {
                binding.etSearch.clearFocus()
                KeyboardHelper.hideKeyboard(binding.etSearch)
                backCallback.invoke()
            }
        } else {
            hide(binding.ivBack)
        }

        binding.root.setOnClickListener {
            KeyboardHelper.hideKeyboard(binding.etSearch)
        }

        // Mode 1 and 2 get their own hint strings; every other mode falls back to the user-or-room
        // hint.
        when (mode) {
            1 -> binding.tvHint.text = ResourceUtils.getString(R.string.search_enter_user_id)
            2 -> binding.tvHint.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_enter_id)
            else -> binding.tvHint.text = ResourceUtils.getString(R.string.search_enter_user_room_id)
        }

        // Callbacks the watcher does not override go to a no-op proxy
        class NoOpInvocationHandler : InvocationHandler {
            override fun invoke(proxy: Any?, method: Method?, args: Array<out Any>?) {}
        }
        // Kotlin delegation sends beforeTextChanged and onTextChanged to the proxy, whose handler
        // does nothing, so only afterTextChanged has an effect.
        binding.etSearch.addTextChangedListener(object : TextWatcher by Proxy.newProxyInstance(TextWatcher::class.java.classLoader,
            arrayOf(TextWatcher::class.java), NoOpInvocationHandler()) as TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty()) {
                    binding.btnSearch.isEnabled = true
                    show(binding.btnClear)
                    hide(binding.tvHint)
                    hideHistory()
                } else {
                    binding.btnSearch.isEnabled = false
                    hide(binding.btnClear)
                    show(binding.tvHint)
                    showHistory()
                }
                // Runs on every edit, so results from the last search vanish as soon as the text
                // changes, even by one character.
                resetAddEntry()
            }
        })
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                // Only the IME search action starts a search; all other action ids return true.
                EditorInfo.IME_ACTION_SEARCH -> {
                    searchFromInput()
                    false
                }
                else -> true
            }
        }
        binding.btnClear.setOnClickListener {
            binding.etSearch.text?.clear()
        }
        binding.btnSearch.setOnClickListener {
            searchFromInput()
        }
        binding.searchHistoryClear.setOnClickListener {
            // Storage and the flow adapter are both emptied.
            SearchHistoryLocalService.searchHistoryRecords = ""
            updateHistoryAdapter(emptyList())
            hideHistory()
        }

        binding.rvSearch.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter.register(SearchItemData::class.java, SearchResultAdapter(getRightBtnType(), this@SearchComp))
        adapter.register(EmptyStateItem::class.java, EmptyStateAdapter())
        binding.rvSearch.adapter = adapter

        // Search history adapter
        historyAdapter = FastFlowAdapter(
            R.layout.item_search_history_word,
            emptyList(),
            { layout, data, _ ->
                layout.findViewById<AppCompatTextView>(R.id.search_text)?.text = data
            },
            { _, item, _ ->
                binding.etSearch.setText(item)
                // setText fires afterTextChanged first, which clears old results and hides
                // history, and then the tapped word is searched.
                search(item)
            },
            R.layout.item_search_history_expand,
            expandClick = { view, expand ->
                view.findViewById<AppCompatTextView>(R.id.search_img_expand)?.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, if (expand) R.drawable.search_expand else R.drawable.search_shrink, 0)
                false
            }
        )
        binding.searchHistoryFlow.adapter = historyAdapter

        refreshHistory()

        // Only mode 1 wires the add button and applies the custom tip and button text; a null tip
        // or empty button text leaves the layout's own text.
        if (mode == 1) {
            binding.addButton.setOnClickListener {
                confirmSelection()
            }
            tipText?.let {
                binding.addTip.text = it
            }
            if (!buttonText.isNullOrEmpty()) {
                binding.addButton.text = buttonText
            }
        }
    }

    private fun getRightBtnType() = when (mode) {
        0 -> SearchItemRightBtnType.None
        1 -> SearchItemRightBtnType.Remove
        2 -> SearchItemRightBtnType.Add
        else -> SearchItemRightBtnType.None
    }

    private fun setupExtras() {
    }

    private fun observeViewModel() {
        viewModel.userResults.observe(this) { users ->
            searching = false
            hideHistory()
            // Assign results from ViewModel
            resultItems.clear()
            resultItems.addAll(users ?: emptyList())
            updateResultList()
        }
    }

    /**
     * Only the adapter loses the row; resultItems keeps it, but confirmSelection reads
     * adapter.items, so removed rows are left out of the selection.
     */
    override fun onRemoveClick(itemData: SearchItemData) {
        adapter.removeItem(itemData)
    }

    override fun onAddClick(itemData: SearchItemData) {
        // An Add tap on any row confirms every SearchItemData row in the list, not just the tapped
        // one.
        confirmSelection()
    }

    private fun confirmSelection() {
        // Empty-state rows are filtered out, so rows with uids 5 and 9 give [5, 9] and an
        // empty-state-only list gives an empty array.
        val selectedIds = adapter.items.filterIsInstance<SearchItemData>().map { it.data.uid }.toLongArray()
        selectionCallback?.invoke(selectedIds)
        val selectedItems = adapter.items.filterIsInstance<SearchItemData>().map { it.data }
        viewModel.setRoomResults(selectedItems)
    }

    /**
     * Example: "12; 34؛56" outside mode 2 gives ["12", "34", "56"]; a trailing separator as in
     * "12;" keeps an empty last entry, and mode 2 gives the trimmed input as one entry.
     */
    private fun parseKeywords(input: String): List<String> {
        return if (mode == 2) {
            listOf(input.trim())
        } else {
            input.split(";", "؛").map { it.trim() }
        }
    }

    private fun search(keywords: String?) {
        if (searching) {
            return
        }
        // A null or empty string never reaches the ViewModel, so the searching flag stays false.
        if (keywords.isNullOrEmpty()) {
            return
        }
        searching = true
        // The whole trimmed input is stored as one history word before it is split into ids.
        saveHistory(keywords)
        val idList = parseKeywords(keywords)
        viewModel.searchByIds(idList, mode)
        binding.etSearch.clearFocus()
        KeyboardHelper.hideKeyboard(binding.etSearch)
    }

    private fun loadHistory(): List<String> {
        // An empty stored string splits into one empty entry, which the filter drops, giving an
        // empty list.
        return SearchHistoryLocalService.searchHistoryRecords.split(",").filter { it.isNotEmpty() }
    }

    private fun searchFromInput() {
        val text = binding.etSearch.text?.toString()
        search(text)
    }

    /**
     * Example: history ["a", "b"] and entry " b " give ["b", "a"], since the old copy is removed
     * before the new one goes to the front; with eleven words the oldest is dropped by take(10).
     */
    private fun saveHistory(entry: String?) {
        val trimmed = entry?.trim().orEmpty()
        if (trimmed.isEmpty()) return
        val history = loadHistory().toMutableList()
        history.remove(trimmed)
        history.add(0, trimmed)
        SearchHistoryLocalService.searchHistoryRecords = history.take(10).joinToString(",")
        updateHistoryAdapter(history.take(10))
    }

    /**
     * Used once at setup, so the history block starts hidden when nothing is stored.
     */
    private fun refreshHistory() {
        val history = loadHistory()
        if (history.isEmpty()) {
            hideHistory()
        } else {
            showHistory()
            updateHistoryAdapter(history)
        }
    }

    private fun updateHistoryAdapter(data: List<String>) {
        historyAdapter.setData(data)
        historyAdapter.notifyDataChanged()
    }

    /**
     * Clears both resultItems and the shown list, leaving the add tip and button hidden until
     * updateResultList shows them again.
     */
    private fun resetAddEntry() {
        hide(binding.addTip)
        hide(binding.addButton)
        resultItems.clear()
        adapter.submitItems(emptyList())
    }

    private fun showHistory() {
        show(binding.searchHistoryFlow)
        show(binding.searchRecordTv)
        show(binding.searchHistoryClear)
    }

    private fun hideHistory() {
        hide(binding.searchHistoryFlow)
        hide(binding.searchRecordTv)
        hide(binding.searchHistoryClear)
    }

    private fun updateResultList() {
        val results = resultItems
        // The add tip and button are shown only in mode 1 and only when there is at least one
        // result.
        when (mode) {
            0 -> {
                hide(binding.addTip)
                hide(binding.addButton)
            }

            1 -> {
                if (results.isEmpty()) {
                    hide(binding.addTip)
                    hide(binding.addButton)
                } else {
                    show(binding.addTip)
                    show(binding.addButton)
                }
            }

            else -> {
                hide(binding.addTip)
                hide(binding.addButton)
            }
        }
        displayItems.clear()
        // An empty result list still yields one row, the empty-state item, so the list never
        // renders blank after a search.
        if (results.isNullOrEmpty()) {
            displayItems.add(EmptyStateItem)
        } else {
            displayItems.addAll(results.map {
                SearchItemData(it)
            })
        }
        adapter.submitItems(displayItems)
    }
}
