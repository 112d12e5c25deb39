/*
 * Supplies an avatar's center point, or null when none is available.
 */
package avatar

import android.graphics.PointF

public interface AvatarAnchor {
    public fun getCenterAvatarPosition(): PointF?
}
