/*
 * Builds the core object graph from one CoreModule and exposes nine of its values through
 * accessors. Each value comes from a module factory wrapped in DoubleCheck. After an accessor's
 * first successful call, the module result is kept and returned on every later call. Every
 * provider is built only from the module, and module methods run lazily on first access, so the
 * order of lines in initialize does not matter.
 */
package ru.melrovio.smp.core.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import ru.melrovio.smp.core.databridge.DataBridging;
import ru.melrovio.smp.core.markdown.config.MarkdownConfig;
import ru.melrovio.smp.core.navigation.Navigation;
import ru.melrovio.smp.core.navigation.entry.EntryPointClass;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerCoreComponent {
  private DaggerCoreComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private CoreModule coreModule;

    private Builder() {
    }

    public Builder coreModule(CoreModule coreModule) {
      // A null module is rejected here with an exception rather than at build().
      this.coreModule = Preconditions.checkNotNull(coreModule);
      return this;
    }

    public CoreComponent build() {
      // There is no default module: build() throws if coreModule() was never called.
      Preconditions.checkBuilderRequirement(coreModule, CoreModule.class);
      return new CoreComponentImpl(coreModule);
    }
  }

  private static final class CoreComponentImpl implements CoreComponent {
    private final CoreComponentImpl coreComponentImpl = this;

    private Provider<DataBridging> provideDataBridgingProvider;

    private Provider<Navigation> provideNavigationProvider;

    private Provider<SharedPreferences> provideCommonSharedPreferencesProvider;

    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<Context> provideContextProvider;

    private Provider<EntryPointClass> provideEntryPointActivityProvider;

    private Provider<MarkdownConfig> provideMarkdownProvider;

    private Provider<Application> provideAppContextProvider;

    private Provider<OkHttpClient> provideHttpClientProvider;

    private CoreComponentImpl(CoreModule coreModuleParam) {
      initialize(coreModuleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final CoreModule coreModuleParam) {
      // Caching is per component instance: a second CoreComponent built from the builder keeps its
      // own cache and calls the module methods again.
      this.provideDataBridgingProvider = DoubleCheck.provider(CoreModule_ProvideDataBridgingFactory.create(coreModuleParam));
      this.provideNavigationProvider = DoubleCheck.provider(CoreModule_ProvideNavigationFactory.create(coreModuleParam));
      this.provideCommonSharedPreferencesProvider = DoubleCheck.provider(CoreModule_ProvideCommonSharedPreferencesFactory.create(coreModuleParam));
      this.provideRetrofitProvider = DoubleCheck.provider(CoreModule_ProvideRetrofitFactory.create(coreModuleParam));
      this.provideContextProvider = DoubleCheck.provider(CoreModule_ProvideContextFactory.create(coreModuleParam));
      this.provideEntryPointActivityProvider = DoubleCheck.provider(CoreModule_ProvideEntryPointActivityFactory.create(coreModuleParam));
      this.provideMarkdownProvider = DoubleCheck.provider(CoreModule_ProvideMarkdownFactory.create(coreModuleParam));
      this.provideAppContextProvider = DoubleCheck.provider(CoreModule_ProvideAppContextFactory.create(coreModuleParam));
      this.provideHttpClientProvider = DoubleCheck.provider(CoreModule_ProvideHttpClientFactory.create(coreModuleParam));
    }

    @Override
    public DataBridging dataBridging() {
      return provideDataBridgingProvider.get();
    }

    @Override
    public Navigation navigation() {
      return provideNavigationProvider.get();
    }

    @Override
    public SharedPreferences sharedPref() {
      return provideCommonSharedPreferencesProvider.get();
    }

    @Override
    public Retrofit retrofit() {
      // StoriesComponent's RetrofitProvider calls this accessor, so every stories component built
      // on the same CoreComponent shares one Retrofit.
      return provideRetrofitProvider.get();
    }

    @Override
    public Context context() {
      // Handed to StoriesLocalSourceImpl through StoriesComponent, which checks it is non-null
      // again there.
      return provideContextProvider.get();
    }

    @Override
    public EntryPointClass entryPointActivity() {
      return provideEntryPointActivityProvider.get();
    }

    @Override
    public MarkdownConfig getMarkdownConfig() {
      return provideMarkdownProvider.get();
    }

    @Override
    public Application application() {
      return provideAppContextProvider.get();
    }

    @Override
    public OkHttpClient okHTTP() {
      return provideHttpClientProvider.get();
    }
  }
}
