package com.lanlatix.alrivio.zalvovo.data

import android.os.Parcelable

/**
 * An operation the cocos game asks the native side to run (show the trophy, switch or stop a
 * sound, ...). Each subclass writes its own fields to the parcel and has its own CREATOR.
 */
abstract class GameToNativeOpData : Parcelable
