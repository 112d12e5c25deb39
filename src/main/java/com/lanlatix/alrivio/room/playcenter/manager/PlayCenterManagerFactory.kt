package com.lanlatix.alrivio.room.playcenter.manager

/**
 * Builds the one play centre manager (playCenterManager's lazy initializer).
 */
internal object PlayCenterManagerFactory : () -> PlayCenterManagerApi {
    override fun invoke(): PlayCenterManagerApi = PlayCenterManager()
}
