package com.lanlatix.frame.router

import com.lanlatix.alrivio.MainActivity
import com.lanlatix.alrivio.email.SendEmailFragment

/**
 * Routes of the base module: the home screen, and "/email/send" that the web page's sendEmail opens.
 */
class RouterInit_module_app : IRouterInit {
    override val routes: Map<String, Class<*>> = hashMapOf<String, Class<*>>().apply {
        this["/main"] = MainActivity::class.java
        this["/email/send"] = SendEmailFragment::class.java
    }
}
