package com.lanlatix.alrivio.share

import com.google.gson.annotations.SerializedName

/**
 "show": true      是否显示one link
 */
data class OneLinkShowConfig(@SerializedName("show") val show: Boolean)
