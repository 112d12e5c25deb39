/*
 * Implements IOperationService by handing out owner-scoped view models, turning JSON message
 * bodies into dialogs on the current activity, and wrapping ActivityApi calls into Resource
 * results. Banner configs are fetched by fetchBannersByType: the splash entry is persisted through
 * updateLocalSplashBanner, which getBannerInfo later reads, while home dialog banners are filtered
 * on the spot by updateDialogBanner. Both banner paths share the same rules: a time window in
 * epoch seconds, plus per-banner show counters keyed by banner id and stored as JSON in
 * OperationLocalService. Counters for banners that the server no longer returns are pruned on each
 * refresh.
 */
package com.lanlatix.alrivio.operation

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import banner.data.BannerSource
import app.banner.data.BannerShowCount
import base.LogProvider
import com.lanlatix.frame.base.Resource
import chatai.ChatAIViewModel2
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.data.json.toJson
import com.lanlatix.frame.download.manager.getDownloadManager
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.image.imageLoader as getImageLoader
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.storage.file.filePathOf as getFilePath
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.todayStartTime
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.dialogqueue.data.Priority
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.module.operation.IOperationService
import com.lanlatix.alrivio.module.operation.banner.data.BannerInfo
import com.lanlatix.alrivio.module.operation.banner.data.BannerType
import com.lanlatix.alrivio.module.operation.banner.data.ShowCountType
import com.lanlatix.alrivio.module.operation.bigrmysterypackage.data.BigRMysteryPackageInfo
import com.lanlatix.alrivio.module.operation.datasource.local.OperationLocalService
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.operation.banner.BannerViewModel
import com.lanlatix.alrivio.operation.buynewuserreward.manager.buyNewUserRewardManager
import com.lanlatix.alrivio.operation.buynewuserreward.viewmodel.BuyNewUserRewardViewModel
import com.lanlatix.alrivio.operation.chatai.viewmodel.ChatAIViewModel
import com.lanlatix.alrivio.operation.brironix.viewmodel.BriroNixViewModel
import com.lanlatix.alrivio.operation.homeaction.HomeActionViewModel
import com.lanlatix.alrivio.operation.tortaro.viewmodel.TortaRoViewModel
import com.lanlatix.alrivio.operation.rechargepackage.RechargePackageFragment
import com.lanlatix.alrivio.operation.rechargepackage.viewmodel.RechargePackageViewModel
import com.lanlatix.alrivio.operation.roomactivity.RoomActivityViewModel
import com.lanlatix.alrivio.operation.supersupporter.datasource.local.SuperSupporterLocalService
import com.lanlatix.alrivio.operation.supersupporter.manager.supporterWhatsAppManager
import com.lanlatix.alrivio.operation.treasurechest.viewmodel.TreasureChestViewModel
import cpactivity.TopFamilyRoomItem
import bririvio.BriroNixRepository
import banner.BannerStore
import app.net.ApiResponse
import reward.RewardDetailApi
import dialog.DialogViewModel as ITortaRoViewModel
import anchor.data.AnchorMessage
import app.support.MessageBodyInfo as SupporterWhatsAppSource
import app.activity.config.ActivityApi
import party.config.BannerConfigReq
import party.config.GlobalRoomConfigReq
import party.config.LuckyGameBannerConfigReq
import room.RaisingViewModel
import app.recharge.entrance.RechargeEntranceProvider
import session.SessionRepository
import app.room.data.RoomDataSource
import app.support.HighPaymentUserRewardNotify
import activity.reward.api.RewardDataSource
import app.operation.viewmodel.OperationViewModelFactory
import java.io.File
import java.lang.reflect.Type
import java.util.EnumMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class OperationServiceImpl : IOperationService {

    /**
     * Evaluates both manager properties only for their side effect, so whatever initialization
     * they perform happens during init instead of on first use.
     */
    override fun init() {
        // 主动调用一次
        buyNewUserRewardManager
        supporterWhatsAppManager
    }

    /**
     * Returns false when there is no self user info; otherwise the level must be strictly above 5,
     * so level 5 gives false and level 6 gives true.
     */
    override fun isEnabled(): Boolean {
        val userInfo = ProfileModule.getSelfUserInfo() ?: return false

        return userInfo.level > 5
    }

    override fun getService(): IOperationService {
        return this
    }

    override fun getBannerViewModel(owner: ViewModelStoreOwner): RechargeEntranceProvider {
        // Repeated calls with the same owner return the same RechargePackageViewModel instance,
        // created through OperationViewModelFactory on the first call.
        return ViewModelProvider(owner, OperationViewModelFactory())[RechargePackageViewModel::class.java]
    }

    override fun getPayViewModel(owner: ViewModelStoreOwner): RoomDataSource {
        return ViewModelProvider(owner, OperationViewModelFactory())[RaisingViewModel::class.java]
    }

    override fun getRoomListViewModel(owner: ViewModelStoreOwner): BriroNixRepository {
        return ViewModelProvider(owner, OperationViewModelFactory())[BriroNixViewModel::class.java]
    }

    override fun getActivityViewModel(owner: ViewModelStoreOwner): ChatAIViewModel2 {
        // Uses the provider's default factory rather than OperationViewModelFactory, as the next
        // two getters also do.
        return ViewModelProvider(owner)[ChatAIViewModel::class.java]
    }

    override fun getDialogViewModel(owner: ViewModelStoreOwner): ITortaRoViewModel {
        return ViewModelProvider(owner)[TortaRoViewModel::class.java]
    }

    override fun getSquareViewModel(owner: ViewModelStoreOwner): RewardDetailApi {
        return ViewModelProvider(owner)[BuyNewUserRewardViewModel::class.java]
    }

    /**
     * Parses the JSON with the given type; logs and returns null when parsing fails.
     */
    private fun <T> String?.froJsonErrorNull(type: Type): T? {
        return try {
            getGson().fromJson<T>(this, type)
        } catch (e: Exception) {
            // Any Exception, including malformed JSON or a type mismatch, is only logged under
            // "tag_gson", so callers see the same null for bad input as for a failed parse.
            LogProvider.logger.e("tag_gson", "froJsonErrorNull, e:$e")
            null
        }
    }

    override fun onMessageReceived(message: AnchorMessage) {
        val activity = AppUtil.currentActivity()
        // Only a BaseActivity in the foreground can queue the dialog; with any other activity, or
        // none, the message is dropped.
        val baseActivity = (activity as? BaseActivity) ?: return
        val info = message.messageBody.froJsonErrorNull<BigRMysteryPackageInfo>(BigRMysteryPackageInfoToken().type) ?: run {
            return
        }
        val priority = Priority.HIGHER
        val fragmentManager = baseActivity.supportFragmentManager
        val fragment = Router.getFragment("/operation/big_r_mystery_package") as BaseDialogFragment?
        fragment?.arguments = Bundle().apply {
            putParcelable("extra_package_info", info)
            putLong("extra_message_id", message.messageId)
        }
        // Hands the dialog to the activity's offerDialog with a tag and HIGHER priority, instead
        // of calling show directly as the other message handlers do.
        baseActivity.offerDialog("BigRMysteryPackageDialog", priority, fragmentManager, fragment)
    }

    override fun sendMessage(message: AnchorMessage) {
        val activity = AppUtil.currentActivity()
        // Any FragmentActivity is enough here, unlike onMessageReceived, which needs a
        // BaseActivity.
        val act = (activity as? FragmentActivity) ?: return
        val rewardInfo = message.messageBody.froJsonErrorNull<HighPaymentUserRewardNotify>(HighPaymentUserRewardNotifyToken().type) ?: run {
            return
        }

        // Copies the items into an ArrayList because Bundle.putParcelableArrayList accepts only
        // ArrayList.
        val arrayRewardInfo = ArrayList(rewardInfo.rewardItems)
        val sendFragment = Router.getFragment("/operation/become_super_supporter_dialog") as BaseDialogFragment?
        sendFragment?.apply {
            arguments = Bundle().apply {
                putParcelableArrayList("extra_reward_info", arrayRewardInfo)
                putLong("extra_message_id", message.messageId)
            }

            show(act.supportFragmentManager)
        }
        // The flag is set whenever parsing succeeded and a FragmentActivity was present, even if
        // the router returned no fragment and nothing was shown.
        SuperSupporterLocalService.isSuperSupporter = true
    }

    override fun onMessageSent(message: AnchorMessage) {
        val activity = AppUtil.currentActivity()
        val act = (activity as? FragmentActivity) ?: return
        // A body that fails to parse ends the call silently, with no dialog.
        val info = message.messageBody.froJsonErrorNull<SupporterWhatsAppSource>(SupporterWhatsAppSourceToken().type) ?: run {
            return
        }
        val sendFragment =
            Router.getFragment("/operation/supporter_whatsapp_dialog") as BaseDialogFragment?
        sendFragment?.apply {

            arguments = Bundle().apply {
                putString("extra_source_text", info.text)
                putString("extra_source_title", info.title)
            }

            show(act.supportFragmentManager)
        }
    }


    /**
     * Sends the keys as strTypes; both branches return the result unchanged, so the caller gets
     * exactly the API's Resource.
     */
    override suspend fun requestByKeys(keys: List<String>): Resource<ApiResponse<Any?>> {
        return when (val result =
            operationHttpService.getLuckyGameBannerConfig(LuckyGameBannerConfigReq(strTypes = keys))) {
            is Resource.Success -> {
                result
            }

            is Resource.Failure -> {
                result
            }
        }
    }

    /**
     * 获取一个闪屏图片数据
     */
    override fun getBannerInfo(): BannerInfo? {
        // Reads the banner list stored by updateLocalSplashBanner; a parse failure or an empty
        // list yields null.
        val bannerJson = OperationLocalService.splashBanner
        val bannerList =
            bannerJson.froJsonErrorNull<List<BannerInfo>>(BannerInfoListToken().type) ?: return null
        if (bannerList.isEmpty()) {
            return null
        }
        // Picks banners round-robin: it starts just after the last shown index and wraps around,
        // trying each banner at most once. For example, with 3 banners and a stored index of 2, it
        // tries 0, 1, 2; an index past the end also restarts at 0.
        var curIndex = OperationLocalService.showSplashBannerIdx
        var loop = bannerList.size
        while (loop >= 1) {
            loop--
            curIndex = if (curIndex + 1 >= bannerList.size) 0 else curIndex + 1
            val bannerInfo = bannerList[curIndex]
            // Banner times are compared in epoch seconds, and both bounds are inclusive.
            val ti = System.currentTimeMillis() / 1000
            if (ti < bannerInfo.startTime || ti > bannerInfo.endTime) {
                continue
            }
            // Banners with an effect icon are skipped until a file exists at filePathOf(icon).
            if (bannerInfo.isEffectIcon()) {
                val localUrl = File(getFilePath(bannerInfo.icon))
                if (!localUrl.exists()) {
                    continue
                }
            }
            val column = bannerInfo.showConfigParamInfo
            // A banner without a show config is never chosen here, even on its first appearance.
            if (column == null) {
                continue
            }

            // The counters are re-read for each candidate; this is harmless because every branch
            // that changes them writes them back and returns.
            val splashCounterJson = OperationLocalService.splashBannerShowCount
            val counterMapJson =
                splashCounterJson.froJsonErrorNull<HashMap<Long, BannerShowCount>>(SplashBannerShowCountMapToken().type)
            val counterMap = counterMapJson ?: HashMap()
            val times = counterMap[bannerInfo.id]
            // A banner's first showing creates a counter with count 1, then saves both the counter
            // and the index before returning.
            if (times == null) {
                counterMap[bannerInfo.id] =
                    BannerShowCount(System.currentTimeMillis(), 1)
                OperationLocalService.splashBannerShowCount = counterMap.toJson() ?: ""
                OperationLocalService.showSplashBannerIdx = curIndex
                return bannerInfo
            }

            // 最大次数展示
            if (column.showType == ShowCountType.DAILY_COUNT.type) {
                times.apply {
                    if (ts < todayStartTime()) {
                        count = 1
                        ts = System.currentTimeMillis()
                        OperationLocalService.splashBannerShowCount =
                            counterMap.toJson() ?: ""
                        OperationLocalService.showSplashBannerIdx = curIndex
                        return bannerInfo
                    } else {
                        if (count < column.showCount) {
                            count += 1
                            ts = System.currentTimeMillis()
                            OperationLocalService.splashBannerShowCount =
                                counterMap.toJson() ?: ""
                            OperationLocalService.showSplashBannerIdx = curIndex
                            return bannerInfo
                        }
                    }
                }
                continue
            }

            // 周期可复用展示次数
            if (column.showType == ShowCountType.CYCLE_COUNT.type) {
                times.apply {
                    if (count < column.showCount) {
                        count += 1
                        ts = System.currentTimeMillis()
                        OperationLocalService.splashBannerShowCount =
                            counterMap.toJson() ?: ""
                        OperationLocalService.showSplashBannerIdx = curIndex
                        return bannerInfo
                    }
                }
                continue
            }

            // 永久显示
            OperationLocalService.showSplashBannerIdx = curIndex
            return bannerInfo
        }
        // Reached when every banner was skipped; the stored index stays as it was, so the next
        // call scans from the same place.
        return null
    }

    // 首页弹框数据
    fun updateDialogBanner(bannerList: List<BannerInfo>): List<BannerInfo> {

        val splashCounterJson = OperationLocalService.dialogBannerShowCount
        val counterMapJson =
            splashCounterJson.froJsonErrorNull<HashMap<Long, BannerShowCount>>(DialogBannerShowCountMapToken().type)
        val counterMap = counterMapJson ?: HashMap()

        // 清除服务器不存在的数据
        counterMap.removeStaleEntries(bannerList)

        val banners = arrayListOf<BannerInfo>()
        bannerList.forEach { bannerInfo ->
            // 时间展示范围
            val ti = System.currentTimeMillis() / 1000
            if (ti < bannerInfo.startTime || ti > bannerInfo.endTime) {
                return@forEach
            }

            val times = counterMap[bannerInfo.id]
            // Unlike the splash path, a first-seen banner is accepted before its show config is
            // checked, so it is shown once even without a config.
            if (times == null) {
                counterMap[bannerInfo.id] = BannerShowCount(System.currentTimeMillis(), 1)
                banners.add(bannerInfo)
                return@forEach
            }

            // A banner that already has a counter but no show config is dropped.
            val column = bannerInfo.showConfigParamInfo ?: return@forEach

            // 最大次数展示
            if (column.showType == ShowCountType.DAILY_COUNT.type) {
                // The counter object is changed in place inside the map, so the single toJson at
                // the end captures every update.
                times.apply {
                    if (ts < todayStartTime()) {
                        count = 1
                        ts = System.currentTimeMillis()
                        banners.add(bannerInfo)
                    } else {
                        if (count < column.showCount) {
                            count += 1
                            ts = System.currentTimeMillis()
                            banners.add(bannerInfo)
                        } else {
                            return@forEach
                        }
                    }
                }
                return@forEach
            }

            // 周期可复用展示次数
            if (column.showType == ShowCountType.CYCLE_COUNT.type) {
                times.apply {
                    if (count < column.showCount) {
                        count += 1
                        ts = System.currentTimeMillis()
                        banners.add(bannerInfo)
                    } else {
                        return@forEach
                    }
                }
                return@forEach
            }

            // 永久显示
            banners.add(bannerInfo)

        }
        // A null result from toJson is stored as an empty string, which the next parse does not
        // turn into a map, so the counters start over.
        OperationLocalService.dialogBannerShowCount = counterMap.toJson() ?: ""
        return banners
    }


    override suspend fun fetchBannersByType(bannerType: List<BannerType>): Resource<EnumMap<BannerType, List<BannerInfo>>> {

        // Every BannerType starts with an empty list, so callers find a key for each type,
        // including types they did not request or the server left out.
        val resultMap = EnumMap<BannerType, List<BannerInfo>>(BannerType::class.java)
        BannerType.values().forEach { type ->
            resultMap[type] = emptyList()
        }

        val reqTypes = bannerType.map {
            it.type
        }


        return when (val result =
            operationHttpService.getBannerConfig(BannerConfigReq(types = reqTypes))) {
            is Resource.Success -> {
                // A response with no data or no configs becomes a Failure with
                // CommonDataNullError, even though the HTTP call itself succeeded.
                val configs = result.value.data?.configs ?: return Resource.Failure(CommonDataNullError())
                configs.let {
                    it.forEach { map: Map.Entry<Int, List<BannerInfo>> ->

                        val lst = map.value
                        // Keys that match no BannerType are ignored.
                        val key = BannerType.findByType(map.key) ?: return@forEach
                        when (key) {
                            // The splash list is only persisted, so its entry in the result stays
                            // an empty list.
                            BannerType.SPLASH_BANNER -> {
                                // 闪屏将服务器配置存储至本地(包含无配置)
                                updateLocalSplashBanner(lst)
                            }

                            BannerType.HOME_DIALOG_BANNER -> {
                                // 首页弹框数据过滤
                                resultMap[key] = updateDialogBanner(lst)
                            }

                            else -> {
                                resultMap[key] = lst
                            }
                        }


                    }
                }
                Resource.Success(resultMap)
            }

            is Resource.Failure -> {
                result
            }
        }
    }

    /**
     * Removes, in place through the iterator, every counter whose id is missing from serverList;
     * an empty serverList clears them all.
     */
    fun HashMap<Long, BannerShowCount>.removeStaleEntries(serverList: List<BannerInfo>) {
        val iterator = this.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            if (serverList.none { it.id == entry.key }) {
                iterator.remove()
            }
        }
    }

    /**
     * Saves the list even when it is empty, which makes getBannerInfo return null afterwards. It
     * then prunes the splash counters and starts background image work.
     */
    fun updateLocalSplashBanner(banners: List<BannerInfo>) {
        OperationLocalService.splashBanner = banners.toJson() ?: ""

        val splashCounterJson = OperationLocalService.splashBannerShowCount
        val counterMapJson =
            splashCounterJson.froJsonErrorNull<HashMap<Long, BannerShowCount>>(SplashBannerShowCountSaveToken().type)
        val counterMap = counterMapJson ?: HashMap()

        // 清除服务器不存在的数据
        counterMap.removeStaleEntries(banners)

        OperationLocalService.splashBannerShowCount =
            counterMap.toJson() ?: ""
        // The work runs on Dispatcher.io in a new scope with its own SupervisorJob, so it is not
        // tied to any lifecycle and is not cancelled by the caller.
        CoroutineScope(SupervisorJob() + Dispatcher.io).launch {
            // Walks the banners in order: it clears the image cache for each plain icon and stops
            // at the first effect icon, which it downloads at low priority. With the list [plain
            // A, effect B, plain C], A's cache is cleared, B is downloaded, and C is left alone.
            for (bannerInfo in banners) {
                // 预加载第一个效果图片
                if (bannerInfo.isEffectIcon()) {
                    getDownloadManager().downloadResource(
                        bannerInfo.icon, priority = TaskPriority.LOW
                    )
                    break
                }
                getImageLoader().removeCache(bannerInfo.icon)
            }
        }
    }


    override fun getSplashViewModel(owner: ViewModelStoreOwner): BannerStore {
        // Like the other factory-backed getters, this returns the owner-scoped instance and
        // creates it only on the first call.
        return ViewModelProvider(
            owner,
            OperationViewModelFactory()
        )[HomeActionViewModel::class.java]
    }

    override fun getShowConfigViewModel(owner: ViewModelStoreOwner): RewardDataSource {
        return ViewModelProvider(
            owner,
            OperationViewModelFactory()
        )[TreasureChestViewModel::class.java]
    }

    override fun getPopupViewModel(owner: ViewModelStoreOwner): BannerSource {
        return ViewModelProvider(
            owner,
            OperationViewModelFactory()
        )[BannerViewModel::class.java]
    }

    override fun getHomeBannerViewModel(owner: ViewModelStoreOwner): SessionRepository {
        return ViewModelProvider(
            owner,
            OperationViewModelFactory()
        )[RoomActivityViewModel::class.java]
    }

    /**
     * Created on first use from the app's network service; the default lazy is synchronized, so
     * all requests share one instance.
     */
    private val operationHttpService: ActivityApi by lazy {
        App.instance.networkService.createService(ActivityApi::class.java)
    }


    override fun showDialog(fragmentManager: FragmentManager, type: Int, btnClick: () -> Unit) {
        // Shows the fragment immediately, without the dialog queue; btnClick runs each time the
        // claim button's callback fires.
        val fragment = RechargePackageFragment.newInstance(type)
        fragment.setClaimBtnClick {
            btnClick()
        }
        fragment.show(fragmentManager)
    }

    /**
     * Sends uid as roomId and asks only for the CP activity config; only the first string in that
     * config's list is parsed.
     */
    override suspend fun requestDetail(uid: Long): Resource<TopFamilyRoomItem> {

        return when (val result =
            operationHttpService.getGlobalRoomConfig(
                GlobalRoomConfigReq(
                    roomId = uid,
                    configs = listOf(GlobalConfigType.GLOBAL_ROOM_CP_ACTIVITY.value)
                )
            )) {
            is Resource.Success -> {
                val roomConfigRes = result.value.data
                val obj =
                    roomConfigRes?.configs?.get(GlobalConfigType.GLOBAL_ROOM_CP_ACTIVITY.value)?.getOrNull(
                        0
                    ).froJsonErrorNull<TopFamilyRoomItem>(TopFamilyRoomItemToken().type)
                // A missing config, an empty list, or a parse failure all end up as the same
                // CommonDataNullError failure.
                if (obj != null) {
                    Resource.Success(obj)
                } else {
                    Resource.Failure(CommonDataNullError())
                }
            }

            is Resource.Failure -> {
                result
            }
        }
    }

    /**
     * Sends requestType as roomId and returns the server's config map unparsed; a null data or
     * configs becomes a CommonDataNullError failure.
     */
    suspend fun getGlobalRoomConfig(
        requestType: Long,
        requestKeys: List<Int>
    ): Resource<Map<Int, List<String>>> {
        return when (val result =
            operationHttpService.getGlobalRoomConfig(
                GlobalRoomConfigReq(
                    roomId = requestType,
                    configs = requestKeys
                )
            )) {
            is Resource.Success -> {
                val roomConfigRes = result.value.data
                val obj = roomConfigRes?.configs
                if (obj != null) {
                    Resource.Success(obj)
                } else {
                    Resource.Failure(CommonDataNullError())
                }
            }

            is Resource.Failure -> {
                result
            }
        }
    }
}
