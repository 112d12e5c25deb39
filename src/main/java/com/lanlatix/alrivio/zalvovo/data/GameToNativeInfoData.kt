package com.lanlatix.alrivio.zalvovo.data

import android.os.Parcelable

/**
 * A piece of game state the cocos game reports to the native side (round score, ...;
 * UnknownInfoData for a kind this app does not know). Each subclass has its own CREATOR.
 */
abstract class GameToNativeInfoData : Parcelable
