package com.lanlatix.frame.router

import com.lanlatix.alrivio.room.RoomActivity
import com.lanlatix.alrivio.room.VideoRoomActivity
import com.lanlatix.alrivio.room.admin.RoomAdminPermissionSettingActivity
import com.lanlatix.alrivio.room.buynewuser.view.BuyNewUserMessageFragment
import com.lanlatix.alrivio.room.create.RoomCreateActivity
import com.lanlatix.alrivio.room.chat.view.ChatInputDialog
import com.lanlatix.alrivio.room.chat.view.ChatInputSelectColorPanel
import com.lanlatix.alrivio.room.gift.RoomGiftPanelFragment
import com.lanlatix.alrivio.room.gift.RoomSendGiftListActivity
import com.lanlatix.alrivio.room.gift.SendGiftFromChatDialog
import com.lanlatix.alrivio.room.guessgame.dialog.TemporaryRoomOnlineUserDialog
import com.lanlatix.alrivio.room.liveover.LiveOverActivity
import com.lanlatix.alrivio.room.member.RoomMemberInfoFragment
import com.lanlatix.alrivio.room.roomlist.RoomListFragment
import com.lanlatix.alrivio.room.roomlist.country.CountryRoomListFragment
import com.lanlatix.alrivio.room.roomlist.country.selectcountry.SelectRoomListCountryActivity
import com.lanlatix.alrivio.room.roomlist.family.FamilyRoomListFragment
import com.lanlatix.alrivio.room.roomlist.videoroom.VideoRoomListFragment
import com.lanlatix.alrivio.room.soundeffect.SoundEffectPanelDialog
import com.lanlatix.alrivio.room.wedding.dialog.WeddingRedPacketResultDialog
import com.lanlatix.alrivio.room.lock.dialog.EnterRoomInputPasswordDialog
import com.lanlatix.alrivio.room.lock.dialog.SetRoomPasswordDialog

/**
 * Room route table. Paths mix "/room/..." keys with unprefixed ones and with others such as
 * "/music/..." and "/guess_game/...". The map treats each one as an opaque key.
 */
class RouterInit_module_room : IRouterInit {
    override val routes: Map<String, Class<*>> = hashMapOf<String, Class<*>>().apply {
        // "/room" and "/video_room_activity" both lead to room activities, but their keys follow
        // unrelated shapes.
        this["/video_room_activity"] = VideoRoomActivity::class.java
        this["/room"] = RoomActivity::class.java
        // The video rooms' list that VideoRoomActivity shows.
        this["/video_room_list"] = VideoRoomListFragment::class.java
        // The locked room's password: set / change it (settings), type it to enter (the enter room interceptor).
        this["/room/set_room_password"] = SetRoomPasswordDialog::class.java
        this["/room/enter_room_input_password"] = EnterRoomInputPasswordDialog::class.java
        // "/room/sendGiftFromChatDialog" is in camel case, unlike the underscore keys beside it.
        // Lookups must match that case exactly.
        this["/room/send_gift_list"] = RoomSendGiftListActivity::class.java
        this["/room/sendGiftFromChatDialog"] = SendGiftFromChatDialog::class.java
        // The in-room gift panel (seats, member cards, the bottom bar, chat and PK panels open it).
        this["/room/send_gift_panel"] = RoomGiftPanelFragment::class.java
        // The chat input's text-colour panel (ChatInputDialog opens it by this path).
        this["/room/chat_input_select_color_panel"] = ChatInputSelectColorPanel::class.java
        this["/room/chat_input_dialog"] = ChatInputDialog::class.java
        this["/room/live_over"] = LiveOverActivity::class.java
        this["/room/family_room_list"] = FamilyRoomListFragment::class.java
        this["/room/wedding_red_packet_opened"] = WeddingRedPacketResultDialog::class.java
        this["/room/buy_new_user_coins_notify"] = BuyNewUserMessageFragment::class.java
        // A member's card (the games and the ludo room open it by this path; seats and chat make it directly).
        this["/room/room_member_info"] = RoomMemberInfoFragment::class.java
        // The home room tab (ui/tab/TabBuilders.kt), its country pages and their country picker.
        this["/room_list"] = RoomListFragment::class.java
        this["/room/country_room_list"] = CountryRoomListFragment::class.java
        this["/room/select_room_list_country"] = SelectRoomListCountryActivity::class.java
        // The play centre's sound effect tile opens it (RoomGamePanelFragment).
        this["/music/sound_effect"] = SoundEffectPanelDialog::class.java
        // An admin's permission switches (the room's admin list opens it with admin_uid, is_game_room).
        this["/room/admin_permission_setting"] = RoomAdminPermissionSettingActivity::class.java
        // The room list's create button (RoomListFragment) opens the room creation page.
        this["/room_create"] = RoomCreateActivity::class.java
        // A guess game room's online members (the top bar's member count opens it: GuessGameTopBarComp).
        this["/guess_game/online_user"] = TemporaryRoomOnlineUserDialog::class.java
        // If a key were assigned twice, the later assignment in this block would replace the
        // earlier one.
    }
}
