/*
 * Runs the family tag field: an 8-character text box with a counter, a warning that the tag cannot
 * be changed later, and a live logo preview. Each edit refreshes both the counter and the preview
 * through one text watcher. The preview logo is shown at setup but only gets tag data after the
 * first edit. The field has no setter, so it always starts empty and is read back through getTag.
 */
package com.lanlatix.alrivio.family.create.comp

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.alrivio.family.R
import com.lanlatix.alrivio.module.profile.data.UserFamilyInfo
import app.view.ResourceUtils
import family.binding.EditTextLimitBinding
import family.binding.FamilyLogoBinding

class FamilyTagEditComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: EditTextLimitBinding,
    private val tagPreviewBinding: FamilyLogoBinding
) : ViewComponent(lifecycleOwner) {

    /**
     * Trims only the ends, while the preview is built from the untrimmed text.
     */
    fun getTag(): String = binding.editText.text.toString().trim()

    private fun setupViews() {
        binding.titleText.text = ResourceUtils.getString(R.string.family_tag)
        // The cap blocks the ninth character, so the counter tops out at 8 of 8.
        binding.editText.filters = arrayOf(InputFilter.LengthFilter(MAX_LENGTH))
        binding.editText.maxHeight = MAX_LENGTH
        binding.editText.hint = ResourceUtils.getString(R.string.family_tag_fill_tip)
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    onLengthChanged(it.length)
                    // Passes the raw text, so a trailing space shows in the preview but not in
                    // getTag.
                    showTagPreview(it.toString())
                }
            }
        })
        // Shows "0 of 8" at start, since the watcher has not fired yet.
        onLengthChanged(0)
        // 提示标签创建后无法修改
        binding.editTipLayout.visibility = View.VISIBLE
        binding.editTipText.text = ResourceUtils.getString(R.string.family_can_not_modify)
        // Made visible before any input, so the logo appears without tag text until the first
        // edit.
        tagPreviewBinding.familyLogoView.visibility = View.VISIBLE
    }

    private fun onLengthChanged(length: Int) {
        binding.charLimitText.text =
            ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_char_limit, length, MAX_LENGTH)
    }

    /**
     * 展示标签预览图
     */
    private fun showTagPreview(tag: String) {
        // Only the tag comes from user input. The other UserFamilyInfo fields are fixed values.
        tagPreviewBinding.familyLogoView.setFamilyInfo(UserFamilyInfo(0L, 0L, 1, tag))
    }

    override fun onCreate() {
        super.onCreate()
        setupViews()
    }

    companion object {
        /**
         * Shared by the input filter and the counter, so changing it moves both limits together.
         */
        private const val MAX_LENGTH = 8
    }
}
