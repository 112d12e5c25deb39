/*
 * Declares no members of its own and only extends RoomMicListener.
 */
package app.okey101

import app.profile.frame.RoomMicListener

interface Okey101ViewContract : RoomMicListener {
}
