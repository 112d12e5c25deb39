/*
 * Creates room-feature view models for a ViewModelProvider by matching the requested class against
 * a fixed list of view model types and calling that type's no-argument constructor. Each call
 * builds a fresh instance, so reuse across configuration changes comes from the ViewModelStore the
 * provider keeps it in, not from this factory. Classes not on the list are rejected with an
 * exception.
 */
package com.lanlatix.alrivio.room.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.alrivio.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.alrivio.room.create.viewmodel.RoomCreateViewModel
import com.lanlatix.alrivio.room.device.viewmodel.RoomDeviceViewModel
import com.lanlatix.alrivio.room.member.viewmodel.AudienceMembersViewModel
import com.lanlatix.alrivio.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.alrivio.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.alrivio.room.playcenter.viewmodel.RoomPlayCenterViewModel
import com.lanlatix.alrivio.room.roomlist.viewmodel.FollowRoomListViewModel
import com.lanlatix.alrivio.room.roomlist.viewmodel.PopularRoomListSecondaryViewModel
import com.lanlatix.alrivio.room.roomlist.viewmodel.PopularRoomListTertiaryViewModel
import com.lanlatix.alrivio.room.roomlist.viewmodel.PopularRoomListViewModel
import com.lanlatix.alrivio.room.roomlist.viewmodel.RoomListViewModel
import com.lanlatix.alrivio.room.wedding.datasource.WeddingRedPacketViewModel
import room.lucky.LuckyGameViewModel
import com.lanlatix.alrivio.room.operation.viewmodel.RoomOperationViewModel

/**
 * Extends NewInstanceFactory only to replace create; the inherited reflective construction is
 * never reached, because every path here either builds a listed type or throws.
 */
internal class ViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    /**
     * The cast to T is unchecked, but each branch returns an instance of a class that its
     * isAssignableFrom test has shown to be T or a subtype of it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Branches are tested top to bottom and the first match wins, so order matters when the
        // requested class is a supertype of several listed ones: asking for ViewModel::class.java
        // matches the first branch and yields a RoomCreateViewModel.
        return when {
            modelClass.isAssignableFrom(RoomCreateViewModel::class.java) -> {
                RoomCreateViewModel()
            }

            modelClass.isAssignableFrom(ChatMessageViewModel::class.java) -> {
                ChatMessageViewModel()
            }

            modelClass.isAssignableFrom(RoomMemberViewModel::class.java) -> {
                RoomMemberViewModel()
            }

            modelClass.isAssignableFrom(RoomFlowViewModel::class.java) -> {
                RoomFlowViewModel()
            }

            modelClass.isAssignableFrom(RoomSeatViewModel::class.java) -> {
                RoomSeatViewModel()
            }

            modelClass.isAssignableFrom(RoomAttrViewModel::class.java) -> {
                RoomAttrViewModel()
            }

            modelClass.isAssignableFrom(RoomDeviceViewModel::class.java) -> {
                RoomDeviceViewModel()
            }

            modelClass.isAssignableFrom(PopularRoomListSecondaryViewModel::class.java) -> {
                PopularRoomListSecondaryViewModel()
            }

            modelClass.isAssignableFrom(FollowRoomListViewModel::class.java) -> {
                FollowRoomListViewModel()
            }

            modelClass.isAssignableFrom(RoomListViewModel::class.java) -> {
                RoomListViewModel()
            }

            modelClass.isAssignableFrom(RoomPlayCenterViewModel::class.java) -> {
                RoomPlayCenterViewModel()
            }

            modelClass.isAssignableFrom(PopularRoomListViewModel::class.java) -> {
                PopularRoomListViewModel()
            }

            modelClass.isAssignableFrom(PopularRoomListTertiaryViewModel::class.java) -> {
                PopularRoomListTertiaryViewModel()
            }

            modelClass.isAssignableFrom(WeddingRedPacketViewModel::class.java) -> {
                WeddingRedPacketViewModel()
            }

            modelClass.isAssignableFrom(LuckyGameViewModel::class.java) -> {
                LuckyGameViewModel()
            }

            modelClass.isAssignableFrom(AudienceMembersViewModel::class.java) -> {
                AudienceMembersViewModel()
            }

            // isAssignableFrom is also true for the exact class, so a request for
            // RoomOperationViewModel::class.java reaches this branch only after every earlier test
            // has failed.
            modelClass.isAssignableFrom(RoomOperationViewModel::class.java) -> {
                RoomOperationViewModel()
            }

            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        } as T
    }
}
