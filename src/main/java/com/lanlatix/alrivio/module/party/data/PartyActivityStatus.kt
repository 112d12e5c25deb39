package com.lanlatix.alrivio.module.party.data

/**
 * The state of a party room event (PartyActivityStatusInfo.activityStatus): under review, refused,
 * published and waiting to start, running, or started while its room is offline. The numbers are
 * chosen here; the server must send the same.
 */
enum class PartyActivityStatus(val status: Int) {
    Auditing(1),
    Refused(2),
    Published(3),
    Running(4),
    StartButRoomOffline(5)
}
