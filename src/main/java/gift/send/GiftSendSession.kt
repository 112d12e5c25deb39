package gift.send

import com.lanlatix.alrivio.module.gift.data.GiftComboData
import com.lanlatix.alrivio.module.profile.ProfileModule

/**
 * Groups the mutable state for a single gift-send combo session.
 */
class GiftSendSession {
    var transactionId = ""
    var comboSequence = 1
    var pendingParam: GiftComboData? = null

    /**
     * Start a new combo session from the given param; a transaction ID is generated
     * when the param carries none.
     */
    fun beginSend(sendGiftParam: GiftComboData): String {
        // Reset first, so a previous session's param or ID never carries into this one.
        reset()
        pendingParam = sendGiftParam
        comboSequence = sendGiftParam.comboIndex
        // A combo ID on the param continues that combo; otherwise a fresh ID is generated.
        transactionId = sendGiftParam.comboId ?: generateTransactionId()
        return transactionId
    }

    /**
     * Snapshot the current combo sequence and transaction ID onto the pending param.
     * Returns the mutated param, or null if no pending param exists.
     */
    fun finalizeParam(): GiftComboData? {
        // Writes the current sequence and ID back onto the same param. Gives null before beginSend
        // or after reset.
        return pendingParam?.apply {
            comboIndex = comboSequence
            comboId = transactionId
        }
    }

    /** Increment and return the next combo sequence number. */
    fun nextComboSequence(): Int = ++comboSequence

    /** True when a transaction ID has been assigned (non-empty). */
    val hasTransactionId: Boolean get() = transactionId.isNotEmpty()

    fun reset() {
        pendingParam = null
        transactionId = ""
        comboSequence = 1
    }

    companion object {
        /**
         * Format "<selfUserId>_<millis>", e.g. "42_1000". Two calls in the same millisecond give
         * the same ID.
         */
        fun generateTransactionId(): String =
            ProfileModule.instance.selfUserId.toString() + "_" + System.currentTimeMillis()
    }
}
