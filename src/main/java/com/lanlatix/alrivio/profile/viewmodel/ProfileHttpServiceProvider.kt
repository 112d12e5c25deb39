/*
 * A lambda that asks the app's network service for a UserApi implementation each time it is
 * called.
 */
package com.lanlatix.alrivio.profile.viewmodel

import app.user.api.UserApi
import com.lanlatix.alrivio.App

internal val ProfileHttpServiceProvider = {
    App.instance.networkService.create(UserApi::class.java)
}
