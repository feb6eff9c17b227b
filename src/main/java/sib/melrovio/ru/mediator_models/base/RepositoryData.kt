/*
 * Pairs loaded data with a flag telling whether it came from the cache.
 */
package sib.melrovio.ru.mediator_models.base

class RepositoryData<TData>(val data: TData, val isFromCache: Boolean)
