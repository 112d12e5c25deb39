/*
 * Abstract Entity<T> subclass whose key is fixed at construction; null is not rejected.
 */
package model.keyed;

import entity.Entity;

abstract public class KeyedEntity<K, T> extends Entity<T> {

    public final K key;

    public KeyedEntity(K key) {
        this.key = key;
    }
}
