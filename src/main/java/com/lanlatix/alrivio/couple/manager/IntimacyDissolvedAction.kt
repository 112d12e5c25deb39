/*
 * Captures another user's id and a cpType so that, when applied to any IntimacyListener, they are
 * passed to its onIntimacyDissolved.
 */
package com.lanlatix.alrivio.couple.manager

import listener.IntimacyListener

internal class IntimacyDissolvedAction(
    private val otherUid: Long,
    private val cpType: Int,
) : Function1<IntimacyListener, Unit> {
    override fun invoke(
        listener: IntimacyListener
    ) {
        listener.onIntimacyDissolved(
            otherUid = otherUid,
            cpType = cpType
        )
    }
}
