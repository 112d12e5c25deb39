/*
 * Shows a bottom dialog with a playback control panel, a tab pager of music pages, a search box
 * and an add button that opens the local music dialog. Pressing Enter sends the trimmed text to
 * the current page if that page is a SearchableFragment. Clearing the text, by typing or by the
 * cancel button, reaches finishSearch through SearchTextWatcher, which ends search on every page.
 * In onCreate, Router.bind fills source from the arguments first, and a show event is sent only
 * when the activity-scoped view model reports playback stopped.
 */
package com.lanlatix.alrivio.music

import android.os.Bundle
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lanlatix.frame.media.data.MediaMusicPlayState
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.music.stat.MusicStatEvent
import app.music.binding.MusicSearchTabBinding as FragmentMusicBinding
import com.lanlatix.alrivio.music.local.LocalMusicFragment
import com.lanlatix.wepary.music.my.MyMusicFragment
import com.lanlatix.alrivio.music.popular.PopularMusicFragment
import com.lanlatix.alrivio.music.view.MusicControlComp
import com.lanlatix.alrivio.music.viewmodel.MusicViewModel
import com.google.android.material.tabs.TabLayoutMediator
import keyboard.KeyboardHelper
import app.view.ResourceUtils
import app.tabs.TabFragmentAdapter
import app.tabs.TabItem
import app.toast2.Toaster
import com.lanlatix.frame.base.lazyFast

class MusicFragment : BottomDialogFragment(R.layout.music_search_tab) {
    
    companion object {
        private const val TAG = "MusicFragment"
        
        /**
         * Pages appear in list order; each TabItem holds a title resource and a lambda that builds
         * its fragment, so no page fragment is created here.
         */
        private fun getTabs(): List<TabItem> {
            val tabs = ArrayList<TabItem>()
            tabs.add(
                TabItem(R.string.music_my) {
                    MyMusicFragment.create()
                }
            )
            tabs.add(
                TabItem(R.string.music_popular) {
                    PopularMusicFragment.newInstance()
                }
            )
            return tabs
        }
    }
    
    /**
     * Filled from the "extra_source" argument in onCreate; 1 is reported as the music guide, and
     * any other value or null as room setting.
     */
    var source: Int? = null
    
    override val fgTag: String = TAG
    
    private val binding by viewBinding(FragmentMusicBinding::bind)
    
    /**
     * Created on first use in initViews and shared by the pager, the tab titles and fragment
     * lookups, so all three agree on page order.
     */
    private val adapter by lazyFast { TabFragmentAdapter(this, getTabs()) }
    
    /**
     * 460 dp, converted to pixels on every read.
     */
    override val height: Int
        get() = ScreenUtils.dp2px(460f)
    
    override fun initComponents() {
        super.initComponents()
        MusicControlComp(this, binding.controlPanel).attach()
    }
    
    override fun initViews() {
        super.initViews()
        binding.viewPager.adapter = adapter
        // Each tab title is read from the adapter's item at the same position, so titles follow
        // the getTabs order.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = ResourceUtils.getString(adapter.getTab(position).titleResId)
        }.attach()
        binding.addBtn.setOnClickListener {
            // Built through its no-argument constructor and shown as a child dialog with no
            // arguments.
            val fragment = LocalMusicFragment::class.java.newInstance() as BaseDialogFragment
            fragment.arguments = null
            fragment.show(childFragmentManager)
        }
        // Only the Enter key release is consumed; the key-down and every other key return false
        // and go on to default handling.
        binding.searchEditText.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                KeyboardHelper.hideKeyboard(v)
                search()
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
        binding.searchEditText.addTextChangedListener(
            SearchTextWatcher(this)
        )
        // Emptying the text fires SearchTextWatcher, which calls finishSearch to hide this button
        // and end search on every page.
        binding.searchCancel.setOnClickListener {
            binding.searchEditText.setText("")
        }
    }
    
    /**
     * Blank input only shows a toast and changes no state; otherwise "  jazz " becomes "jazz" and
     * goes to the current page alone.
     */
    private fun search() {
        val editText = binding.searchEditText
        val searchKey = editText.text.toString().trim()
        if (searchKey.isEmpty()) {
            Toaster.toastText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_input_empty))
            return
        }
        binding.searchCancel.visibility = View.VISIBLE
        fragment(binding.viewPager.currentItem, SearchableFragment::class.java)?.search(searchKey)
    }
    
    /**
     * Every page is told to end, not just the current one, because search may have been started on
     * other tabs; pages for which fragment returns null are skipped.
     */
    fun finishSearch() {
        binding.searchCancel.visibility = View.GONE
        val size = adapter.itemCount
        for (i in 0 until size) {
            fragment(i, SearchableFragment::class.java)?.finishSearch()
        }
    }
    
    /**
     * Returns the adapter's fragment at index only if it is an instance of clazz, else null, so
     * callers can use safe calls.
     */
    private fun <T> fragment(index: Int, clazz: Class<T>): T? {
        val fragment = adapter.findFragment(index, Fragment::class.java)
        return if (clazz.isInstance(fragment)) clazz.cast(fragment) else null
    }
    
    /**
     * Scoped to the activity, so other requests for MusicViewModel with that activity as owner get
     * this same instance.
     */
    private val musicViewModel by viewModels<MusicViewModel>(
        ownerProducer = { requireActivity() }
    )
    
    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before the rest of onCreate so source is already filled when the show event reads
        // it.
        Router.bind(this)
        super.onCreate(savedInstanceState)
        musicViewModel.setCacheEnabled(false)
        // The show time is recorded before the event is sent, and only while playback is stopped.
        if (musicViewModel.getCurrentPlayState() == MediaMusicPlayState.STOP) {
            MusicStatEvent.setShowTime(SystemClock.elapsedRealtime())
            val event = MusicStatEvent(CommonEventValue.Action.SHOW)
            event.source.setValue(
                if (source == 1) {
                    MusicStatEvent.Source.MUSIC_GUIDE
                } else {
                    MusicStatEvent.Source.ROOM_SETTING
                }
            )
            event.send()
        }
    }
    
}
