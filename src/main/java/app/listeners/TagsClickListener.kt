/*
 * Single-method callback for tag clicks; as a fun interface, a lambda can implement it.
 */
package app.listeners

fun interface TagsClickListener {

    /**
     * 标签点击回调
     */
    fun onTagsClick()
}
