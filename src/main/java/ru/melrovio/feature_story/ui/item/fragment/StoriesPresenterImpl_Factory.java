/*
 * Creates StoriesPresenterImpl around a StoriesUseCase. get() requests the use case from its
 * provider and wraps it in a new presenter on every call, with no caching. newInstance does the
 * same for a use case already in hand.
 */
package ru.melrovio.feature_story.ui.item.fragment;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrovio.feature_story.domain.StoriesUseCase;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StoriesPresenterImpl_Factory implements Factory<StoriesPresenterImpl> {
  private final Provider<StoriesUseCase> storiesUseCaseProvider;

  public StoriesPresenterImpl_Factory(Provider<StoriesUseCase> storiesUseCaseProvider) {
    this.storiesUseCaseProvider = storiesUseCaseProvider;
  }

  @Override
  public StoriesPresenterImpl get() {
    return newInstance(storiesUseCaseProvider.get());
  }

  public static StoriesPresenterImpl_Factory create(
      Provider<StoriesUseCase> storiesUseCaseProvider) {
    return new StoriesPresenterImpl_Factory(storiesUseCaseProvider);
  }

  public static StoriesPresenterImpl newInstance(StoriesUseCase storiesUseCase) {
    return new StoriesPresenterImpl(storiesUseCase);
  }
}
