package com.lanlatix.alrivio.module.profile.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dto.ResourceUrlItem
import com.google.gson.reflect.TypeToken
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.module.profile.decorate.data.TagConfigValue
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.data.json.fromJsonType
import rank3.ActivityLabelAdapter

/**
 * A row of the user's activity labels (decor ACTIVITY_LABEL, fetched with UserAttr.ActivityLabel): each label an
 * image, or an animation for SVGA/MP4 urls. Hidden when the user has none.
 */
class UserActivityTagListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RecyclerView(context, attrs) {

    private val labelAdapter = MultiTypeListAdapter<ResourceUrlItem>().apply {
        register(ResourceUrlItem::class.java, ActivityLabelAdapter())
    }

    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        adapter = labelAdapter
    }

    fun setData(userInfo: UserInfo) {
        // CHOSEN: the label config holds the same list of TagConfigValue as the activity tags.
        val labels = userInfo.configType2ConfigInfoMap?.get(DecorType.ACTIVITY_LABEL.value.toString())?.configValue
            ?.fromJsonType<List<TagConfigValue>>(object : TypeToken<List<TagConfigValue>>() {}.type)
            ?.filter { it.url.isNotEmpty() }
        if (labels.isNullOrEmpty()) {
            gone()
            labelAdapter.submitList(emptyList())
        } else {
            show()
            labelAdapter.submitList(labels.map { ResourceUrlItem(it.url) })
        }
    }
}
