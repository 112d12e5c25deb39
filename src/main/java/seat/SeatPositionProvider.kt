package seat

import android.graphics.PointF

/**
 * A seats template that can tell where a user's seat is on screen (the guess game's prank
 * emoticons fly from there).
 */
interface SeatPositionProvider {
    /** The screen position of the seat of [uid], or null when the user has no seat shown. */
    fun getPositionByUid(uid: Long): PointF?
}
