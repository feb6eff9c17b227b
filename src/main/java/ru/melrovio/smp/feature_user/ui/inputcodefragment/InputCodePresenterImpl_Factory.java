/*
 * Builds InputCodePresenterImpl for Dagger from two providers, one for the InputCodeUseCase and
 * one for the screen's InputCodePresenterImpl.Args. Each get() reads both providers at that moment
 * and passes them to newInstance, so every call yields a new presenter with whatever arguments the
 * provider holds then.
 */
package ru.melrovio.smp.feature_user.ui.inputcodefragment;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrovio.smp.feature_user.domain.InputCodeUseCase;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InputCodePresenterImpl_Factory implements Factory<InputCodePresenterImpl> {
  private final Provider<InputCodeUseCase> inputCodeUseCaseProvider;

  private final Provider<InputCodePresenterImpl.Args> argsProvider;

  public InputCodePresenterImpl_Factory(Provider<InputCodeUseCase> inputCodeUseCaseProvider, Provider<InputCodePresenterImpl.Args> argsProvider) {
    this.inputCodeUseCaseProvider = inputCodeUseCaseProvider;
    this.argsProvider = argsProvider;
  }

  @Override
  public InputCodePresenterImpl get() {
    // The use case is fetched before the args, in the order the presenter constructor takes them.
    return newInstance(inputCodeUseCaseProvider.get(), argsProvider.get());
  }

  public static InputCodePresenterImpl_Factory create(Provider<InputCodeUseCase> inputCodeUseCaseProvider, Provider<InputCodePresenterImpl.Args> argsProvider) {
    return new InputCodePresenterImpl_Factory(inputCodeUseCaseProvider, argsProvider);
  }

  public static InputCodePresenterImpl newInstance(InputCodeUseCase inputCodeUseCase, InputCodePresenterImpl.Args args) {
    return new InputCodePresenterImpl(inputCodeUseCase, args);
  }
}
