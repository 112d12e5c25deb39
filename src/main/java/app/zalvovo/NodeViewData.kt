package app.zalvovo

import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.zalvovo.data.NodeViewType

/**
 * Where the game placed one of its buttons or areas (onInitNodeView): the kind, and its position
 * and size; a null kind (one this app does not know) or null view is ignored.
 */
data class NodeViewData(
    @SerializedName("type")
    val type: NodeViewType?,
    @SerializedName("viewData")
    val viewData: CocosViewData?
)
