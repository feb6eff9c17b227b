package ru.melrovio.smp.core.data.remote.dto

/**
 * Тип ответа сервера, включающий поле с массивом данных [data]
 */
class ListDataResponse<DATA> : DataResponse<List<DATA>>()
