/*
 * Persists Uno game settings in the private "pref_uno" SharedPreferences file. It covers the last
 * chosen mode, player count and magic mode for each game type, bet amounts, which modes have been
 * played, permission-tip counters and a new-user-task flag. Each reader builds a key from the
 * type's type field, and where needed the mode's mode field, and falls back to a default when
 * nothing was saved. Each setter writes that same key through edit, which applies asynchronously
 * unless commit is requested.
 */
package com.lanlatix.alrivio.uno.datasource.local

import android.content.Context
import androidx.core.content.edit
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.uno.data.UnoGameMode
import com.lanlatix.alrivio.module.uno.data.UnoGameType
import com.lanlatix.alrivio.module.uno.data.UnoMagicMode
import com.lanlatix.alrivio.module.uno.data.UnoPlayerCount
import preference.CachedPreferenceService

/**
 * The get/set functions below build keys only from game type and mode, not the uid, so values
 * written through getPreference() directly carry no account in the key.
 */
object UnoLocalService : CachedPreferenceService(
    {
        /**
         * Because this sits in a lambda, the file is opened when the lambda runs, not when the
         * object is built.
         */
        AppUtil.getApp().getSharedPreferences("pref_uno", Context.MODE_PRIVATE)
    },
    {
        // Also a lambda, so it returns the uid of whichever account is current at the moment it
        // runs.
        AccountModule.getUid().toString()
    }
) {

    /**
     * 本地游戏记录
     */
    var localGameRecords: String by PrefFlagProperty("key_local_game_records", "")

    /**
     * 获取最后一次游戏的玩法
     */
    fun getLastGameMode(gameType: UnoGameType): Int = getPreference().getInt("key_game_type_${gameType.type}_last_game_mode", UnoGameMode.CLASSIC.mode)

    /**
     * 获取最后一次游戏的玩家数量
     */
    fun getLastPlayerCount(gameType: UnoGameType): Int = getPreference().getInt("key_game_type_${gameType.type}_last_player_count", UnoPlayerCount.PLAYER_4.count)

    /**
     * 获获取最后一次游戏的魔法牌模式
     */
    fun getLastMagicMode(gameType: UnoGameType): Int = getPreference().getInt("key_game_type_${gameType.type}_last_magic_mode", UnoMagicMode.CLOSE.mode)

    /**
     * 获取某个玩法的倍数（金币）
     */
    fun getModeBetCoins(gameType: UnoGameType, gameMode: UnoGameMode): Int = getPreference().getInt("key_game_type_${gameType.type}_mode_${gameMode.mode}_bet_coins", 0)

    /**
     * 获取倍数（金币）
     */
    fun getBetCoins(gameType: UnoGameType): String = getPreference().getString("key_game_type_${gameType.type}_bet_coins", "") ?: ""

    /**
     * 保存某个玩法的倍数
     */
    fun setModeBetCoins(gameType: UnoGameType, gameMode: UnoGameMode, betCoins: Int) {
        getPreference().edit {
            // Must match the key in getModeBetCoins exactly. For example, type 1 with mode 2 gives
            // key_game_type_1_mode_2_bet_coins, which reads back 0 until this is called.
            putInt("key_game_type_${gameType.type}_mode_${gameMode.mode}_bet_coins", betCoins)
        }
    }

    /**
     * 保存倍数
     */
    fun setBetCoins(gameType: UnoGameType, betCoins: String) {
        getPreference().edit {
            // This key lacks the _mode_ segment, so it never collides with the per-mode int value.
            putString("key_game_type_${gameType.type}_bet_coins", betCoins)
        }
    }

    /**
     * 存储最后一次游戏的玩法
     */
    fun setLastGameMode(gameType: UnoGameType, gameMode: UnoGameMode) {
        getPreference().edit {
            // Saves the mode's numeric code rather than the enum, so getLastGameMode returns an
            // Int and falls back to CLASSIC's code when this key is unset.
            putInt("key_game_type_${gameType.type}_last_game_mode", gameMode.mode)
        }
    }

    /**
     * 存储最后一次游戏的魔法牌模式
     */
    fun setLastMagicMode(gameType: UnoGameType, magicMode: UnoMagicMode) {
        getPreference().edit {
            // Same key pattern as getLastMagicMode, which returns CLOSE's code when this was never
            // saved.
            putInt("key_game_type_${gameType.type}_last_magic_mode", magicMode.mode)
        }
    }

    /**
     * 存储最后一次游戏的玩家数量
     */
    fun setLastPlayerCount(gameType: UnoGameType, playerCount: UnoPlayerCount) {
        getPreference().edit {
            // getLastPlayerCount falls back to PLAYER_4's count until this key is written.
            putInt("key_game_type_${gameType.type}_last_player_count", playerCount.count)
        }
    }

    /**
     * 检测是否体验过该模式
     */
    fun hasPlayedMode(gameMode: UnoGameMode): Boolean = getPreference().getBoolean("key_game_mode_${gameMode.mode}_played", false)

    /**
     * 标记已玩过模式
     */
    fun markModePlayed(gameMode: UnoGameMode) {
        getPreference().edit {
            // Only ever writes true, so once marked, hasPlayedMode stays true. The key has no game
            // type, so the mark applies to every type.
            putBoolean("key_game_mode_${gameMode.mode}_played", true)
        }
    }

    /**
     * 录音权限提示次数
     */
    var recordAudioPermissionTipCount: Int by PrefDelegate("key_record_audio_permission_tip_count", 0)

    /**
     * 蓝牙权限提示次数
     */
    var bluetoothConnectPermissionTipCount: Int by PrefDelegate("key_bluetooth_connect_permission_tip_count", 0)

    /**
     * 是否可以展示新手任务
     */
    var canShowNewUserTask: Boolean by PrefDelegate("key_showed_new_user_task", true)
}
