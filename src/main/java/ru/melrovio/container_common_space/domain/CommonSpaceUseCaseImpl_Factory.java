/*
 * Creates a CommonSpaceUseCaseImpl from three providers for its dependencies. get resolves all
 * three on each call and passes them to newInstance, so every call yields a new use case with no
 * caching. The static create and newInstance let callers build the factory, or the object
 * directly.
 */
package ru.melrovio.container_common_space.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrovio.smp.core.navigation.Navigation;
import ru.melrovio.smp.feature_chat.data.repository.ConversationRepository;
import ru.melrovio.smp.feature_tenant.data.repositories.TenantRepository;

public final class CommonSpaceUseCaseImpl_Factory implements Factory<CommonSpaceUseCaseImpl> {
  private final Provider<TenantRepository> tenantRepositoryProvider;

  private final Provider<Navigation> navigationProvider;

  private final Provider<ConversationRepository> conversationRepositoryProvider;

  public CommonSpaceUseCaseImpl_Factory(Provider<TenantRepository> tenantRepositoryProvider,
      Provider<Navigation> navigationProvider,
      Provider<ConversationRepository> conversationRepositoryProvider) {
    this.tenantRepositoryProvider = tenantRepositoryProvider;
    this.navigationProvider = navigationProvider;
    this.conversationRepositoryProvider = conversationRepositoryProvider;
  }

  @Override
  public CommonSpaceUseCaseImpl get() {
    // The providers are read in constructor-argument order. A provider that throws stops creation
    // before the constructor runs.
    return newInstance(tenantRepositoryProvider.get(), navigationProvider.get(), conversationRepositoryProvider.get());
  }

  public static CommonSpaceUseCaseImpl_Factory create(
      Provider<TenantRepository> tenantRepositoryProvider, Provider<Navigation> navigationProvider,
      Provider<ConversationRepository> conversationRepositoryProvider) {
    return new CommonSpaceUseCaseImpl_Factory(tenantRepositoryProvider, navigationProvider, conversationRepositoryProvider);
  }

  /**
   * Skips the providers entirely, for callers that already hold the three dependencies.
   */
  public static CommonSpaceUseCaseImpl newInstance(TenantRepository tenantRepository,
      Navigation navigation, ConversationRepository conversationRepository) {
    return new CommonSpaceUseCaseImpl(tenantRepository, navigation, conversationRepository);
  }
}
