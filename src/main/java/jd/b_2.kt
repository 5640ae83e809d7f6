/*
 * Empty generic interface with a type parameter T, declaring no members.
 */
package jd

public interface b_2<T>
