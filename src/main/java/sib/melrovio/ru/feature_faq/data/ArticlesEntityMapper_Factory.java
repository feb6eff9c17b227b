/*
 * Supplies ArticlesEntityMapper instances for Dagger. The mapper takes no dependencies, so every
 * create() returns one shared factory held by InstanceHolder, while each get() still builds a new
 * mapper.
 */
package sib.melrovio.ru.feature_faq.data;

import dagger.internal.Factory;

public final class ArticlesEntityMapper_Factory implements Factory<ArticlesEntityMapper> {
  @Override
  public ArticlesEntityMapper get() {
    return newInstance();
  }

  public static ArticlesEntityMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ArticlesEntityMapper newInstance() {
    return new ArticlesEntityMapper();
  }

  private static final class InstanceHolder {
    private static final ArticlesEntityMapper_Factory INSTANCE = new ArticlesEntityMapper_Factory();
  }
}
