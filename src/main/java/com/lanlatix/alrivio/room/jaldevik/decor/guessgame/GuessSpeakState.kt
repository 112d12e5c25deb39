/*
 * Closed set of speak states (on, off, pending and closed), each one a singleton object.
 */
package com.lanlatix.alrivio.room.jaldevik.decor.guessgame

sealed class GuessSpeakState {
    object SpeakOnState : GuessSpeakState()
    object SpeakOffState : GuessSpeakState()
    object SpeakPendingState : GuessSpeakState()
    object SpeakClosedState : GuessSpeakState()
}
