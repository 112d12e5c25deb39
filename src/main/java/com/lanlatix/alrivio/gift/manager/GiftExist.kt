/*
 * Suspending check of whether the given gift file exists.
 */
package com.lanlatix.alrivio.gift.manager

import com.lanlatix.frame.storage.file.WeFile

private suspend fun giftExist(giftFile: WeFile): Boolean = giftFile.exists()
