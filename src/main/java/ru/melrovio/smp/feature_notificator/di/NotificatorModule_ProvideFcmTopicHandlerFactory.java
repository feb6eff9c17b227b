/*
 * Adapts NotificatorModule's provideFcmTopicHandler method to Dagger's Factory interface. get
 * delegates to the static helper, which calls the module and rejects a null result.
 */
package ru.melrovio.smp.feature_notificator.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.melrovio.smp.feature_notificator.fcm.NotificationTopicHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NotificatorModule_ProvideFcmTopicHandlerFactory implements Factory<NotificationTopicHandler> {
  private final NotificatorModule module;

  public NotificatorModule_ProvideFcmTopicHandlerFactory(NotificatorModule module) {
    this.module = module;
  }

  @Override
  public NotificationTopicHandler get() {
    return provideFcmTopicHandler(module);
  }

  public static NotificatorModule_ProvideFcmTopicHandlerFactory create(NotificatorModule module) {
    return new NotificatorModule_ProvideFcmTopicHandlerFactory(module);
  }

  public static NotificationTopicHandler provideFcmTopicHandler(NotificatorModule instance) {
    // Throws NullPointerException if the module method returns null, so callers never receive a
    // null handler.
    return Preconditions.checkNotNullFromProvides(instance.provideFcmTopicHandler());
  }
}
