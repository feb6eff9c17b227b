/*
 * Creates StoriesUseCaseImpl from a Navigation and a StoriesRepository. get() pulls both from
 * their providers on every call and returns a new use case, with no caching. newInstance performs
 * the same construction for callers that already hold both values.
 */
package ru.melrovio.feature_story.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrovio.feature_story.data.repository.StoriesRepository;
import ru.melrovio.smp.core.navigation.Navigation;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StoriesUseCaseImpl_Factory implements Factory<StoriesUseCaseImpl> {
  private final Provider<Navigation> navigationProvider;

  private final Provider<StoriesRepository> storiesRepositoryProvider;

  public StoriesUseCaseImpl_Factory(Provider<Navigation> navigationProvider,
      Provider<StoriesRepository> storiesRepositoryProvider) {
    this.navigationProvider = navigationProvider;
    this.storiesRepositoryProvider = storiesRepositoryProvider;
  }

  @Override
  public StoriesUseCaseImpl get() {
    // Arguments are evaluated left to right, so navigation is requested first; if that provider
    // throws, the repository provider is never called.
    return newInstance(navigationProvider.get(), storiesRepositoryProvider.get());
  }

  public static StoriesUseCaseImpl_Factory create(Provider<Navigation> navigationProvider,
      Provider<StoriesRepository> storiesRepositoryProvider) {
    return new StoriesUseCaseImpl_Factory(navigationProvider, storiesRepositoryProvider);
  }

  public static StoriesUseCaseImpl newInstance(Navigation navigation,
      StoriesRepository storiesRepository) {
    return new StoriesUseCaseImpl(navigation, storiesRepository);
  }
}
