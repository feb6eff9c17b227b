/*
 * Builds CheckCurrentVersionImpl instances for Dagger from a navigation provider and a version
 * update repository provider. create wraps the two providers, and get resolves them and passes
 * them on. newInstance is the single place the constructor is called.
 */
package sib.melrovio.ru.feature_version_update_handler;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrovio.smp.core.navigation.Navigation;

import sib.melrovio.ru.feature_version_update_handler.data.VersionUpdateRepository;

public final class CheckCurrentVersionImpl_Factory implements Factory<CheckCurrentVersionImpl> {
  private final Provider<Navigation> navigationProvider;

  private final Provider<VersionUpdateRepository> versionUpdateRepositoryProvider;

  public CheckCurrentVersionImpl_Factory(Provider<Navigation> navigationProvider,
      Provider<VersionUpdateRepository> versionUpdateRepositoryProvider) {
    this.navigationProvider = navigationProvider;
    this.versionUpdateRepositoryProvider = versionUpdateRepositoryProvider;
  }

  @Override
  public CheckCurrentVersionImpl get() {
    // Both providers are resolved on every call, navigation before the repository, and a new
    // instance is returned each time.
    return newInstance(navigationProvider.get(), versionUpdateRepositoryProvider.get());
  }

  public static CheckCurrentVersionImpl_Factory create(Provider<Navigation> navigationProvider,
      Provider<VersionUpdateRepository> versionUpdateRepositoryProvider) {
    return new CheckCurrentVersionImpl_Factory(navigationProvider, versionUpdateRepositoryProvider);
  }

  public static CheckCurrentVersionImpl newInstance(Navigation navigation,
      VersionUpdateRepository versionUpdateRepository) {
    return new CheckCurrentVersionImpl(navigation, versionUpdateRepository);
  }
}
