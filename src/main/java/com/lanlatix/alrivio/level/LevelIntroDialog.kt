/*
 * Shows a full-screen dialog with level intro tips in a RecyclerView. Each non-null region config
 * from the profile state source sets the view model's level index and starts loading the intros.
 * The view model's intros LiveData then replaces the adapter's items. Window size, background,
 * gravity and dim are reapplied on every start.
 */
package com.lanlatix.alrivio.level

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.drakeet.multitype.MultiTypeAdapter
import com.lanlatix.alrivio.level.adapter.LevelTipDelegate
import app.level.binding.LevelIntroBinding as DialogLevelIntroBinding
import com.lanlatix.alrivio.level.viewmodel.LevelIntroItemData
import com.lanlatix.alrivio.level.viewmodel.LevelIntroViewModel
import com.lanlatix.alrivio.module.profile.ProfileModule
import user.profile.ProfileStateSource
import com.lanlatix.frame.base.lazyValue

class LevelIntroDialog : BaseDialogFragment(R.layout.dialog_level_intro) {
    companion object {
        const val TAG = "LevelIntroFragment"
    }

    private val binding: DialogLevelIntroBinding by viewBinding(DialogLevelIntroBinding::bind)
    override val fgTag: String = TAG
    override val canceledOnTouchOutside: Boolean = false

    private val viewModel: LevelIntroViewModel by viewModels()
    private val introsAdapter = MultiTypeAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run in onCreate, before the dialog is created, or the full-screen theme
        // does not apply.
        setStyle(DialogFragment.STYLE_NO_TITLE, com.lanlatix.alrivio.R.style.FullScreenDialogTheme)
    }

    private fun resetDialogAttributes() {
        (dialog ?: return).window?.run {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Assigning the edited attributes back makes the window apply the top gravity and the
            // 0.8 dim behind it.
            attributes = attributes.apply {
                gravity = Gravity.TOP
                dimAmount = 0.8f
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart, after the dialog and its window exist.
        resetDialogAttributes()
    }

    override fun initViews() {
        // Only LevelIntroItemData items have a registered delegate to render them.
        introsAdapter.register(LevelIntroItemData::class.java, LevelTipDelegate())
        binding.rvIntro.apply {
            layoutManager = LinearLayoutManager(this@LevelIntroDialog.context)
            adapter = introsAdapter
        }
        binding.ivClose.setOnClickListener {
            dismiss()
        }
    }

    override fun loadData() {
        super.loadData()
        userRegionConfigViewModel?.getRegionConfig()?.observe(viewLifecycleOwner) {
            // Null configs are skipped, so the level index is set only from a real config.
            it ?: return@observe
            // The index must be set before loadIntros, which runs again on every non-null config
            // emission.
            viewModel.levelIndex = it.exp2Coins
            viewModel.loadIntros()
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.intros.observe(viewLifecycleOwner) {
            introsAdapter.items = it
            // Refreshes the whole list because the full item list is replaced.
            introsAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Resolved on first access, with this fragment as the argument; if it is null, loadData never
     * calls loadIntros.
     */
    private val userRegionConfigViewModel: ProfileStateSource? by lazyValue {
        ProfileModule.instance.getGiftViewModel(this)
    }
}
