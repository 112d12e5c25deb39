/*
 * AppError whose message defaults to a localized string resource, resolved as each instance is
 * constructed.
 */
package com.lanlatix.alrivio.follow.data

import com.lanlatix.alrivio.follow.export.R

import app.view.ResourceUtils as ColorUtils
import com.lanlatix.frame.base.AppError

class FollowBeBlack(
    override val msg: String = ColorUtils.getString(R.string.profile_follow_be_black)
) : AppError()
