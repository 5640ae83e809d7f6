/*
 * Empty generic interface with a type parameter R and no members.
 */
package jd

public interface a_2<R>
