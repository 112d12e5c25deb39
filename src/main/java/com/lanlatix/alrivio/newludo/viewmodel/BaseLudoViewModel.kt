/*
 * Ludo view model built on the Cocos web game base. It prepares start parameters before a game
 * launches: avatar cache paths, watch mode and per-seat colour skins. It also keeps bet lists,
 * chosen bets, last mode, magic mode and player count in step between LiveData and
 * LudoLocalService. Most getters try LiveData first, then local storage, then a fixed default.
 * setGameType loads the cached bet lists and the betCoins getter refreshes them from the server.
 */
package com.lanlatix.alrivio.newludo.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.image.imageService
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.zalvovo.data.GamePlayerInfo
import com.lanlatix.alrivio.zalvovo.data.GameToNativeOpData
import com.lanlatix.alrivio.zalvovo.data.PlaySoundOpData
import com.lanlatix.alrivio.zalvovo.data.ShowNewUserTaskOpData
import com.lanlatix.alrivio.zalvovo.viewmodel.BaseCocosWebGameViewModel
import com.lanlatix.alrivio.commonui.ext.isGif
import com.lanlatix.alrivio.module.game.GameModule
import com.lanlatix.alrivio.module.game.data.Game
import com.lanlatix.alrivio.module.newludo.data.LudoGameMode
import com.lanlatix.alrivio.module.newludo.data.LudoGameType
import com.lanlatix.alrivio.module.newludo.data.LudoMagicMode
import com.lanlatix.alrivio.module.newludo.data.LudoPlayerCount
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.store.LudoSkinGoodType
import com.lanlatix.alrivio.module.store.StoreModule
import com.lanlatix.alrivio.newludo.datasource.local.LudoLocalService
import com.lanlatix.alrivio.sound.SoundScene
import com.lanlatix.alrivio.sound.manager.soundManager
import app.AppHolder
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.createLazy
import betconfig.getDefaultBetCoins
import app.zalvovo.GameSkin
import app.zalvovo.GameStartParams
import gamesound.GameSoundPathResolver.resolveSoundPath
import zalvovo.GameApi as LudoHttpService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import java.io.File

abstract class BaseLudoViewModel : BaseCocosWebGameViewModel<LudoGameType, LudoGameMode, LudoMagicMode, LudoPlayerCount>() {

    override fun getGame(): Game = ludoGame

    override val gameKey: String
        get() = zalvoVoManager.getGameId()

    private val ludoGame = Game.LUDO

    /**
     * Bet options keyed by LudoGameMode.mode. setGameType and the betCoins getter fill it, so
     * getCurrentBetCoins returns an empty list until one of them has run.
     */
    private var betCoinsByMode: HashMap<Int, List<Int>> = HashMap()

    /**
     * Chosen bet per mode. When a mode has no entry, getCurrentValue falls back to local storage.
     */
    private var valueByMode: HashMap<Int, Int> = HashMap()

    val ludoHttpService: LudoHttpService by createLazy {
        App.instance.networkService.create(LudoHttpService::class.java)
    }

    val chessColorSuffixList: List<String> by lazy {
        // Indexed modulo 4 by seat offset in completeStartGameData, so the order decides which
        // colour each seat gets.
        listOf("_r", "_g", "_y", "_b")
    }

    /**
     * Rewrites startGameParams in place and suspends until every avatar file lookup has finished.
     */
    suspend fun completeStartGameData(startGameParams: GameStartParams) {
        val originPlayerList = startGameParams.players
        // 先获取头像本地缓存路径
        val playerMap = HashMap<Long, GamePlayerInfo>()
        val jobList = mutableListOf<Deferred<Pair<Long, File?>>>()
        originPlayerList.forEach {
            // The avatar URL is replaced by its image cache key, so later steps look up the cache
            // rather than the network.
            val defaultPath = imageService().getCacheKey(it.playerAvatarUrl, zalvoVoManager.avatarSize, zalvoVoManager.avatarSize)
            val needDownload = it.avatarUrl.isGif()
            if (needDownload) {
                imageService().registerCallback(defaultPath, EmptyCallback())
            }
            it.playerAvatarUrl = defaultPath
            // Each lookup runs on the IO dispatcher, so all players are fetched at once and joined
            // by awaitAll below.
            jobList.add(CoroutineScope(Dispatcher.io).async {
                it.playerId to imageService().getCacheFile(defaultPath)
            })
            // If two players share a playerId, the later one overwrites the earlier in the map.
            playerMap[it.playerId] = it
        }

        val result = jobList.awaitAll()
        result.forEach { (playerId, file) ->
            val playerInfo = playerMap[playerId] ?: return@forEach
            // A player whose cached file is null gets an empty avatar path.
            playerInfo.playerAvatarPath = file?.absolutePath ?: ""
        }
        startGameParams.playerMap = playerMap

        val actualUserList = originPlayerList

        /**
         * [actualUserList]中不存在自己 -> [onlyWatch] = true
         * [actualUserList]中存在自己 -> [onlyWatch] = false
         */
        val originGameType = startGameParams.targetPlayerId
        val myId = ProfileModule.selfUserId
        val myInfo = actualUserList.firstOrNull { it.playerId == myId }
        // The user watches only when their own id is not among the players.
        val onlyWatch = myInfo == null
        startGameParams.onlyWatch = onlyWatch
        val isNewUserTaskBattle = startGameParams.newUserTaskBattle
        val skinList = ArrayList<GameSkin>()
        // 特殊处理新手任务的场景
        val myIndex =
            if (!isNewUserTaskBattle) {
                if (onlyWatch) {
                    // 观战时以指定玩家为视角
                    val targetIndex = actualUserList.indexOfFirst { it.playerId == originGameType }
                    // If the watched player is not in the list, seat 0 becomes the viewpoint.
                    if (targetIndex == -1) 0 else targetIndex
                } else {
                    actualUserList.indexOfFirst { it.isSelf(myId) }
                }
            } else {
                0
            }
        var playerCount = 1
        if (isNewUserTaskBattle) {
            // New-user task battles take the count from config, with 2 when it is missing, rather
            // than from the list size.
            playerCount = startGameParams.config?.maxPlayerCount ?: 2
        } else {
            playerCount = actualUserList.size
        }
        actualUserList.forEachIndexed { index, gamePlayerInfo ->
            val realIndex = (index - myIndex + 4)
            // With two players the offset is doubled so they get opposite colours. Example:
            // myIndex 1 gives index 0 → 3×2=6%4=2 "_y" and index 1 → 4×2=8%4=0 "_r".
            val multi = if (playerCount == 2) 2 else 1
            val skinPath = chessColorSuffixList.getOrNull((realIndex * multi) % 4).orEmpty()
            skinList.add(getDefaultGameSkin(isNewUserTaskBattle, onlyWatch, originGameType, gamePlayerInfo, skinPath))
        }
        startGameParams.skinList = skinList
        // Clears any extra data left on the params.
        startGameParams.extraData = null
    }

    private fun getGoodSkinPath(givenUserId: String, userId: String, skinId: LudoSkinGoodType, userName: String, withResource: Boolean): String? {
        return StoreModule.getLudoSkinResourcePath(givenUserId, userId, skinId, userName, withResource)
    }

    /**
     * Each read makes a new LiveData and starts a new server load, so callers should read it once
     * and observe the result.
     */
    open val betCoins: LiveData<Resource<Any>>
        get() {
            val liveData = ResultLiveData<Resource<Any>>()
            scope.launch {
                val type = getGameType()
                val loaded = GameModule.loadGameTeams(ludoGame, type.type)
                if (loaded.isEmpty()) {
                    // An empty server result counts as failure and leaves the bet lists as they
                    // are.
                    liveData.emitDefault(Resource.Failure(CommonDataNullError()))
                } else {
                    LudoGameMode.values().forEach {
                        // For each mode, a non-empty server list wins. Otherwise the list already
                        // in memory is kept, and the built-in default is used only when neither
                        // exists.
                        val teamBetCoins: List<Int>? = loaded[it.mode]?.takeIf { it.isNotEmpty() } ?: betCoinsByMode[it.mode]
                        betCoinsByMode[it.mode] = teamBetCoins ?: getDefaultBetCoins(type, it)
                    }
                    val json = loaded.toJson2()
                    // Stores the raw server map, not the merged lists, and stores "" when
                    // serialisation gives null.
                    LudoLocalService.setBetCoins(type, json ?: "")
                    liveData.emitDefault(Resource.Success(Any()))
                }
            }
            return liveData
        }

    open fun getCurrentBetCoins(): List<Int> = betCoinsByMode[getGameMode().mode] ?: emptyList()

    open fun setGameMode(mode: LudoGameMode) {
        gameModeLiveData.emitDefault(mode)
        LudoLocalService.setLastGameMode(getGameType(), mode)
    }

    open fun getCurrentValue(): Int {
        return valueByMode[getGameMode().mode] ?: LudoLocalService.getModeBetCoins(getGameType(), getGameMode())
    }

    open fun setModeValue(gameMode: LudoGameMode, value: Int) {
        valueByMode[gameMode.mode] = value
        LudoLocalService.setModeBetCoins(getGameType(), gameMode, value)
    }

    open fun getGameMode(): LudoGameMode {
        // Fallback order is LiveData, then the last mode saved for the current type, then QUICK.
        return gameModeLiveData.value ?: LudoGameMode.fromValue(LudoLocalService.getLastGameMode(getGameType())) ?: LudoGameMode.QUICK
    }

    open fun getGameType(): LudoGameType {
        return gameTypeLiveData.value ?: LudoGameType.MATCH
    }

    open fun getPlayerCount(): LudoPlayerCount {
        return playerCountLiveData.value ?: LudoPlayerCount.fromValue(LudoLocalService.getLastPlayerCount(getGameType())) ?: LudoPlayerCount.PLAYER_2
    }

    /**
     * Switching type reloads that type's cached bet lists and resets the chosen bet of every mode.
     */
    open fun setGameType(type: LudoGameType) {
        gameTypeLiveData.emitDefault(type)
        val data = LudoLocalService.getBetCoins(type)
        // Unparseable cached JSON is logged and treated like missing data, so every mode gets its
        // default list.
        val loaded: HashMap<Int, List<Int>>? = try {
            getGson().fromJson<HashMap<Int, List<Int>>>(data, LudoBetCoinsTypeToken().type)
        } catch (e: Exception) {
            AppHolder.logger.e("tag_gson", "froJsonErrorNull, e:$e")
            null
        }
        LudoGameMode.values().forEach { mode ->
            val teamBetCoins = loaded?.get(mode.mode)?.takeIf { it.isNotEmpty() } ?: getDefaultBetCoins(type, mode)
            betCoinsByMode[mode.mode] = teamBetCoins
            // A saved bet is kept only if it is in the list. Example: list [100, 500, 1000] and
            // saved 200 picks 100.
            val currentBet = LudoLocalService.getModeBetCoins(type, mode).takeIf { it in teamBetCoins }
                ?: teamBetCoins[0]
            // Writes the bet to memory and to local storage.
            setModeValue(mode, currentBet)
        }
    }

    open fun setMagicMode(mode: LudoMagicMode) {
        magicModeLiveData.emitDefault(mode)
        LudoLocalService.setLastMagicMode(getGameType(), mode)
    }

    open val magicMode: LudoMagicMode
        get() = magicModeLiveData.value ?: LudoMagicMode.fromValue(
            LudoLocalService.getLastMagicMode(getGameType())
        )
        ?: LudoMagicMode.POWER

    override fun setPlayerCount(count: LudoPlayerCount, isCustomRoom: Boolean) {
        playerCountLiveData.emitDefault(count)
        // Player counts chosen for custom rooms are not saved, so the remembered default stays
        // unchanged.
        if (!isCustomRoom) {
            LudoLocalService.setLastPlayerCount(getGameType(), count)
        }
    }

    override fun onGameOperation(data: GameToNativeOpData) {
        // Operations that arrive before the game is ready are dropped, including those meant for
        // the base class.
        if (!isGameReady()) {
            return
        }
        when (data) {
            is PlaySoundOpData -> soundManager().playSoundByName(
                SoundScene.GameTab,
                resolveSoundPath(getGame(), data.soundName), null
            )

            is ShowNewUserTaskOpData -> LudoLocalService.canShowNewUserTask = false

            else -> super.onGameOperation(data)
        }
    }

    fun getDefaultGameSkin(
        newUserTaskBattle: Boolean,
        onlyWatch: Boolean,
        originGameType: Long,
        gamePlayerInfo: GamePlayerInfo,
        skinPath: String,
        ignoreMe: Boolean = false
    ): GameSkin {
        val dicePath = getGoodSkinPath("", "", LudoSkinGoodType.LUDO_DICE, skinPath, newUserTaskBattle) ?: ""
        val chessPath = getGoodSkinPath("", "", LudoSkinGoodType.LUDO_CHESS, skinPath, newUserTaskBattle) ?: ""
        val skin = GameSkin()
        skin.uid = gamePlayerInfo.playerId
        skin.diceSkin = "file://$dicePath"
        skin.chessSkin = "file://$chessPath"
        // 自己、新手任务中 id 为 0 的玩家或观战时的目标玩家才使用主题皮肤
        if (gamePlayerInfo.isSelf(ProfileModule.selfUserId) ||
            newUserTaskBattle && gamePlayerInfo.playerId == 0L ||
            onlyWatch && gamePlayerInfo.playerId == originGameType
        ) {
            val themePath = getGoodSkinPath("", "", LudoSkinGoodType.LUDO_THEME, skinPath, newUserTaskBattle)
            skin.themeSkin = "file://" + (themePath ?: "")
        }
        return skin
    }
}
