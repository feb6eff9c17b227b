/*
 * Fills the markdownProvider field of an InputEmailFragment that was constructed elsewhere.
 * injectMembers takes a MarkdownProvider from the provider on each call and writes it straight
 * into the field, so the field cannot be private.
 */
package ru.melrovio.smp.feature_user.ui.inputemailfragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melrovio.smp.core.markdown.MarkdownProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InputEmailFragment_MembersInjector implements MembersInjector<InputEmailFragment> {
  private final Provider<MarkdownProvider> markdownProvider;

  public InputEmailFragment_MembersInjector(Provider<MarkdownProvider> markdownProvider) {
    this.markdownProvider = markdownProvider;
  }

  public static MembersInjector<InputEmailFragment> create(
      Provider<MarkdownProvider> markdownProvider) {
    return new InputEmailFragment_MembersInjector(markdownProvider);
  }

  @Override
  public void injectMembers(InputEmailFragment instance) {
    injectMarkdownProvider(instance, markdownProvider.get());
  }

  public static void injectMarkdownProvider(InputEmailFragment instance,
      MarkdownProvider markdownProvider) {
    // Static so a caller that already holds a MarkdownProvider can set the field without building
    // this injector.
    instance.markdownProvider = markdownProvider;
  }
}
