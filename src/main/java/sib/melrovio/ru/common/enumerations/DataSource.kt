/*
 * Five source modes, named for reading from cache, server or both; the enum declares no behavior.
 */
package sib.melrovio.ru.common.enumerations

enum class DataSource { ONLY_CACHE, ONLY_SERVER, BOTH_CACHE_AND_SERVER, ONCE_CACHE_AND_SERVER, REFRESH }
