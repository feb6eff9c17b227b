/*
 * Declares the Dagger graph for the scanner feature: it takes Context and Navigation from
 * CoreComponent, builds the use case and presenter through QRCodeScannerModule, and injects them
 * into the dialog fragment.
 */
package ru.melrovio.feature_scanner_qrcode.di

import dagger.Component
import ru.melrovio.feature_scanner_qrcode.ui.QRCodeScannerDialogFragment
import ru.melrovio.feature_scanner_qrcode.ui.QRCodeScannerDialogPresenter
import ru.melrovio.smp.core.Core
import ru.melrovio.smp.core.di.CoreComponent

@Component(
    modules = [QRCodeScannerModule::class],
    dependencies = [CoreComponent::class]
)
@FeatureQRCodeScannerScope
interface FeatureQRCodeScannerComponent {
    val presenter: QRCodeScannerDialogPresenter
    fun inject(fragment: QRCodeScannerDialogFragment)

    companion object {
        // Core.coreDependency must be ready before this runs, and each call makes a new graph with
        // its own scoped instances.
        fun build(): FeatureQRCodeScannerComponent {
            return DaggerFeatureQRCodeScannerComponent.builder()
                .coreComponent(Core.coreDependency)
                .qRCodeScannerModule(QRCodeScannerModule())
                .build()
        }
    }
}
