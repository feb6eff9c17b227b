/*
 * Defines numeric response codes; both isFromCache overloads treat any negative code, such as -200
 * or -404, as served from cache.
 */
package sib.melrovio.ru.common.enumerations

import sib.melrovio.ru.mediator_models.base.ResponseData

object ResponseDataCodes {
    const val TENANT_FORBIDDEN_NOT_ASK_WHY = 403L

    const val NO_CONNECTION_EX = 1000L

    const val GET_FROM_CACHE_OK = -200L
    const val GET_FROM_CACHE_NULL = -404L

    /**
     * Plain Int, unlike the Long constants around it.
     */
    const val GET_FROM_SERVER_GOOD = 0
    const val GET_FROM_SERVER_NULL = 404L

    fun isFromCache(errorCode: Long): Boolean =
            errorCode < 0

    fun isFromCache(response: ResponseData<*>): Boolean =
            response.errorCode < 0
}
