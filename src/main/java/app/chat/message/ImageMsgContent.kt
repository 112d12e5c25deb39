/*
 * Holds an image URL and its width and height as chat content. The message type, GIF or IMAGE, is
 * chosen from the URL.
 */
package app.chat.message

import com.lanlatix.alrivio.commonui.ext.isGif
import com.lanlatix.alrivio.room.chat.data.MessageType
import com.google.gson.annotations.SerializedName

class ImageMsgContent(
    @SerializedName("imageUrl") val imageUrl: String,
    @SerializedName("imageWidth") val imageWidth: Int,
    @SerializedName("imageHeight") val imageHeight: Int
) : MessageContent(if (imageUrl.isGif()) MessageType.GIF else MessageType.IMAGE) {

    /**
     * Only the URL is checked, so zero or negative width and height still count as valid.
     */
    override fun isValid(): Boolean {
        return imageUrl.isNotEmpty()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageMsgContent) return false

        if (imageUrl != other.imageUrl) return false
        if (imageWidth != other.imageWidth) return false
        if (imageHeight != other.imageHeight) return false

        return true
    }

    override fun hashCode(): Int {
        var result = imageUrl.hashCode()
        result = 31 * result + imageWidth
        result = 31 * result + imageHeight
        return result
    }

    override fun toString(): String {
        // The log prints the class as ChatImageMsgContent and labels the URL as text.
        return "ChatImageMsgContent(text:$imageUrl, imageWidth:$imageWidth, imageHeight:$imageHeight) ${super.toString()}"
    }
}
