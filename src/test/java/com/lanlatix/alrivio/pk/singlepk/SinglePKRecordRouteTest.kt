/*
 * Checks the single PK history. The history route must yield the record dialog, and the record row
 * adapter must bind a PK from the signed-in user's point of view. The first test binds one record
 * in a real RecyclerView and expects the self user's name and value in the "my" columns, even
 * though the self user accepted rather than created that PK. The second test binds one holder
 * twice, to show that a record without an acceptor clears the opponent views left over from the
 * previous record.
 */
package com.lanlatix.alrivio.pk.singlepk

import adapter.PkRecordAdapter
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.pk.model.SinglePKRecordData
import com.drakeet.multitype.MultiTypeAdapter
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.module.pk.data.SinglePKInfo
import com.lanlatix.alrivio.module.pk.data.SinglePKUserInfo
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.pk.R
import com.lanlatix.alrivio.pk.singlepk.dialog.SinglePKRecordDialog
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.frame.router.Router
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SinglePKRecordRouteTest {

    @Test
    fun `the history route gives the record dialog, whose rows show the self user's side first`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        // Checks only the fragment type the route gives. The dialog is not shown.
        assertTrue(Router.getFragment("/pk/single_pk_record") is SinglePKRecordDialog)

        // The self id comes from the profile module's current service. Adding 7 gives the id of a
        // different user.
        val self = ProfileModule.instance.getSelfUserId()
        val other = UserInfo(uid = self + 7, name = "other")
        // The self user accepted the PK the other created; the other has the higher value and won.
        val info = SinglePKInfo(
            pkId = "pk1", pkStatus = 0, pkCreator = other, pkAcceptor = UserInfo(uid = self, name = "me"),
            leftPKUserInfo = SinglePKUserInfo(other), rightPKUserInfo = SinglePKUserInfo(null),
            creatorPKValue = 900L, acceptorPKValue = 300L, pkWinner = other.uid,
        )
        // The adapter is hosted in a plain RecyclerView instead of the dialog, so the row binds
        // exactly this one record.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val list = RecyclerView(host).apply {
            layoutManager = LinearLayoutManager(host)
            adapter = MultiTypeAdapter(listOf(SinglePKRecordData(info))).apply {
                register(SinglePKRecordData::class.java, PkRecordAdapter())
            }
        }
        host.setContentView(list)
        shadowOf(Looper.getMainLooper()).idle()
        list.measure(0, 0)
        // Measuring and laying out with a phone-sized frame makes the RecyclerView create and bind
        // its first row.
        list.layout(0, 0, 1080, 1920)

        val row = list.getChildAt(0)
        assertEquals("me", row.findViewById<TextView>(R.id.my_name_tv).text.toString())
        // The self user is the acceptor, so the "my" column shows acceptorPKValue 300 and the
        // other column shows creatorPKValue 900.
        assertEquals("300", row.findViewById<TextView>(R.id.coin_tv).text.toString())
        assertEquals("other", row.findViewById<TextView>(R.id.other_name_tv).text.toString())
        assertEquals("900", row.findViewById<TextView>(R.id.other_coin_tv).text.toString())
        // pkWinner is the other user's uid, so the row shows the lose label. createdFromResId
        // tells which drawable resource was set.
        assertEquals(R.drawable.pk_single_lose_label_ic, shadowOf(row.findViewById<android.widget.ImageView>(R.id.game_result_iv).drawable).createdFromResId)
    }

    @Test
    fun `a row bound again to a record that has no acceptor shows no opponent of the row before`() {
        val self = ProfileModule.instance.getSelfUserId()
        val me = UserInfo(uid = self, name = "me")
        // The self user created this PK and won it. Only the acceptor differs between the two
        // binds.
        fun record(acceptor: UserInfo?) = SinglePKRecordData(SinglePKInfo(
            pkId = "pk2", pkStatus = 0, pkCreator = me, pkAcceptor = acceptor,
            leftPKUserInfo = SinglePKUserInfo(me), rightPKUserInfo = SinglePKUserInfo(acceptor),
            creatorPKValue = 900L, acceptorPKValue = 300L, pkWinner = self,
        ))
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val adapter = PkRecordAdapter()
        // Creates the holder directly, with a FrameLayout as its parent, so both binds go to the
        // same holder.
        val holder = adapter.onCreateViewHolder(android.view.LayoutInflater.from(host), android.widget.FrameLayout(host))
        // The first bind has an opponent, so the opponent views get that user's data.
        adapter.onBindViewHolder(holder, record(UserInfo(uid = self + 7, name = "other")))
        // The holder is recycled for a PK that self created and nobody accepted.
        adapter.onBindViewHolder(holder, record(null))

        // Empty text here, rather than the earlier "other", shows that the bind clears these views
        // when the acceptor is null.
        assertEquals("", holder.binding.otherNameTv.text.toString())
        assertEquals("", holder.binding.otherCoinTv.text.toString())
        // No listener is left on the avatar from the previous opponent.
        assertFalse(holder.binding.otherAvatarIv.hasOnClickListeners())
    }
}
