/*
 * Loads the wenext-jni native library once and exposes its protocol public key lookup.
 */
package com.lanlatix.alrivio.jni

import com.lanlatix.frame.util.NativeLibLoader

object WeNextJni {

    init {
        NativeLibLoader.load("wenext-jni")
    }

    external fun protocolPublicKey(): String?
}
