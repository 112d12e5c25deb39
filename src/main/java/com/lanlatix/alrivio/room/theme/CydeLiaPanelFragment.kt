/*
 * Bottom-sheet panel that shows the room's themes and decorations in a two-column grid, with two
 * tabs choosing which list is on screen. Loading starts a prefetch, and each list that arrives
 * from the repository is split by showThemes into the two lists this class keeps, with an "add"
 * entry placed first among themes. The view binders call back into this class as
 * ThemeActionListener to apply, delete, preview or add themes. Adding goes through a level check,
 * then the media picker, then a static or dynamic upload whose result is drawn again through
 * showThemes.
 */
package com.lanlatix.alrivio.room.theme

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.alrivio.commonui.ext.isAlive
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.frame.util.click as setSingleClickListener
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.isMp4
import com.lanlatix.alrivio.commonui.ext.isSvga
import com.lanlatix.alrivio.commonui.ext.showOrHide
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.imageselect.model.MediaType
import com.lanlatix.alrivio.imageselect.util.MediaPicker
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.room.data.MicSeatsTemplate
import com.lanlatix.alrivio.module.store.data.StoreGoodsInfo
import com.lanlatix.alrivio.module.theme.ThemeModule
import com.lanlatix.alrivio.theme.data.ThemeInfo
import com.lanlatix.alrivio.module.theme.data.ThemePreFetchType
import com.lanlatix.alrivio.theme.data.ThemeStatus
import com.lanlatix.alrivio.room.R
import app.room.binding.ThemeDecorationBinding as FragmentCydeLiaPanelBinding
import com.lanlatix.alrivio.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.alrivio.room.theme.stat.ThemeStatEvent
import com.lanlatix.alrivio.room.theme.view.AddThemeItemViewBinder
import com.lanlatix.alrivio.room.theme.view.ThemeItemViewBinder
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.lazyValue
import decoration.SpacingItemDecoration as GridSpacingItemDecoration
import diff.DiffCallback
import diff.ListItemFactory
import theme.ui.ThemeActionListener
import app.log.Logger
import app.view.ResourceUtils
import theme.ThemeDiffItem
import theme.ThemeItemDiff
import app.toast2.toastIfFailed
import app.toast2.toastResource
import app.toast2.toastResult
import app.toast2.toastText
import app.theme.ThemeRepository

/** Room 主题面板 */
class CydeLiaPanelFragment : BottomDialogFragment(R.layout.fragment_room_theme_panel),
    ThemeActionListener {

    private val binding: FragmentCydeLiaPanelBinding by viewBinding(FragmentCydeLiaPanelBinding::bind)

    /**
     * Nullable, and every use goes through a safe call, so with no repository the panel loads
     * nothing and every theme action is a no-op.
     */
    private val themeViewModel: ThemeRepository? by lazyValue {
        ThemeModule.instance.getThemeViewModel(requireActivity())
    }

    /**
     * Scoped to the activity, so the mic-seat template read by allowChangeTheme is the one the
     * room screen shares.
     */
    private val roomSeatViewModel by activityViewModels<RoomSeatViewModel> {
        ViewModelFactory()
    }

    private val listAdapter: MultiTypeListAdapter<DiffCallback> by lazy {
        MultiTypeListAdapter(ListItemFactory())
    }

    /**
     * Blocks a second apply request while one is running; onThemeClick sets it before calling
     * applyTheme, and every result it gets clears it.
     */
    private var isUpdatingTheme = false

    /**
     * Holds the add placeholder at index 0 followed by non-decoration items, while decorations
     * holds only decoration items; showThemes empties and refills both.
     */
    private var themes = ArrayList<ThemeDiffItem>()
    private var decorations = ArrayList<ThemeDiffItem>()
    /**
     * Always either PAGE_THEME or PAGE_DECORATION; the panel opens on the theme tab.
     */
    private var currentSelectedPage = PAGE_THEME

    override fun initViews() {
        super.initViews()
        // ThemeItemDiff rows get the add binder and ThemeInfo rows the normal binder, and both
        // report clicks back to this fragment.
        listAdapter.register(ThemeItemDiff::class.java, AddThemeItemViewBinder(this))
        listAdapter.register(ThemeInfo::class.java, ThemeItemViewBinder(this))
        binding.rvThemes.apply {
            adapter = listAdapter
            layoutManager = GridLayoutManager(activity, 2, RecyclerView.VERTICAL, false)
            // The first argument, 2, matches the two columns set on the grid above.
            addItemDecoration(
                GridSpacingItemDecoration(
                    2,
                    ScreenUtils.dp2px(4f),
                    ScreenUtils.dp2px(12f),
                    false,
                    ScreenUtils.dp2px(16f)
                )
            )
        }
        binding.themeTitle.setSingleClickListener {
            // Tapping the tab that is already active returns early, so the list is not reset.
            if (currentSelectedPage == PAGE_THEME) {
                return@setSingleClickListener
            }
            currentSelectedPage = PAGE_THEME
            changePageSelected()
        }
        binding.themeDecoration.setSingleClickListener {
            if (currentSelectedPage == PAGE_DECORATION) {
                return@setSingleClickListener
            }
            currentSelectedPage = PAGE_DECORATION
            changePageSelected()
        }
    }

    override fun loadData() {
        super.loadData()
        // Results do not come back from this call; they arrive through the getThemeList observer
        // set up below.
        themeViewModel?.preFetchThemes(ThemePreFetchType.ALL)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed, and each new
        // list is split again from scratch.
        themeViewModel?.getThemeList()?.observe(viewLifecycleOwner) {
            showThemes(it)
        }
    }

    /**
     * Each item goes to exactly one list. For example, 3 themes and 2 decorations give a themes
     * list of 4, add entry first, and a decorations list of 2. The adapter then shows whichever
     * list belongs to the current tab.
     */
    private fun showThemes(list: List<ThemeInfo>) {
        themes.clear()
        decorations.clear()
        list.forEach {
            if (it.isDecoration()) {
                decorations.add(it)
            } else {
                themes.add(it)
            }
        }
        themes.add(0, ThemeItemDiff())
        listAdapter.setItems(if (currentSelectedPage == PAGE_DECORATION) decorations else themes, true)
    }

    /**
     * The active tab's title gets the dark color, the other tab the grey one, and only the active
     * tab shows its subscript marker.
     */
    private fun changePageSelected() {
        if (currentSelectedPage == PAGE_DECORATION) {
            binding.themeTitle.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_AAAAAA))
            binding.themeDecoration.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_222222))
            listAdapter.setItems(decorations, true)
        } else {
            binding.themeTitle.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_222222))
            binding.themeDecoration.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_AAAAAA))
            listAdapter.setItems(themes, true)
        }
        binding.themeSubscript.showOrHide(currentSelectedPage == PAGE_THEME)
        binding.decorationSubscript.showOrHide(currentSelectedPage == PAGE_DECORATION)
    }

    override fun onAddThemeClick() {
        // With no profile loaded the click does nothing.
        val selfInfo = ProfileModule.instance.getSelfUserInfo() ?: return
        // Only users below level 15 are stopped; level 15 itself passes. They see a tip dialog,
        // and the picker is not opened.
        if (selfInfo.level < 15) {
            CommonDialog.CommonDialogBuilder()
                .setIconRes(R.drawable.room_theme_add_level_limit_ic)
                .setMessage(
                    ResourceUtils.getString(
                        com.lanlatix.alrivio.R.string.theme_add_level_limit
                    )
                )
                .build().show(childFragmentManager, "Level15TipDialog")
            return
        }
        // At most one file can be picked; the choice comes back through the onMediaPicked callback
        // of mediaPicker.
        mediaPicker.setMaxCount(1).selectAll()
    }

    override fun onDeleteThemeClick(themeInfo: ThemeInfo) {
        // A success removes the item only from the themes list and shows that list again; a
        // failure shows a toast.
        themeViewModel?.fetchThemeById(themeInfo.id.toLong())?.observe(viewLifecycleOwner) {
            if (it is Resource.Success) {
                themes.remove(themeInfo)
                listAdapter.setItems(themes)
            } else if (it is Resource.Failure) {
                it.toastIfFailed()
            }
        }
    }

    override fun onThemeClick(themeInfo: ThemeInfo) {
        // Wedding-room layouts stop here, with a toast from allowChangeTheme.
        if (!allowChangeTheme()) return
        // Only an item whose status is NO_IN_USE starts a request; clicking the theme already in
        // use does nothing.
        if (themeInfo.status == ThemeStatus.NO_IN_USE.status) {
            if (isUpdatingTheme) {
                return
            }
            isUpdatingTheme = true
            themeViewModel?.applyTheme(themeInfo)?.observe(viewLifecycleOwner) {
                isUpdatingTheme = false
                it.toastResult()
                if (it is Resource.Success) {
                    // In themes, the applied item becomes IN_USE and every other ThemeInfo is set
                    // to NO_IN_USE whatever its status was. The add placeholder is skipped by the
                    // type check.
                    themes.forEach { item ->
                        if (item is ThemeInfo) {
                            if (themeInfo.id == item.id) {
                                item.status = ThemeStatus.IN_USE.status
                            } else {
                                item.status = ThemeStatus.NO_IN_USE.status
                            }
                        }
                    }
                    // In decorations, only the applied item is raised to IN_USE, and other items
                    // are lowered only if they were IN_USE, so any other status stays as it is.
                    decorations.forEach { item ->
                        if (item is ThemeInfo) {
                            if (themeInfo.id == item.id) {
                                item.status = ThemeStatus.IN_USE.status
                            } else {
                                if (item.status == ThemeStatus.IN_USE.status) {
                                    item.status = ThemeStatus.NO_IN_USE.status
                                }
                            }
                        }
                    }
                    // The list shown is the one that holds the applied item, chosen without
                    // checking the current tab.
                    if (themeInfo.isDecoration()) {
                        listAdapter.setItems(decorations, true)
                    } else {
                        listAdapter.setItems(themes, true)
                    }
                    ThemeStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                        idParam.setValue(themeInfo.id)
                        resultParam.setValue(CommonEventValue.Result.SUCCESS)
                        btnParam.setValue(ThemeStatEvent.Btn.USE)
                    }.send()
                } else {
                    // This failure event is sent for every result that is not a Success.
                    ThemeStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                        idParam.setValue(themeInfo.id)
                        resultParam.setValue(CommonEventValue.Result.FAILED)
                        btnParam.setValue(ThemeStatEvent.Btn.USE)
                    }.send()
                }
            }
        }
    }

    override fun onThemePreviewClick(themeInfo: ThemeInfo) {
        val activity = activity ?: return
        // If the router gives back no dialog, the preview does not open.
        val dialog = Router.instance.createFragment("/theme_review") as BaseDialogFragment? ?: return
        val data = Bundle()
        // The first value is always themeImage. The second is themeImage when previewUrl is SVGA,
        // otherwise previewUrl. The third is previewUrl only when it is SVGA or MP4, otherwise an
        // empty string.
        data.putParcelable(
            "extra_good_info",
            StoreGoodsInfo.create(
                themeInfo.themeImage,
                if (themeInfo.previewUrl.isSvga()) themeInfo.themeImage else themeInfo.previewUrl,
                if (themeInfo.previewUrl.isSvga() || themeInfo.previewUrl.isMp4()) themeInfo.previewUrl else ""
            )
        )
        dialog.arguments = data
        dialog.show(activity.supportFragmentManager)
    }

    /**
     * Built as a property during construction, with this fragment as owner, so it exists before
     * onAddThemeClick can use it.
     */
    private val mediaPicker = MediaPicker(
        this, "SelectThemeImage",
        onMediaPicked = { files ->
            if (files.isNotEmpty() && isAlive()) {
                // Only the first file is used, and a missing or empty path is ignored.
                files.firstOrNull()?.filePath?.takeIf { it.isNotEmpty() }?.let { filePath ->
                    when (files.firstOrNull()?.mediaType) {
                        MediaType.IMAGE -> {
                            addStaticTheme(filePath)
                        }

                        MediaType.VIDEO -> {
                            addDynamicTheme(filePath)
                        }

                        else -> {
                        }
                    }
                }
            }
        }
    )

    private fun allowChangeTheme(): Boolean {
        // Returns false, after a toast, only when the shared mic-seat template is WeddingRoom.
        if (roomSeatViewModel.micSeatsTemplate.value == MicSeatsTemplate.WeddingRoom) {
            toastText(ResourceUtils.getString(R.string.room_wedding_room_can_not_change_theme))
            return false
        }
        return true
    }

    private fun addStaticTheme(themePath: String) {
        // Every result dismisses the loading indicator. A success replaces both lists with the
        // returned data through showThemes and shows a success toast.
        showLoading()
        themeViewModel?.getThemesByCategory(themePath)?.observe(viewLifecycleOwner) {
            dismissLoading()
            if (it is Resource.Success) {
                showThemes(it.data)
                toastResource(com.lanlatix.alrivio.R.string.theme_add_success)
            } else if (it is Resource.Failure) {
                it.toastIfFailed()
            }
        }
    }

    private fun addDynamicTheme(themePath: String) {
        showLoading()
        // Works the same way as addStaticTheme but calls getThemesByTag, and logs every result
        // under the "tag_room_theme" tag.
        themeViewModel?.getThemesByTag(themePath)?.observe(viewLifecycleOwner) {
            dismissLoading()
            if (it is Resource.Success) {
                showThemes(it.data)
                toastResource(com.lanlatix.alrivio.R.string.theme_add_success)
            } else if (it is Resource.Failure) {
                it.toastIfFailed()
            }
            Logger.i(
                "tag_room_theme",
                "addDynamicTheme",
                it
            )
        }
    }

    companion object {
        /**
         * These values are compared against currentSelectedPage to choose the tab and the list
         * shown.
         */
        const val PAGE_DECORATION = "page_decoration"
        const val PAGE_THEME = "page_theme"
    }
}
