/*
 * A chain of coroutine frames, each linking to its caller frame and an optional stack trace
 * element.
 */
package app.coroutine.debug

public interface StackFrame {
    public val callerFrame: StackFrame?
    public val stackTraceElement: StackTraceElement?
}
