/*
 * Inflates a fresh family_score_item row for each case through ScoreItemBinding and passes it to
 * FamilyContributionAdapter.populateScoreView. All cases share one score map keyed by each
 * FamilySeasonScoreType's type value, and the test asserts the row's visibility, its "+n" number
 * and its label string.
 */
package family.contribution

import android.view.LayoutInflater
import android.view.View
import app.view.ResourceUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.family.data.FamilySeasonScoreType
import family.binding.ScoreItemBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** My family contribution of a day: a score line shows only for a positive score, labelled by its type. */
@RunWith(RobolectricTestRunner::class)
class FamilyContributionAdapterTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Inflated with no parent, one new row per case, so the visibility set in one case cannot
     * carry into the next.
     */
    private fun line() = ScoreItemBinding.bind(LayoutInflater.from(context).inflate(R.layout.family_score_item, null))

    @Test
    fun `a positive score shows with its type's label, a missing or zero score hides the line`() {
        ResourceUtils.init(context)
        val adapter = FamilyContributionAdapter()
        // SEND_GIFT has 30 and ACTIVITY has 0, and OTHER is left out of the map, so the three
        // cases are a positive, a zero and a missing score.
        val scores = mapOf(FamilySeasonScoreType.SEND_GIFT.type to 30, FamilySeasonScoreType.ACTIVITY.type to 0)

        val sent = line()
        adapter.populateScoreView(sent, FamilySeasonScoreType.SEND_GIFT, scores)
        assertEquals(View.VISIBLE, sent.root.visibility)
        assertEquals("+30", sent.scoreNumText.text.toString())
        assertEquals(context.getString(R.string.family_my_contribute_send_gift_score), sent.scoreItemText.text.toString())

        val activity = line()
        adapter.populateScoreView(activity, FamilySeasonScoreType.ACTIVITY, scores)
        assertEquals(View.GONE, activity.root.visibility)
        val other = line()
        adapter.populateScoreView(other, FamilySeasonScoreType.OTHER, scores)
        assertEquals(View.GONE, other.root.visibility)
    }
}
