/*
 * Screen for recommending a guild, whose form gathers three account and name fields, a country,
 * work-app tags from a choice list plus a free-text entry, a yes/no choice and one level
 * screenshot, and sends them through viewModel.recommendGuild. onPreSetup fills the choice list,
 * onInitViews wires the listeners and the submit action, and onPostSetup starts observing the
 * country source. Every input listener calls updateSubmitState, so the complete button only
 * reflects the current field values. A successful result shows a dialog whose confirm closes the
 * screen, and any other result is passed to the failure toast.
 */
package com.lanlatix.alrivio.operation.guild

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import app.binding.GuildRecommendBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.commonui.widget.choicelist.ChoiceCheckListener
import com.lanlatix.alrivio.commonui.widget.choicelist.ChoiceModel
import com.lanlatix.alrivio.commonui.widget.upload.UploadItem
import com.lanlatix.alrivio.commonui.widget.upload.UploadListener
import com.lanlatix.alrivio.imageselect.clip.ClipParamData
import com.lanlatix.alrivio.imageselect.util.MediaPicker
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.operation.R
import com.lanlatix.alrivio.operation.guild.viewmodel.GuildViewModel
import java.lang.reflect.Proxy
import kotlin.LazyThreadSafetyMode
import app.helpers.ImagePreviewRouter
import app.view.ResourceUtils
import com.lanlatix.frame.base.Resource
import statusbar.StatusBarUtil
import app.toast2.Toaster

class GuildRecommendActivity : BaseActivity() {

    /**
     * Lazy with no locking because it is only touched from the main thread; whichever of onCreate
     * or the setup hooks reads it first triggers the inflation, so their order does not matter.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        GuildRecommendBinding.inflate(layoutInflater)
    }
    private val viewModel: GuildViewModel by viewModels()

    /**
     * Only the first returned file is used, and it needs both a non-empty path and uri; setItems
     * replaces the whole list, so picking again swaps the screenshot instead of adding a second
     * one.
     */
    private val mediaPicker = MediaPicker(this) { mediaFiles ->
        val path = mediaFiles.firstOrNull()?.filePath
        val uri = mediaFiles.firstOrNull()?.uri.toString()
        if (!path.isNullOrEmpty() && uri.isNotEmpty()) {
            binding.levelScreenShotPictures.setItems(listOf(UploadItem(uri, path)))
            updateSubmitState()
        }
    }

    /**
     * Each entry's position becomes its ChoiceModel id, and its text is the tag value that is
     * later submitted.
     */
    private val brands = arrayListOf(
        "yoho", "yalla", "yoyo", "starchat", "hiya", "soulchill", "helloyo", "imo"
    )

    private val choiceModels = ArrayList<ChoiceModel>()

    private val countryViewModel by lazy {
        ProfileModule.instance.getAvatarViewModel(this)
    }

    /**
     * Stays empty until the location source emits, and while it is empty the complete button stays
     * disabled.
     */
    private var countryCode = ""

    /**
     * Mirrors the checked choices and is rebuilt from scratch on every check change, so it never
     * keeps stale or duplicate entries.
     */
    private val selectedTags = ArrayList<String>()

    override fun onPreSetup() {
        super.onPreSetup()
        // Clearing first keeps the list from doubling if this hook runs more than once.
        choiceModels.clear()
        brands.forEachIndexed { index, string ->
            choiceModels.add(
                ChoiceModel(
                    id = index,
                    text = string
                )
            )
        }
        binding.workAppChoice.setChoiceModelList(choiceModels)
        binding.workAppChoice.setOnCheckChangeListener(object : ChoiceCheckListener {
            override fun onCheckChanged(chosenModel: List<ChoiceModel>) {
                selectedTags.clear()
                selectedTags.addAll(chosenModel.map { it.text })
                updateSubmitState()
            }
        })
    }

    override fun onPostSetup() {
        super.onPostSetup()
        // If countryViewModel is null, nothing is observed, countryCode stays empty and the button
        // can never enable; the raw value is stored while the field shows the text that
        // getProfileUrl derives from it.
        countryViewModel?.getLocationTextSource()?.observe(this) {
            countryCode = it
            binding.tvGuildMasterCountry.setText(ProfileModule.instance.getProfileUrl(it))
            updateSubmitState()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onInitViews() {
        super.onInitViews()
        StatusBarUtil.applyStatusBar(this)
        binding.layoutYourWhatsappAccount.infoTitle.setText(ResourceUtils.getString(R.string.operation_your_whatsapp_account))
        binding.layoutGuildMasterWhatsappAccount.infoTitle.setText(ResourceUtils.getString(R.string.operation_guild_master_whatsapp_account))
        binding.layoutGuildName.infoTitle.setText(ResourceUtils.getString(R.string.operation_guild_name))
        // The no-op delegate covers beforeTextChanged and onTextChanged, so only afterTextChanged
        // needs writing.
        binding.layoutYourWhatsappAccount.infoEt.addTextChangedListener(object : TextWatcher by noOpDelegate<TextWatcher>() {
            override fun afterTextChanged(s: Editable) {
                updateSubmitState()
            }
        })
        binding.layoutGuildMasterWhatsappAccount.infoEt.addTextChangedListener(object : TextWatcher by noOpDelegate<TextWatcher>() {
            override fun afterTextChanged(s: Editable) {
                updateSubmitState()
            }
        })
        binding.layoutGuildName.infoEt.addTextChangedListener(object : TextWatcher by noOpDelegate<TextWatcher>() {
            override fun afterTextChanged(s: Editable) {
                updateSubmitState()
            }
        })
        binding.etOther.addTextChangedListener(object : TextWatcher by noOpDelegate<TextWatcher>() {
            override fun afterTextChanged(s: Editable) {
                updateSubmitState()
            }
        })

        binding.levelScreenShotPictures.setCallback(object : UploadListener {
            override fun onAddClick() {
                mediaPicker.withClipParam(screenshotClipParam)
                    .selectImages()
            }

            override fun onItemClick(uriList: ArrayList<String>, pathList: ArrayList<String>, pos: Int) {
                ImagePreviewRouter.openImagePreviewList(this@GuildRecommendActivity, uriList, pos)
            }
        })

        binding.clGuildMasterCountry.setOnClickListener {
            // The selection screen is only opened here; countryCode changes only through the
            // observer set up in onPostSetup.
            Router.build(this, "/countrySelect").start()
        }
        binding.tvYes.setOnClickListener {
            binding.tvYes.isSelected = true
            binding.tvNo.isSelected = false
        }
        binding.tvNo.setOnClickListener {
            binding.tvNo.isSelected = true
            binding.tvYes.isSelected = false
        }
        // Defaults to No, so isUseAgency is sent as false unless Yes is tapped; the two handlers
        // keep exactly one selected.
        binding.tvNo.isSelected = true
        // call up interface
        binding.completeBtn.setOnClickListener {
            // The screenshot is not part of updateSubmitState, so it is enforced only at this
            // point, before the loading dialog appears.
            if (binding.levelScreenShotPictures.items.isEmpty()) {
                Toaster.toastResource(R.string.operation_guild_recommend_please_upload_level_picture)
                return@setOnClickListener
            }
            // Copied so appending the free text leaves selectedTags untouched; with yoho and imo
            // checked and "abc" typed, the request gets [yoho, imo, abc].
            val tags = ArrayList(selectedTags)
            val other = binding.etOther.text.toString()
            if (other.isNotEmpty()) {
                tags.add(other)
            }

            showLoadingDialog()
            val guildName = binding.layoutGuildName.infoEt.text.toString()
            val guildMasterAccount = binding.layoutGuildMasterWhatsappAccount.infoEt.text.toString()
            val myAccount = binding.layoutYourWhatsappAccount.infoEt.text.toString()
            val isUseAgency = binding.tvYes.isSelected
            val items = binding.levelScreenShotPictures.items
            val pictureList = ArrayList<String>()
            // Local file paths are sent, not uris, and items with a null path are dropped.
            items.forEach {
                val path = it.filePath
                if (path != null) {
                    pictureList.add(path)
                }
            }
            // Each tap creates and observes a new result source tied to the activity lifecycle,
            // and every emission dismisses the loading dialog before it is handled.
            viewModel.recommendGuild(countryCode, guildMasterAccount, myAccount, guildName, isUseAgency, tags, pictureList)
                .observe(this) { result ->
                    dismissLoadingDialog()
                    if (result is Resource.Success) {
                        showRecommendSuccessDialog()
                    } else {
                        Toaster.toastIfFailed(result)
                    }
                }
        }
    }

    /**
     * Created the first time the add button is pressed and reused for later picks.
     */
    private val screenshotClipParam by lazy {
        ClipParamData(0, 0.56, true)
    }

    private fun showRecommendSuccessDialog() {
        CommonDialog.CommonDialogBuilder()
            .setIcon(com.lanlatix.alrivio.R.drawable.common_dialog_head_success)
            .setMessage(ResourceUtils.getString(R.string.operation_guild_recommend_thank_you))
            .setPositiveText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_confirm))
            .setOnPositiveClick {
                // Confirming closes the screen, so the form cannot be submitted a second time from
                // the same instance.
                finish()
            }.show(supportFragmentManager)
    }

    /**
     * The button needs all three text inputs filled, a country, and at least one tag or the
     * free-text field. The screenshot is checked separately on tap.
     */
    private fun updateSubmitState() {
        // Example: both accounts and the guild name filled and the country set, with no tag
        // checked and the free text empty, leaves the button disabled until either one is
        // supplied.
        binding.completeBtn.isEnabled = binding.layoutYourWhatsappAccount.infoEt.text.toString().isNotEmpty() &&
                binding.layoutGuildMasterWhatsappAccount.infoEt.text.toString().isNotEmpty() &&
                binding.layoutGuildName.infoEt.text.toString().isNotEmpty() &&
                countryCode.isNotEmpty() &&
                (selectedTags.isNotEmpty() || binding.etOther.text.toString().isNotEmpty())
    }
}

// Proxy implementation whose methods do nothing, used for the callbacks a listener does not override.
private inline fun <reified T : Any> noOpDelegate(): T {
    val type = T::class.java
    // Proxy can only implement interfaces, so T must be one; the handler returns Unit for every
    // call. The function is inline with a reified T so that T::class.java can be read at runtime.
    return Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, _, _ -> Unit } as T
}
