/*
 * Produces the FaqPresenter, the last link of the FAQ chain: get draws a repository from its
 * provider and passes it to FaqModule.provideFaqPresenter. The component wraps this factory in
 * DoubleCheck, and getFaqPresenter reads from that wrapper.
 */
package sib.melrovio.ru.feature_faq.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import sib.melrovio.ru.feature_faq.data.FaqRepository;
import sib.melrovio.ru.feature_faq.presentation.FaqPresenter;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class FaqModule_ProvideFaqPresenterFactory implements Factory<FaqPresenter> {
  private final FaqModule module;

  private final Provider<FaqRepository> faqRepositoryProvider;

  public FaqModule_ProvideFaqPresenterFactory(FaqModule module,
      Provider<FaqRepository> faqRepositoryProvider) {
    this.module = module;
    this.faqRepositoryProvider = faqRepositoryProvider;
  }

  @Override
  public FaqPresenter get() {
    // The repository is fetched first, so the whole chain beneath it, database and DAOs included,
    // is resolved before the module method runs.
    return provideFaqPresenter(module, faqRepositoryProvider.get());
  }

  public static FaqModule_ProvideFaqPresenterFactory create(FaqModule module,
      Provider<FaqRepository> faqRepositoryProvider) {
    return new FaqModule_ProvideFaqPresenterFactory(module, faqRepositoryProvider);
  }

  // Static so a caller that already holds a repository can skip the provider. A null presenter
  // from the module throws NullPointerException.
  public static FaqPresenter provideFaqPresenter(FaqModule instance, FaqRepository faqRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideFaqPresenter(faqRepository));
  }
}
