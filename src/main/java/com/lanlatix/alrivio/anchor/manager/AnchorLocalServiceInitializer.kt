/*
 * Creates a new local anchor service instance on every invocation; nothing is cached here.
 */
package com.lanlatix.alrivio.anchor.manager

import com.lanlatix.alrivio.anchor.datasource.local.AnchorLocalService

internal object AnchorLocalServiceInitializer : () -> AnchorLocalService {

    override fun invoke(): AnchorLocalService {
        return AnchorLocalService()
    }
}
