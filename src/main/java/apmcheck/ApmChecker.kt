package apmcheck

/**
 * Asked once at start-up whether the APM service (ANR, UI block and memory monitoring) must stay
 * off in this process.
 */
interface ApmChecker {
    fun isDisabled(): Boolean
}
