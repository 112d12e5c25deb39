/*
 * Edits the list of sensitive words held in items, which is also the adapter's list, so every
 * change to items is followed by a matching adapter notification. onPostSetup loads the saved
 * words and the private-message flag from CensorWordApi, replacing the list. addWord and
 * onWordClick then change the list only locally. Nothing reaches the server until save sends all
 * current words with the flag, closing the screen on success.
 */
package com.lanlatix.alrivio.setting.sensitive

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.setting.sensitive.SensitiveWordAdapter
import app.setting.sensitive.SensitiveWordItem
import app.toast2.Toaster
import com.drakeet.multitype.MultiTypeAdapter
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.module.setting.data.SensitiveWordData
import com.lanlatix.alrivio.setting.R
import com.lanlatix.frame.base.Resource
import kotlinx.coroutines.launch
import party.censor.CensorWordApi
import party.censor.UpdateSensitiveWordDataReq
import setting.binding.SensitiveWordBinding
import statusbar.StatusBarUtil

/**
 * The room's sensitive words ("/sensitiveWord", from the room and game room settings): the saved list, adding a word,
 * removing one, whether the list also filters private messages; save sends the whole list.
 */
class SensitiveWordActivity : BaseActivity(), SensitiveWordAdapter.OnWordClickListener {

    /**
     * Created on first access, in onInitViews, with no locking.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { SensitiveWordBinding.inflate(layoutInflater) }
    private val api by lazy { App.instance.networkService.create(CensorWordApi::class.java) }
    private val adapter = MultiTypeAdapter()
    /**
     * Passed to the adapter as its own item list in onInitViews, so edits here show once the
     * adapter is notified.
     */
    private val items = mutableListOf<SensitiveWordItem>()

    override fun onInitViews() {
        StatusBarUtil.setup(this)
        setContentView(binding.root)
        adapter.register(SensitiveWordItem::class.java, SensitiveWordAdapter(this))
        adapter.items = items
        binding.rvSensitiveWord.layoutManager = LinearLayoutManager(this)
        binding.rvSensitiveWord.adapter = adapter
        binding.btnAddWord.setOnClickListener { addWord(binding.editText.text.toString().trim()) }
        // The private-message choice lives only in this view's selected state, which save reads.
        binding.clEffectInIm.setOnClickListener { binding.ivEffectInIm.isSelected = !binding.ivEffectInIm.isSelected }
        binding.btnSave.setOnClickListener { save() }
    }

    override fun onPostSetup() {
        lifecycleScope.launch {
            // On failure the list keeps what it held, which is empty on first load, and the error
            // is toasted.
            val result = api.getCensorWords()
            if (result is Resource.Success) {
                val res = result.data.data
                items.clear()
                // A null body or word list leaves the list empty and the toggle off.
                res?.words?.forEach { items.add(SensitiveWordItem(it)) }
                adapter.notifyDataSetChanged()
                binding.ivEffectInIm.isSelected = res?.impactOnPrivateMessage == true
            } else {
                Toaster.toastResult(result)
            }
        }
    }

    private fun addWord(word: String) {
        // Checks run in order: empty, then an exact match after trimming, then the limit. At 49
        // words a new one is added, making 50; at 50 it is refused, yet a duplicate still gets the
        // "exists" message.
        when {
            word.isEmpty() -> Toaster.toastResource(R.string.toast_sensitive_word_is_empty)
            items.any { it.data.word == word } -> Toaster.toastResource(R.string.toast_sensitive_word_exist)
            items.size >= MAX_WORDS -> Toaster.toastResource(R.string.toast_sensitive_word_count_limit)
            else -> {
                items.add(SensitiveWordItem(SensitiveWordData(word)))
                adapter.notifyItemInserted(items.size - 1)
                // The box is cleared only after a word is added, so a refused word stays for
                // editing.
                binding.editText.text = null
            }
        }
    }

    override fun onWordClick(item: SensitiveWordItem) {
        // The row's position is needed to tell the adapter which row went; an item no longer in
        // the list is ignored.
        val index = items.indexOf(item)
        if (index == -1) return
        items.removeAt(index)
        adapter.notifyItemRemoved(index)
    }

    private fun save() {
        // Sends the words in list order together with the toggle's current state.
        val req = UpdateSensitiveWordDataReq(items.map { it.data.word }, binding.ivEffectInIm.isSelected)
        lifecycleScope.launch {
            val result = api.updateCensorWords(req)
            Toaster.toastResult(result)
            // On failure the screen stays open with the unsaved edits.
            if (result is Resource.Success) finish()
        }
    }

    private companion object {
        const val MAX_WORDS = 50
    }
}
