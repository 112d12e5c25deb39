/*
 * Loads the level page's data and publishes it as LiveData lists. loadLevelInfo fetches the user's
 * level, then the level config into levelConfigs. publishLists turns that map into the gift-pack
 * rows, their grade-tab indexes, the honor rows and one title per honor row. claimLevelReward
 * updates levelConfigs instead of reloading it and publishes again, so it relies on loadLevelInfo
 * having filled the map first. The instance registers with levelManager for its whole lifetime,
 * which is how level-up pushes reach the page.
 */
package com.lanlatix.alrivio.level.viewmodel

import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.level.AristocracyRewardListItem
import app.level.AvatarFrameRewardListItem
import app.level.BubbleListData
import app.level.CoinRewardListItem
import app.level.CustomIDListItem
import app.level.LevelCustomGiftItemData
import app.level.LevelCustomIDListItemData
import app.level.LevelCustomIdSkinListItemData
import app.level.LevelCustomProfileBgListItemData
import app.level.LevelDeluxeMicData
import app.level.LevelExpRewardListItemData
import app.level.LevelGiftPackListItem
import app.level.LevelHonorMedalListItemData
import app.level.LevelLabelEffectRewardListItemData
import app.level.LevelLabelListItemData
import app.level.LevelMicDecorationListItemData
import app.level.LevelMomentDecorationItemData
import app.level.LevelRewardHeadlineItemData
import app.level.LevelRoomCurtainData
import app.level.LevelRoomTextBubbleRewardListItemData
import app.level.LevelValnoToCoverItemData
import app.level.ThemeItem
import app.level.TitleData
import app.level.VehicleListData
import app.level.VehicleListItem
import app.level.api.LevelApi
import app.net.ApiResponse
import app.view.ResourceUtils
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.level.data.HonorMedalListItem
import com.lanlatix.alrivio.level.data.ItemRewardListData
import com.lanlatix.alrivio.level.data.LevelStatus
import com.lanlatix.alrivio.level.data.LevelUpgradeNotify
import com.lanlatix.alrivio.level.manager.levelManager
import com.lanlatix.alrivio.level.data.toGiftItemData
import com.lanlatix.alrivio.module.level.data.UserLevelConfigData
import com.lanlatix.alrivio.module.level.data.UserLevelConfigRewardData
import com.lanlatix.alrivio.module.medal.data.MedalData
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.download.manager.getDownloadManager
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.storage.file.WeFile
import diff.DiffCallback
import kotlinx.coroutines.launch
import level.listener.LevelUpgradeListener
import level.notify.LevelUpgradeSource
import leveldata.LevelInfo

/**
 * The level page's data: the user's level (user/getLevel), the level rewards and honors
 * (config/getUserLevelConfigInfoV2), reward claims, medal animation files, and the level-up pushes
 * the level manager hands on while the view model lives.
 */
class LevelViewModel : BaseViewModel(), LevelUpgradeSource, LevelUpgradeListener {

    /**
     * Built on first use from the app's network service.
     */
    private val levelHttpService by lazy { App.instance.networkService.create(LevelApi::class.java) }

    private val levelUpgradeLiveData = MutableLiveData<LevelUpgradeNotify>()
    private val levelInfoLiveData = MutableLiveData<LevelInfo>()
    /**
     * These types are nullable, but publishLists only sends non-null lists.
     */
    private val rewardTabIndexLiveData = MutableLiveData<List<Int>?>()
    private val rewardItemLiveData = MutableLiveData<List<DiffCallback>?>()
    private val titleLiveData = MutableLiveData<List<TitleData>>()
    private val honorLiveData = MutableLiveData<List<DiffCallback>>()

    /** The reward type -> entries answer, kept to rebuild the lists once the level is known. */
    private var levelConfigs: Map<String, List<UserLevelConfigData>>? = null

    init {
        // Registered from construction until onCleared, so showLevelUpgrade can be called at any
        // point in between, including before any observer is attached.
        levelManager.addListener(this)
    }

    override fun onCleared() {
        super.onCleared()
        levelManager.removeListener(this)
    }

    override fun showLevelUpgrade(info: LevelUpgradeNotify) {
        // Listener callback; the push reaches the page through observers of observeLevelUpgrade.
        levelUpgradeLiveData.send(info)
    }

    override fun observeLevelUpgrade(): LiveData<LevelUpgradeNotify> = levelUpgradeLiveData

    fun getLevelInfoLiveData(): LiveData<LevelInfo> = levelInfoLiveData

    /** Index i holds the grade tab (level / 10, the last one for 100 and up) of reward row i. */
    fun getRewardTabIndexList(): LiveData<List<Int>?> = rewardTabIndexLiveData

    /**
     * Sent together with getRewardTabIndexList, one tab index for each row.
     */
    fun getRewardItemList(): LiveData<List<DiffCallback>?> = rewardItemLiveData

    /** One tab per honor row, in the same order, so a row's position is its tab's. */
    fun titleListData(): LiveData<List<TitleData>> = titleLiveData

    fun honorListData(): LiveData<List<DiffCallback>> = honorLiveData

    /** Loads the user's level, then the reward and honor lists of the level config. */
    fun loadLevelInfo(uid: Long) {
        scope.launch {
            val res = levelHttpService.getUserLevel(uid)
            // Null when the request fails or the body is empty; the level LiveData then keeps its
            // old value.
            val info = (res as? Resource.Success)?.data?.data
            if (info != null) levelInfoLiveData.send(info)
            // This request runs whether or not the level request succeeded. A failed config
            // request leaves levelConfigs as it was, which is null on the first load, so the lists
            // come out empty.
            when (val configRes = levelHttpService.getUserLevelConfigInfo()) {
                is Resource.Success -> levelConfigs = configRes.data.data
                else -> {}
            }
            // Without a level, 0 is used; the level only affects the label row.
            publishLists(info?.level ?: 0)
        }
    }

    /** Takes the gift pack of [level]; on success its row shows as taken. */
    fun claimLevelReward(level: Int): LiveData<Resource<ApiResponse<Boolean>>> {
        val result = MutableLiveData<Resource<ApiResponse<Boolean>>>()
        scope.launch {
            val res = levelHttpService.receiveLevelReward(level)
            if (res is Resource.Success) {
                // Copies only the gift-pack entries of that level with received = true and keeps
                // every other key and entry as it was. While levelConfigs is still null it stays
                // null, and the publish below sends empty lists.
                levelConfigs = levelConfigs?.mapValues { (key, entries) ->
                    if (key != KEY_GIFT_PACK) entries else entries.map { if (it.level == level) it.copy(received = true) else it }
                }
                // Uses the last level sent to the LiveData, or 0 when no level has arrived.
                publishLists(levelInfoLiveData.value?.level ?: 0)
            }
            // Sent for failures too; on success it comes after the lists are published, so the
            // caller can react to the outcome.
            result.send(res)
        }
        return result
    }

    /** The medal animation at [url], downloaded (or taken from the cache) as a local file. */
    fun loadMedalFile(url: String): LiveData<Resource<WeFile>> {
        val result = MutableLiveData<Resource<WeFile>>()
        scope.launch {
            val res = getDownloadManager().downloadResource(url)
            // Any result that is not Success is reported as a CommonDataNullError, so the original
            // error is not passed on.
            result.send(if (res is Resource.Success) res else Resource.Failure(CommonDataNullError()))
        }
        return result
    }

    private fun publishLists(userLevel: Int) {
        val configs = levelConfigs.orEmpty()
        // Sorted by ascending level. rewardItems and the tab indexes are both built from this
        // list, so index i in one matches index i in the other.
        val packs = configs[KEY_GIFT_PACK].orEmpty().sortedBy { it.level }
        val language = App.instance.languageManager.getLanguageCode()
        // The status is either taken or not reached, from the entry's received flag. The last
        // argument is true only for the lowest-level pack.
        val rewardItems = packs.mapIndexed { index, entry ->
            LevelGiftPackListItem(
                entry.level,
                entry.rewardList.orEmpty().map { it.toGiftItemData(language) },
                if (entry.received) LevelStatus.ALREADY_GET else LevelStatus.NOT_REACHED,
                index == 0
            )
        }
        // The tab is level / 10, capped at LAST_GRADE: level 37 gives tab 3, and levels 100 and
        // 135 both give tab 10.
        rewardTabIndexLiveData.send(packs.map { minOf(it.level / 10, LAST_GRADE) })
        rewardItemLiveData.send(rewardItems)

        val honors = ArrayList<DiffCallback>()
        val titles = ArrayList<TitleData>()
        for (type in HONOR_TYPES) {
            // A type is skipped when its key is missing from the config. It is also skipped when
            // its list is empty or honorItem has no branch for the key, since honorItem then
            // returns null.
            val entries = configs[type.key]?.sortedBy { it.level } ?: continue
            val title = ResourceUtils.getString(type.title)
            val item = honorItem(type.key, title, entries, userLevel, language) ?: continue
            // honors.size before the add is this row's position. For example, if the first two
            // types are skipped, the third type's title points at row 0.
            titles.add(TitleData(title, honors.size, honorIcon(type.icon)))
            honors.add(item)
        }
        titleLiveData.send(titles)
        honorLiveData.send(honors)
    }

    private fun honorIcon(icon: Int): Drawable? = ResourceUtils.getDrawable(icon)

    /**
     * Builds the honor row for one config key from its level-sorted entries. Returns null for an
     * empty list or for a key with no branch.
     */
    private fun honorItem(
        key: String,
        title: String,
        entries: List<UserLevelConfigData>,
        userLevel: Int,
        language: String
    ): DiffCallback? {
        // Flattens the entries into (entry, reward) pairs, keeping level order and each entry's
        // reward order. One entry with three rewards gives three rows at the same level.
        val rewards = entries.flatMap { entry -> entry.rewardList.orEmpty().map { entry to it } }
        // The common row form used by most keys. The received flag comes from the entry, so all
        // rewards of one level share it.
        val rewardList = rewards.map { (entry, reward) ->
            ItemRewardListData(
                entry.level, reward.rewardResourceUrl, reward.getResourceName(language), entry.received,
                reward.countDesc(), reward.dynamicResourceUrl.orEmpty(), reward.extraInfoData()
            )
        }
        // The keys that show a single block (upgrade_banner, customized_gifts, super_honer_mic,
        // room_curtain_animation) use only this lowest-level entry.
        val first = entries.firstOrNull() ?: return null
        // The label row uses only the user's level, not the entries.
        return when (key) {
            "label" -> LevelLabelListItemData(userLevel, title)
            "label_effect" -> LevelLabelEffectRewardListItemData(rewardList, title)
            "medal" -> LevelHonorMedalListItemData(rewards.map { (entry, reward) ->
                val name = reward.getResourceName(language)
                // The duration is in whole days by integer division: 604800 s gives 7, and 3600 s
                // gives 0.
                val medal = MedalData(
                    reward.rewardResourceId, reward.rewardResourceType.toLong(), name, "", reward.rewardResourceUrl,
                    reward.dynamicResourceUrl.orEmpty(), entry.level, if (entry.received) MedalData.STATUS_OBTAINED else 0,
                    reward.rewardDuration / SECONDS_OF_DAY, 0, 0, 0
                )
                HonorMedalListItem(entry.level, name, reward.rewardResourceUrl, entry.received, medal, reward.extraInfoData())
            }, title)
            "coins" -> CoinRewardListItem(rewardList, title)
            "aristocracy" -> AristocracyRewardListItem(rewardList, title)
            "exp" -> LevelExpRewardListItemData(rewardList, title)
            "vehicle" -> VehicleListData(rewards.map { (entry, reward) ->
                VehicleListItem(
                    entry.level, reward.rewardResourceId, reward.rewardResourceUrl, reward.dynamicResourceUrl.orEmpty(),
                    reward.getResourceName(language), reward.countDesc(), reward.rewardNum, entry.received
                )
            }, title)
            "frame" -> AvatarFrameRewardListItem(rewardList, title)
            "room_text_bubble" -> LevelRoomTextBubbleRewardListItemData(rewards.map { (entry, reward) ->
                BubbleListData(
                    reward.rewardResourceId, entry.level, reward.rewardResourceUrl, reward.getResourceName(language),
                    entry.received, reward.countDesc()
                )
            }, title)
            "customized_id" -> LevelCustomIDListItemData(rewards.map { (entry, reward) ->
                CustomIDListItem(entry.level, reward.rewardResourceUrl, reward.getResourceName(language), entry.received)
            }, title)
            "customized_id_skin" -> LevelCustomIdSkinListItemData(rewardList, title)
            "lucky_bag_cover" -> LevelValnoToCoverItemData(rewardList, title)
            "moment_decoration" -> LevelMomentDecorationItemData(rewardList, title)
            "upgrade_banner" -> LevelRewardHeadlineItemData(first.level, first.received)
            "customized_theme" -> ThemeItem(rewardList, title)
            "customized_profile_card" -> LevelCustomProfileBgListItemData(rewardList, title)
            "customized_gifts" -> LevelCustomGiftItemData(first.level, first.received, title)
            "super_honer_mic" -> LevelDeluxeMicData(first.level, first.received, title)
            "room_curtain_animation" -> LevelRoomCurtainData(first.level, first.received, title)
            "mic_decoration" -> LevelMicDecorationListItemData(rewardList, title)
            else -> null
        }
    }

    /** A reward row's count: its days when it expires, else "xN" for more than one. */
    private fun UserLevelConfigRewardData.countDesc(): String = when {
        // A duration takes precedence over a count: 259200 s shows 3 days even when rewardNum is
        // 5.
        rewardDuration > 0 -> ResourceUtils.getString(R.string.common_days, (rewardDuration / SECONDS_OF_DAY).toString())
        // rewardNum 5 gives "x5"; a rewardNum of 1 or less with no duration gives an empty string.
        rewardNum > 1 -> "x$rewardNum"
        else -> ""
    }

    /**
     * An honor row's config key, with its title string and tab icon resource ids.
     */
    private class HonorType(val key: String, val title: Int, val icon: Int)

    companion object {
        /** CHOSEN: the config key of the level gift packs (the reward tab). */
        const val KEY_GIFT_PACK = "gift_pack"
        /**
         * The highest grade-tab index; all levels of 100 and above fall into it.
         */
        private const val LAST_GRADE = 10
        /**
         * 86400 seconds, used to turn reward durations into days.
         */
        private const val SECONDS_OF_DAY = 24 * 60 * 60L

        /**
         * The honor tab's rows, in the order the honor page registers their binders. CHOSEN: each
         * config key is the name of its tab icon.
         */
        private val HONOR_TYPES = listOf(
            HonorType("label", R.string.level_label, R.drawable.icon_level_label),
            HonorType("label_effect", R.string.level_label_effect, R.drawable.icon_level_label_effect),
            HonorType("medal", R.string.level_honor_medal, R.drawable.icon_level_medal),
            HonorType("coins", R.string.level_coin_reward, R.drawable.icon_level_coins),
            HonorType("aristocracy", R.string.level_aristocracy, R.drawable.icon_level_aristocracy),
            HonorType("exp", R.string.level_exp_reward, R.drawable.icon_level_exp),
            HonorType("vehicle", R.string.level_vehicles, R.drawable.icon_level_vehicle),
            HonorType("frame", R.string.level_avatar_frame, R.drawable.icon_level_frame),
            HonorType("room_text_bubble", R.string.level_room_text_bubble, R.drawable.icon_level_room_text_bubble),
            HonorType("customized_id", R.string.level_custom_id, R.drawable.icon_level_customized_id),
            HonorType("customized_id_skin", R.string.level_id_skin, R.drawable.icon_level_customized_id_skin),
            HonorType("lucky_bag_cover", R.string.level_lucky_packet_cover, R.drawable.icon_level_lucky_bag_cover),
            HonorType("moment_decoration", R.string.level_moment_decoration, R.drawable.icon_level_moment_decoration),
            HonorType("upgrade_banner", R.string.level_upgrade_headline, R.drawable.icon_level_upgrade_banner),
            HonorType("customized_theme", R.string.level_custom_theme, R.drawable.icon_level_customized_theme),
            HonorType("customized_profile_card", R.string.level_custom_profile_bg, R.drawable.icon_level_customized_profile_card),
            HonorType("customized_gifts", R.string.level_custom_gift, R.drawable.icon_level_customized_gifts),
            HonorType("super_honer_mic", R.string.level_deluxe_mic, R.drawable.icon_level_super_honer_mic),
            HonorType("room_curtain_animation", R.string.level_room_cartain_effect, R.drawable.icon_level_room_curtain_animation),
            HonorType("mic_decoration", R.string.level_mic_decoration, R.drawable.icon_level_mic_decoration),
        )
    }
}
