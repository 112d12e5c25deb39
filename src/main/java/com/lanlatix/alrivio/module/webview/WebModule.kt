package com.lanlatix.alrivio.module.webview

import service.ServiceRegistry

/**
 * The web container's entry: every call goes to the IWebService that ServiceRegistry names
 * (com.lanlatix.alrivio.webview.WebServiceImpl, in the base module with the web pages).
 */
object WebModule : IWebService by requireNotNull(ServiceRegistry.instance.find(IWebService::class.java))
