/*
 * Turns a Retrofit instance into the ConversationApi through FeatureChatModule. get() asks the
 * Retrofit provider on every call and keeps nothing, so repeated calls yield separate API objects
 * unless the module or a caching wrapper shares one.
 */
package ru.melrovio.smp.feature_chat.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ru.melrovio.smp.feature_chat.data.datasources.remote.ConversationApi;

public final class FeatureChatModule_ProvideConversationRestApiFactory implements Factory<ConversationApi> {
  private final FeatureChatModule module;

  private final Provider<Retrofit> retrofitProvider;

  public FeatureChatModule_ProvideConversationRestApiFactory(FeatureChatModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ConversationApi get() {
    return provideConversationRestApi(module, retrofitProvider.get());
  }

  public static FeatureChatModule_ProvideConversationRestApiFactory create(FeatureChatModule module,
      Provider<Retrofit> retrofitProvider) {
    return new FeatureChatModule_ProvideConversationRestApiFactory(module, retrofitProvider);
  }

  /**
   * A direct form for callers that already have the Retrofit instance; a null API from the module
   * throws NullPointerException.
   */
  public static ConversationApi provideConversationRestApi(FeatureChatModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideConversationRestApi(retrofit));
  }
}
