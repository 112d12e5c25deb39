/*
 * Gathers the web page addresses the app opens and picks each one's host from the build type and
 * the debug server setting. baseUrl is a fixed host in release builds and otherwise the scheme and
 * authority of DebugPrefs.httpUrl. isOnlineH5 then decides, for most pages, between a fixed pages
 * host and the same path under baseUrl. A few pages skip that choice: some always hang off
 * baseUrl, one is a fixed address, and several switch on AppContextHolder.isStableWeb() instead.
 * Each property reads ones declared above it, so baseUrl and isOnlineH5 must stay ahead of the
 * URLs that use them.
 */
package app.webconfig

import android.net.Uri

import com.lanlatix.alrivio.constant.ProductFlavor
import com.lanlatix.alrivio.debug.DebugPrefs
import com.lanlatix.alrivio.network.NetworkHosts

import app.AppHolder as AppContextHolder

/**
 * All URLs are fixed once, on first access to this object. A later change to DebugPrefs.httpUrl
 * applies only after the process restarts.
 */
object WebUrlConfig {

    val baseUrl = if (AppContextHolder.isRelease()) {
        "https://main.example"
    } else {
        // The debug build's pages come from the API's host and port that DebugPrefs names.
        Uri.parse(DebugPrefs.httpUrl).let { it.scheme + "://" + it.encodedAuthority }
    }

    // 正式包或当前服务器为线上接口域名时使用线上 H5
    private val isOnlineH5 = if (!AppContextHolder.isRelease()
        && !NetworkHosts.apiHosts.contains(Uri.parse(DebugPrefs.httpUrl).host)
    ) {
        // Reached only in a debug build whose API host is missing from NetworkHosts.apiHosts. Then
        // every page that checks isOnlineH5 is served from baseUrl instead of the fixed pages
        // host.
        false
    } else {
        true
    }

    /**
     * Like superAdminOrderUrl, giftWishesUrl, coupleRulesUrl, worldCupUrl and coupleRankUrl, this
     * ignores isOnlineH5 and has no /web prefix, so it always loads from baseUrl, even in a debug
     * build aimed at a listed API host.
     */
    val ladyUrl = baseUrl + "/lady"

    val superAdminOrderUrl = baseUrl + "/super_admin/order_manage"

    // 心愿单页面
    val giftWishesUrl = baseUrl + "/gift_wishes"

    // 情侣房规则页面
    val coupleRulesUrl = baseUrl + "/couple_rules"

    /**
     * Fixed address: the same in release and debug builds, whatever DebugPrefs names.
     */
    val familyRuleUrl = "https://mirror.example/web/lama-family-rule"

    /**
     * The two branches differ in shape, not just host: online, the project is a path segment on
     * the mirror host; otherwise it is the projectname query on baseUrl/task.
     */
    val familyRuleTaskUrl =
        if (isOnlineH5) "https://mirror.example/web/lama-family-rule/task"
        else "$baseUrl/task?projectname=lama-family-rule"

    val worldCupUrl = baseUrl + "/world_cup"

    val coupleRankUrl = baseUrl + "/couple_rank"

    // 我的钱包
    val walletUrl =
        if (isOnlineH5) "https://pages.example/web/lama-wallet"
        else "$baseUrl/web/lama-wallet"

    val walletFaq2Url =
        if (isOnlineH5) "https://pages.example/web/lama-wallet/faq/2"
        else "$baseUrl/web/lama-wallet/faq/2"

    val walletFaq1Url =
        if (isOnlineH5) "https://pages.example/web/lama-wallet/faq/1"
        else "$baseUrl/web/lama-wallet/faq/1"

    val walletFaq0Url =
        if (isOnlineH5) "https://pages.example/web/lama-wallet/faq/0"
        else "$baseUrl/web/lama-wallet/faq/0"

    val greedyUrl =
        if (isOnlineH5) "https://pages.example/web/lama-greedy"
        else "$baseUrl/web/lama-greedy"

    // 用户协议页面
    val termsUrl =
        if (isOnlineH5) "https://pages.example/web/lama-official/terms_and_conditions"
        else "$baseUrl/web/lama-official/terms_and_conditions"

    // 隐私政策
    val privacyUrl =
        if (isOnlineH5) "https://pages.example/web/lama-official/privacy_agreement"
        else "$baseUrl/web/lama-official/privacy_agreement"

    // 未成年保护政策（儿童保护策略）
    val childPolicyUrl =
        if (isOnlineH5) "https://pages.example/web/lama-official/child_policy"
        else "$baseUrl/web/lama-official/child_policy"

    val eSignatureUrl =
        if (isOnlineH5) "https://pages.example/web/lama-official/e_signature_agreement"
        else "$baseUrl/web/lama-official/e_signature_agreement"


    /**
     * Two independent switches: the product flavor picks lite_policies or policies, then
     * isOnlineH5 picks the host, giving four possible addresses.
     */
    val policiesUrl = if (ProductFlavor.isLite()) {
        if (isOnlineH5) "https://pages.example/web/lama-official/lite_policies"
        else "$baseUrl/web/lama-official/lite_policies"
    } else {
        if (isOnlineH5) "https://pages.example/web/lama-official/policies"
        else "$baseUrl/web/lama-official/policies"
    }

    val inviteUrl =
        if (isOnlineH5) "https://pages.example/web/lama-invite"
        else "$baseUrl/web/lama-invite"

    /**
     * Holds the same string as inviteUrl; vipAliasUrl does the same for vipUrl.
     */
    val inviteAliasUrl = inviteUrl

    // vip页面
    val vipUrl =
        if (isOnlineH5) "https://pages.example/web/lama-vip"
        else "$baseUrl/web/lama-vip"
    val vipAliasUrl = vipUrl

    // 主播中心
    val anchorCenterUrl =
        if (isOnlineH5) "https://pages.example/web/lama-anchor-center/anchor?vpResizable=true"
        else "$baseUrl/web/lama-anchor-center/anchor?vpResizable=true"

    // 商家中心
    val merchantUrl =
        if (isOnlineH5) "https://pages.example/web/lama-merchant"
        else "$baseUrl/web/lama-merchant"

    val slotUrl =
        if (isOnlineH5) "https://pages.example/web/lama-slot"
        else "$baseUrl/web/lama-slot"

    // 主播中心-激活代理
    val agencyActiveUrl =
        if (isOnlineH5) "https://pages.example/web/lama-anchor-center/agency_active?vpResizable=true"
        else "$baseUrl/web/lama-anchor-center/agency_active?vpResizable=true"

    // 徽章规则页
    val medalRuleUrl =
        if (isOnlineH5) "https://pages.example/web/lama-medal-rule"
        else "$baseUrl/web/lama-medal-rule"

    // Ludo规则页
    val ludoRuleH5Url =
        if (isOnlineH5) "https://pages.example/web/h5-ludo-rule"
        else "$baseUrl/web/h5-ludo-rule"

    // mic-grab规则页
    val eldeViaRuleUrl =
        if (isOnlineH5) "https://pages.example/web/h5-mic-grab-rule"
        else "$baseUrl/web/h5-mic-grab-rule"

    // 歌唱普通用户的规则
    val singerTermsUrl =
        if (isOnlineH5) "https://pages.example/web/h5-mic-grab-rule/singer_terms"
        else "$baseUrl/web/h5-mic-grab-rule/singer_terms"

    // 联盟小助手页
    val unionAssistantUrl =
        if (isOnlineH5) "https://pages.example/web/lama-anchor-center/union_assistant"
        else "$baseUrl/web/lama-anchor-center/union_assistant"

    val newGreedyUrl =
        if (isOnlineH5) "https://pages.example/web/h5-new-greedy"
        else "$baseUrl/web/h5-new-greedy"

    val svipUrl =
        if (isOnlineH5) "https://pages.example/web/lama-svip"
        else "$baseUrl/web/lama-svip"

    val bdPageUrl =
        if (isOnlineH5) "https://pages.example/web/lama-BD-page"
        else "$baseUrl/web/lama-BD-page"

    /**
     * Not the same page as coupleRulesUrl. This one lives under /web/lama-couple-rule and switches
     * host on isOnlineH5, while coupleRulesUrl always sits at baseUrl plus /couple_rules.
     */
    val coupleRuleUrl =
        if (isOnlineH5) "https://pages.example/web/lama-couple-rule"
        else "$baseUrl/web/lama-couple-rule"

    val greedyProUrl =
        if (isOnlineH5) "https://pages.example/web/h5-greedy-pro"
        else "$baseUrl/web/h5-greedy-pro"

    // 情侣特权一览
    val couplePrivilegeUrl =
        if (isOnlineH5) "https://pages.example/web/lama-couple-privilege"
        else "$baseUrl/web/lama-couple-privilege"

    val activityUrl =
        if (isOnlineH5) "https://pages.example/web/h5-activity"
        else "$baseUrl/web/h5-activity"

    // 婚礼页查看热度
    val weddingPopularityUrl =
        if (isOnlineH5) "https://pages.example/web/h5-wedding-popularity?roomId="
        else "$baseUrl/web/h5-wedding-popularity?roomId="

    //LUDO规则
    val ludoRuleUrl =
        if (isOnlineH5) "https://pages.example/web/lama-ludo-rule"
        else "$baseUrl/web/lama-ludo-rule"

    val guessGameRuleUrl = if (isOnlineH5) {
        "https://pages.example/web/h5-guess-game-rule"
    } else {
        "$baseUrl/web/h5-guess-game-rule"
    }

    val ralsatraRuleUrl = if (isOnlineH5) {
        "https://pages.example/web/h5-ralsatra-rule"
    } else {
        "$baseUrl/web/h5-ralsatra-rule"
    }

    /**
     * UNO规则
     */
    val unoRuleUrl = if (isOnlineH5) {
        "https://pages.example/web/h5-uno-rule"
    } else {
        "$baseUrl/web/h5-uno-rule"
    }

    val brainstormRuleUrl = if (isOnlineH5) {
        "https://pages.example/web/h5-brainstorm-rule"
    } else {
        "$baseUrl/web/h5-brainstorm-rule"
    }

    val brainstormContestUrl = if (AppContextHolder.isStableWeb()) {
        "https://pages.example/web/h5-brainstorm-contest"
    } else {
        "$baseUrl/web/h5-brainstorm-contest"
    }

    /**
     * 101规则
     */
    val okey101RuleUrl = if (AppContextHolder.isStableWeb()) {
        "https://pages.example/web/h5-okey101-rule"
    } else {
        "$baseUrl/web/h5-okey101-rule"
    }

    /**
     * 财富等级
     */
    val wealthLevelUrl = if (isOnlineH5) {
        "https://pages.example/web/lama-wealth-level"
    } else {
        "$baseUrl/web/lama-wealth-level"
    }

    /**
     * Both oblanex pages switch on isStableWeb, so they always agree with each other but may
     * differ from the rule pages above.
     */
    val oblanexRuleUrl = if (AppContextHolder.isStableWeb()) {
        "https://pages.example/web/h5-oblanex-rule"
    } else {
        "$baseUrl/web/h5-oblanex-rule"
    }

    /**
     * Same address as oblanexRuleUrl with /playRule appended.
     */
    val oblanexPlayRuleUrl = if (AppContextHolder.isStableWeb()) {
        "https://pages.example/web/h5-oblanex-rule/playRule"
    } else {
        "$baseUrl/web/h5-oblanex-rule/playRule"
    }

    val bigRListUrl = if (isOnlineH5) {
        "https://pages.example/web/h5-big-r-list"
    } else {
        "$baseUrl/web/h5-big-r-list"
    }

    /**
     * 超值礼包
     */
    val superGiftUrl = if (isOnlineH5) {
        "https://pages.example/web/h5-super-gift"
    } else {
        "$baseUrl/web/h5-super-gift"
    }

    /**
     * 个人PK玩法规则
     */
    val greedyPersonalUrl = if (isOnlineH5) {
        "https://pages.example/index?projectname=lama-greedy-personal"
    } else {
        "$baseUrl/index?projectname=lama-greedy-personal"
    }

    /**
     * 幸运物规则
     */
    val luckRuleUrl = if (isOnlineH5) {
        "https://pages.example/luckRule?projectname=h5-lucky-gift"
    } else {
        "$baseUrl/luckRule?projectname=h5-lucky-gift"
    }

    /**
     * 幸运物累计惊喜
     */
    val luckJackpotRuleUrl = if (isOnlineH5) {
        "https://pages.example/luckJackpotRule?projectname=h5-lucky-gift"
    } else {
        "$baseUrl/luckJackpotRule?projectname=h5-lucky-gift"
    }
}
