package com.lanlatix.frame.util

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager

// The device fields a cocos game receives with its window data (CocosWindowViewData).

/** Maker and model, e.g. "Google Pixel 8". */
fun MemoryUtils.deviceName(): String = "${Build.MANUFACTURER} ${Build.MODEL}"

/** The Android release, e.g. "14". */
fun MemoryUtils.osVersion(): String = Build.VERSION.RELEASE.orEmpty()

fun MemoryUtils.apiLevel(): Int = Build.VERSION.SDK_INT

/** The mobile network operator's name; empty without a SIM or telephony. */
fun getNetworkOperator(context: Context = AppUtil.getContext()): String =
    (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.networkOperatorName.orEmpty()
