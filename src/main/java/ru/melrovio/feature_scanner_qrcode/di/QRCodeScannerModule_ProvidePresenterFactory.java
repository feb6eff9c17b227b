/*
 * Produces the presenter by passing a use case from the given provider to
 * QRCodeScannerModule.providePresenter. The constructor and create only store their arguments, and
 * nothing is resolved until get. The static providePresenter turns a null from the module into an
 * exception.
 */
package ru.melrovio.feature_scanner_qrcode.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrovio.feature_scanner_qrcode.domain.QRCodeScannerUseCase;
import ru.melrovio.feature_scanner_qrcode.ui.QRCodeScannerDialogPresenter;

public final class QRCodeScannerModule_ProvidePresenterFactory implements Factory<QRCodeScannerDialogPresenter> {
  private final QRCodeScannerModule module;

  private final Provider<QRCodeScannerUseCase> useCaseProvider;

  public QRCodeScannerModule_ProvidePresenterFactory(QRCodeScannerModule module,
      Provider<QRCodeScannerUseCase> useCaseProvider) {
    this.module = module;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public QRCodeScannerDialogPresenter get() {
    // Asks the provider for a use case at call time. In the component that provider is cached, so
    // the same use case is passed on each call.
    return providePresenter(module, useCaseProvider.get());
  }

  public static QRCodeScannerModule_ProvidePresenterFactory create(QRCodeScannerModule module,
      Provider<QRCodeScannerUseCase> useCaseProvider) {
    return new QRCodeScannerModule_ProvidePresenterFactory(module, useCaseProvider);
  }

  public static QRCodeScannerDialogPresenter providePresenter(QRCodeScannerModule instance,
      QRCodeScannerUseCase useCase) {
    // A null from the module method throws NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(useCase));
  }
}
