/*
 * Controls a timer view for the mic charm PK. The view is added lazily through IDynamicView and
 * starts hidden, while a game controller created from the activity supplies PK state, the
 * countdown and results. prepare shows the view if a PK is already running, and observeViewModel
 * shows it on state changes, feeds each countdown tick into setTime and hides it on results.
 * onNewIntent checks again whether to show or hide it. Tapping the view opens the result dialog
 * fragment from the router.
 */
package com.lanlatix.alrivio.room.miccharmpk

import android.content.Intent
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.layout.DynamicLayers
import com.lanlatix.alrivio.commonui.layout.IDynamicView
import com.lanlatix.alrivio.module.game.GameModule
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.base.BaseRoomComp
import com.lanlatix.frame.base.LazyFactory

class RoomNorsaRaPKComp(lifecycleOwner: LifecycleOwner, val dynamicLayers: DynamicLayers<*, *>) :
    BaseRoomComp(lifecycleOwner) {

    val norsaRaPkView: IDynamicView<NorsaRaPKView> by LazyFactory.create {
        object : IDynamicView<NorsaRaPKView>(
            dynamicLayers,
            R.id.id_chat_room_mic_charm_pk_view
        ) {
            override fun onViewCreated(view: NorsaRaPKView) {
                view.visibility = View.GONE
                view.setOnClickListener {
                    showResultDialog(this@RoomNorsaRaPKComp, it)
                }
            }

            private fun showResultDialog(comp: RoomNorsaRaPKComp, view: View) {
                val fragment = Router.createFragment("/game/mic_charm_pk/result") as BaseDialogFragment?
                fragment?.show(comp.getFragmentManager())
            }
        }
    }

    private val norsaRaPKViewModel by LazyFactory.create {
        // getActivity is asserted non-null, so the first access must happen while the component
        // has an activity.
        val act = getActivity()!!
        GameModule.createGameController(act)
    }

    private fun updateVisibility() {
        // A null controller counts as no PK running, so the view is hidden.
        val isPkRunning = norsaRaPKViewModel?.isPkRunning() ?: false
        if (isPkRunning) {
            norsaRaPkView.show()
        } else {
            norsaRaPkView.hide()
        }
    }

    override fun prepare() {
        super.prepare()
        val isPkRunning = norsaRaPKViewModel?.isPkRunning() ?: false
        if (isPkRunning) {
            norsaRaPkView.show()
        }
    }

    override fun observeViewModel() {
        val viewModel = norsaRaPKViewModel ?: return
        // Any emitted state shows the view, whatever its value.
        viewModel.pkState.observe(getLifecycleOwner()) {
            norsaRaPkView.show()
        }
        viewModel.pkCountdown.observe(getLifecycleOwner()) {
            norsaRaPkView.withView { view ->
                view.setTime(it)
            }
        }
        viewModel.pkResults.observe(getLifecycleOwner()) {
            norsaRaPkView.hide()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        updateVisibility()
    }
}
