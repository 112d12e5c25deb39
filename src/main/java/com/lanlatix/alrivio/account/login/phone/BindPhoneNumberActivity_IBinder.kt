package com.lanlatix.alrivio.account.login.phone

import com.lanlatix.frame.router.RouterBinder

class BindPhoneNumberActivity_IBinder : RouterBinder {
	override fun bind(target: Any) {
		// Throws ClassCastException when target is not a BindPhoneNumberActivity.
		val targetActivity = target as BindPhoneNumberActivity
		// The flag may arrive as a boolean extra or as its string form
		targetActivity.changingPhone = targetActivity.intent?.getBooleanExtra(
			"key_is_change_phone", targetActivity.intent?.getStringExtra("key_is_change_phone")?.toBoolean() ?: targetActivity.changingPhone
		) ?: targetActivity.changingPhone
		// A missing extra or null intent leaves the current oldPassword unchanged.
		targetActivity.oldPassword = targetActivity.intent?.getStringExtra("key_old_password") ?: targetActivity.oldPassword
	}
}
