/*
 * Holds a window safe area as a private position and size, which Gson maps to JSON keys. Both
 * fields drive equals, hashCode and toString, and no public accessor exposes them outside the
 * class.
 */
package app.zalvovo

import com.lanlatix.alrivio.zalvovo.data.CocosPosition
import com.lanlatix.alrivio.zalvovo.data.CocosViewSize
import com.google.gson.annotations.SerializedName

class CocosWindowSafeArea(
    @SerializedName("position")
    private val position: CocosPosition,
    @SerializedName("size")
    private val size: CocosViewSize
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CocosWindowSafeArea) return false

        if (position != other.position) return false
        if (size != other.size) return false

        return true
    }

    override fun hashCode(): Int {
        var result = position.hashCode()
        // The hash is 31 times the position hash plus the size hash.
        result = 31 * result + size.hashCode()
        return result
    }

    override fun toString(): String {
        return "CocosWindowSafeArea(position=$position, size=$size)"
    }
}
