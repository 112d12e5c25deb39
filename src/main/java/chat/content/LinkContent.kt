package chat.content

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

/**
 * The content of a video message: the uploaded video, its cover (thumbnail) and its size in px.
 */
data class LinkContent(
    @Must
    @SerializedName("coverUrl")
    val coverUrl: String,
    @Must
    @SerializedName("mediaUrl")
    val mediaUrl: String,
    @Must
    @SerializedName("width")
    val width: Int,
    @Must
    @SerializedName("height")
    val height: Int
)
