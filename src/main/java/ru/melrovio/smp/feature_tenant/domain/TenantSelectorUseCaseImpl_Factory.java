/*
 * Builds TenantSelectorUseCaseImpl objects from five providers: tenant repository, user use case,
 * user repository, notification topic handler and tenant use case. create() and the constructor
 * only store the providers. The work happens in get(), which resolves each provider and passes the
 * results to newInstance, the single place that calls the implementation's constructor.
 */
package ru.melrovio.smp.feature_tenant.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrovio.smp.feature_notificator.fcm.NotificationTopicHandler;
import ru.melrovio.smp.feature_tenant.data.repositories.TenantRepository;
import ru.melrovio.smp.feature_user.data.UserRepository;
import ru.melrovio.smp.feature_user.domain.UserUseCase;

public final class TenantSelectorUseCaseImpl_Factory implements Factory<TenantSelectorUseCaseImpl> {
  private final Provider<TenantRepository> tenantRepositoryProvider;

  private final Provider<UserUseCase> userUseCaseProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<NotificationTopicHandler> notificationTopicHandlerProvider;

  private final Provider<TenantUseCase> tenantUseCaseProvider;

  /**
   * Stores the providers without resolving them, so no dependency is created until get() is
   * called.
   */
  public TenantSelectorUseCaseImpl_Factory(Provider<TenantRepository> tenantRepositoryProvider,
      Provider<UserUseCase> userUseCaseProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<NotificationTopicHandler> notificationTopicHandlerProvider,
      Provider<TenantUseCase> tenantUseCaseProvider) {
    this.tenantRepositoryProvider = tenantRepositoryProvider;
    this.userUseCaseProvider = userUseCaseProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.notificationTopicHandlerProvider = notificationTopicHandlerProvider;
    this.tenantUseCaseProvider = tenantUseCaseProvider;
  }

  @Override
  public TenantSelectorUseCaseImpl get() {
    // Resolves the providers left to right in the constructor's parameter order, then makes a new
    // use case on every call, so any caching must come from whoever holds this factory. A provider
    // that throws stops the call before construction.
    return newInstance(tenantRepositoryProvider.get(), userUseCaseProvider.get(), userRepositoryProvider.get(), notificationTopicHandlerProvider.get(), tenantUseCaseProvider.get());
  }

  public static TenantSelectorUseCaseImpl_Factory create(
      Provider<TenantRepository> tenantRepositoryProvider, Provider<UserUseCase> userUseCaseProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<NotificationTopicHandler> notificationTopicHandlerProvider,
      Provider<TenantUseCase> tenantUseCaseProvider) {
    return new TenantSelectorUseCaseImpl_Factory(tenantRepositoryProvider, userUseCaseProvider, userRepositoryProvider, notificationTopicHandlerProvider, tenantUseCaseProvider);
  }

  /**
   * Parameter order must match TenantSelectorUseCaseImpl's constructor. Each slot has a distinct
   * type, so two arguments cannot be swapped without a compile error.
   */
  public static TenantSelectorUseCaseImpl newInstance(TenantRepository tenantRepository,
      UserUseCase userUseCase, UserRepository userRepository,
      NotificationTopicHandler notificationTopicHandler, TenantUseCase tenantUseCase) {
    return new TenantSelectorUseCaseImpl(tenantRepository, userUseCase, userRepository, notificationTopicHandler, tenantUseCase);
  }
}
