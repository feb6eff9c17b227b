/*
 * Holds the settings read by Core.initialize. Builder setters each return the builder for
 * chaining, and build copies the current values into the config.
 */
package ru.melrovio.smp.core

import ru.melrovio.smp.core.databridge.DataBridge
import ru.melrovio.smp.core.navigation.Navigator

class CoreConfig private constructor(
    val enableLogs: Boolean,
    val navigator: Navigator?,
    val dataBridge: DataBridge?,
    val features: ArrayList<CompositeFeature>,
    val apiUrl: String?,
) {


    /**
     * enableLogs defaults to the library's debug flag. navigator, dataBridge and apiUrl default to
     * null, and Core needs all three.
     */
    data class Builder(
        private var enableLogs: Boolean = BuildConfig.DEBUG,
        private var navigator: Navigator? = null,
        private var dataBridge: DataBridge? = null,
        private var features: ArrayList<CompositeFeature> = arrayListOf(),
        private var apiUrl: String? = null
    ) {
        fun registerDataBridge(dataBridge: DataBridge) = apply { this.dataBridge = dataBridge }
        fun registerNavigator(navigatorArg: Navigator) = apply { this.navigator = navigatorArg }
        fun enableLogs(logFlag: Boolean) = apply { this.enableLogs = logFlag }
        /**
         * Duplicates are kept, and insertion order decides the order of feature init and
         * interceptors.
         */
        fun addFeature(
            newFeature: Feature,
            config: FeatureConfig? = null
        ) = apply { this.features.add(CompositeFeature(newFeature, config)) }

        fun setAPIUrl(apiUrlArg: String) = apply { this.apiUrl = apiUrlArg }

        /**
         * The features list is shared by reference, so features added to the builder afterwards
         * also show up in this config.
         */
        fun build() = CoreConfig(
            enableLogs = enableLogs,
            navigator = navigator,
            dataBridge = dataBridge,
            features = features,
            apiUrl = apiUrl,
        )
    }
}
