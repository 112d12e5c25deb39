/*
 * An app error whose message fills the store_expire string resource with the given good's name.
 */
package com.lanlatix.alrivio.store.data

import com.lanlatix.alrivio.store.export.R
import com.lanlatix.frame.base.AppError
import app.view.ResourceUtils as ColorUtils

class GoodExpiredError(val goodName: String) : AppError(ColorUtils.getString(R.string.store_expire, goodName))
