/*
 * Supplies FaqPresenter instances for dependency injection: get() pulls a FaqRepository from the
 * stored provider on each call and passes it to newInstance, so every call builds a new presenter.
 * create wraps a provider in a factory, and newInstance builds a presenter directly from a
 * repository.
 */
package sib.melrovio.ru.feature_faq.presentation;

import dagger.internal.Factory;

import javax.inject.Provider;

import sib.melrovio.ru.feature_faq.data.FaqRepository;

public final class FaqPresenter_Factory implements Factory<FaqPresenter> {
  private final Provider<FaqRepository> faqRepositoryProvider;

  public FaqPresenter_Factory(Provider<FaqRepository> faqRepositoryProvider) {
    this.faqRepositoryProvider = faqRepositoryProvider;
  }

  @Override
  public FaqPresenter get() {
    return newInstance(faqRepositoryProvider.get());
  }

  public static FaqPresenter_Factory create(Provider<FaqRepository> faqRepositoryProvider) {
    return new FaqPresenter_Factory(faqRepositoryProvider);
  }

  public static FaqPresenter newInstance(FaqRepository faqRepository) {
    return new FaqPresenter(faqRepository);
  }
}
