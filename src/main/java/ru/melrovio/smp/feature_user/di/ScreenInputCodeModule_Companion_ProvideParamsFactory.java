/*
 * Produces InputCodePresenterImpl.Args by taking the fragment from its provider and passing it to
 * ScreenInputCodeModule.Companion.provideParams. Nothing is cached here, so each get() recomputes
 * the Args.
 */
package ru.melrovio.smp.feature_user.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrovio.smp.feature_user.ui.inputcodefragment.InputCodeFragment;
import ru.melrovio.smp.feature_user.ui.inputcodefragment.InputCodePresenterImpl;

public final class ScreenInputCodeModule_Companion_ProvideParamsFactory implements Factory<InputCodePresenterImpl.Args> {
  private final Provider<InputCodeFragment> fragmentProvider;

  public ScreenInputCodeModule_Companion_ProvideParamsFactory(
      Provider<InputCodeFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public InputCodePresenterImpl.Args get() {
    // The fragment is read at call time, so the Args reflect the fragment's state when get() runs.
    return provideParams(fragmentProvider.get());
  }

  public static ScreenInputCodeModule_Companion_ProvideParamsFactory create(
      Provider<InputCodeFragment> fragmentProvider) {
    return new ScreenInputCodeModule_Companion_ProvideParamsFactory(fragmentProvider);
  }

  public static InputCodePresenterImpl.Args provideParams(InputCodeFragment fragment) {
    // A null result from provideParams causes a NullPointerException instead of passing null on to
    // the presenter.
    return Preconditions.checkNotNullFromProvides(ScreenInputCodeModule.Companion.provideParams(fragment));
  }
}
