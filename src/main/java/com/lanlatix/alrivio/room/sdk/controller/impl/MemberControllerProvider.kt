/*
 * Lambda that reads roomService().memberController anew on every invocation rather than caching
 * it.
 */
package com.lanlatix.alrivio.room.sdk.controller.impl

import com.lanlatix.alrivio.room.sdk.service.roomService
import app.room.control.RoomMemberController
import app.room.listener.MemberRoleListener

internal val MemberControllerProvider: () -> RoomMemberController<MemberRoleListener> = { roomService().memberController }
