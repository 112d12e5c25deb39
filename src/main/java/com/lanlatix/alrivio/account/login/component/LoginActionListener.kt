/*
 * Login action callbacks whose empty default bodies let an implementer override only the actions
 * it handles.
 */
package com.lanlatix.alrivio.account.login.component

interface LoginActionListener {
    //扩展邮箱账户
    fun onEmailAccountExpand(b: Boolean) {

    }

    fun onCodeClick() {

    }

    fun onClearClick() {

    }
}
