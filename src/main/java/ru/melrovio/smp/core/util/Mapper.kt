/*
 * Function-type interfaces for mappers that combine two or three inputs into one result.
 */
package ru.melrovio.smp.core.util

interface Mapper {

    interface TwoToOne<in T, in V, out R>: (T, V) -> R {
    }

    interface ThreeToOne<in T, in V, in O, out R>: (T, V, O) -> R {
    }
}
