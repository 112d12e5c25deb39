/*
 * Exposes a Long index value for any implementing type.
 */
package index

public interface Indexed {
    public fun index(): Long
}
