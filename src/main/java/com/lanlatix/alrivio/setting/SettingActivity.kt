/*
 * Builds the settings screen as four QMUI grouped lists (account, function, game, others) and
 * keeps their switches and detail texts in step with several view models. onPreSetup subscribes to
 * saved states and pushes them into the switch views and the cache-size text. onInitViews creates
 * the rows, attaches those switch views as custom accessories and wires their listeners. onResume
 * refreshes the phone-binding badge each time the screen returns. Row taps and switch changes go
 * through the companion functions: switch changes reach private methods that save only user-made
 * changes, and row taps open routes or dialogs and send stat events. The lazily created bindings,
 * the two stored rows and switchTypeList are shared between these phases.
 */
package com.lanlatix.alrivio.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import com.lanlatix.frame.base.LazyFactory
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.locale.country.Region
import com.lanlatix.frame.log.data.UserLogType
import com.lanlatix.frame.log.viewmodel.LogViewModel
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.AppInfo
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.visible
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.switchbutton.SwitchButton
import com.lanlatix.alrivio.effect.EffectViewModel
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.call.CallModule
import com.lanlatix.alrivio.module.couple.CoupleModule
import com.lanlatix.alrivio.module.gift.GiftModule
import com.lanlatix.alrivio.module.operation.OperationModule
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.decorate.data.CommonSwitchDecor
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.module.webview.WebModule
import com.lanlatix.alrivio.setting.datasource.local.SettingLocalService
import com.lanlatix.alrivio.setting.gameswitch.SettingGameSwitchDialog
import com.lanlatix.alrivio.setting.im.IMSettingDialog
import com.lanlatix.alrivio.setting.stat.SettingStatEvent
import com.lanlatix.alrivio.setting.viewmodel.SettingViewModel
import com.lanlatix.alrivio.sound.GameTabSoundViewModel
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView
import setting.binding.AccountProtectionBinding
import setting.binding.SettingBinding
import setting.binding.SettingSwitchBinding
import factory.LogViewModelFactory
import logupload.LogUploadReason
import app.view.ResourceUtils
import stat.ButtonStatEvent
import statusbar.StatusBarUtil
import app.toast2.Toaster
import app.webconfig.WebUrlConfig

class SettingActivity : BaseActivity() {

    /**
     * No locking; the binding is only touched from the UI thread in onInitViews.
     */
    private val viewBinding by lazy(LazyThreadSafetyMode.NONE) {
        SettingBinding.inflate(layoutInflater)
    }
    /**
     * Row that opens the game switch dialog. The type list observer in onPreSetup toggles its
     * visibility.
     */
    private lateinit var gameSwitchItem: QMUICommonListItemView
    /**
     * Null until onInitViews creates the row. The safe call in the cache-size observer drops any
     * size that arrives before then, and the row starts with the detail text 0MB.
     */
    private var clearCacheItem: QMUICommonListItemView? = null

    /**
     * Used only by uploadLog. It is built by LogViewModelFactory and scoped to this activity.
     */
    private val logViewModel by viewModels<LogViewModel> { LogViewModelFactory() }
    private val settingViewModel by viewModels<SettingViewModel> { SettingViewModelFactory() }
    private val soundViewModel by viewModels<GameTabSoundViewModel>()
    private val effectViewModel by viewModels<EffectViewModel>()
    /**
     * Every switch binding is inflated with no parent and only gets a place on screen when handed
     * to its list item in onInitViews.
     */
    private val chatAISwitchBinding by LazyFactory.create { SettingSwitchBinding.inflate(LayoutInflater.from(this), null, false) }
    private val showMatchOrderSwitchBinding by LazyFactory.create { SettingSwitchBinding.inflate(LayoutInflater.from(this), null, false) }
    private val cpProtectSwitchBinding by LazyFactory.create { SettingSwitchBinding.inflate(LayoutInflater.from(this), null, false) }
    private val gameSoundSwitchBinding by LazyFactory.create { SettingSwitchBinding.inflate(LayoutInflater.from(this), null, false) }
    private val gameVibrationSwitchBinding by LazyFactory.create { SettingSwitchBinding.inflate(LayoutInflater.from(this), null, false) }
    /**
     * These module-supplied view models can be null, so every use goes through a safe call. When
     * one is null, its switch keeps its inflated default and its toggles save nothing.
     */
    private val chatAIViewModel by LazyFactory.create { OperationModule.getActivityViewModel(this) }
    private val effectSwitchBinding by LazyFactory.create { SettingSwitchBinding.inflate(LayoutInflater.from(this), null, false) }
    private val guildTagSwitchBinding by LazyFactory.create { SettingSwitchBinding.inflate(LayoutInflater.from(this), null, false) }
    private val guardViewModel by LazyFactory.create { CoupleModule.getCoupleViewModel(this) }
    private val userDecorViewModel by LazyFactory.create { ProfileModule.getFollowViewModel(this) }
    /**
     * Filled by the observer of getGameSwitchTypeList and read by onGameSwitchClick when the
     * dialog opens. An empty list only hides the row, so the last non-empty contents stay here.
     */
    private val switchTypeList = ArrayList<DecorType>()
    private val callMathViewModel by LazyFactory.create { CallModule.createCallViewModel(this) }
    private val accountProtectionBinding by LazyFactory.create { AccountProtectionBinding.inflate(LayoutInflater.from(this), null, false) }

    override fun onPreSetup() {
        super.onPreSetup()
        // The size is split by 1024 twice with whole-number division, so the text is cut down and
        // never rounded. For example 5,500,000 gives 5MB, and any positive value under 1,048,576
        // also shows 0MB.
        settingViewModel.getCacheSize().observe(this) { s ->
            clearCacheItem?.setDetailText(if (s <= 0) "0MB" else (s / 1024 / 1024).toString() + "MB")
        }
        // checkEnable returns an observable state. Each emission sets the switch without the
        // user's hand, so onChatAISwitchChange ignores it.
        chatAIViewModel?.checkEnable()?.observe(this) { isOpen ->
            chatAISwitchBinding.root.setChecked(isOpen)
        }
        // The couple protection state is queried for the signed-in user's own id.
        guardViewModel?.checkEnable(ProfileModule.getSelfUserId())?.observe(this) { isOpen ->
            cpProtectSwitchBinding.root.setChecked(isOpen)
        }
        effectViewModel.checkEnable().observe(this) { isOpen ->
            effectSwitchBinding.root.setChecked(isOpen)
        }
        // The last argument to getDecoration is passed as true. Only Success and Failure change
        // the switch; any other Resource state leaves it as it is.
        userDecorViewModel?.getDecoration(ProfileModule.getSelfUserId(), DecorType.USER_GUILD_SWITCH, true)?.observe(this) { result ->
            if (result is Resource.Success) {
                // A missing value, or one that is not a CommonSwitchDecor, fails the cast and
                // turns the switch off.
                val d = result.value as? CommonSwitchDecor
                guildTagSwitchBinding.root.setChecked(d?.isOpen() == true)
            } else if (result is Resource.Failure) {
                // When the lookup fails, the guild tag switch is shown as on.
                guildTagSwitchBinding.root.setChecked(true)
            }
        }
        // An empty list hides the row. A non-empty one replaces switchTypeList wholesale, so the
        // dialog always gets the latest list and no duplicates.
        settingViewModel.getGameSwitchTypeList().observe(this) { list ->
            if (list.isEmpty()) {
                gameSwitchItem.gone()
            } else {
                switchTypeList.clear()
                switchTypeList.addAll(list)
                gameSwitchItem.visible()
            }
        }
        // Read once when this method runs and not observed, so later changes made elsewhere are
        // not reflected until the screen is rebuilt.
        showMatchOrderSwitchBinding.root.setChecked(callMathViewModel?.isEnabled() == true)
    }

    private fun onChatAISwitchChange(isOn: Boolean, userCheck: Boolean) {
        // Only taps by the user are saved; switch states set by the observers in onPreSetup reach
        // this listener too and must not be written back.
        if (!userCheck) {
            return
        }
        // Each user toggle starts a new switchEnable request and observes its result. Toaster
        // shows whatever the result carries, and the switch is not reverted here.
        chatAIViewModel?.switchEnable(isOn)?.observe(this) { result ->
            Toaster.toastResult(result)
        }
    }

    /**
     * Works like onChatAISwitchChange but on the couple protection view model: non-user changes
     * stop here, and a user change is saved with its result toasted.
     */
    private fun onCpProtectSwitchChange(isOn: Boolean, userCheck: Boolean) {
        if (!userCheck) {
            return
        }
        guardViewModel?.switchEnable(isOn)?.observe(this) { result ->
            Toaster.toastResult(result)
        }
    }

    /**
     * Works like onChatAISwitchChange but on EffectViewModel, which is not nullable, so a user
     * change always reaches switchEnable.
     */
    private fun onEffectSwitchChange(isOn: Boolean, userCheck: Boolean) {
        if (!userCheck) {
            return
        }
        effectViewModel.switchEnable(isOn).observe(this) { result ->
            Toaster.toastResult(result)
        }
    }

    /**
     * Writes the guild tag setting as the string "1" for on or "0" for off under
     * DecorType.USER_GUILD_SWITCH. This runs only for user changes.
     */
    private fun onGuildtagSwitchChange(isOn: Boolean, userCheck: Boolean) {
        if (!userCheck) {
            return
        }
        userDecorViewModel?.getDecorationByKey(DecorType.USER_GUILD_SWITCH, if (isOn) "1" else "0")?.observe(this) { result ->
            if (result is Resource.Success) {
                Toaster.toastResource(com.lanlatix.alrivio.R.string.common_success)
            } else if (result is Resource.Failure) {
                // On failure the switch is flipped back to its state before the tap, and a network
                // error toast is shown. Success leaves the switch as the user set it.
                guildTagSwitchBinding.root.setChecked(!isOn)
                Toaster.toastResource(com.lanlatix.alrivio.R.string.common_net_error)
            }
        }
    }

    /**
     * Shows the badge on the account security row: the protect icon and main app colour when a
     * phone number is bound, otherwise the unprotect icon and red text.
     */
    private fun updateProtectionStatus(isBind: Boolean) {
        // The badge is hidden when it is created in onInitViews. The first bind result makes it
        // visible, and it is never hidden again.
        accountProtectionBinding.root.visible()
        if (isBind) {
            accountProtectionBinding.protectionIcon.setImageResource(R.drawable.setting_protect_ic)
            accountProtectionBinding.protectionText.setText(ResourceUtils.getString(R.string.setting_protection))
            accountProtectionBinding.protectionText.setTextColor(
                ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_app_main)
            )
        } else {
            accountProtectionBinding.protectionIcon.setImageResource(R.drawable.setting_unprotect_ic)
            accountProtectionBinding.protectionText.setText(ResourceUtils.getString(R.string.setting_no_protection))
            accountProtectionBinding.protectionText.setTextColor(
                ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFA5353)
            )
        }
    }

    /**
     * Blocks the screen with a loading dialog while the log upload runs. The upload reason marks
     * it as a user request made from settings.
     */
    private fun uploadLog() {
        showLoadingDialog()
        // The first result of any kind dismisses the loading dialog. Every result that is not
        // Success is reported as a failed upload.
        logViewModel.uploadLog(LogUploadReason.UserLogRequest(UserLogType.SETTING)).observe(this) { result ->
            dismissLoadingDialog()
            if (result is Resource.Success) {
                Toaster.toastResourceFor(com.lanlatix.alrivio.setting.R.string.setting_upload_success, 0)
            } else {
                Toaster.toastResourceFor(com.lanlatix.alrivio.setting.R.string.setting_upload_failed, 0)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the account binding page shows the current
        // binding state. Each resume observes the call's result again.
        settingViewModel.getBindPhoneNumber().observe(this) { isBind ->
            updateProtectionStatus(isBind)
        }
    }

    override fun onInitViews() {
        StatusBarUtil.setup(this)
        setContentView(viewBinding.root)
        // 48dp is the height of every row, and 24dp is used as both the width and the height of
        // each row's left icon.
        val baseQMUI = ScreenUtils.dp2px(48.0f)
        val basePadding = ScreenUtils.dp2px(24.0f)

        // The fourth argument is QMUI's orientation and the fifth its accessory type. 3 is the
        // custom accessory that addAccessoryCustomView fills, 1 is the chevron and 0 is no
        // accessory. This row gets the protection badge as its custom view.
        val accountBindingItem = viewBinding.accountGroupListView.createItemView(ResourceUtils.getDrawable(R.drawable.setting_account_binding_ic), ResourceUtils.getString(R.string.setting_account_security), null, 1, 3, baseQMUI)
        accountBindingItem.addAccessoryCustomView(accountProtectionBinding.root)
        // Kept hidden until onResume reports the binding state through updateProtectionStatus.
        accountProtectionBinding.root.gone()
        val otherSettingsItem = viewBinding.accountGroupListView.createItemView(ResourceUtils.getDrawable(R.drawable.setting_other_ic), ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_other), null, 1, 1, baseQMUI)
        // Each section is built here and attached with addTo. Rows show in the order they are
        // added, so this order sets the order on screen.
        val accountSection = QMUIGroupListView.newSection(this).setLeftIconSize(basePadding, basePadding)
        accountSection.addItemView(accountBindingItem) { view ->
            onAccountBindingClick(this, view)
        }
        accountSection.addItemView(otherSettingsItem) { view ->
            onOtherSettingsClick(this, view)
        }
        // The section title is a string resource. The two flags stop QMUI from drawing a title
        // view for spacing or a default title.
        accountSection.setTitle(ResourceUtils.getString(R.string.setting_account)).setUseTitleViewForSectionSpace(false).setUseDefaultTitleIfNone(false).addTo(viewBinding.accountGroupListView)

        val chatAIItem = viewBinding.functionGroupListView.createItemView(ResourceUtils.getDrawable(R.drawable.setting_lama_ai_ic), ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_chat_ai), null, 1, 3, baseQMUI)
        chatAIItem.addAccessoryCustomView(chatAISwitchBinding.root)
        // Each switch listener forwards through a companion function to the matching private
        // handler. The handler gets the userCheck flag and decides from it whether to save.
        chatAISwitchBinding.root.setCheckChangedListener(object : SwitchButton.CheckChangedListener {
            override fun onCheckChanged(isChecked: Boolean, userCheck: Boolean) {
                onChatAIToggled(this@SettingActivity, isChecked, userCheck)
            }
        })
        val cpProtectItem = viewBinding.functionGroupListView.createItemView(ResourceUtils.getDrawable(R.drawable.setting_lama_cp_ic), ResourceUtils.getString(R.string.setting_cp_protect_switch), null, 1, 3, baseQMUI)
        cpProtectItem.addAccessoryCustomView(cpProtectSwitchBinding.root)
        cpProtectSwitchBinding.root.setCheckChangedListener(object : SwitchButton.CheckChangedListener {
            override fun onCheckChanged(isChecked: Boolean, userCheck: Boolean) {
                onCpProtectToggled(this@SettingActivity, isChecked, userCheck)
            }
        })
        val gameSwitchItem = viewBinding.functionGroupListView.createItemView(ResourceUtils.getDrawable(R.drawable.setting_game_switch), ResourceUtils.getString(R.string.setting_game_switch), null, 1, 1, baseQMUI)
        // The observer in onPreSetup uses this lateinit field, so it must be assigned before that
        // observer first fires.
        this.gameSwitchItem = gameSwitchItem
        // Hidden until the game switch type list arrives in onPreSetup with at least one entry.
        gameSwitchItem.gone()
        val blackListItem = viewBinding.functionGroupListView.createItemView(ResourceUtils.getDrawable(R.drawable.setting_black_list_ic), ResourceUtils.getString(R.string.setting_black_list), null, 1, 1, baseQMUI)
        val imListItem = viewBinding.functionGroupListView.createItemView(ResourceUtils.getDrawable(R.drawable.setting_im_list_ic), ResourceUtils.getString(R.string.setting_im_list), null, 1, 1, baseQMUI)
        // The red dot follows a stored flag, and onImListClick clears that flag. Once the IM
        // settings dialog has been opened, the dot stays off on later visits.
        imListItem.showRedDot(SettingLocalService.showIMSettingRedDot)
        val effectItem = viewBinding.functionGroupListView.createItemView(ResourceUtils.getDrawable(R.drawable.setting_effect_switch_ic), ResourceUtils.getString(R.string.setting_effect_switch), null, 1, 3, baseQMUI)
        val guildTagItem = viewBinding.functionGroupListView.createItemView(ResourceUtils.getDrawable(R.drawable.setting_union_switch_ic), ResourceUtils.getString(R.string.setting_guild_tag_switch), null, 1, 3, baseQMUI)

        effectItem.addAccessoryCustomView(effectSwitchBinding.root)
        // Turning effects off needs confirmation; the dialog switches it off itself
        effectSwitchBinding.root.setCheckInterceptor {
            // Tapping an on switch opens the confirm dialog instead of turning it off. Tapping an
            // off switch returns false, so it turns on at once and the listener saves it.
            if (effectSwitchBinding.root.isChecked) {
                val dialog = CommonDialog.CommonDialogBuilder()
                    .title(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_tips))
                    .message(ResourceUtils.getString(R.string.setting_effect_close_tips))
                    .onConfirm {
                        // Confirming sets the switch off with a second argument of true. This goes
                        // through the change listener set below and on to onEffectSwitchChange.
                        effectSwitchBinding.root.setChecked(false, true)
                    }.cancelable(true)
                    .canceledOnTouchOutside(true).showCancel(false).showTitle(true).build()
                dialog.show(supportFragmentManager)
                // Returning true keeps the switch on while the dialog is open. Cancelling or
                // tapping outside the dialog leaves it on.
                return@setCheckInterceptor true
            }
            return@setCheckInterceptor false
        }
        effectSwitchBinding.root.setCheckChangedListener(object : SwitchButton.CheckChangedListener {
            override fun onCheckChanged(isChecked: Boolean, userCheck: Boolean) {
                onEffectToggled(this@SettingActivity, isChecked, userCheck)
            }
        })
        guildTagItem.addAccessoryCustomView(guildTagSwitchBinding.root)
        guildTagSwitchBinding.root.setCheckChangedListener(object : SwitchButton.CheckChangedListener {
            override fun onCheckChanged(isChecked: Boolean, userCheck: Boolean) {
                onGuildTagToggled(this@SettingActivity, isChecked, userCheck)
            }
        })
        val functionSection = QMUIGroupListView.newSection(this).setLeftIconSize(basePadding, basePadding)
        functionSection.addItemView(cpProtectItem) { view ->
            onCpProtectItemClick(view)
        }
        // The chat AI row is only added when available, but onPreSetup still sets its switch either
        // way.
        if (chatAIViewModel?.isLevelEnough() == true) {
            functionSection.addItemView(chatAIItem) { view ->
                onChatAIItemClick(view)
            }
        }
        // The call match order row is only added outside the TH region. In TH its switch binding
        // is still created and set in onPreSetup but is attached to no row.
        if (Region.fromCode(ProfileModule.getLocalUid()) != Region.TH) {
            val callMatchOrderItem = viewBinding.functionGroupListView.createItemView(ResourceUtils.getDrawable(R.drawable.setting_call_match_order_ic), ResourceUtils.getString(R.string.setting_call_match_order), null, 1, 3, baseQMUI)
            callMatchOrderItem.addAccessoryCustomView(showMatchOrderSwitchBinding.root)
            showMatchOrderSwitchBinding.root.setCheckChangedListener(object : SwitchButton.CheckChangedListener {
                override fun onCheckChanged(isChecked: Boolean, userCheck: Boolean) {
                    if (!userCheck) {
                        return
                    }
                    // A user change is written straight to the call view model, with no result to
                    // observe and no toast.
                    callMathViewModel?.setEnabled(isChecked)
                }
            })
            functionSection.addItemView(callMatchOrderItem) { view ->
                onCallMatchOrderItemClick(view)
            }
        }
        // This is the same row as the local gameSwitchItem, read here through the field the type
        // list observer uses.
        functionSection.addItemView(this@SettingActivity.gameSwitchItem) { view ->
            onGameSwitchClick(this, view)
        }.addItemView(blackListItem) { view ->
            onBlacklistClick(this, view)
        }.addItemView(imListItem) { view ->
            onImListClick(imListItem, this, view)
        }.addItemView(effectItem) { view ->
            onEffectItemClick(view)
        }.addItemView(guildTagItem) { view ->
            onGuildTagItemClick(view)
        }
        functionSection.setTitle(ResourceUtils.getString(R.string.setting_function)).setUseTitleViewForSectionSpace(false).setUseDefaultTitleIfNone(false).addTo(viewBinding.functionGroupListView)

        val musicItem = viewBinding.gameGroupListView.createItemView(ResourceUtils.getDrawable(R.drawable.setting_music_ic), ResourceUtils.getString(R.string.setting_game_tab_music), null, 1, 3, baseQMUI)
        musicItem.addAccessoryCustomView(gameSoundSwitchBinding.root)
        // The starting state is set before the listener is attached, so this first value is not
        // written back to the view model.
        gameSoundSwitchBinding.root.setChecked(soundViewModel.isSceneOn)
        gameSoundSwitchBinding.root.setCheckChangedListener(object : SwitchButton.CheckChangedListener {
            override fun onCheckChanged(isChecked: Boolean, userCheck: Boolean) {
                // Unlike the other switches, this listener does not check userCheck, so every
                // change is passed to setSceneOn.
                soundViewModel.setSceneOn(isChecked)
            }
        })
        val vibrationItem = viewBinding.gameGroupListView.createItemView(ResourceUtils.getDrawable(R.drawable.setting_shock_ic), ResourceUtils.getString(R.string.setting_game_tab_vibration), null, 1, 3, baseQMUI)
        vibrationItem.addAccessoryCustomView(gameVibrationSwitchBinding.root)
        // The vibration switch starts from isSceneMuted, and every later change goes to
        // setSceneMuted, again with no userCheck check.
        gameVibrationSwitchBinding.root.setChecked(soundViewModel.isSceneMuted)
        gameVibrationSwitchBinding.root.setCheckChangedListener(object : SwitchButton.CheckChangedListener {
            override fun onCheckChanged(isChecked: Boolean, userCheck: Boolean) {
                soundViewModel.setSceneMuted(isChecked)
            }
        })
        QMUIGroupListView.newSection(this).setLeftIconSize(basePadding, basePadding).
        addItemView(musicItem) { view ->
            onMusicItemClick(view)
        }.addItemView(vibrationItem) { view ->
            onVibrationItemClick(view)
        }.setTitle(ResourceUtils.getString(R.string.setting_game)).setUseTitleViewForSectionSpace(false).
        setUseDefaultTitleIfNone(false).addTo(viewBinding.gameGroupListView)

        // The detail text starts at 0MB until the cache-size observer gives a value.
        val clearCacheItem = viewBinding.othersGroupListView.createItemView(ResourceUtils.getDrawable(R.drawable.setting_clear_cache_ic), ResourceUtils.getString(R.string.setting_clear_cache), "0MB", 1, 1, baseQMUI)
        this@SettingActivity.clearCacheItem = clearCacheItem
        val policyItem = viewBinding.othersGroupListView.createItemView(ResourceUtils.getDrawable(R.drawable.setting_policy_ic), ResourceUtils.getString(R.string.setting_policy), null, 1, 1, baseQMUI)
        // Shows the app version name as the detail text, with accessory type 0, so the row has no
        // chevron.
        val versionItem = viewBinding.othersGroupListView.createItemView(ResourceUtils.getDrawable(R.drawable.setting_version_ic), ResourceUtils.getString(R.string.setting_current_version), AppInfo.getVersionName(), 1, 0, baseQMUI)
        val uploadLogItem = viewBinding.othersGroupListView.createItemView(ResourceUtils.getDrawable(R.drawable.setting_upload_ic), ResourceUtils.getString(R.string.setting_upload_log), null, 1, 1, baseQMUI)
        val signOutItem = viewBinding.othersGroupListView.createItemView(ResourceUtils.getDrawable(R.drawable.setting_signout_ic), ResourceUtils.getString(R.string.setting_sign_out), null, 1, 1, baseQMUI)
        // The sign-out title uses the same red as the unbound protection text.
        signOutItem.getTextView().setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFA5353))
        val othersSection = QMUIGroupListView.newSection(this).setLeftIconSize(basePadding, basePadding)
        othersSection.addItemView(clearCacheItem) { view ->
            onClearCacheClick(this, clearCacheItem, view)
        }
        othersSection.addItemView(policyItem) { view ->
            onPolicyClick(this, view)
        }
        othersSection.addItemView(versionItem) { view ->
            onVersionItemClick(view)
        }
        othersSection.addItemView(uploadLogItem) { view ->
            onUploadLogClick(this, view)
        }
        othersSection.addItemView(signOutItem) { view ->
            onSignOutClick(this, view)
        }
        othersSection.setTitle(ResourceUtils.getString(R.string.setting_others)).setUseTitleViewForSectionSpace(false).setUseDefaultTitleIfNone(false).addTo(viewBinding.othersGroupListView)
    }

    companion object {
        fun onAccountBindingClick(activity: SettingActivity, view: View) {
            // Opens the email account binding route. onResume then refreshes the badge when the
            // user comes back.
            Router.build(activity, "/account/email/binding").start()
        }

        fun onOtherSettingsClick(activity: SettingActivity, view: View) {
            // Opens the route for the separate other settings screen.
            Router.build(activity, "/setting_other").start()
        }

        fun onEffectItemClick(view: View) {
        }

        fun onGuildTagItemClick(view: View) {
        }

        fun onMusicItemClick(view: View) {
        }

        fun onVibrationItemClick(view: View) {
        }

        fun onClearCacheClick(activity: SettingActivity, item: QMUICommonListItemView, view: View) {
            // The clearing runs only when the user confirms. The toast is shown before the work
            // starts.
            CommonDialog.CommonDialogBuilder().message(ResourceUtils.getString(R.string.setting_clear_cache_tip)).onConfirm {
                Toaster.toastResourceFor(R.string.setting_clear_cache_success, 0)
                // Clears the setting cache, refreshes the gift data and clears the web cache. The
                // detail text is then set to 0MB directly instead of measuring the size again.
                activity.settingViewModel.clearCache()
                GiftModule.refreshGifts()
                WebModule.clearCache()
                item.setDetailText("0MB")
            }.showCancel(true).build().show(activity.supportFragmentManager, "clearCacheDialog")
            // The stat event is sent on the tap, before the dialog is answered, so it counts both
            // confirms and cancels.
            val event = SettingStatEvent(CommonEventValue.Action.BTN_CLICK)
            event.btnParam.set(SettingStatEvent.Btn.CLEAR_CACHE)
            event.send()
        }

        fun onPolicyClick(activity: SettingActivity, view: View) {
            // Opens the full-screen web route with the policies address from WebUrlConfig, passed
            // under the extra_url key.
            Router.build(activity, "/web/full_screen").withString("extra_url", WebUrlConfig.policiesUrl).start()
            val event = SettingStatEvent(CommonEventValue.Action.BTN_CLICK)
            event.btnParam.set(SettingStatEvent.Btn.POLICY)
            event.send()
        }

        fun onVersionItemClick(view: View) {
        }

        fun onCpProtectItemClick(view: View) {
        }

        fun onUploadLogClick(activity: SettingActivity, view: View) {
            // Starts the upload first, then records the tap. The upload result arrives later
            // through uploadLog's observer.
            activity.uploadLog()
            val event = SettingStatEvent(CommonEventValue.Action.BTN_CLICK)
            event.btnParam.set(SettingStatEvent.Btn.UPLOAD_LOG)
            event.send()
        }

        fun onSignOutClick(activity: SettingActivity, view: View) {
            // The tap is recorded first. The dialog then records OK or CANCEL as its own
            // ButtonStatEvent.
            val event = SettingStatEvent(CommonEventValue.Action.BTN_CLICK)
            event.btnParam.set(SettingStatEvent.Btn.SIGN_OUT)
            event.send()
            CommonDialog.CommonDialogBuilder().message(ResourceUtils.getString(R.string.setting_signout_tip)).onConfirm {
                val okEvent = ButtonStatEvent(CommonEventValue.Action.BTN_CLICK)
                okEvent.btnParam.set(CommonEventValue.DialogButton.OK)
                okEvent.send()
                // Logging out is handed to AccountModule and happens only after the user confirms.
                AccountModule.onLogout()
            }.onCancel {
                val cancelEvent = ButtonStatEvent(CommonEventValue.Action.BTN_CLICK)
                cancelEvent.btnParam.set(CommonEventValue.DialogButton.CANCEL)
                cancelEvent.send()
            }.showCancel(true).build().show(activity.supportFragmentManager, "SignOutDialog")
        }

        fun onChatAIItemClick(view: View) {
        }

        fun onCallMatchOrderItemClick(view: View) {
        }

        fun onGameSwitchClick(activity: SettingActivity, view: View) {
            val fm = activity.supportFragmentManager
            val bundle = Bundle().apply {
                // Passes the list as it stands at the time of the click. putParcelableArrayList
                // needs DecorType to be Parcelable.
                putParcelableArrayList("extra_switch_type_list", activity.switchTypeList)
            }
            // The dialog is made by reflection, which needs a public no-argument constructor. Its
            // arguments carry the type list.
            SettingGameSwitchDialog::class.java.newInstance().also { dialog ->
                dialog.setArguments(bundle)
                dialog.show(fm)
            }
        }

        fun onBlacklistClick(activity: SettingActivity, view: View) {
            Router.build(activity, "/blacklist").start()
            val event = SettingStatEvent(CommonEventValue.Action.BTN_CLICK)
            event.btnParam.set(SettingStatEvent.Btn.BLACK_LIST)
            event.send()
        }

        fun onImListClick(imListItem: QMUICommonListItemView, activity: SettingActivity, view: View) {
            // The stored flag is cleared before the dialog opens, so the dot stays hidden on later
            // visits, and the row's dot is hidden now.
            SettingLocalService.showIMSettingRedDot = false
            imListItem.showRedDot(false)
            val fm = activity.supportFragmentManager
            IMSettingDialog::class.java.newInstance().also { dialog ->
                dialog.setArguments(null)
                dialog.show(fm)
            }
        }

        /**
         * These four functions only forward to the activity's private switch handlers. The
         * companion can reach them because it lives in the same class.
         */
        fun onChatAIToggled(activity: SettingActivity, isOn: Boolean, userCheck: Boolean) {
            activity.onChatAISwitchChange(isOn, userCheck)
        }

        fun onCpProtectToggled(activity: SettingActivity, isOn: Boolean, userCheck: Boolean) {
            activity.onCpProtectSwitchChange(isOn, userCheck)
        }

        fun onEffectToggled(activity: SettingActivity, isOn: Boolean, userCheck: Boolean) {
            activity.onEffectSwitchChange(isOn, userCheck)
        }

        fun onGuildTagToggled(activity: SettingActivity, isOn: Boolean, userCheck: Boolean) {
            activity.onGuildtagSwitchChange(isOn, userCheck)
        }
    }
}
