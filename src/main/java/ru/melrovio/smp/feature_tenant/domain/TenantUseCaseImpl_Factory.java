/*
 * Makes TenantUseCaseImpl objects from a tenant repository provider and a notification topic
 * handler provider; get() resolves both and hands them to newInstance.
 */
package ru.melrovio.smp.feature_tenant.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrovio.smp.feature_notificator.fcm.NotificationTopicHandler;
import ru.melrovio.smp.feature_tenant.data.repositories.TenantRepository;

public final class TenantUseCaseImpl_Factory implements Factory<TenantUseCaseImpl> {
  private final Provider<TenantRepository> tenantRepositoryProvider;

  private final Provider<NotificationTopicHandler> notificationTopicHandlerProvider;

  public TenantUseCaseImpl_Factory(Provider<TenantRepository> tenantRepositoryProvider,
      Provider<NotificationTopicHandler> notificationTopicHandlerProvider) {
    this.tenantRepositoryProvider = tenantRepositoryProvider;
    this.notificationTopicHandlerProvider = notificationTopicHandlerProvider;
  }

  @Override
  public TenantUseCaseImpl get() {
    // The repository is resolved before the topic handler, and each call yields a new
    // TenantUseCaseImpl. Callers that need a single shared instance must wrap this factory, for
    // example in DoubleCheck.
    return newInstance(tenantRepositoryProvider.get(), notificationTopicHandlerProvider.get());
  }

  public static TenantUseCaseImpl_Factory create(Provider<TenantRepository> tenantRepositoryProvider,
      Provider<NotificationTopicHandler> notificationTopicHandlerProvider) {
    return new TenantUseCaseImpl_Factory(tenantRepositoryProvider, notificationTopicHandlerProvider);
  }

  /**
   * Direct construction path for callers that already hold both dependencies.
   */
  public static TenantUseCaseImpl newInstance(TenantRepository tenantRepository,
      NotificationTopicHandler notificationTopicHandler) {
    return new TenantUseCaseImpl(tenantRepository, notificationTopicHandler);
  }
}
