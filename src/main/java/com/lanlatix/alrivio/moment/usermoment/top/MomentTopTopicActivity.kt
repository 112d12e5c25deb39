package com.lanlatix.alrivio.moment.usermoment.top

import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import app.moment.MomentApi
import app.toast2.toastIfFailed
import app.toast2.toastResource
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.commonui.widget.CommonTopBar
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import kotlinx.coroutines.launch
import moment2.TopTopicReq
import statusbar.StatusBarUtil

/**
 * The moment detail's sticky action (/moment/top_topic, "extra_topic_id"): a moderator tops the moment in the
 * square at a position (1 first) for a number of hours; the page closes once the server has topped it.
 */
class MomentTopTopicActivity : BaseActivity() {

    private val momentHttpService: MomentApi by lazy { App.instance.networkService.getService(MomentApi::class.java) }

    override fun onInitViews() {
        super.onInitViews()
        StatusBarUtil.setup(this)
        setContentView(R.layout.activity_moment_top_topic)
        findViewById<CommonTopBar>(R.id.top_bar).setTitle(R.string.layout_word_tv_sticky)
        val topicId = intent.getLongExtra("extra_topic_id", 0L)
        findViewById<android.view.View>(R.id.btn_confirm).setOnClickListener {
            val position = findViewById<EditText>(R.id.et_position).text.toString().toIntOrNull() ?: 0
            val hours = findViewById<EditText>(R.id.et_hours).text.toString().toIntOrNull() ?: 0
            // A position or a time under 1 is asked for again.
            if (position < 1 || hours < 1) {
                toastResource(R.string.moment_topic_sticky_position_enter_label)
                return@setOnClickListener
            }
            lifecycleScope.launch(Dispatcher.main()) {
                val result = momentHttpService.topTopic(TopTopicReq(topicId, position, hours))
                toastIfFailed(result)
                if (result is Resource.Success) {
                    toastResource(R.string.moment_topic_sticky_done)
                    finish()
                }
            }
        }
    }
}
