package com.lanlatix.frame.router

import com.lanlatix.alrivio.MainActivity

/**
 * Routes of the base module: the home screen. "/email/send" (email.SendEmailFragment) joins this
 * table once that fragment builds (it waits on email.EmailViewModel.sendEmail: SMTP, a mail library asked for).
 */
class RouterInit_module_app : IRouterInit {
    override val routes: Map<String, Class<*>> = hashMapOf<String, Class<*>>().apply {
        this["/main"] = MainActivity::class.java
    }
}
