/*
 * Creates a CommonSpacePresenterImpl from a provider of its use case, producing a new presenter on
 * every get. create wraps a provider into a factory, and newInstance builds a presenter from a
 * ready use case.
 */
package ru.melrovio.container_common_space.ui;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrovio.container_common_space.domain.CommonSpaceUseCase;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CommonSpacePresenterImpl_Factory implements Factory<CommonSpacePresenterImpl> {
  private final Provider<CommonSpaceUseCase> commonSpaceUseCaseProvider;

  public CommonSpacePresenterImpl_Factory(
      Provider<CommonSpaceUseCase> commonSpaceUseCaseProvider) {
    this.commonSpaceUseCaseProvider = commonSpaceUseCaseProvider;
  }

  @Override
  public CommonSpacePresenterImpl get() {
    // Sharing comes only from the supplied provider: a caching provider yields one use case across
    // presenters, and a plain one yields a new use case each time.
    return newInstance(commonSpaceUseCaseProvider.get());
  }

  public static CommonSpacePresenterImpl_Factory create(
      Provider<CommonSpaceUseCase> commonSpaceUseCaseProvider) {
    return new CommonSpacePresenterImpl_Factory(commonSpaceUseCaseProvider);
  }

  public static CommonSpacePresenterImpl newInstance(CommonSpaceUseCase commonSpaceUseCase) {
    return new CommonSpacePresenterImpl(commonSpaceUseCase);
  }
}
