/*
 * Extends a_2, passing its own type parameter V, with no members.
 */
package jd

public interface d<V> : a_2<V>
