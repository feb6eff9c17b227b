/*
 * Collects notification handlers in insertion order through a chainable builder and exposes them
 * as a feature configuration.
 */
package ru.melrovio.smp.feature_notificator

import ru.melrovio.smp.core.FeatureConfig
import ru.melrovio.smp.feature_notificator.api.NotificatorHandler

class FeatureNotificatorConfig private constructor(
    val handlers: List<NotificatorHandler>
) : FeatureConfig() {

    data class Builder(
        private var handlers: ArrayList<NotificatorHandler> = arrayListOf()
    ) {
        fun addNotificationHandler(featureWithNotificationHandlerFunc: NotificatorHandler) =
            apply { handlers.add(featureWithNotificationHandlerFunc) }

        /**
         * Passes its own list, so handlers added after build also appear in the built config.
         */
        fun build() = FeatureNotificatorConfig(handlers)
    }
}
