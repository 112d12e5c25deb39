/*
 * Global play centre manager, created on first access by PlayCenterManagerFactory.
 */
package com.lanlatix.alrivio.room.playcenter.manager

val playCenterManager: PlayCenterManagerApi by lazy(PlayCenterManagerFactory)
