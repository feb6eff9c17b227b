/*
 * Builds SplashUseCaseImpl instances for Dagger from nine Providers, one for each constructor
 * argument. The constructor or the static create method stores the providers. Each get() call then
 * asks every provider for a value and passes all nine, in a fixed order, to newInstance, which
 * calls the SplashUseCaseImpl constructor. Nothing is cached here, so whether two get() calls
 * share a dependency depends only on how that dependency's provider is scoped.
 */
package ru.melrovio.smp.feature_splash.domain;

import com.example.feature_service.data.repo.ServiceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrovio.smp.core.databridge.DataBridging;
import ru.melrovio.smp.core.navigation.Navigation;
import ru.melrovio.smp.feature_notificator.fcm.NotificationTopicHandler;
import ru.melrovio.smp.feature_splash.datasource.repositories.ItemRepository;
import ru.melrovio.smp.feature_tenant.data.repositories.TenantRepository;
import ru.melrovio.smp.feature_user.data.UserRepository;
import ru.melrovio.smp.feature_user.domain.UserUseCase;

import sib.melrovio.ru.feature_version_update_handler.CheckCurrentVersion;

public final class SplashUseCaseImpl_Factory implements Factory<SplashUseCaseImpl> {
  /**
   * Each field holds a Provider rather than a value, so the dependency is resolved on every get()
   * call and not when the factory is built.
   */
  private final Provider<Navigation> navigationProvider;

  private final Provider<TenantRepository> tenantRepositoryProvider;

  private final Provider<ServiceRepository> serviceRepositoryProvider;

  private final Provider<UserUseCase> userUseCaseProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ItemRepository> itemRepositoryProvider;

  private final Provider<NotificationTopicHandler> notificationTopicHandlerProvider;

  private final Provider<DataBridging> dataBridgingProvider;

  private final Provider<CheckCurrentVersion> checkCurrentVersionProvider;

  /**
   * The parameter order must match newInstance and the SplashUseCaseImpl constructor, so that each
   * provider ends up feeding the argument of its own type.
   */
  public SplashUseCaseImpl_Factory(Provider<Navigation> navigationProvider,
      Provider<TenantRepository> tenantRepositoryProvider,
      Provider<ServiceRepository> serviceRepositoryProvider,
      Provider<UserUseCase> userUseCaseProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<ItemRepository> itemRepositoryProvider,
      Provider<NotificationTopicHandler> notificationTopicHandlerProvider,
      Provider<DataBridging> dataBridgingProvider,
      Provider<CheckCurrentVersion> checkCurrentVersionProvider) {
    this.navigationProvider = navigationProvider;
    this.tenantRepositoryProvider = tenantRepositoryProvider;
    this.serviceRepositoryProvider = serviceRepositoryProvider;
    this.userUseCaseProvider = userUseCaseProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.itemRepositoryProvider = itemRepositoryProvider;
    this.notificationTopicHandlerProvider = notificationTopicHandlerProvider;
    this.dataBridgingProvider = dataBridgingProvider;
    this.checkCurrentVersionProvider = checkCurrentVersionProvider;
  }

  @Override
  public SplashUseCaseImpl get() {
    // Java evaluates the arguments left to right, so the providers are queried in constructor
    // order. If any provider throws, the call aborts before a SplashUseCaseImpl is created, and
    // the providers later in the list are never asked.
    return newInstance(navigationProvider.get(), tenantRepositoryProvider.get(), serviceRepositoryProvider.get(), userUseCaseProvider.get(), userRepositoryProvider.get(), itemRepositoryProvider.get(), notificationTopicHandlerProvider.get(), dataBridgingProvider.get(), checkCurrentVersionProvider.get());
  }

  /**
   * Static entry point equal to calling the constructor. It returns a new factory on each call and
   * keeps the same provider order.
   */
  public static SplashUseCaseImpl_Factory create(Provider<Navigation> navigationProvider,
      Provider<TenantRepository> tenantRepositoryProvider,
      Provider<ServiceRepository> serviceRepositoryProvider,
      Provider<UserUseCase> userUseCaseProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<ItemRepository> itemRepositoryProvider,
      Provider<NotificationTopicHandler> notificationTopicHandlerProvider,
      Provider<DataBridging> dataBridgingProvider,
      Provider<CheckCurrentVersion> checkCurrentVersionProvider) {
    return new SplashUseCaseImpl_Factory(navigationProvider, tenantRepositoryProvider, serviceRepositoryProvider, userUseCaseProvider, userRepositoryProvider, itemRepositoryProvider, notificationTopicHandlerProvider, dataBridgingProvider, checkCurrentVersionProvider);
  }

  /**
   * Builds the use case from values that are already resolved, without going through any Provider.
   * get() routes through this method, so construction happens in one place.
   */
  public static SplashUseCaseImpl newInstance(Navigation navigation,
      TenantRepository tenantRepository, ServiceRepository serviceRepository,
      UserUseCase userUseCase, UserRepository userRepository, ItemRepository itemRepository,
      NotificationTopicHandler notificationTopicHandler, DataBridging dataBridging,
      CheckCurrentVersion checkCurrentVersion) {
    return new SplashUseCaseImpl(navigation, tenantRepository, serviceRepository, userUseCase, userRepository, itemRepository, notificationTopicHandler, dataBridging, checkCurrentVersion);
  }
}
