package roomevent

import com.lanlatix.alrivio.module.room.data.JaldeVikInfo

/**
 * Hears the signed-in user's own seat change, as RoomServiceImpl relays it from the seat controller:
 * the new seat, or null once the user is off the seats.
 */
interface MicEventListener {

    fun onSelfJaldeVikChanged(jaldeVikInfo: JaldeVikInfo?) {}
}
