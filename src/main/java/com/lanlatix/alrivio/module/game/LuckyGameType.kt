/*
 * Lists the room's lucky games and ties each to the codes the app names it by, so a game can be
 * found from its numeric code, decor type, play-center type, notify type, global config type or
 * channel, and mapped back through the binding properties and to… extensions. Each entry keeps
 * those codes in one GameBindings, and the properties just read it. How a game launches is derived
 * on each read of runtime: fishing is the one BS game, the ten games that set a global config type
 * are cocos, and the five that h5Url maps to a WebUrlConfig page are H5 while that url is
 * non-null.
 */
package com.lanlatix.alrivio.module.game

import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.module.pk.data.GamePKType
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.module.room.data.RoomNotifyType
import com.lanlatix.alrivio.module.room.playcenter.data.RoomPlayCenterGameType
import app.webconfig.WebUrlConfig

/**
 * A lucky (probability) game of the room. `type` is the game's code in the room's game info
 * (`luckyGameType`); the tree gives no codes, so they follow GamePKType's numbers where the game
 * has a PK type (MINI_SLOT, which has none, is 22). `bindings` ties the game to its switch decor,
 * play-center entrance, headline notify, global config and business channel (the channel names
 * were chosen: the entry name in lower case). `index` orders the play-center entrances.
 */
enum class LuckyGameType(
    val type: Int,
    val bindings: GameBindings,
    val index: Int? = null,
    val gamePkTypes: List<GamePKType?> = listOf(bindings.pkType),
) {
    /**
     * UNKNOWN has code -1, default bindings and no index; all() and every list built on it leave
     * it out.
     */
    UNKNOWN(-1, GameBindings()),
    LUCKY_FRUIT(
        2,
        GameBindings(DecorType.LUCKY_FRUIT_ENTRY, RoomPlayCenterGameType.LUCKY_FRUIT, RoomNotifyType.LuckyFruit, null, "lucky_fruit", GamePKType.LUCKY_FRUIT),
        0
    ),
    JACKPOT(
        3,
        GameBindings(DecorType.JACKPOT_ENTRY, RoomPlayCenterGameType.SLOT, RoomNotifyType.Slot, null, "jackpot", GamePKType.SLOT),
        1
    ),
    /**
     * Its notify type and global config are null, so toRoomNotifyType and toGlobalConfigType give
     * null for it, and runtime has to pick it out by name.
     */
    FISHING_GAME(
        4,
        GameBindings(DecorType.FISHING_GAME, RoomPlayCenterGameType.FISHING, null, null, "fishing_game", GamePKType.FISHING),
        2
    ),
    /**
     * The first entry with a global config type, which makes its runtime a CocosRuntime; the same
     * holds for the nine later entries that set one.
     */
    TEEN_PATTI(
        5,
        GameBindings(DecorType.TEEN_PATTI, RoomPlayCenterGameType.TEEN_PATTI, RoomNotifyType.TEEN_PATTI_REWARD_NOTIFY, GlobalConfigType.GLOBAL_TEEN_PARTI_VERSION_INFO, "teen_patti", GamePKType.TEEN_PATTI),
        3
    ),
    LUCKY_PRO(
        6,
        GameBindings(DecorType.NEW_GREEDY, RoomPlayCenterGameType.NEW_GREEDY, RoomNotifyType.NEW_LOTTERY_REWARD_NOTIFY, null, "lucky_pro", GamePKType.NEW_GREEDY),
        4
    ),
    GREEDY_PRO(
        10,
        GameBindings(DecorType.GREEDY_PRO, RoomPlayCenterGameType.GREEDY_PRO, RoomNotifyType.WHEEL_GREEDY_REWARD_NOTIFY, null, "greedy_pro", GamePKType.GREEDY_PRO),
        5
    ),
    RUSSIAN_ROULETTE(
        11,
        GameBindings(DecorType.RUSSIAN_ROULETTE, RoomPlayCenterGameType.RUSSIAN_ROULETTE, RoomNotifyType.RUSSIAN_ROULETTE_NOTIFY, GlobalConfigType.GLOBAL_RUSSION_TURNTABLE_VERSION_INFO, "russian_roulette", GamePKType.RUSSIAN_ROULETTE),
        6
    ),
    TEXAS_COWBOY(
        12,
        GameBindings(DecorType.TEXAS_COWBOY, RoomPlayCenterGameType.TEXAS_COWBOY, RoomNotifyType.TEXAS_COWBOY_NOTIFY, GlobalConfigType.GLOBAL_TEXAS_COWBOY_VERSION_INFO, "texas_cowboy", GamePKType.TEXAS_COWBOY),
        7
    ),
    GREEDY_BOX(
        13,
        GameBindings(DecorType.GREEDY_BOX, RoomPlayCenterGameType.GREEDY_BOX, RoomNotifyType.GREEDY_BOX_NOTIFY, GlobalConfigType.GLOBAL_GREEDY_BOX_VERSION_INFO, "greedy_box", GamePKType.GREEDY_BOX),
        8
    ),
    JACKPOT_SLOT(
        15,
        GameBindings(DecorType.JACKPOT_SLOT, RoomPlayCenterGameType.JACKPOT_SLOT, RoomNotifyType.NEW_SLOT_PRO_REWARD_NOTIFY, GlobalConfigType.GLOBAL_JACKPOT_SLOT_VERSION_INFO, "jackpot_slot", GamePKType.JACKPOT_SLOT),
        9
    ),
    DRAGON_TIGER_FIGHT(
        16,
        GameBindings(DecorType.DRAGON_TIGER_FIGHT, RoomPlayCenterGameType.DRAGON_TIGER_FIGHT, RoomNotifyType.DRAGON_TIGER_FIGHT_REWARD_NOTIFY, GlobalConfigType.GLOBAL_DRAGON_TIGER_FIGHT_VERSION_INFO, "dragon_tiger_fight", GamePKType.DRAGON_TIGER_FIGHT),
        10
    ),
    LUCKY_77(
        17,
        GameBindings(DecorType.GREEDY_PERSONAL, RoomPlayCenterGameType.GREEDY_PERSONAL, RoomNotifyType.GREEDY_PERSONAL_REWARD_NOTIFY, null, "lucky_77", GamePKType.GREEDY_PERSONAL),
        11
    ),
    /**
     * The only entry that overrides gamePkTypes: it answers for both the UEFA and IPL PK types,
     * while every other entry gets a one-element list of its bindings' PK type.
     */
    UEFA(
        18,
        GameBindings(DecorType.UEFA, RoomPlayCenterGameType.UEFA, RoomNotifyType.UEFA_REWARD_NOTIFY, GlobalConfigType.GLOBAL_UEFA, "uefa", GamePKType.UEFA),
        12,
        listOf(GamePKType.UEFA, GamePKType.IPL)
    ),
    ROCKET_CRUSH(
        20,
        GameBindings(DecorType.ROCKET_CRUSH, RoomPlayCenterGameType.ROCKET_CRUSH, RoomNotifyType.ROCKET_CRUSH_NOTIFY, GlobalConfigType.GLOBAL_ROCKET_CRUSH_VERSION_INFO, "rocket_crush", GamePKType.ROCKET_CRUSH),
        13
    ),
    ZEUS_GRID_SLOT(
        21,
        GameBindings(DecorType.ZEUS_GRID_SLOT, RoomPlayCenterGameType.ZEUS_GRID_SLOT, RoomNotifyType.ZEUS_GRID_SLOT_NOTIFY, GlobalConfigType.GLOBAL_ZEUS_GRID_SLOT, "zeus_grid_slot", GamePKType.ZEUS_GRID_SLOT),
        14
    ),
    /**
     * With a null PK type, the default gives MINI_SLOT gamePkTypes == listOf(null), one null
     * element rather than an empty list; its null notify type likewise makes toRoomNotifyType()
     * null.
     */
    MINI_SLOT(
        22,
        GameBindings(DecorType.SHOW_MINI_SLOT, RoomPlayCenterGameType.MINI_SLOT, null, GlobalConfigType.GLOBAL_MINI_SLOT, "mini_slot", null),
        15
    );

    /**
     * These five read straight through to bindings; only gameChannel is non-null, e.g.
     * LUCKY_FRUIT.gameChannel == "lucky_fruit".
     */
    val decorType: DecorType? get() = bindings.decorType
    val roomPlayCenterType: RoomPlayCenterGameType? get() = bindings.playCenterType
    val roomNotifyType: RoomNotifyType? get() = bindings.notifyType
    val globalConfigType: GlobalConfigType? get() = bindings.globalConfigType
    val gameChannel: String get() = bindings.gameChannel

    /**
     * How the game runs: the H5 games open their WebUrlConfig page (the web view reports the fruit,
     * new greedy and slot pages by these urls), the fishing game opens its decor's url in the BS
     * page, and the games with a version config (global config type) are cocos packages.
     */
    val runtime: GameRuntime
        get() = when {
            // This branch must come first: fishing has no global config and h5Url gives it null,
            // so without it the game would end as UnknownRuntime.
            this == FISHING_GAME -> GameRuntime.BsRuntime
            // runtime is a getter, so each read builds a new CocosRuntime rather than sharing one.
            globalConfigType != null -> GameRuntime.CocosRuntime()
            else -> h5Url()?.let { GameRuntime.H5Runtime(it) } ?: GameRuntime.UnknownRuntime
        }
    /**
     * Null for any game whose runtime is not H5: TEEN_PATTI.h5Config is null, and so is
     * LUCKY_FRUIT's when WebUrlConfig.greedyUrl is null, since that game then falls to
     * UnknownRuntime.
     */
    val h5Config: GameRuntime.H5Runtime? get() = runtime as? GameRuntime.H5Runtime
    val cocosConfig: GameRuntime.CocosRuntime? get() = runtime as? GameRuntime.CocosRuntime

    private fun h5Url(): String? = when (this) {
        LUCKY_FRUIT -> WebUrlConfig.greedyUrl
        JACKPOT -> WebUrlConfig.slotUrl
        LUCKY_PRO -> WebUrlConfig.newGreedyUrl
        GREEDY_PRO -> WebUrlConfig.greedyProUrl
        LUCKY_77 -> WebUrlConfig.greedyPersonalUrl
        else -> null
    }

    companion object {
        /** Every game but UNKNOWN, in declaration order. */
        fun all(): List<LuckyGameType> = entries.filter { it != UNKNOWN }
        fun getAll(): List<LuckyGameType> = all()
        fun allTypes(): List<LuckyGameType> = all()
        fun getAllTypes(): List<LuckyGameType> = all()
        fun allGameTypes(): List<LuckyGameType> = all()

        /**
         * Each of these filters recomputes runtime for all sixteen games on every call.
         */
        fun h5Types(): List<LuckyGameType> = all().filter { it.runtime.tech == Tech.H5 }
        fun cocosTypes(): List<LuckyGameType> = all().filter { it.runtime.tech == Tech.COCOS }
        fun bsTypes(): List<LuckyGameType> = all().filter { it.runtime.tech == Tech.BS }

        /** Null for a null code or one no game has. */
        fun fromValue(type: Int?): LuckyGameType? = LuckyGameTypeTypeMap[type]
        fun fromType(type: Int?): LuckyGameType? = fromValue(type)

        /**
         * A null decor type returns null before the map is consulted, as do the play-center,
         * notify, config and channel finders; fromValue instead looks the null key up directly.
         */
        fun fromDecorType(decorType: DecorType?): LuckyGameType? = decorType?.let { LuckyGameTypeDecorTypeMap[it] }
        fun fromDecor(decorType: DecorType?): LuckyGameType? = fromDecorType(decorType)

        fun fromRoomPlayCenterType(type: RoomPlayCenterGameType?): LuckyGameType? = type?.let { LuckyGameTypeRoomPlayCenterTypeMap[it] }
        fun fromPlayCenterType(type: RoomPlayCenterGameType?): LuckyGameType? = fromRoomPlayCenterType(type)

        fun fromRoomNotifyType(type: RoomNotifyType?): LuckyGameType? = type?.let { LuckyGameTypeRoomNotifyTypeMap[it] }

        fun fromGlobalConfigType(type: GlobalConfigType?): LuckyGameType? = type?.let { LuckyGameTypeGlobalConfigTypeMap[it] }

        fun fromChannel(channel: String?): LuckyGameType? = channel?.let { LuckyGameTypeGameChannelMap[it] }
        fun findByChannel(channel: String?): LuckyGameType? = fromChannel(channel)
    }
}

/**
 * Extension forms of the binding properties; each gives null where the entry's bindings hold none,
 * e.g. JACKPOT.toGlobalConfigType() is null.
 */
fun LuckyGameType.toDecorType(): DecorType? = decorType

fun LuckyGameType.toRoomPlayCenterType(): RoomPlayCenterGameType? = roomPlayCenterType

fun LuckyGameType.toRoomNotifyType(): RoomNotifyType? = roomNotifyType

fun LuckyGameType.toGlobalConfigType(): GlobalConfigType? = globalConfigType
