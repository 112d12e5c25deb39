/*
 * Declares the account module's routes as one IRouterInit: a fixed map from each route path to the
 * activity class that opens for it. The map is filled once, when an instance is created, and holds
 * no other state.
 */
package com.lanlatix.frame.router

import com.lanlatix.alrivio.account.login.LoginActivity
import com.lanlatix.alrivio.account.setting.AccountSettingActivity
import com.lanlatix.alrivio.account.login.activity.SelectLoginAccountActivity
import com.lanlatix.alrivio.account.login.email.EmailActivity
import com.lanlatix.alrivio.account.login.email.EmailBindActivity
import com.lanlatix.alrivio.account.login.email.EmailGoogleLoginActivity
import com.lanlatix.alrivio.account.login.email.EmailLoginActivity
import com.lanlatix.alrivio.account.login.email.EmailUnbindActivity
import com.lanlatix.alrivio.account.login.password.ChangePasswordActivity
import com.lanlatix.alrivio.account.login.password.SetPasswordActivity
import com.lanlatix.alrivio.account.login.phone.BindPhoneNumberActivity
import com.lanlatix.alrivio.account.login.phone.PhoneInputActivity
import com.lanlatix.alrivio.account.login.phone.PhoneLoginActivity
import com.lanlatix.alrivio.account.login.verifycode.VerifyCodeActivity
import com.lanlatix.alrivio.account.register.RegisterProfileActivity

/**
 * Account routes: login, account choice, phone and email screens, account security, registration.
 */
class RouterInit_module_account : IRouterInit {
    /**
     * A plain HashMap, so iterating it gives no set order, and paths should be looked up rather
     * than relied on by position. Each line is a put, so writing the same path twice would
     * silently keep only the later class; every path must stay unique.
     */
    override val routes: Map<String, Class<*>> = hashMapOf<String, Class<*>>().apply {
        // Paths are keys exactly as written, leading slash included, so "/login" and
        // "/account/phone/login" are separate routes that lead to different activities.
        this["/login"] = LoginActivity::class.java
        this["/select_user"] = SelectLoginAccountActivity::class.java
        this["/account_setting"] = AccountSettingActivity::class.java
        this["/account/email/google/login"] = EmailGoogleLoginActivity::class.java
        this["/account/email/binding"] = EmailBindActivity::class.java
        this["/account/email/login"] = EmailLoginActivity::class.java
        this["/account/email/type"] = EmailActivity::class.java
        this["/account/email/unbind"] = EmailUnbindActivity::class.java
        this["/account/phone/change_password"] = ChangePasswordActivity::class.java
        this["/account/phone/bind"] = BindPhoneNumberActivity::class.java
        this["/account/phone/input"] = PhoneInputActivity::class.java
        this["/account/phone/login"] = PhoneLoginActivity::class.java
        this["/account/phone/set_password"] = SetPasswordActivity::class.java
        this["/account/phone/verify_code"] = VerifyCodeActivity::class.java
        this["/account/register"] = RegisterProfileActivity::class.java
    }
}
