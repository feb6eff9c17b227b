package sib.melrovio.ru.app_settings

/**
 * Настройки конфигурации для разработчиков.
 * OKHTTP_LOGGING_ENABLED - логирование сетевых запросов между сервером.
 * USER_LOGGING_ENABLED - логирование пользователей, при работе с приложением.
 * IS_PRODUCT_BY_DEFAULT - использовать ли продакшн сервер по умолчанию.
 * CHANGE_API_INSTANCE_CODE - код для смены инстанса API.
 */

object AppSettings {
    const val OKHTTP_LOGGING_ENABLED: Boolean = true

    const val USER_LOGGING_ENABLED: Boolean = true

    const val IS_PRODUCT_BY_DEFAULT = false

    const val CHANGE_API_INSTANCE_CODE = "586qua6a"

    const val CURRENT_API = AppConstants.API_V4

    /**
     * Mutable, but AppConstants.PRIVACY_POLICY and Settings.ENDPOINT read it only once, when their
     * objects initialise. Later assignments do not reach them.
     */
    var CURRENT_BASE_URL = if (IS_PRODUCT_BY_DEFAULT) AppConstants.PRODUCT_BASE_URL else AppConstants.TEST_BASE_URL
}
