/*
 * Gson model for image message content with url, width and height, each marked @Must.
 */
package chat.content

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class ImageContent(
    @Must
    @SerializedName("url")
    val url: String,
    @Must
    @SerializedName("width")
    val width: Int,
    @Must
    @SerializedName("height")
    val height: Int
)
