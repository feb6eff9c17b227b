/*
 * Assembles the scanner feature's object graph. A Builder takes a required CoreComponent and an
 * optional QRCodeScannerModule, then the component wires its providers in dependency order.
 * Context and Navigation are read from the CoreComponent on every request. The use case and
 * presenter providers are wrapped in DoubleCheck, so each is created once per component and then
 * reused. getPresenter is the entry point: it pulls the presenter, which pulls the use case, which
 * pulls the context and navigation.
 */
package ru.melrovio.feature_scanner_qrcode.di;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrovio.feature_scanner_qrcode.domain.QRCodeScannerUseCase;
import ru.melrovio.feature_scanner_qrcode.ui.QRCodeScannerDialogFragment;
import ru.melrovio.feature_scanner_qrcode.ui.QRCodeScannerDialogPresenter;
import ru.melrovio.smp.core.di.CoreComponent;
import ru.melrovio.smp.core.navigation.Navigation;

public final class DaggerFeatureQRCodeScannerComponent {
  private DaggerFeatureQRCodeScannerComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private QRCodeScannerModule qRCodeScannerModule;

    private CoreComponent coreComponent;

    private Builder() {
    }

    public Builder qRCodeScannerModule(QRCodeScannerModule qRCodeScannerModule) {
      // A null argument throws NullPointerException here, not later at build.
      this.qRCodeScannerModule = Preconditions.checkNotNull(qRCodeScannerModule);
      return this;
    }

    public Builder coreComponent(CoreComponent coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    public FeatureQRCodeScannerComponent build() {
      // The module is optional. A default instance lets callers skip setting it.
      if (qRCodeScannerModule == null) {
        this.qRCodeScannerModule = new QRCodeScannerModule();
      }
      // Throws IllegalStateException if coreComponent was never set, since Context and Navigation
      // come only from it.
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      return new FeatureQRCodeScannerComponentImpl(qRCodeScannerModule, coreComponent);
    }
  }

  private static final class FeatureQRCodeScannerComponentImpl implements FeatureQRCodeScannerComponent {
    private final FeatureQRCodeScannerComponentImpl featureQRCodeScannerComponentImpl = this;

    private Provider<Context> contextProvider;

    private Provider<Navigation> navigationProvider;

    private Provider<QRCodeScannerUseCase> provideUseCaseProvider;

    private Provider<QRCodeScannerDialogPresenter> providePresenterProvider;

    private FeatureQRCodeScannerComponentImpl(QRCodeScannerModule qRCodeScannerModuleParam,
        CoreComponent coreComponentParam) {
      initialize(qRCodeScannerModuleParam, coreComponentParam);
    }

    private void initialize(final QRCodeScannerModule qRCodeScannerModuleParam,
        final CoreComponent coreComponentParam) {
      this.contextProvider = new ContextProvider(coreComponentParam);
      this.navigationProvider = new NavigationProvider(coreComponentParam);
      // Order matters here. This factory captures contextProvider and navigationProvider, and the
      // presenter factory below captures provideUseCaseProvider, so each must be assigned before
      // the line that reads it. DoubleCheck keeps the first result and returns it on every later
      // get.
      this.provideUseCaseProvider = DoubleCheck.provider(QRCodeScannerModule_ProvideUseCaseFactory.create(qRCodeScannerModuleParam, contextProvider, navigationProvider));
      this.providePresenterProvider = DoubleCheck.provider(QRCodeScannerModule_ProvidePresenterFactory.create(qRCodeScannerModuleParam, provideUseCaseProvider));
    }

    @Override
    public void inject(QRCodeScannerDialogFragment fragment) {
    }

    @Override
    public QRCodeScannerDialogPresenter getPresenter() {
      // The first call builds the use case and the presenter. Later calls return the same
      // presenter for this component instance.
      return providePresenterProvider.get();
    }

    private static final class ContextProvider implements Provider<Context> {
      private final CoreComponent coreComponent;

      ContextProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public Context get() {
        // Nothing is cached: context() is called on each get, and a null result throws here
        // instead of reaching the use case.
        return Preconditions.checkNotNullFromComponent(coreComponent.context());
      }
    }

    private static final class NavigationProvider implements Provider<Navigation> {
      private final CoreComponent coreComponent;

      NavigationProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public Navigation get() {
        // Same as ContextProvider: a fresh call to navigation() on each get, with a null result
        // rejected.
        return Preconditions.checkNotNullFromComponent(coreComponent.navigation());
      }
    }
  }
}
