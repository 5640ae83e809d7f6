/*
 * Extends a_2 with the same type argument and adds no members.
 */
package jd

public interface c_2<R> : a_2<R>
