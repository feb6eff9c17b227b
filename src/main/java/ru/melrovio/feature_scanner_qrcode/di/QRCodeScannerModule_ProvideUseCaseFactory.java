/*
 * Produces the use case by passing a Context and a Navigation, each taken from its provider, to
 * QRCodeScannerModule.provideUseCase. The constructor and create only store references, so the
 * providers are first read when get runs. Because the static provideUseCase takes plain values,
 * code that already holds them can call it without providers. A null result from the module is
 * rejected.
 */
package ru.melrovio.feature_scanner_qrcode.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrovio.feature_scanner_qrcode.domain.QRCodeScannerUseCase;
import ru.melrovio.smp.core.navigation.Navigation;

public final class QRCodeScannerModule_ProvideUseCaseFactory implements Factory<QRCodeScannerUseCase> {
  private final QRCodeScannerModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Navigation> navigationProvider;

  public QRCodeScannerModule_ProvideUseCaseFactory(QRCodeScannerModule module,
      Provider<Context> contextProvider, Provider<Navigation> navigationProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.navigationProvider = navigationProvider;
  }

  @Override
  public QRCodeScannerUseCase get() {
    // Context is fetched before Navigation, in argument order. If either provider throws, the
    // module method is never called.
    return provideUseCase(module, contextProvider.get(), navigationProvider.get());
  }

  public static QRCodeScannerModule_ProvideUseCaseFactory create(QRCodeScannerModule module,
      Provider<Context> contextProvider, Provider<Navigation> navigationProvider) {
    return new QRCodeScannerModule_ProvideUseCaseFactory(module, contextProvider, navigationProvider);
  }

  public static QRCodeScannerUseCase provideUseCase(QRCodeScannerModule instance, Context context,
      Navigation navigation) {
    // A null from the module method throws NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideUseCase(context, navigation));
  }
}
