/*
 * Base for room presenters: it holds a synchronized list of views of type L, sends work to one
 * serial Handler and, as a CoroutineScope, runs coroutines on that handler under a SupervisorJob.
 * Room and channel transitions arrive through the two observer methods. These look only at the
 * target state and route ROOM_IN, ROOM_LEAVE, CHANNEL_IN and CHANNEL_LEAVE to open hooks that do
 * nothing here, and every other target is ignored. Subclasses fill in those hooks and the
 * @CallSuper lifecycle pair onInit and onRelease, and reach registered views through getListeners.
 */
package app.room.control

import android.os.Handler
import androidx.annotation.CallSuper
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.collections.SynchronizedList
import com.lanlatix.frame.room.data.ChannelState
import com.lanlatix.frame.room.data.RoomState
import com.lanlatix.frame.room.data.FlowStateInfo
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.SupervisorJob
import room.service.access.RoomServiceProvider

abstract class BaseRoomPresenter<L : RoomView>(ctx: RoomServiceProvider, serialHandler: Handler) :
    RoomStateObserver<L>, CoroutineScope {

    protected val context = ctx
    protected val handler = serialHandler
    // Coroutines of this presenter run on the serial handler's thread
    private val dispatchContext =  SupervisorJob() + serialHandler.asCoroutineDispatcher()
    var active = AtomicBoolean(false)

    private val listeners = SynchronizedList<L>()

    protected fun post(runnable: Runnable) {
        Dispatcher.post(handler, runnable)
    }

    protected fun postDelayed(runnable: Runnable, delay: Long) {
        Dispatcher.postDelayed(handler, runnable, delay)
    }

    @CallSuper
    open fun onInit() {

    }

    @CallSuper
    open fun onRelease() {

    }

    protected fun getListeners(): SynchronizedList<L> = listeners
    override val coroutineContext: CoroutineContext
        get() = dispatchContext

    override fun addListener(listener: L) {
         listeners.add(listener)
    }

    @CallSuper
    override fun onRoomStateChanged(fromState: RoomState, toState: RoomState, flowStateInfo: FlowStateInfo) {
        // Only toState decides the branch: a change from any state to ROOM_IN calls onRoomJoined,
        // while a change to any target other than ROOM_IN or ROOM_LEAVE calls no hook.
        when(toState) {
            RoomState.ROOM_IN -> onRoomJoined(flowStateInfo)
            RoomState.ROOM_LEAVE -> onRoomLeft(flowStateInfo)
            else -> {

            }
        }
    }

    open fun onRoomJoined(flowStateInfo: FlowStateInfo) {
    }

    open fun onRoomLeft(flowStateInfo: FlowStateInfo) {
    }

    override fun onChannelStateChanged(
        fromState: ChannelState,
        toState: ChannelState,
        flowStateInfo: FlowStateInfo
    ) {
        when(toState) {
            ChannelState.CHANNEL_IN -> onChannelJoined(flowStateInfo)
            ChannelState.CHANNEL_LEAVE -> onChannelLeft(flowStateInfo)
            else -> {

            }
        }
    }

    open fun onChannelJoined(flowStateInfo: FlowStateInfo) {
    }

    open fun onChannelLeft(flowStateInfo: FlowStateInfo) {
    }

    override fun removeListener(listener: L) {
        listeners.remove(listener)
    }

}
