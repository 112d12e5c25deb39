package online

/**
 * The room's online members part of a join answer (JoinRoomRes.onlineInfo) and of ROOM_ONLINE_NOTIFY
 * (roomOnlineInfo). No reader takes a field of it yet; the online members themselves come in
 * RoomMemberOnlineInfoNotify.roomOnlineMembers.
 */
class RoomMemberOnlineInfo
