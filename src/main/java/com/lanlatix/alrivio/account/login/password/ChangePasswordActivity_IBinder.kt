/*
 * Fills ChangePasswordActivity.oldPassword from the key_old_password intent extra, keeping the
 * current value when the intent or extra is null.
 */
package com.lanlatix.alrivio.account.login.password

import com.lanlatix.frame.router.RouterBinder

/**
 * 路由参数注入
 */
class ChangePasswordActivity_IBinder : RouterBinder {
  override fun bind(target: Any) {
    val source = target as ChangePasswordActivity
    source.oldPassword = source.intent?.getStringExtra("key_old_password") ?: source.oldPassword
  }
}
