/*
 * A bottom-sheet panel shows couple themes in a two-column grid, with an add-theme entry placed
 * first, and lets the user either pick an existing theme or upload an image as a new cover. Theme
 * lists arrive through TorlaVelThemeViewModel's themesResultLD and pass to showThemes, which
 * rebuilds the shared themes list and submits it to a multi-type adapter. Picking a theme calls
 * updateTheme, and on success marks that theme in use and every other ThemeInfo not in use.
 * Uploading goes through MediaPicker and then requestUploadCover. Both success paths publish their
 * result to themeSelectLD.
 */
package com.lanlatix.alrivio.couple.fragment

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.profile.action.ThemeCallback
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.couple.R
import com.lanlatix.alrivio.couple.adapter.CoupleThemeAdapter
import com.lanlatix.alrivio.couple.adapter.ThemeAdapter
import com.lanlatix.alrivio.couple.viewmodel.CoupleViewModelFactory
import com.lanlatix.alrivio.couple.viewmodel.TorlaVelThemeViewModel
import com.lanlatix.alrivio.couple.viewmodel.TorlaVelViewModel
import com.lanlatix.alrivio.imageselect.clip.ClipParamData
import com.lanlatix.alrivio.imageselect.util.MediaPicker
import com.lanlatix.alrivio.module.couple.data.TorlaVelType
import com.lanlatix.alrivio.module.couple.data.ThemeInfo
import com.lanlatix.alrivio.theme.data.ThemeStatus
import databinding.FragmentLoveHouseThemePanelBinding
import decoration.SpacingItemDecoration as GridSpacingItemDecoration
import diff.ListItemFactory as DiffCallback
import diff.DiffCallback as ListItem
import com.lanlatix.frame.base.Resource
import theme.AddThemeItem
import app.backpack.CoupleThemeItem

class TorlaVelThemePanelFragment : BottomDialogFragment(R.layout.fragment_love_house_theme_panel), ThemeCallback {
    companion object {
        const val TAG = "LoveHoseThemePanelFragment"
        private const val SELECT_IMAGE_KEY = "SelectImage.TorlaVelThemePanelFragment"
    }

    private val binding by viewBinding(FragmentLoveHouseThemePanelBinding::bind)
    /**
     * Both view models are scoped to the activity through ownerProducer, so this panel shares
     * their state with anything else in the same activity that uses them.
     */
    private val themeViewModel by viewModels<TorlaVelThemeViewModel>(ownerProducer = { requireActivity() }) { CoupleViewModelFactory() }
    private val torlaVelViewModel by viewModels<TorlaVelViewModel>(ownerProducer = { requireActivity() }) { CoupleViewModelFactory() }

    private val listAdapter by lazy { MultiTypeListAdapter<ListItem>(DiffCallback()) }
    /**
     * One list instance is kept and changed in place; showThemes and onThemeClick both submit this
     * same object.
     */
    private val themes = arrayListOf<CoupleThemeItem>()

    /**
     * These defaults hold only until onCreate reads the fragment arguments.
     */
    private var cpLevel = -1
    private var cpStatus = TorlaVelType.NoCouplePartner.status

    private val mediaPicker: MediaPicker = MediaPicker(
        this,
        source = "1",
        clipParam = ClipParamData(0, 0.85, false),
        onMediaPicked = { mediaFiles ->
            if (mediaFiles.firstOrNull()?.source == "1") {
                onImageSelectResult(mediaFiles.firstOrNull()?.filePath, mediaFiles.firstOrNull()?.uri?.toString())
            }
        }
    )

    private fun onImageSelectResult(filePath: String?, uri: String?, from: String? = null) {
        showLoading()
        // A null path is sent as an empty string rather than skipping the upload.
        torlaVelViewModel.requestUploadCover(filePath.orEmpty()).observe(viewLifecycleOwner) {
            dismissLoading()
            if (it is Resource.Success) {
                // On success, the upload's returned data becomes the selected theme; on failure,
                // only the loading indicator is removed.
                themeViewModel.themeSelectLD.setValue(it.data)
            }
        }
    }

    private fun showThemes(list: List<CoupleThemeItem>){
        themes.clear()
        themes.addAll(list)
        // The add-theme entry always comes first.
        themes.add(0, AddThemeItem())
        listAdapter.submitList(themes, true)
    }

    override fun initViews() {
        super.initViews()
        // The married flag is fixed when the adapter is registered, so a later change to cpStatus
        // does not reach it.
        listAdapter.register(CoupleThemeItem::class.java, CoupleThemeAdapter(this, cpStatus == TorlaVelType.AfterMarried.status))
        listAdapter.register(ThemeInfo::class.java, ThemeAdapter(this))
        binding.recyclerView.apply {
            adapter = listAdapter
            // The span count of 2 matches the column count given to the spacing decoration below.
            layoutManager = GridLayoutManager(this@TorlaVelThemePanelFragment.activity, 2, GridLayoutManager.VERTICAL, false)
            val itemSpacing = ScreenUtils.dpToPx(4f)
            val lineSpacing = ScreenUtils.dpToPx(12f)
            val topSpacingDp = ScreenUtils.dpToPx(16f)
            val itemDecoration = GridSpacingItemDecoration(2, itemSpacing, lineSpacing, false, topSpacingDp)
            addItemDecoration(itemDecoration)
        }
    }



    override fun loadData() {
        super.loadData()
        themeViewModel.loadTheme()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        themeViewModel.themesResultLD.observe(viewLifecycleOwner){
            showThemes(it)
        }
    }

    override fun onAddThemeClick() {
        mediaPicker.selectImages()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt returns 0 for a missing key, so the -1 fallback applies only when there
        // are no arguments at all.
        cpLevel = arguments?.getInt("extra_cp_level") ?: -1
        cpStatus = arguments?.getInt("extra_cp_status") ?: TorlaVelType.NoCouplePartner.status
    }

    override fun onThemeClick(themeInfo: ThemeInfo) {
        showLoading()
        themeViewModel.updateTheme(themeInfo.themeId).observe(viewLifecycleOwner) {
            dismissLoading()
            if (it is Resource.Success) {
                themeViewModel.themeSelectLD.setValue(themeInfo.themeImg)
                // Statuses are rewritten on the existing items, and the same list is then
                // submitted again to show the new in-use state.
                themes.forEach {item ->
                    if (item is ThemeInfo) {
                        if (item.themeId == themeInfo.themeId) {
                            item.status = ThemeStatus.IN_USE.status
                        } else {
                            item.status = ThemeStatus.NO_IN_USE.status
                        }
                    }
                }
                listAdapter.submitList(themes, true)
            }

        }

    }
}
