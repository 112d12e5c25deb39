/*
 * Checks that HeaderMultiTypeAdapter's item count and its change notifications stay in step when a
 * header is set twice.
 */
package adapter.multitype

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HeaderMultiTypeAdapterTest {

    /** The list is told of exactly the rows that the count gains, so a second header is no new row. */
    @Test
    fun `setting a header again replaces it without reporting a new row`() {
        val context = RuntimeEnvironment.getApplication()
        val adapter = HeaderMultiTypeAdapter(context)
        // reported starts at the current count and follows each insert and removal the adapter
        // announces, so it equals itemCount only if every change was reported exactly.
        var reported = adapter.itemCount
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { reported += itemCount }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { reported -= itemCount }
        })

        adapter.setHeaderView(View(context))
        adapter.setHeaderView(View(context))

        assertEquals(1, adapter.itemCount)
        // Had the second setHeaderView announced an insert, reported would be 2 against a count of
        // 1.
        assertEquals(adapter.itemCount, reported)
    }
}
