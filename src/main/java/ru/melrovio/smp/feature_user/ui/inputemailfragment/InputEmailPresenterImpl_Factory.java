/*
 * Builds InputEmailPresenterImpl for Dagger. create wraps the InputEmailUseCase provider, and each
 * get() pulls one use case from it and hands it to newInstance, so every call constructs a new
 * presenter. newInstance also accepts a use case the caller already has.
 */
package ru.melrovio.smp.feature_user.ui.inputemailfragment;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrovio.smp.feature_user.domain.InputEmailUseCase;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InputEmailPresenterImpl_Factory implements Factory<InputEmailPresenterImpl> {
  private final Provider<InputEmailUseCase> inputEmailUseCaseProvider;

  public InputEmailPresenterImpl_Factory(Provider<InputEmailUseCase> inputEmailUseCaseProvider) {
    this.inputEmailUseCaseProvider = inputEmailUseCaseProvider;
  }

  @Override
  public InputEmailPresenterImpl get() {
    return newInstance(inputEmailUseCaseProvider.get());
  }

  public static InputEmailPresenterImpl_Factory create(Provider<InputEmailUseCase> inputEmailUseCaseProvider) {
    return new InputEmailPresenterImpl_Factory(inputEmailUseCaseProvider);
  }

  public static InputEmailPresenterImpl newInstance(InputEmailUseCase inputEmailUseCase) {
    return new InputEmailPresenterImpl(inputEmailUseCase);
  }
}
