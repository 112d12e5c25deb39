/*
 * Shows a profile's tag row as either the tag chips or an edit prompt, depending on whether the
 * profile has tags. When the profile belongs to the signed-in user, it also shows an arrow and
 * makes the whole row clickable. Both decisions are made again on every bind. Taps go to the
 * injected TagsClickListener, and UserSelfChecker decides whether this is the user's own profile.
 */
package com.lanlatix.alrivio.profile.userprofile.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.commonui.widget.tags.TagsLayout
import app.listeners.TagsClickListener
import app.listeners.UserSelfChecker
import profile.binding.TagsBinding
import app.profile.data.ProfileTagsData

class ProfileTagsViewBinder(
    private val tagsListener: TagsClickListener,
    private val userInfoListener: UserSelfChecker
) : ItemViewBinder<ProfileTagsData, BindingViewHolder<TagsBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<TagsBinding>, item: ProfileTagsData) {
        // With no tags, the edit prompt replaces the tag list. The two layouts are toggled
        // together so that exactly one of them is visible.
        if (item.tags.isEmpty()) {
            holder.binding.editTagsLayout.visibility = View.VISIBLE
            holder.binding.tagsLayout.visibility = View.GONE
        } else {
            holder.binding.editTagsLayout.visibility = View.GONE
            holder.binding.tagsLayout.visibility = View.VISIBLE
            // Each data tag becomes a TagsLayout.TagItem built from its text, icon and color, in
            // that order.
            holder.binding.tagsLayout.setTags(item.tags.map { TagsLayout.TagItem(it.text, it.icon, it.color) })
        }

        // The checker is asked on every bind rather than once at construction.
        val isUserSelf = userInfoListener.isUserSelf()
        holder.binding.arrowIcon.visibility = if (isUserSelf) View.VISIBLE else View.GONE
        if (isUserSelf) {
            holder.binding.root.setOnClickListener {
                tagsListener.onTagsClick()
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<TagsBinding> {
        val root = TagsBinding.inflate(inflater, parent, false)
        return BindingViewHolder(root)
    }
}
