/*
 * Runs the family announcement field: a titled text box with a live character counter. onCreate
 * sets the title, the hint and a 500-character input cap, and fixes the box height. It then
 * attaches a text watcher that rewrites the counter after every edit. Callers prefill the box with
 * setAnnouncement and read it back with getAnnouncement. If setAnnouncement runs before onCreate,
 * the counter reads 0 until the next edit, because setup writes 0 without checking the field.
 */
package com.lanlatix.alrivio.family.create.comp

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.family.R
import app.view.ResourceUtils
import family.binding.EditTextLimitBinding

class FamilyAnnouncementEditComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: EditTextLimitBinding
) : ViewComponent(lifecycleOwner) {

    /**
     * Only surrounding whitespace is trimmed, so "  hi " returns "hi". The counter still counted
     * all five characters.
     */
    fun getAnnouncement(): String = binding.editText.text.toString().trim()

    fun setAnnouncement(announcement: String) {
        binding.editText.setText(announcement)
    }

    private fun setupViews() {
        binding.titleText.text = ResourceUtils.getString(R.string.family_announcement)
        // EditText runs its filters on setText as well as on typing, so a prefilled announcement
        // of 600 characters is cut to 500.
        binding.editText.filters = arrayOf(InputFilter.LengthFilter(MAX_LENGTH))
        binding.editText.maxHeight = MAX_LENGTH
        binding.editText.hint = ResourceUtils.getString(R.string.family_announcement_fill_tip)
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // Reports the raw length, spaces included, so the counter can be higher than
                    // the trimmed result's length.
                    onLengthChanged(it.length)
                }
            }
        })
        // The params object is assigned back to the view so that the new 100dp height takes
        // effect.
        val layoutParams = binding.editText.layoutParams
        layoutParams.height = ScreenUtils.dpToPx(100f)
        binding.editText.layoutParams = layoutParams
        // Shows "0 of 500" before the first edit, since the watcher only fires on change.
        onLengthChanged(0)
    }

    private fun onLengthChanged(length: Int) {
        // The shared format receives the current length and the cap, for example 12 and 500.
        binding.charLimitText.text =
            ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_char_limit, length, MAX_LENGTH)
    }

    override fun onCreate() {
        super.onCreate()
        setupViews()
    }

    companion object {
        private const val MAX_LENGTH = 500
    }
}
