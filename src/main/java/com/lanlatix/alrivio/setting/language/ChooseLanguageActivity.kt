/*
 * Shows the supported languages as a choice list with the current one pre-checked, and applies the
 * chosen language when Save is tapped. The check listener and the Save click share the
 * selectedLanguage state: each single-item check records a language and reports a stat event, and
 * Save reads that language. Save then changes the language, clears the emotion cache and restarts
 * the main screen in a new task.
 */
package com.lanlatix.alrivio.setting.language

import android.content.Intent
import com.lanlatix.frame.locale.language.data.Language
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.commonui.widget.choicelist.ChoiceCheckListener
import com.lanlatix.alrivio.commonui.widget.choicelist.ChoiceModel
import com.lanlatix.alrivio.module.emotion.EmotionModule
import setting.binding.ChooseLanguageBinding
import com.lanlatix.alrivio.setting.stat.LanguageSelectStatEvent
import locale2.LocaleProvider
import statusbar.StatusBarUtil

class ChooseLanguageActivity : BaseActivity() {
    /**
     * Set to the current language in setupLanguageList and replaced only when exactly one item is
     * checked; while it is null, Save does nothing.
     */
    private var selectedLanguage: Language? = null
    /**
     * Inflated on first access, which happens in onInitViews through setContentView.
     */
    private val binding: ChooseLanguageBinding by lazy(LazyThreadSafetyMode.NONE) { ChooseLanguageBinding.inflate(layoutInflater) }

    override fun onInitViews() {
        super.onInitViews()
        StatusBarUtil.setup(this)
        setContentView(binding.root)
        setupLanguageList()
        binding.tvSave.setOnClickListener {
            val language = selectedLanguage ?: return@setOnClickListener
            // The current language is read from LocaleProvider here but from
            // App.instance.languageManager when the list is built; if the manager is null, the
            // comparison is false and the save goes ahead.
            if (language == LocaleProvider.manager()?.currentLanguage()) {
                // 选择的语言是当前语言，就不需要重复设置了
                return@setOnClickListener
            }
            // 上报统计
            LanguageSelectStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                btnParam.setValue(LanguageSelectStatEvent.Btn.SAVE)
            }.report()
            // 设置当前语言
            App.instance.languageManager.changeLanguage(language)

            // 清除表情符的缓存
            clearEmotionCache()

            navigateToMain()
        }
    }

    private fun setupLanguageList() {
        selectedLanguage = App.instance.languageManager.currentLanguage()
        val languages = App.instance.languageManager.supportedLanguages()
        // Each ChoiceModel id is the language's index, which onCheckChanged maps back with
        // getOrNull; for example, [EN, ZH, AR] with current ZH gives ids 0, 1 and 2, and only id 1
        // is checked.
        val choiceModelList = languages.mapIndexed { index, language ->
            ChoiceModel(index, language.desc, selectedLanguage == language)
        }
        binding.choiceList.setChoiceModelList(ArrayList(choiceModelList))
        binding.choiceList.setOnCheckChangeListener(object : ChoiceCheckListener {
            override fun onCheckChanged(chosenList: List<ChoiceModel>) {
                // Save is enabled whenever anything is checked, but with two or more checks
                // selectedLanguage keeps its earlier value.
                binding.tvSave.isEnabled = chosenList.isNotEmpty()
                if (chosenList.size == 1) {
                    // An id outside the list returns silently, with no state change and no report.
                    val language = languages.getOrNull(chosenList[0].id) ?: return
                    selectedLanguage = language
                    // Any language not listed here, English included, is reported as
                    // CHANGE_TO_ENGLISH.
                    val type = when (language) {
                        Language.ZH -> LanguageSelectStatEvent.Type.CHANGE_TO_CHINESE
                        Language.AR -> LanguageSelectStatEvent.Type.CHANGE_TO_ARABIC
                        Language.HI -> LanguageSelectStatEvent.Type.CHANGE_TO_HI
                        Language.TR -> LanguageSelectStatEvent.Type.CHANGE_TO_TR
                        Language.TA -> LanguageSelectStatEvent.Type.CHANGE_TO_TA
                        Language.TE -> LanguageSelectStatEvent.Type.CHANGE_TO_TE
                        Language.TH -> LanguageSelectStatEvent.Type.CHANGE_TO_TH
                        Language.BN -> LanguageSelectStatEvent.Type.CHANGE_TO_BN
                        Language.ID -> LanguageSelectStatEvent.Type.CHANGE_TO_ID
                        Language.MS -> LanguageSelectStatEvent.Type.CHANGE_TO_MS
                        Language.TL -> LanguageSelectStatEvent.Type.CHANGE_TO_TL
                        Language.UR -> LanguageSelectStatEvent.Type.CHANGE_TO_UR
                        Language.VI -> LanguageSelectStatEvent.Type.CHANGE_TO_VI
                        else -> LanguageSelectStatEvent.Type.CHANGE_TO_ENGLISH
                    }
                    // This report is sent on every single check, separately from the SAVE report
                    // sent by the Save click.
                    LanguageSelectStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                        btnParam.setValue(type)
                    }.report()
                }
            }
        })
    }

    private fun clearEmotionCache() {
        EmotionModule.clear()
    }

    private fun navigateToMain() {
        // The NEW_TASK and CLEAR_TASK flags drop the whole back stack, including this screen, so
        // nothing created under the old language remains.
        Router.build(this, "/main")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .start()
    }
}
