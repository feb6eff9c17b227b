/*
 * Wraps one value, whose type may itself be nullable.
 */
package sib.melrovio.ru.mediator_models.base

data class Optional<TData>(
    val value: TData)
