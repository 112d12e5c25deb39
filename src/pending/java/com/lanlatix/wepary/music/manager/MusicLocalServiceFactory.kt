/*
 * Supplies a new MusicLocalService on every invocation.
 */
package com.lanlatix.wepary.music.manager

import com.lanlatix.wepary.music.datasource.local.MusicLocalService

object MusicLocalServiceFactory : () -> MusicLocalService {
    override fun invoke(): MusicLocalService = MusicLocalService()
}
