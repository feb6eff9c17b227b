/*
 * Builds QRCodeScannerUseCaseImpl directly through its constructor, with Context and Navigation
 * drawn from providers. It does no caching and no null check on the result, so each get makes a
 * new instance. newInstance serves callers that already hold both values.
 */
package ru.melrovio.feature_scanner_qrcode.domain;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrovio.smp.core.navigation.Navigation;

public final class QRCodeScannerUseCaseImpl_Factory implements Factory<QRCodeScannerUseCaseImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<Navigation> navigationProvider;

  public QRCodeScannerUseCaseImpl_Factory(Provider<Context> contextProvider,
      Provider<Navigation> navigationProvider) {
    this.contextProvider = contextProvider;
    this.navigationProvider = navigationProvider;
  }

  @Override
  public QRCodeScannerUseCaseImpl get() {
    return newInstance(contextProvider.get(), navigationProvider.get());
  }

  public static QRCodeScannerUseCaseImpl_Factory create(Provider<Context> contextProvider,
      Provider<Navigation> navigationProvider) {
    return new QRCodeScannerUseCaseImpl_Factory(contextProvider, navigationProvider);
  }

  public static QRCodeScannerUseCaseImpl newInstance(Context context, Navigation navigation) {
    return new QRCodeScannerUseCaseImpl(context, navigation);
  }
}
