package com.lanlatix.frame.game

import android.app.Activity

/**
 * The engine's native side: hands it the host activity and the game's resource root when the game
 * is created. Implemented in the engine's native library, which GameEngine loads first (it returns
 * before this call when the library does not load).
 */
class GameNativeBridge {
    external fun onCreateNative(activity: Activity, rootPath: String)
}
