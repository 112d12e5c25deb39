/* The areas of the API server stand-in, each registering its own handlers (one file or package per area). */
package server.core

object Areas {
    val all: List<Area> = listOf(
        server.account.AccountArea,
        server.account.ConfigArea,
        server.room.RoomArea,
        server.gift.GiftArea,
        server.profile.ProfileArea,
        server.message.MessageArea,
        server.family.FamilyArea,
        server.games.GamesAArea,
        server.games.GamesBArea,
        server.web.WebArea,
    )
}
