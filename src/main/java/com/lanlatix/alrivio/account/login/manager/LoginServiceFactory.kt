/*
 * Builds the AccountApi client from the app's network service.
 */
package com.lanlatix.alrivio.account.login.manager

import app.account.api.AccountApi
import com.lanlatix.alrivio.App

internal object LoginServiceFactory : () -> AccountApi {
    /**
     * Each call asks the network service again, and nothing is cached in this object.
     */
    override fun invoke(): AccountApi {
        return App.instance.networkService.create(AccountApi::class.java)
    }
}
