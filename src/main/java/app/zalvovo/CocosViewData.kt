/*
 * Carries a view's position, size and optional location for Gson, plus a mutable engine field that
 * starts as GameEngine.NATIVE. Equality, hashing and toString cover only position, size and
 * location, so two instances that differ only in engine still compare equal.
 */
package app.zalvovo

import com.lanlatix.alrivio.zalvovo.data.CocosPosition
import com.lanlatix.alrivio.zalvovo.data.CocosViewSize
import com.lanlatix.alrivio.zalvovo.data.GameEngine
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

class CocosViewData(
    @SerializedName("position")
    val position: CocosPosition,
    @SerializedName("size")
    val size: CocosViewSize,
    @GsonNullable
    @SerializedName("location")
    val location: Int? = null
) {
    var engine: GameEngine = GameEngine.NATIVE

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CocosViewData) return false

        if (position != other.position) return false
        if (size != other.size) return false
        if (location != other.location) return false

        return true
    }

    override fun hashCode(): Int {
        var result = position.hashCode()
        result = 31 * result + size.hashCode()
        // A null location hashes as 0, so null and a location of 0 give the same hash, though
        // equals still tells them apart.
        result = 31 * result + (location ?: 0)
        return result
    }

    override fun toString(): String {
        return "CocosViewData(position=$position, size=$size, location=$location)"
    }
}
