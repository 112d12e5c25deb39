/*
 * Shared base for the OSS configs that reports each upload's result to the app's network service;
 * subclasses that override these hooks must call super.
 */
package com.lanlatix.alrivio.oss

import androidx.annotation.CallSuper
import com.lanlatix.alrivio.App
import app.frame.core.oss.config.OssConfig

/**
 * Base OSS config.
 */
abstract class BaseOssConfig : OssConfig() {

    @CallSuper
    override fun onUploadSuccess(objName: String) {
        App.instance.networkService.notifyRequestSuccess()
    }

    @CallSuper
    override fun onUploadFailed(objName: String, errCode: String) {
        App.instance.networkService.notifyRequestFailed()
    }
}
