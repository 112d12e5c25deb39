/*
 * Shows the room PK winner dialog and checks its MVP name and team list. Before each test AAB.init
 * gets the Robolectric application, so the module services load. The test then replaces
 * userInfoCacheManager's lazy profile service with a LocalApi that has fixed UserApi replies,
 * shows the dialog through JobRoutes.show, and waits for the asynchronously loaded profiles. The
 * old service is put back in finally, since the cache manager is shared.
 */
package com.lanlatix.alrivio.pk.galdeto

import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.alrivio.JobRoutes
import com.lanlatix.alrivio.LocalApi
import com.lanlatix.alrivio.module.pk.data.GaldeToResultNotify
import com.lanlatix.alrivio.pk.R
import com.lanlatix.alrivio.pk.galdeto.dialog.GaldeToWinnerDialog
import com.lanlatix.alrivio.profile.manager.userInfoCacheManager
import org.junit.Assert.assertEquals
import org.junit.Test
import com.lanlatix.frame.aab.AAB
import com.lanlatix.frame.aab.ApplicationProvider
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import app.user.api.UserApi

@RunWith(RobolectricTestRunner::class)
class GaldeToWinnerRouteTest {

    /** The module services (PKModule, CoupleModule, ProfileModule) load as the app's installed modules. */
    @Before
    fun modules() = AAB.init(object : ApplicationProvider {
        override fun getApplication(): android.app.Application = RuntimeEnvironment.getApplication()
    })

    /** The room PK winner route shows the MVP and the winning team (their profiles from the user service). */
    @Test
    fun `the room PK winner dialog shows the MVP and the winning team`() {
        // The by-lazy profile service sits in the field with the $delegate suffix; its current
        // value is kept so finally can restore it.
        val field = userInfoCacheManager.javaClass.getDeclaredField("profileHttpService\$delegate").apply { isAccessible = true }
        val original = field.get(userInfoCacheManager)
        fun user(uid: Long, name: String) = """{"uid":$uid,"name":"$name"}"""
        // Each key names a UserApi method and its value is the JSON that method answers with; both
        // uids appear in the list reply.
        field.set(userInfoCacheManager, lazyOf(LocalApi.of(UserApi::class.java, mapOf(
            "getUserInfoByUid" to user(7301, "Mvp"),
            "getUserInfoListByUid" to """[{"uid":7301,"userInfo":${user(7301, "Mvp")}},{"uid":7302,"userInfo":${user(7302, "Mate")}}]""",
        ))))
        try {
            // 7301 matches the MVP reply and the team lists 7302 and 7301, so two team rows and
            // the name Mvp are expected.
            val args = Bundle().apply { putParcelable("extra_room_pk_winner_notify", GaldeToResultNotify(7301L, listOf(7302L, 7301L))) }
            val view = JobRoutes.show("/pk/room_pk_winner_dialog", GaldeToWinnerDialog::class.java, args).requireView()
            val team = view.findViewById<RecyclerView>(R.id.rv_winner_team)
            // Polls until the team list has two rows and the MVP name is set; reading earlier
            // would catch the views before the profiles arrive.
            LocalApi.idleUntil { team.adapter!!.itemCount == 2 && view.findViewById<TextView>(R.id.tv_mvp_name).text.isNotEmpty() }
            assertEquals("Mvp", view.findViewById<TextView>(R.id.tv_mvp_name).text.toString())
            assertEquals(2, team.adapter!!.itemCount)
        } finally {
            field.set(userInfoCacheManager, original)
        }
    }
}
