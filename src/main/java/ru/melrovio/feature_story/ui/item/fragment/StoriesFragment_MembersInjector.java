/*
 * Fills the pagerAdapter field of a StoriesFragment. The instance form takes a StoriesAdapter from
 * its provider on each injectMembers call. The static injectPagerAdapter writes an adapter the
 * caller supplies, and DaggerStoriesComponent calls it with a fresh StoriesAdapter.
 */
package ru.melrovio.feature_story.ui.item.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melrovio.feature_story.ui.item.viewpager.StoriesAdapter;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StoriesFragment_MembersInjector implements MembersInjector<StoriesFragment> {
  private final Provider<StoriesAdapter> pagerAdapterProvider;

  public StoriesFragment_MembersInjector(Provider<StoriesAdapter> pagerAdapterProvider) {
    this.pagerAdapterProvider = pagerAdapterProvider;
  }

  public static MembersInjector<StoriesFragment> create(
      Provider<StoriesAdapter> pagerAdapterProvider) {
    return new StoriesFragment_MembersInjector(pagerAdapterProvider);
  }

  @Override
  public void injectMembers(StoriesFragment instance) {
    injectPagerAdapter(instance, pagerAdapterProvider.get());
  }

  public static void injectPagerAdapter(StoriesFragment instance, StoriesAdapter pagerAdapter) {
    // A direct field write, so pagerAdapter must be reachable from this package and cannot be
    // private; a null adapter is stored unchecked.
    instance.pagerAdapter = pagerAdapter;
  }
}
