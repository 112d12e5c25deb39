/*
 * Runs the family name field: a titled text box capped at 20 characters, with a counter that a
 * text watcher refreshes after each edit. onCreate sets the title, hint, cap and watcher, then
 * writes an initial count of 0. Callers prefill with setName and read the trimmed value with
 * getName. Unlike the announcement field, this one keeps the height from its layout.
 */
package com.lanlatix.alrivio.family.create.comp

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.alrivio.family.R
import app.view.ResourceUtils
import family.binding.EditTextLimitBinding

class FamilyNameEditComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: EditTextLimitBinding
) : ViewComponent(lifecycleOwner) {

    /**
     * Leading and trailing spaces are dropped, so a name that is only spaces comes back empty.
     */
    fun getName(): String = binding.editText.text.toString().trim()

    fun setName(name: String) {
        binding.editText.setText(name)
    }

    private fun setupViews() {
        binding.titleText.text = ResourceUtils.getString(R.string.family_name)
        binding.editText.maxHeight = MAX_LENGTH
        // Applies to setName too: a 25-character name is stored as its first 20.
        binding.editText.filters = arrayOf(InputFilter.LengthFilter(MAX_LENGTH))
        binding.editText.hint = ResourceUtils.getString(R.string.family_name_fill_tip)
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // Counts the untrimmed text, so "ab " shows 3 of 20 while getName returns
                    // "ab".
                    onLengthChanged(it.length)
                }
            }
        })
        // Sets "0 of 20" before any typing, because the watcher reacts only to changes.
        onLengthChanged(0)
    }

    private fun onLengthChanged(length: Int) {
        binding.charLimitText.text =
            ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_char_limit, length, MAX_LENGTH)
    }

    override fun onCreate() {
        super.onCreate()
        setupViews()
    }

    companion object {
        private const val MAX_LENGTH = 20
    }
}
