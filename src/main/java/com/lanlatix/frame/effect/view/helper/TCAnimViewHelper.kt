package com.lanlatix.frame.effect.view.helper

/**
 * Plays TC effects (.tcmp4, mp4 with a TC box). Tencent's TC player SDK is not served, so the file
 * (an mp4 container) plays as plain video, without the SDK's alpha blending.
 */
class TCAnimViewHelper : Mp4AnimViewHelper()
