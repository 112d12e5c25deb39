/*
 * Defines the call feature's contract: hanging up, creating and showing or hiding the call float,
 * a view model hook and an in-call check, plus a media session from MediaSessionProvider.
 */
package com.lanlatix.alrivio.module.call

import androidx.lifecycle.ViewModelStoreOwner
import app.item.SelectableItem
import app.toggle.SwitchListener
import com.lanlatix.frame.aab.ModuleService
import com.lanlatix.frame.media.MediaSessionProvider
import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView

interface ICallService : ModuleService<ICallService>, MediaSessionProvider {

    fun hangUp()

    fun createFloatView(data: SelectableItem): BaseFloatView?

    fun createCallViewModel(owner: ViewModelStoreOwner): SwitchListener?

    fun showCallFloat()

    fun hideCallFloat()

    suspend fun isInCall(): Boolean
}
