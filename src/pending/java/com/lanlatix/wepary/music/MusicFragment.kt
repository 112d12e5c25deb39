/*
 * Bottom sheet for music, with a pager holding My and Popular tabs, a search box, a local-music
 * button and a playback control panel. The MusicViewModel is scoped to the activity, so its state
 * is shared with other users of it in that activity. A search key goes only to the current tab,
 * while ending a search, by clearing the box or pressing cancel, notifies every tab. onCreate
 * reports a show event only when the play state is STOP.
 */
package com.lanlatix.wepary.music

import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.viewModels
import com.lanlatix.frame.base.createLazy
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.media.data.MediaMusicPlayState
import com.lanlatix.frame.router.FragmentRouter
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.ui.tab.TabPagerAdapter
import com.lanlatix.frame.ui.tab.TabSpec
import app.view.ResourceUtils as ColorUtils
import com.lanlatix.frame.util.ScreenUtils as DensityUtils
import com.lanlatix.alrivio.music.stat.MusicStatEvent
import com.lanlatix.wepary.music.databinding.FragmentMusicBinding
import com.lanlatix.wepary.music.local.LocalMusicFragment
import com.lanlatix.wepary.music.my.MyMusicFragment
import com.lanlatix.wepary.music.popular.PopularMusicFragment
import com.lanlatix.wepary.music.view.MusicControlComp
import com.lanlatix.wepary.music.viewmodel.MusicViewModel
import com.wenext.lama.R
import e.g.a.e.c0.c_2
import e.l.a.j.f_2
import java.lang.reflect.Proxy
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import app.toast2.Toaster

class MusicFragment : BottomDialogFragment(com.lanlatix.wepary.music.R.layout.fragment_music) {
    /**
     * Fixed sheet height of 460dp, converted to pixels on each read.
     */
    override val height: Int
        get() = DensityUtils.dip2px(460f)
    private val binding by viewBinding(FragmentMusicBinding::bind)
    /**
     * Lazy, so the adapter and its tab specs are created only when initViews first sets up the
     * pager.
     */
    private val adapter by createLazy { TabPagerAdapter(this, getTabs()) }
    private val musicViewModel by viewModels<MusicViewModel>({ requireActivity() })

    /**
     * Read in onCreate for the show event, so it must be set before the fragment is created; 1
     * maps to MUSIC_GUIDE and any other value, null included, maps to ROOM_SETTING.
     */
    var source: Int? = null // 来源于哪里

    override fun initComponents() {
        super.initComponents()
        val component = MusicControlComp(this, binding.musicControlPanel)
        component.start()
    }

    override fun initViews() {
        super.initViews()
        binding.viewPager.adapter = adapter
        // Each tab's title is the string resource from the adapter's TabSpec at that position.
        val helper =
            c_2(binding.tabLayout, binding.viewPager) { tab, position ->
                tab.r(ColorUtils.getString(adapter.getTabSpec(position).stringRes))
            }
        helper.a()
        binding.localMusic.setOnClickListener {
            // Created by reflection through its no-argument constructor and shown without
            // arguments as a child dialog.
            val fragment = LocalMusicFragment::class.java.newInstance() as BaseDialogFragment
            fragment.arguments = null
            fragment.show(childFragmentManager)
        }
        binding.searchEditText.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                if (event.action == KeyEvent.ACTION_UP) {
                    f_2.a(v)
                    search()
                    return@setOnKeyListener true 			//表示事件已经被消耗掉
                }
            }
            false
        }
        binding.searchEditText.addTextChangedListener(SearchTextWatcher())
        // Clearing the text fires afterTextChanged with empty text, which calls finishSearch, so
        // cancel needs no direct call.
        binding.searchCancel.setOnClickListener {
            binding.searchEditText.setText("")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        FragmentRouter.inject(this)
        super.onCreate(savedInstanceState)
        // Favorite mode is reset to false each time this sheet is created.
        musicViewModel.setFavorite(false)
        if (musicViewModel.getPlayState() == MediaMusicPlayState.STOP) {
            MusicStatEvent.startTime = SystemClock.elapsedRealtime()
            MusicStatEvent(
                CommonEventValue.Action.SHOW,
            ).apply {
                sourceEvent.with(
                    when (source) {
                        1 -> MusicStatEvent.Source.MUSIC_GUIDE
                        else -> MusicStatEvent.Source.ROOM_SETTING
                    }
                )
            }.report()
        }
    }

    private fun search() {
        // The key is trimmed, so a box holding only spaces counts as empty and only shows a toast.
        val key = binding.searchEditText.text.toString().trim()
        if (key.isEmpty()) {
            Toaster.toastText(ColorUtils.getString(R.string.common_input_empty))
            return
        }
        // The cancel button appears and the key goes only to the tab now shown in the pager.
        binding.searchCancel.visibility = View.VISIBLE
        (getFragment(binding.viewPager.currentItem) as MusicTabFragment?)?.search(key)
    }

    private fun getFragment(position: Int) = adapter.getItem(position)

    // Only afterTextChanged is handled; the other callbacks go to a proxy that ignores them.
    private inner class SearchTextWatcher : TextWatcher by Proxy.newProxyInstance(
        TextWatcher::class.java.classLoader,
        arrayOf(TextWatcher::class.java),
        NoOpInvocationHandler
    ) as TextWatcher {
        // Text made only of whitespace also counts as empty and ends the search.
        override fun afterTextChanged(s: Editable) {
            if (s.toString().trim().isEmpty()) {
                finishSearch()
            }
        }
    }

    /**
     * Hides the cancel button and tells every tab, index 0 through itemCount minus 1, to end its
     * search.
     */
    internal fun finishSearch() {
        binding.searchCancel.visibility = View.GONE
        (0 until adapter.itemCount).map { getFragment(it) as MusicTabFragment? }.forEach { it?.finishSearch() }
    }

    companion object {
        private const val TAG = "MusicFragment"
        /**
         * List order fixes pager positions, with My at 0 and Popular at 1; each spec builds its
         * fragment through a factory lambda.
         */
        private fun getTabs() = mutableListOf<TabSpec>().apply {
            add(TabSpec(com.lanlatix.wepary.music.R.string.music_my) {
                MyMusicFragment.newInstance()
            })
            add(TabSpec(com.lanlatix.wepary.music.R.string.music_popular) {
                PopularMusicFragment.newInstance()
            })
        }
    }

    override val fgTag = TAG
}
