package com.lanlatix.alrivio.module.gift.data

import net.DownloadError

/**
 * Carries no message of its own, so callers identify it by type.
 */
class SaveRoundedGiftCoverError : DownloadError()
