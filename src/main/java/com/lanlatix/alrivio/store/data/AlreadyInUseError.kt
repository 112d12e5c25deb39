/*
 * An app error whose message fills the store_already_in_use string resource with the given good's
 * name.
 */
package com.lanlatix.alrivio.store.data

import com.lanlatix.alrivio.store.export.R
import com.lanlatix.frame.base.AppError
import app.view.ResourceUtils as ColorUtils

class AlreadyInUseError(val goodName: String) : AppError(ColorUtils.getString(R.string.store_already_in_use, goodName))
