/*
 * Supplies the Application that AAB.init stores for later context fallback.
 */
package com.lanlatix.frame.aab

import android.app.Application

interface ApplicationProvider {
    fun getApplication(): Application
}
