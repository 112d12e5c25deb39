/*
 * Single spacer entry whose content matches any other SpacerItem.
 */
package eldevia.rank

object SpacerItem : BaseDiffItem() {

    override fun areContentsTheSame(otherItem: Any): Boolean {
        return otherItem is SpacerItem
    }
}
