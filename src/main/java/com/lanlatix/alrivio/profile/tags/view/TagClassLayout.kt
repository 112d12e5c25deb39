/*
 * Shows one tag category as an icon, a name and its tags in a TagsLayout, with the category's
 * selected tags pre-checked. The TagsLayout holds the live selection, and allSelectLabelIds reads
 * it back as ids. setUserLabelClass fills every part of the view and keeps the category for later
 * use.
 */
package com.lanlatix.alrivio.profile.tags.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.lanlatix.alrivio.commonui.widget.tags.TagsLayout
import com.lanlatix.alrivio.commonui.widget.tags.TagsSelectListener
import profile.binding.TagClassBinding
import tags.TagClass

class TagClassLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding = TagClassBinding.inflate(LayoutInflater.from(context), this, true)
    var labelClass: TagClass? = null

    /**
     * Tag ids are stored as Int in each TagItem (see setUserLabelClass) and are widened back to
     * Long here.
     */
    val allSelectLabelIds: List<Long>
        get() = binding.tagsLayout.getAllSelectTags().map { it.id.toLong() }

    fun setCanSelect(can: Boolean) {
        binding.tagsLayout.setCanSelect(can)
    }

    fun setUserLabelClass(userLabelClass: TagClass) {
        this.labelClass = userLabelClass
        binding.icon.setImageUrl(userLabelClass.iconUrl)
        binding.text.text = userLabelClass.name
        // A tag starts checked only if its id is in this category's own selectedIds list.
        binding.tagsLayout.setTags(userLabelClass.tags.map { label ->
            TagsLayout.TagItem(
                label.id.toInt(),
                label.icon,
                label.text,
                userLabelClass.selectedIds.contains(label.id)
            )
        })
    }

    fun setSelectTagsListener(l: TagsSelectListener) {
        binding.tagsLayout.setSelectTagsListener(l)
    }
}
