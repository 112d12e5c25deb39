/*
 * Completion-handler node owned by a JobSupport: it reports itself active, holds no list, and
 * dispose removes it through job.removeNode, so job must be set first.
 */
package kotlinx.coroutines

public abstract class JobNode : CompletionHandlerBase(), DisposableHandle, Incomplete {
    /**
     * The job this node belongs to.
     */
    lateinit var job: JobSupport

    override val list: NodeList? get() = null

    override fun dispose() = job.removeNode(this)
    override val isActive: Boolean get() = true
    override fun toString(): String = "$classSimpleName@$hexAddress[job@${job.hexAddress}]"
}
