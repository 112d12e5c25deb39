package com.lanlatix.alrivio.module.party.data

/**
 * Whether the party editor creates an event or edits one ("extra_edit_type"; an absent extra reads
 * as 0, Create).
 */
enum class PartyEditType(val type: Int) {
    Create(0),
    Edit(1)
}
