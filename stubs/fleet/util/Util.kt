// Stand-in for the host IDE's utilities.
package fleet.util

typealias EnumSet<E> = Set<E>
