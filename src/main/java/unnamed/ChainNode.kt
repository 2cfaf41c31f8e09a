/*
 * Link of a chain of responsibility: each node holds the next one, which handle can pass on to.
 */
package unnamed

/**
 * 责任链的一环：处理完（或跳过）后交给下一环。
 */
abstract class ChainNode {

    @JvmField
    protected var next: ChainNode? = null

    fun setNext(node: ChainNode?) {
        next = node
    }

    fun nextNode(): ChainNode? = next

    abstract fun handle()
}
