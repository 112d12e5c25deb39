/*
 * A bottom dialog for profile music with two tab pages, "my" and "popular" music, plus a search
 * box. Pressing Enter trims the input and shows a toast if it is empty. Otherwise it shows the
 * cancel button and passes the query to the current page, if that page implements
 * SearchableFragment. When the text becomes blank, through the cancel button or editing, the
 * watcher calls finishSearch on every created page. Pages are looked up through the adapter's
 * child fragment tags, and loadData asks the activity-scoped view model for the user's own music.
 */
package com.lanlatix.alrivio.music.profile

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.recycleview.adapter.BaseFragmentPagerAdapter
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.module.music.MusicModule
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.music.R
import com.lanlatix.alrivio.music.SearchableFragment
import app.music.binding.LocalMusicSearchBinding as FragmentProfileMusicBinding
import com.lanlatix.alrivio.sound.UserProfileSoundViewModel
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import keyboard.KeyboardHelper
import com.lanlatix.frame.base.LazyFactory
import app.view.ResourceUtils
import app.toast2.Toaster
import unitconvert.UnitConverter

class ProfileMusicFragment : BottomDialogFragment(R.layout.fragment_profile_music) {

    companion object {
        private const val TAG = "ProfileMusicFragment"
        const val TAB_INDEX_MY_MUSIC = 0
        const val TAB_INDEX_POPULAR_MUSIC = 1
    }

    /**
     * The fixed dialog height is 460 dp, converted to pixels.
     */
    override val height: Int = UnitConverter.dpToPx(460)

    override val fgTag: String = TAG

    private val binding by viewBinding(FragmentProfileMusicBinding::bind)
    private val adapter by LazyFactory.create { TabPagerAdapter() }
    /**
     * The view model is scoped to the host activity, so every fragment in that activity using
     * activityViewModels shares this instance.
     */
    private val profileMusicViewModel: UserProfileSoundViewModel by activityViewModels()

    /**
     * Loops over both adapter positions; pages not yet created, or not SearchableFragment, yield
     * null and are skipped.
     */
    internal fun finishSearch() {
        binding.searchCancel.visibility = View.GONE
        for (i in 0 until adapter.itemCount) {
            getFragment(i, SearchableFragment::class.java)?.finishSearch()
        }
    }

    /**
     * A missing page gives null, and isInstance(null) is false, so null comes back rather than a
     * failed cast.
     */
    private fun <T> getFragment(position: Int, cls: Class<T>): T? {
        val fragment = adapter.findFragment(this, position)
        return if (cls.isInstance(fragment)) {
            cls.cast(fragment)
        } else {
            null
        }
    }

    private fun search() {
        val inputText = binding.searchEditText.text.toString().trim()
        // Whitespace-only input such as "  " trims to length 0, so it toasts and returns without
        // showing the cancel button.
        if (inputText.length == 0) {
            Toaster.show(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_input_empty))
            return
        }

        binding.searchCancel.visibility = View.VISIBLE

        // Only the visible page receives the query; the other page keeps its state until
        // finishSearch.
        val fragment = getFragment(binding.viewPager.currentItem, SearchableFragment::class.java)
        fragment?.search(inputText)
    }

    override fun initViews() {
        super.initViews()
        binding.viewPager.adapter = adapter
        binding.tabLayout.attachPagerWithTitles(binding.viewPager, adapter, TAB_INDEX_MY_MUSIC)
        binding.addLocalButton.setOnClickListener {
            // If the module returns no dialog, the click does nothing.
            MusicModule.instance.getLocalMusicDialog()?.show(childFragmentManager, "LocalMusicFragment")
        }
        binding.searchEditText.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
                // Only the Enter release is consumed; the press and all other keys return false
                // and reach the default handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP
                ) {
                    KeyboardHelper.hideKeyboard(v)
                    search()
                    return true
                }
                return false
            }
        })
        binding.searchEditText.addTextChangedListener(SearchTextWatcher(this))
        binding.searchCancel.setOnClickListener {
            // Clearing the text fires SearchTextWatcher.afterTextChanged, which ends the search,
            // so cancel needs no direct call here.
            binding.searchEditText.setText("")
        }
    }

    override fun loadData() {
        val userId = ProfileModule.instance.getSelfUserId()
        profileMusicViewModel.getProfileMusic(userId)
    }

    override fun observeViewModel() {
        super.observeViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Router.inject(this)
        super.onCreate(savedInstanceState)
    }

    inner class TabPagerAdapter : BaseFragmentPagerAdapter(this@ProfileMusicFragment) {
        /**
         * Must stay in step with the two TAB_INDEX constants, because createFragment throws for
         * any other position.
         */
        override fun getItemCount(): Int = 2

        /** The page at [position] once made (FragmentStateAdapter tags it "f" + its item id in [host]). */
        fun findFragment(host: Fragment, position: Int): Fragment? = host.childFragmentManager.findFragmentByTag("f${getItemId(position)}")

        /**
         * Positions outside the two tabs get an empty title.
         */
        override fun getPageTitle(position: Int): String = when (position) {
            TAB_INDEX_MY_MUSIC -> ResourceUtils.getString(R.string.music_my)
            TAB_INDEX_POPULAR_MUSIC -> ResourceUtils.getString(R.string.music_popular)
            else -> ""
        }

        /**
         * Each call builds a fresh page through its newInstance factory.
         */
        override fun createFragment(position: Int): Fragment = when (position) {
            TAB_INDEX_MY_MUSIC -> ProfileMyMusicFragment.newInstance()
            TAB_INDEX_POPULAR_MUSIC -> ProfilePopularMusicFragment.newInstance()
            else -> throw IllegalArgumentException("Invalid position: $position")
        }
    }

    /**
     * 当关键字被清空时，退出搜索状态
     */
    class SearchTextWatcher(private val fragment: ProfileMusicFragment) : TextWatcher {

        // No-op proxy that receives the callbacks this watcher does not need
        private val proxy: TextWatcher = Proxy.newProxyInstance(
            TextWatcher::class.java.classLoader,
            arrayOf(TextWatcher::class.java),
            NoOpInvocationHandler
        ) as TextWatcher

        /**
         * Forwarded to the no-op proxy, so nothing happens before a change.
         */
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            proxy.beforeTextChanged(s, start, count, after)
        }

        /**
         * Also forwarded to the proxy and ignored; only afterTextChanged acts.
         */
        override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            proxy.onTextChanged(s, start, count, after)
        }

        override fun afterTextChanged(s: Editable) {
            // Trimming makes whitespace-only text, for example "   ", end the search as an empty
            // box would.
            val inputText = s.toString().trim()
            if (inputText.length == 0) {
                fragment.finishSearch()
            }
        }

        /**
         * Returns Unit and ignores the method and arguments, which works because every TextWatcher
         * callback returns void.
         */
        private object NoOpInvocationHandler : InvocationHandler {
            override fun invoke(proxy: Any?, method: Method?, args: Array<Any?>?) {}
        }
    }
}
