/*
 * Callback told the segment and slot index when a resume finishes.
 */
package kotlinx.coroutines

import kotlinx.coroutines.internal.Segment

internal interface ResumeCallback {
    fun onFinished(segment: Segment<*>, index: Int)
}
