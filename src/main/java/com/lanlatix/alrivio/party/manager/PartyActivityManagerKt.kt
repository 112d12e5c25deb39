/*
 * Exposes one lazily created, process-wide PartyActivityManager through the property and a
 * Java-friendly getter.
 */
package com.lanlatix.alrivio.party.manager

@get:JvmName("partyActivityManagerInstance")
val partyActivityManager: PartyActivityManager2 by lazy { PartyActivityManager() }

fun getPartyActivityManager(): PartyActivityManager2 = partyActivityManager
