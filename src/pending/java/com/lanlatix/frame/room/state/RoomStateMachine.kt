/*
 * Guards the room join and leave flow with a fixed transition table. Each request names a
 * transitional target state and is accepted only from the allowed source states and for the flow
 * that owns the machine. The machine then runs the caller's action and, on Success, steps through
 * the result states; otherwise it rolls back. Listeners are notified before each state assignment.
 */
package com.lanlatix.frame.room.state

import com.lanlatix.frame.room.data.RoomState
import com.lanlatix.frame.room.data.RoomStateChangeError
import com.lanlatix.frame.base.Resource
import app.frame.core.util.listener.ListenerList
import app.log.Logger
import com.lanlatix.frame.room.data.FlowStateInfo
import app.frame.base.room.state.StateListener
import app.frame.base.room.state.StateMachine
import app.frame.base.room.state.StateTransition

/**
 * 房间状态机
 */
class RoomStateMachine : StateMachine {

    /**
     * A value of 0 means no flow owns the machine. For example, after flow 7 is accepted, requests
     * from flow 8 fail until a leave reaches INIT.
     */
    private var flowId: Long = 0

    private val transitions = ArrayList<StateTransition>()
    private val listeners = ListenerList<StateListener>()
    private var currentState: RoomState = RoomState.INIT

    init {
        transitions.add(StateTransition(listOf(RoomState.INIT), RoomState.ROOM_JOINING, listOf(RoomState.ROOM_JOINED)))
        // On success the machine passes CHANNEL_JOINED and then ROOM_IN in this order, notifying
        // listeners at each step.
        transitions.add(StateTransition(listOf(RoomState.ROOM_JOINED), RoomState.CHANNEL_JOINING, listOf(RoomState.CHANNEL_JOINED, RoomState.ROOM_IN)))
        // A leave can start from any joining or joined state. On success it ends at INIT, which
        // frees flowId.
        transitions.add(
            StateTransition(
                listOf(
                    RoomState.ROOM_JOINING,
                    RoomState.ROOM_JOINED,
                    RoomState.CHANNEL_JOINING,
                    RoomState.CHANNEL_JOINED,
                    RoomState.ROOM_IN
                ),
                RoomState.ROOM_LEAVING,
                listOf(
                    RoomState.ROOM_LEAVED,
                    RoomState.INIT
                )
            )
        )
    }

    override suspend fun <T> changeToState(
        state: RoomState,
        flowStateInfo: FlowStateInfo,
        action: suspend (flowStateInfo: FlowStateInfo) -> Resource<T>
    ): Resource<T> {
        val result = changeToStateInner(state, flowStateInfo, action)
        Logger.logResult("tag_room_flow", "changeToState, fromState:$currentState, toState:$state, flowStateInfo:$flowStateInfo", result)
        return result
    }

    override fun addListener(listener: StateListener) {
        listeners.add(listener)
    }

    override fun getCurrentState(): RoomState = currentState

    private suspend fun <T> changeToStateInner(
        toState: RoomState,
        flowStateInfo: FlowStateInfo,
        action: suspend (flowStateInfo: FlowStateInfo) -> Resource<T>
    ): Resource<T> {
        // 校验状态改变流程是否合法
        val transition = transitions.firstOrNull {
            // Only the target state is matched, so only ROOM_JOINING, CHANNEL_JOINING and
            // ROOM_LEAVING can be requested.
            it.targetState == toState
        } ?: return Resource.Failure(RoomStateChangeError())

        if (!transition.fromStates.contains(currentState)) {
            return Resource.Failure(RoomStateChangeError())
        }

        if (flowId > 0 && flowId != flowStateInfo.flowId) {
            return Resource.Failure(RoomStateChangeError())
        }

        val fromState = currentState
        val oldFlowId = flowId
        // Listeners hear about the change before currentState moves, so getCurrentState() still
        // returns the old state inside the callback.
        notifyStateChanged(fromState, toState, flowStateInfo)
        currentState = toState
        flowId = flowStateInfo.flowId
        val result = try {
            action(flowStateInfo)
        } catch (e: Throwable) {
            notifyStateChanged(currentState, fromState, flowStateInfo)
            currentState = fromState
            flowId = oldFlowId
            throw e
        }
        if (result is Resource.Success) {
            transition.resultStates.forEach {
                notifyStateChanged(currentState, it, flowStateInfo)
                currentState = it
                if (it == RoomState.INIT) {
                    flowId = 0L
                }
            }
        } else {
            // Any non-Success result undoes the move the same way, and the failure is still
            // returned to the caller.
            notifyStateChanged(currentState, fromState, flowStateInfo)
            currentState = fromState
            flowId = oldFlowId
        }
        return result
    }

    private fun notifyStateChanged(fromState: RoomState, toState: RoomState, flowStateInfo: FlowStateInfo) {
        listeners.dispatch {
            it.onStateChanged(fromState, toState, flowStateInfo)
        }
    }
}
