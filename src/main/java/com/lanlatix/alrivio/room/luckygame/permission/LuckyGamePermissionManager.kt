/*
 * Decides, as one shared instance, whether the current user may run lucky games in a room and
 * which game types are active. The user's own unlock configs and switches are loaded into a
 * LuckyGameCache through LuckyGameConfigLoader by preloadBasicData, init or a recheck. For owners
 * and admins, owner data is added, applyRolePermissions computes the type list, and a checker
 * chain then sets permissionGranted. Role changes, own decor updates and the room-level global
 * config re-trigger parts of this, and reset clears it all; basicDataDeferred lets callers wait
 * for a self-data load.
 */
package com.lanlatix.alrivio.room.luckygame.permission

import app.room.api2.RoomApi
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.frame.BaseView
import com.lanlatix.frame.room.data.MemberRoomRole
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.config.GlobalConfigCallback
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.account.AccountVerifyListener
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.config.getGlobalConfigManager
import com.lanlatix.alrivio.module.game.GameModule
import com.lanlatix.alrivio.module.game.LuckyGameType
import com.lanlatix.alrivio.module.game.toDecorType
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.decorate.data.CommonSwitchDecor
import com.lanlatix.alrivio.module.profile.decorate.data.DecorItem
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.module.profile.util.WealthPrivilegeChecker
import com.lanlatix.alrivio.module.room.data.LuckyGameRoomLevelConfig
import com.lanlatix.alrivio.module.wealthlevel.WealthLevelModule
import com.lanlatix.alrivio.room.data.AdminPermissionSetting
import com.lanlatix.alrivio.room.datasource.local.RoomAdminPermissionSetting
import com.lanlatix.alrivio.room.sdk.service.wpRoomService
import com.google.gson.reflect.TypeToken
import app.room.control.RoomMemberController
import app.AppHolder
import com.lanlatix.frame.base.Resource
import listener.DecorRepository
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.room.listener.MemberRoleListener
import app.log.Logger
import permission.PermissionChecker
import permission.PermissionCheckerChain
import app.redpacket2.GameShowConfig

/**
 * 幸运游戏权限管理器（单例）
 */
val luckyGamePermissionManager: LuckyGamePermissionManager by lazy { LuckyGamePermissionManager() }

/**
 * Its listener overrides drive re-evaluation: onMemberRoleChanged rechecks, onUserDecorChanged
 * recomputes the type list, and onConfigLoaded refreshes the level threshold.
 */
class LuckyGamePermissionManager :
    BaseFrame<BaseView>(),
    MemberRoleListener,
    GlobalConfigCallback,
    AccountVerifyListener,
    DecorRepository {

    companion object {
        private const val TAG = "tag_room_lucky_game_permission"

        /**
         * Every LuckyGameType that maps to a decor type, plus the room tab type; all self and
         * owner loads use this list, so ReviewVersionChecker can find the tab config in the cache.
         */
        val probabilityDecorTypes = LuckyGameType.values().mapNotNull { it.toDecorType() } + DecorType.PROBABILITY_GAME_ROOM_TAB
    }

    @Volatile
    private var permissionGranted = false

    /**
     * Set only as a side effect of OwnerWealthChecker, independent of whether permission is
     * granted.
     */
    @Volatile
    private var ownerWealthQualified = false

    /**
     * Minimum user level for LuckyGameRoomLevelChecker; stays 0 until a room-level config parses,
     * which lets any non-null level pass.
     */
    @Volatile
    private var roomLevelThreshold = 0

    /**
     * Selects the branch in applyRolePermissions; set by init and recheckPermission, reset to
     * AUDIENCE by clear.
     */
    @Volatile
    private var currentRole: MemberRoomRole = MemberRoomRole.AUDIENCE

    private val memberController: RoomMemberController<MemberRoleListener> by lazy {
        wpRoomService().memberController
    }

    val roomHttpService: RoomApi by lazy {
        App.instance.networkService.create(RoomApi::class.java)
    }

    /**
     * One cache shared with configLoader, which writes into it while this class reads it.
     */
    private val permissionStore = LuckyGameCache()
    private val configLoader = LuckyGameConfigLoader(permissionStore)

    /**
     * Completed once a self-data load ends, whether it succeeded or threw. reset always swaps in a
     * fresh instance, while preloadBasicData does so only when the current one is already
     * completed.
     */
    private var basicDataDeferred = CompletableDeferred<Unit>()

    val isPermissionGranted: Boolean
        get() = permissionGranted

    val isOwnerWealthQualified: Boolean
        get() = ownerWealthQualified

    /**
     * A copy of the cached list, which only applyRolePermissions recomputes.
     */
    val luckyGameTypes: List<LuckyGameType>
        get() = permissionStore.getLuckyGameTypes()

    init {
        // Registering and then replaying the cached config sets the threshold even when the config
        // was loaded before this instance existed.
        getGlobalConfigManager().addConfigCallback(GlobalConfigType.GLOBAL_LUCKY_GAME_ROOM_LEVEL, this)
        val cachedLevel = getGlobalConfigManager().getCachedConfigs(
            GlobalConfigType.GLOBAL_LUCKY_GAME_ROOM_LEVEL
        )
        if (cachedLevel != null) {
            onConfigLoaded(GlobalConfigType.GLOBAL_LUCKY_GAME_ROOM_LEVEL, cachedLevel)
        }
        ProfileModule.registerObserver(this)
        AccountModule.addLoginListener(this)
    }

    /** Each login loads the user's show configs and switches anew; a logout drops them. */
    override fun onCodeSent() = preloadBasicData()

    override fun onVerifyFailed() = reset()

    /**
     * 判断指定装饰类型是否可用。
     * 开关装饰走显示配置 + 开关状态的双层判定，普通装饰只走显示配置。
     */
    fun isDecorEnabled(decorType: DecorType): Boolean {
        // A type must have a self show config with show true before its switch is consulted.
        // Example: a switch decor with show=true but its switch off returns false.
        if (!isDecorConfigured(decorType)) {
            return false
        }
        return if (decorType.isSwitchDecor) {
            isGameSwitchEnabledForSelf(decorType)
        } else {
            true
        }
    }

    /**
     * 判断当前用户自身的开关装饰是否开启。
     * - 非开关装饰直接默认可用。
     * - 开关装饰读取缓存中的自身开关状态。
     */
    fun isGameSwitchEnabledForSelf(decorType: DecorType): Boolean {
        // Non-switch types have no state to read, so they pass with a warning.
        if (!decorType.isSwitchDecor) {
            Logger.warn(TAG, "isGameSwitchEnabledForSelf: decorType is not switchDecor, decorType=$decorType")
            return true
        }
        return permissionStore.isSelfSwitchOn(decorType)
    }

    fun isDecorConfigured(decorType: DecorType): Boolean {
        // Reads only the current user's cache; a missing config and show=false both give false.
        return permissionStore.getSelfShowConfig(decorType)?.show == true
    }

    override fun onConfigLoaded(configType: GlobalConfigType, config: List<String>) {
        // Other config types are ignored, and the list argument is not used: the threshold is
        // re-read from the global config cache.
        if (configType == GlobalConfigType.GLOBAL_LUCKY_GAME_ROOM_LEVEL) {
            loadRoomLevelThreshold()
        }
    }

    private suspend fun loadBasicDataInternal() {
        configLoader.loadSelfGameShowConfigs(probabilityDecorTypes)
        configLoader.loadSelfGameSwitch(probabilityDecorTypes)
    }

    /**
     * Parses the cached strings in order and takes minLevel from the first one that parses to a
     * non-null config; entries that fail to parse are logged and skipped. If none parses, 0 is
     * returned and roomLevelThreshold keeps its previous value.
     */
    fun loadRoomLevelThreshold(): Int {
        val cachedLevel = getGlobalConfigManager().getCachedConfigs(
            GlobalConfigType.GLOBAL_LUCKY_GAME_ROOM_LEVEL
        )
        if (cachedLevel != null) {
            for (level in cachedLevel) {
                val roomLevelConfig: LuckyGameRoomLevelConfig? = try {
                    getGson().fromJson<LuckyGameRoomLevelConfig>(
                        level,
                        object : TypeToken<LuckyGameRoomLevelConfig>() {}.type
                    )
                } catch (e: Exception) {
                    AppHolder.getLogger().error("tag_gson", "froJsonErrorNull, e:$e")
                    null
                }
                if (roomLevelConfig != null) {
                    roomLevelThreshold = roomLevelConfig.minLevel
                    return roomLevelThreshold
                }
            }
        }
        return 0
    }

    fun preloadBasicData() {
        val startTime = System.currentTimeMillis()
        // A completed deferred cannot be completed again, so a new one is made for this load. A
        // pending one is kept, and whichever load finishes first releases its awaiters.
        if (basicDataDeferred.isCompleted) {
            basicDataDeferred = CompletableDeferred()
        }
        launch {
            try {
                loadBasicDataInternal()
                val cost = System.currentTimeMillis() - startTime
                Logger.info(TAG, "preloadBasicData: completed, cost=${cost}ms")
            } finally {
                // In finally, so awaitBasicData callers are released even when the load throws.
                basicDataDeferred.complete(Unit)
            }
        }
    }

    private suspend fun recheckPermission(role: MemberRoomRole) {
        val uid = ProfileModule.getSelfUserId()
        val isOwner = role == MemberRoomRole.OWNER
        val isAdmin = role == MemberRoomRole.ADMIN
        Logger.info(TAG, "recheckPermission: uid=$uid, role=$role")
        // Set before the suspending loads, so an applyRolePermissions call from a decor change in
        // the meantime already uses the new role.
        currentRole = role

        // Self data is reloaded on every recheck, not only at login, so the checks below see
        // current values.
        configLoader.loadSelfGameShowConfigs(probabilityDecorTypes)
        configLoader.loadSelfGameSwitch(probabilityDecorTypes)

        // Audience members are denied without loading owner data; this path returns before
        // applyRolePermissions and the checker chains run.
        if (!isOwner && !isAdmin) {
            permissionGranted = false
            Logger.info(
                TAG,
                "recheckPermission: audience loaded configs=${permissionStore.getSelfShowConfigCount()}"
            )
            return
        }

        val ownerUid = memberController.getRoomOwnerId()
        if (ownerUid != null) {
            ProfileModule.fetchUserInfos(setOf(ownerUid), false, null)
        }

        // Only admins need the owner's configs and switches, since their list is intersected with
        // the owner's; for an owner the self data already is the owner data.
        if (isAdmin) {
            fetchAdminPermissionSettings()
            configLoader.loadOwnerGameShowConfigs(probabilityDecorTypes, ownerUid)
            configLoader.loadOwnerGameSwitch(probabilityDecorTypes, ownerUid)
        }

        // Must precede runChecks, because GameRoomListChecker reads the type list this call
        // writes.
        applyRolePermissions()

        permissionGranted = if (isOwner) {
            ownerCheckerChain.runChecks()
        } else {
            adminCheckerChain.runChecks()
        }
        Logger.info(TAG, "recheckPermission: completed, permission=$permissionGranted")
    }

    fun recheckCurrentPermission(role: MemberRoomRole) {
        launch {
            recheckPermission(role)
        }
    }

    override fun onUserDecorChanged(decorations: Map<Long, Map<DecorType, DecorItem>>) {
        val selfUserId = ProfileModule.getSelfUserId()
        val selfDecorations = decorations[selfUserId] ?: return
        var hasChanged = false
        // Only switch decors are updated; show configs are not reloaded here. updateSelfSwitch
        // returns true only for a real change, so unchanged or non-CommonSwitchDecor items do not
        // trigger a recompute.
        for (decorType in probabilityDecorTypes.filter { it.isSwitchDecor }) {
            val decorItem = selfDecorations[decorType]
            if (decorItem is CommonSwitchDecor && permissionStore.updateSelfSwitch(decorType, decorItem.isOpen())) {
                hasChanged = true
            }
        }
        if (hasChanged) {
            // Recomputes the type list for the current role; permissionGranted is not re-evaluated
            // on this path.
            applyRolePermissions()
        }
    }

    override fun onAdminIdChanged(newAdminId: Long) {}

    override fun onOwnerIdChanged(newOwnerId: Long) {}

    /**
     * Resets the role and flags only; the cached configs and basicDataDeferred are left for reset
     * to handle.
     */
    override fun clear() {
        currentRole = MemberRoomRole.AUDIENCE
        permissionGranted = false
        ownerWealthQualified = false
    }

    fun init() {
        val startTime = System.currentTimeMillis()
        val uid = ProfileModule.getSelfUserId()
        val isOwner = memberController.isOwner(uid)
        val isAdmin = memberController.isAdmin(uid)
        Logger.info(TAG, "init: uid=$uid, isOwner=$isOwner, isAdmin=$isAdmin")
        // Owner takes precedence over admin when the member controller reports both.
        currentRole = when {
            isOwner -> MemberRoomRole.OWNER
            isAdmin -> MemberRoomRole.ADMIN
            else -> MemberRoomRole.AUDIENCE
        }

        launch {
            // If preloadBasicData already finished, self data is not loaded again; if one is still
            // running, this starts a second load instead of waiting for it.
            if (!basicDataDeferred.isCompleted) {
                try {
                    loadBasicDataInternal()
                } finally {
                    basicDataDeferred.complete(Unit)
                }
            }
            if (isOwner || isAdmin) {
                initOwnerOrAdmin(isOwner, isAdmin, probabilityDecorTypes)
                val cost = System.currentTimeMillis() - startTime
                Logger.info(TAG, "init: completed, permission=$permissionGranted, cost=${cost}ms")
            } else {
                permissionGranted = false
                val cost = System.currentTimeMillis() - startTime
                Logger.info(
                    TAG,
                    "init: audience loaded self configs=${permissionStore.getSelfShowConfigCount()}, cost=${cost}ms"
                )
            }
        }
    }

    fun reset() {
        // Clears the cache first, then the role and flags, then gives later loads a fresh deferred
        // to complete.
        permissionStore.clearAll()
        clear()
        basicDataDeferred = CompletableDeferred()
    }

    suspend fun awaitBasicData() {
        // Suspends until the deferred held at call time completes, which happens after a load ends
        // even if that load failed.
        basicDataDeferred.await()
    }

    /**
     * OWNER uses its own data, which is also the owner data; ADMIN keeps only games that both it
     * and the owner can use; any other role gets an empty list. Example: admin resolves
     * [LUCKY_FRUIT, UEFA] and owner resolves [UEFA], giving [UEFA].
     */
    fun applyRolePermissions() {
        when (currentRole) {
            MemberRoomRole.OWNER -> {
                val selfGameShowConfig = linkedMapOf<DecorType, GameShowConfig>()
                val selfGameSwitch = linkedMapOf<DecorType, Boolean>()
                probabilityDecorTypes.forEach { decorType ->
                    permissionStore.getSelfShowConfig(decorType)?.let { selfGameShowConfig[decorType] = it }
                    // Every type gets a switch entry, false when unknown, while configs are added
                    // only when cached.
                    selfGameSwitch[decorType] = permissionStore.isSelfSwitchOn(decorType)
                }
                val ownerList = configLoader.resolveLuckyGameTypes(selfGameShowConfig, selfGameSwitch)
                permissionStore.setLuckyGameTypes(ownerList)
            }
            MemberRoomRole.ADMIN -> {
                val selfGameShowConfig = linkedMapOf<DecorType, GameShowConfig>()
                val selfGameSwitch = linkedMapOf<DecorType, Boolean>()
                val ownerGameShowConfig = linkedMapOf<DecorType, GameShowConfig>()
                val ownerGameSwitch = linkedMapOf<DecorType, Boolean>()
                probabilityDecorTypes.forEach { decorType ->
                    permissionStore.getSelfShowConfig(decorType)?.let { selfGameShowConfig[decorType] = it }
                    selfGameSwitch[decorType] = permissionStore.isSelfSwitchOn(decorType)
                    permissionStore.getOwnerShowConfig(decorType)?.let { ownerGameShowConfig[decorType] = it }
                    ownerGameSwitch[decorType] = permissionStore.isOwnerSwitchOn(decorType)
                }
                // 管理员只保留自身与房主都可用的游戏
                val adminList = configLoader.resolveLuckyGameTypes(selfGameShowConfig, selfGameSwitch).intersect(
                    configLoader.resolveLuckyGameTypes(ownerGameShowConfig, ownerGameSwitch).toSet()
                )
                // intersect keeps the order of the admin's own list.
                permissionStore.setLuckyGameTypes(adminList.toList())
            }
            else -> {
                permissionStore.setLuckyGameTypes(emptyList())
            }
        }
    }

    fun isLuckyGameAvailable(type: LuckyGameType?): Boolean {
        // Checks the room tab through GameModule's config rather than the cache, then the current
        // user's own config and switch for the game's decor type; the role and luckyGameTypes are
        // not consulted.
        if (type == null) return false
        if (!isProbabilityGameRoomTabEnabled()) return false
        val decorType = type.toDecorType() ?: return false
        return isDecorEnabled(decorType)
    }

    private suspend fun fetchAdminPermissionSettings() {
        try {
            val room = wpRoomService().roomSession
            // Without a current room nothing is fetched, and RoomAdminPermissionSetting.roomType
            // keeps its value.
            val roomId = room.getCurrentRoomId() ?: return
            val uid = ProfileModule.getSelfUserId()
            val result = roomHttpService.getRoomAdminPrivilegeConfig(roomId, uid)
            when (result) {
                is Resource.Success -> {
                    val settings = result.data.data
                    // Only the room-type key is applied; other keys in configMap are ignored.
                    // AdminPermissionChecker reads the value written here.
                    settings?.configMap?.forEach { (keyInt, enabled) ->
                        if (keyInt == AdminPermissionSetting.ROOM_TYPE_SETTING.value) {
                            RoomAdminPermissionSetting.roomType = enabled
                        }
                    }
                }
                is Resource.Failure -> {
                    Logger.warn(TAG, "fetchAdminPermissionSettings: failed, ${result.error}")
                }
            }
        } catch (e: Exception) {
            // Any exception is logged and swallowed, so the admin path goes on to the checks with
            // the previous roomType.
            Logger.error(TAG, "fetchAdminPermissionSettings: exception", e)
        }
    }

    override fun onMemberRoleChanged(before: MemberRoomRole, after: MemberRoomRole) {
        launch {
            // The recheck runs 100 ms after the callback, using the role after the change.
            delay(100L)
            recheckPermission(after)
        }
    }

    private suspend fun initOwnerOrAdmin(
        isOwner: Boolean,
        isAdmin: Boolean,
        probabilityDecorTypes: List<DecorType>
    ) {
        // The owner's info is requested before the checks; OwnerWealthChecker reads it through
        // ProfileModule.getUserInfo.
        val ownerUid = memberController.getRoomOwnerId()
        if (ownerUid != null) {
            ProfileModule.fetchUserInfos(setOf(ownerUid), true, null)
        }

        // Wealth levels are refreshed only when none are held yet.
        if (WealthLevelModule.getLevels().isEmpty()) {
            WealthLevelModule.refresh()
        }

        // Both branches run applyRolePermissions before the chain; only admins load admin settings
        // and owner data first. When both flags are true the admin branch runs, but the owner
        // chain is picked.
        if (isAdmin) {
            fetchAdminPermissionSettings()
            configLoader.loadOwnerGameShowConfigs(probabilityDecorTypes, ownerUid)
            configLoader.loadOwnerGameSwitch(probabilityDecorTypes, ownerUid)
            applyRolePermissions()
            permissionGranted = if (isOwner) {
                ownerCheckerChain.runChecks()
            } else {
                adminCheckerChain.runChecks()
            }
        } else {
            // Reached only for owners, since init calls this only when isOwner or isAdmin is true.
            applyRolePermissions()
            permissionGranted = if (isOwner) {
                ownerCheckerChain.runChecks()
            } else {
                adminCheckerChain.runChecks()
            }
        }
    }

    fun getRoomLevelThreshold(): Int {
        // Re-parses the global config on each call instead of returning the stored field.
        return loadRoomLevelThreshold()
    }

    suspend fun getProbabilityGameRoom(): Boolean {
        // Loads the tab config before reading it, unlike isProbabilityGameRoomTabEnabled, which
        // reads whatever GameModule already holds.
        GameModule.loadDecorConfigs(listOf(DecorType.PROBABILITY_GAME_ROOM_TAB), false)
        val config = GameModule.getDecorConfig(DecorType.PROBABILITY_GAME_ROOM_TAB)
        return config?.show == true
    }

    fun isProbabilityGameRoomTabEnabled(): Boolean {
        val config = GameModule.getDecorConfig(DecorType.PROBABILITY_GAME_ROOM_TAB)
        return config?.show == true
    }

    /**
     * Checkers are added in this order: tab shown, user level, non-empty game list, owner wealth.
     * Each one reads state that must be set before runChecks.
     */
    val ownerCheckerChain by lazy {
        PermissionCheckerChain().apply {
            addChecker(ReviewVersionChecker())
            addChecker(LuckyGameRoomLevelChecker())
            addChecker(GameRoomListChecker())
            addChecker(OwnerWealthChecker())
        }
    }

    /**
     * Same as the owner chain plus AdminPermissionChecker, which depends on
     * fetchAdminPermissionSettings having run.
     */
    val adminCheckerChain by lazy {
        PermissionCheckerChain().apply {
            addChecker(ReviewVersionChecker())
            addChecker(LuckyGameRoomLevelChecker())
            addChecker(AdminPermissionChecker())
            addChecker(GameRoomListChecker())
            addChecker(OwnerWealthChecker())
        }
    }

    inner class LuckyGameRoomLevelChecker : PermissionChecker {
        override fun check(): Boolean {
            val userInfo = ProfileModule.getSelfUserInfo()
            val userLevel = userInfo?.level
            if (userLevel == null) {
                Logger.info(TAG, "LuckyGameRoomLevelChecker: level is null")
                return false
            }
            // Example: threshold 5 and level 4 gives false; with the default threshold 0, any
            // non-null level passes.
            return userLevel >= roomLevelThreshold
        }

        override val description: String
            get() = "概率游戏房可见等级检查"
    }

    class AdminPermissionChecker : PermissionChecker {
        override fun check(): Boolean {
            // Shared state written by fetchAdminPermissionSettings for the current room.
            val hasPermission = RoomAdminPermissionSetting.roomType
            Logger.info(TAG, "AdminPermissionChecker: hasPermission=$hasPermission")
            return hasPermission
        }

        override val description: String
            get() = "管理员权限检查"
    }

    inner class ReviewVersionChecker : PermissionChecker {
        override fun check(): Boolean {
            // Reads the tab config from the self cache, not from GameModule, so the self configs
            // must be loaded first.
            val show = permissionStore.getSelfShowConfig(DecorType.PROBABILITY_GAME_ROOM_TAB)?.show == true
            Logger.info(TAG, "ReviewVersionChecker: show=$show")
            return show
        }

        override val description: String
            get() = "提审版本检查"
    }

    inner class OwnerWealthChecker : PermissionChecker {
        override fun check(): Boolean {
            // Returns true on every path, so it never denies permission on its own; it only
            // records ownerWealthQualified, which is false when there is no owner uid.
            val ownerUid = memberController.getRoomOwnerId()
            if (ownerUid == null) {
                Logger.info(TAG, "OwnerWealthChecker: ownerUid is null")
                ownerWealthQualified = false
                return true
            }
            val owner = ProfileModule.getUserInfo(ownerUid)
            ownerWealthQualified = WealthPrivilegeChecker.hasProbabilityGameRoom(owner)
            return true
        }

        override val description: String
            get() = "房主财富等级检查"
    }

    inner class GameRoomListChecker : PermissionChecker {
        override fun check(): Boolean {
            // An empty list, for example when an admin shares no enabled game with the owner,
            // denies permission.
            val hasGameRooms = permissionStore.getLuckyGameTypes().isNotEmpty()
            Logger.info(
                TAG,
                "GameRoomListChecker: hasGameRooms=$hasGameRooms, gameCount=${permissionStore.getLuckyGameTypes().size}"
            )
            return hasGameRooms
        }

        override val description: String
            get() = "游戏房列表检查"
    }
}
