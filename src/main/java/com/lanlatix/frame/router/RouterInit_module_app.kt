package com.lanlatix.frame.router

import com.lanlatix.alrivio.MainActivity
import com.lanlatix.alrivio.debug.DebugActivity
import com.lanlatix.alrivio.email.SendEmailFragment
import com.lanlatix.alrivio.webview.BSWebViewActivity
import com.lanlatix.alrivio.webview.WebViewActivity

/**
 * Routes of the base module: the home screen, the web container's page at "extra_url"
 * ("/web/full_screen"; "/bs_web/full_screen" for the full-screen BS games), "/email/send" that the web page's sendEmail opens, and the debug page ("/debug").
 */
class RouterInit_module_app : IRouterInit {
    override val routes: Map<String, Class<*>> = hashMapOf<String, Class<*>>().apply {
        this["/main"] = MainActivity::class.java
        this["/email/send"] = SendEmailFragment::class.java
        this["/web/full_screen"] = WebViewActivity::class.java
        this["/bs_web/full_screen"] = BSWebViewActivity::class.java
        this["/debug"] = DebugActivity::class.java
    }
}
