package com.lanlatix.alrivio.module.room.data

/**
 * Immutable record of whether the user with a given uid at a given index is speaking right now.
 */
data class MemberSpeaking(
    val index: Int,
    val uid: Long,
    val speaking: Boolean
){
    /**
     * These explicit overrides replace the ones the data class would generate, and they compare
     * the same three properties.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is MemberSpeaking) return false

        if (index != other.index) return false
        if (uid != other.uid) return false
        if (speaking != other.speaking) return false

        return true
    }

    /**
     * For index 2, uid 5 and speaking true, the hash is (2*31+5)*31+1231 = 3308.
     */
    override fun hashCode(): Int {
        var result = index
        result = 31 * result + uid.hashCode()
        result = 31 * result + speaking.hashCode()
        return result
    }

    override fun toString(): String {
        return "MemberSpeaking(index=$index, uid=$uid, speaking=$speaking)"
    }
}
