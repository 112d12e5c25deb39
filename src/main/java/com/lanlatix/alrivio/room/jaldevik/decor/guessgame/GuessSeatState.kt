/*
 * Closed set of seat states (empty, occupied or locked), each one a singleton object.
 */
package com.lanlatix.alrivio.room.jaldevik.decor.guessgame

sealed class GuessSeatState {
    object EmptyState : GuessSeatState()
    object OccupiedState : GuessSeatState()
    object LockedState : GuessSeatState()
}
