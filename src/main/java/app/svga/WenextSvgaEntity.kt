/*
 * Wraps a nullable SVGA video entity and copies its frame count and size at construction, using 0
 * when the entity is absent. close drops the entity reference.
 */
package app.svga

import com.opensource.svgaplayer.SVGAVideoEntity

class WenextSvgaEntity(entity: SVGAVideoEntity?) : ClosableResource() {

    var isClosed: Boolean = false

    val totalFrames: Int = entity?.frames ?: 0

    var videoWidth = entity?.videoSize?.width?.toInt() ?: 0
        private set

    var videoHeight = entity?.videoSize?.height?.toInt() ?: 0
        private set

    var entity: SVGAVideoEntity? = entity
        private set

    /**
     * Set once at construction, while isClosed is still false, so it equals totalFrames; close
     * leaves it unchanged.
     */
    var endFrame: Int = if (!isClosed) totalFrames else 0
        private set

    override fun close() {
        this.entity = null
        isClosed = true
    }

    override fun toString(): String {
        return "WenextSvgaEntity(entity:${entity})"
    }
}
