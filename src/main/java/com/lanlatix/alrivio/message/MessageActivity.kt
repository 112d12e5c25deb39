/*
 * Hosts one MessageFragment in an activity with a transparent status bar, and inflates the
 * activity's layout through view binding.
 */
package com.lanlatix.alrivio.message

import message.binding.ActivityMessageBinding
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.message.sessionlist.SessionItemViewBinder
import statusbar.StatusBarUtil

class MessageActivity:BaseActivity(),SessionItemViewBinder.OnlineStatusListener {

    /**
     * NONE skips locking, so the binding must only be touched on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE){
        ActivityMessageBinding.inflate(layoutInflater)
    }

    override fun onInitViews() {
        StatusBarUtil.setTransparent(this)

        setContentView(binding.root)

        val ft = supportFragmentManager.beginTransaction()

        val fragment = MessageFragment()

        ft.add(R.id.fcv_content,fragment)

        // Allows the commit after state is saved, without throwing.
        ft.commitAllowingStateLoss()
    }
}
