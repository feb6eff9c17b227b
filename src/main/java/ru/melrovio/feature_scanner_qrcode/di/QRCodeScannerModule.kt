/*
 * Provides the scanner's use case and presenter, each created once per component under
 * FeatureQRCodeScannerScope, with the presenter built on the use case provided here.
 */
package ru.melrovio.feature_scanner_qrcode.di

import android.content.Context
import dagger.Module
import dagger.Provides
import ru.melrovio.feature_scanner_qrcode.domain.QRCodeScannerUseCase
import ru.melrovio.feature_scanner_qrcode.domain.QRCodeScannerUseCaseImpl
import ru.melrovio.feature_scanner_qrcode.ui.QRCodeScannerDialogPresenter
import ru.melrovio.feature_scanner_qrcode.ui.QRCodeScannerDialogPresenterImpl
import ru.melrovio.smp.core.navigation.Navigation

@Module
class QRCodeScannerModule() {

    /**
     * Context and Navigation are not bound in this module, so they come from the CoreComponent
     * dependency.
     */
    @Provides
    @FeatureQRCodeScannerScope
    fun provideUseCase(context: Context, navigation: Navigation): QRCodeScannerUseCase {
        return QRCodeScannerUseCaseImpl(context, navigation)
    }

    @Provides
    @FeatureQRCodeScannerScope
    fun providePresenter(
        useCase: QRCodeScannerUseCase
    ): QRCodeScannerDialogPresenter {
        return QRCodeScannerDialogPresenterImpl(useCase)
    }
}
