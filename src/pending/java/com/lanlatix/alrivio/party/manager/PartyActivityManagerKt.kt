package com.lanlatix.alrivio.party.manager

/**
 * The default lazy is synchronized, so concurrent first calls still build one manager and register
 * its listeners once.
 */
private val partyActivityManagerHolder = lazy { PartyActivityManager() }

fun getPartyActivityManager(): PartyActivityManager2 = partyActivityManagerHolder.value
