/*
 * Finds a module service implementation by looking up its interface's class name in a fixed table,
 * loading the named class reflectively, and caching one instance per interface. find checks the
 * cache first. On a miss, it constructs the class through its no-argument constructor, even a
 * private one, and stores it with putIfAbsent, so that concurrent first calls agree on one object.
 * Because the table holds plain strings, modules left out of the build need no compile-time link.
 * Callers reach the single registry through instance.
 */
package service

import java.util.concurrent.ConcurrentHashMap

/**
 * Finds the implementation that a feature module ships for a module service interface. The feature
 * may be absent, so each implementation is named by class name; it is made once with its
 * no-argument constructor and kept. An interface without an implementation, or one whose class is
 * not there, gives null.
 */
class ServiceRegistry private constructor() {

    /**
     * Keyed by the interface's Class. It holds at most one instance per interface, and entries are
     * never removed.
     */
    private val services = ConcurrentHashMap<Class<*>, Any>()

    /**
     * Returns null for an interface missing from the table or an implementation that cannot be
     * constructed. Otherwise it returns the same object on every call.
     */
    fun <T> find(clazz: Class<T>): T? {
        // Fast path: a service already made is returned without reflection.
        services[clazz]?.let { return clazz.cast(it) }
        // Matched by the fully qualified interface name, so an unlisted interface gives null
        // before any reflection runs.
        val implementation = IMPLEMENTATIONS[clazz.name] ?: return null
        val service = try {
            // isAccessible lets a private constructor run. A missing class, a missing constructor
            // and a constructor that throws all surface as ReflectiveOperationException.
            Class.forName(implementation).getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        } catch (e: ReflectiveOperationException) {
            // Nothing is cached on failure, so a later find tries to load the class again.
            return null
        }
        // putIfAbsent returns the instance another thread stored first, or null when this thread
        // won. Either way, every caller gets the same object, and the losing thread's instance is
        // dropped.
        return clazz.cast(services.putIfAbsent(clazz, service) ?: service)
    }

    companion object {
        /**
         * Created when the companion is initialised, and the private constructor keeps it the only
         * registry.
         */
        val instance = ServiceRegistry()

        /**
         * Maps each interface's class name to its implementation's class name. An implementation
         * class that is not in the build makes find return null.
         */
        private val IMPLEMENTATIONS = mapOf(
            "com.lanlatix.alrivio.module.account.IAccountService" to "com.lanlatix.alrivio.account.AccountServiceImpl",
            "com.lanlatix.alrivio.module.anchor.IAnchorService" to "com.lanlatix.alrivio.anchor.AnchorServiceImpl",
            "com.lanlatix.alrivio.module.attribution.IAttributionService" to "com.lanlatix.alrivio.attribution.AttributionServiceImpl",
            "com.lanlatix.alrivio.module.backpack.IBackpackService" to "com.lanlatix.alrivio.backpack.BackpackServiceImpl",
            "com.lanlatix.alrivio.module.brainstorm.IBrainStormService" to "com.lanlatix.alrivio.brainstorm.BrainStormServiceImpl",
            "com.lanlatix.alrivio.module.call.ICallService" to "com.lanlatix.alrivio.call.CallServiceImpl",
            "com.lanlatix.alrivio.module.couple.ICoupleService" to "com.lanlatix.alrivio.couple.CoupleServiceImpl",
            "com.lanlatix.alrivio.module.eldevia.IEldeViaService" to "com.lanlatix.alrivio.eldevia.EldeViaServiceImpl",
            "com.lanlatix.alrivio.module.emotion.IEmotionService" to "com.lanlatix.alrivio.emotion.EmotionServiceImpl",
            "com.lanlatix.alrivio.module.entereffect.entereffect.IEnterEffectService" to "com.lanlatix.alrivio.entereffect.EnterEffectServiceImpl",
            "com.lanlatix.alrivio.module.excel.IExcelService" to "com.lanlatix.alrivio.excel.ExcelServiceImpl",
            "com.lanlatix.alrivio.module.family.IFamilyService" to "com.lanlatix.alrivio.family.FamilyServiceImpl",
            "com.lanlatix.alrivio.module.game.IGameService" to "com.lanlatix.alrivio.game.GameServiceImpl",
            "com.lanlatix.alrivio.module.follow.IFollowService" to "com.lanlatix.alrivio.follow.FollowServiceImpl",
            "com.lanlatix.alrivio.module.gift.IGiftService" to "com.lanlatix.alrivio.gift.GiftServiceImpl",
            "com.lanlatix.alrivio.module.guessgame.IGuessGameService" to "com.lanlatix.alrivio.guessgame.GuessGameServiceImpl",
            "com.lanlatix.alrivio.module.level.ILevelService" to "com.lanlatix.alrivio.level.LevelServiceImpl",
            "com.lanlatix.alrivio.module.medal.IMedalService" to "com.lanlatix.alrivio.medal.MedalServiceImpl",
            "com.lanlatix.alrivio.module.moment.IMomentService" to "com.lanlatix.alrivio.moment.MomentServiceImpl",
            "com.lanlatix.alrivio.module.message.IMessageService" to "com.lanlatix.alrivio.message.MessageServiceImpl",
            "com.lanlatix.alrivio.module.ludo.ludo.ILudoService" to "com.lanlatix.alrivio.ludo.LudoServiceImpl",
            "com.lanlatix.alrivio.module.newludo.INewLudoService" to "com.lanlatix.alrivio.newludo.NewLudoServiceImpl",
            "com.lanlatix.alrivio.module.oblanex.IOblanexService" to "com.lanlatix.alrivio.oblanex.OblanexServiceImpl",
            "com.lanlatix.alrivio.module.okey101.IOkey101Service" to "com.lanlatix.alrivio.okey101.Okey101ServiceImpl",
            "com.lanlatix.alrivio.module.operation.IOperationService" to "com.lanlatix.alrivio.operation.OperationServiceImpl",
            "com.lanlatix.alrivio.module.party.IPartyService" to "com.lanlatix.alrivio.party.PartyServiceImpl",
            "com.lanlatix.alrivio.module.pk.IPKService" to "com.lanlatix.alrivio.pk.PKServiceImpl",
            "com.lanlatix.alrivio.module.profile.IProfileService" to "com.lanlatix.alrivio.profile.ProfileServiceImpl",
            "com.lanlatix.alrivio.module.ralsatra.IRalsatraService" to "com.lanlatix.alrivio.ralsatra.RalsatraServiceImpl",
            "com.lanlatix.alrivio.module.rank.IRankService" to "com.lanlatix.alrivio.rank.RankServiceImpl",
            "com.lanlatix.alrivio.module.room.IRoomService" to "com.lanlatix.alrivio.room.RoomServiceImpl",
            "com.lanlatix.alrivio.module.search.ISearchService" to "com.lanlatix.alrivio.search.SearchServiceImpl",
            "com.lanlatix.alrivio.module.share.IShareService" to "com.lanlatix.alrivio.share.ShareServiceImpl",
            "com.lanlatix.alrivio.module.skin.ISkinService" to "com.lanlatix.alrivio.skin.SkinServiceImpl",
            "com.lanlatix.alrivio.module.store.IStoreService" to "com.lanlatix.alrivio.store.StoreServiceImpl",
            "com.lanlatix.alrivio.module.uno.IUnoService" to "com.lanlatix.alrivio.uno.UnoServiceImpl",
            "com.lanlatix.alrivio.module.wallet.IWalletService" to "com.lanlatix.alrivio.wallet.WalletServiceImpl",
            "com.lanlatix.alrivio.module.youtube.IYoutubeService" to "com.lanlatix.alrivio.youtube.YoutubeServiceImpl",
            "com.lanlatix.alrivio.module.music.IMusicService" to "com.lanlatix.alrivio.music.MusicServiceImpl",
            "com.lanlatix.alrivio.module.theme.IThemeService" to "com.lanlatix.alrivio.theme.ThemeServiceImpl",
            "com.lanlatix.alrivio.module.webview.IWebService" to "com.lanlatix.alrivio.webview.WebServiceImpl",
            "com.lanlatix.alrivio.module.wealthlevel.IWealthLevelService" to "com.lanlatix.alrivio.wealthlevel.WealthLevelServiceImpl",
        )
    }
}
