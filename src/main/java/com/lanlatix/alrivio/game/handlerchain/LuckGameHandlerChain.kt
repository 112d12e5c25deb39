package com.lanlatix.alrivio.game.handlerchain

abstract class LuckGameHandlerChain {
    private var nextHandler: LuckGameHandlerChain? = null

    abstract suspend fun doHandle(handlerContext: LuckGameContext): Boolean

    /**
     * Runs this handler and, if it passes, the rest of the chain.
     */
    suspend fun handle(handlerContext: LuckGameContext): Boolean {
        if (!doHandle(handlerContext)) {
            return false
        }
        // A null next handler counts as a pass; any false stops the chain.
        return nextHandler?.handle(handlerContext) ?: true
    }

    /**
     * Returns next so links can be built as a.setNext(b).setNext(c).
     */
    fun setNext(next: LuckGameHandlerChain): LuckGameHandlerChain {
        this.nextHandler = next
        return next
    }
}
