/*
 * Connects the Activity Result API to the router's search screen. createIntent routes to the
 * search path with the scene and tip as extras. parseResult reads a long array of uids back and
 * turns a missing intent or missing array into an empty list.
 */
package app.searchusers

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.lanlatix.frame.router.Router

internal class SearchUsersContract : ActivityResultContract<SearchUsersRequest, SearchUsersResult>() {

    override fun createIntent(context: Context, input: SearchUsersRequest): Intent {
        // If the router builds no intent, a blank Intent is returned instead.
        return Router
            .build(context, "/search")
            .withInt("extra_scene", input.scene) // 搜索场景
            .withString("extra_tip", input.tip)
            .buildIntent() ?: Intent()
    }

    /**
     * resultCode is not checked, so any uids the returned intent carries are used whatever the
     * result code.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): SearchUsersResult {
        if (intent == null) {
            return SearchUsersResult(emptyList())
        }
        val uids = intent.getLongArrayExtra("result_extra_uid_array") ?: return SearchUsersResult(emptyList())
        return SearchUsersResult(uids.toList())
    }
}
