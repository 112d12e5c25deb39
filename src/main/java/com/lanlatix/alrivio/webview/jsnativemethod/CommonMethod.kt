/*
 * Maps each common bridge method to the name the page uses.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

enum class CommonMethod(val methodName: String) {

    /**
     * 跳转到个人主页
     */
    GO_PROFILE("goUserProfile")
}
