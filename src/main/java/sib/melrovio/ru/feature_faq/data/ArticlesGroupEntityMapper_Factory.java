/*
 * Supplies ArticlesGroupEntityMapper instances for Dagger. Since nothing needs injecting, create()
 * always returns the single factory in InstanceHolder, and each get() constructs a new mapper.
 */
package sib.melrovio.ru.feature_faq.data;

import dagger.internal.Factory;

public final class ArticlesGroupEntityMapper_Factory implements Factory<ArticlesGroupEntityMapper> {
  @Override
  public ArticlesGroupEntityMapper get() {
    return newInstance();
  }

  public static ArticlesGroupEntityMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ArticlesGroupEntityMapper newInstance() {
    return new ArticlesGroupEntityMapper();
  }

  private static final class InstanceHolder {
    private static final ArticlesGroupEntityMapper_Factory INSTANCE = new ArticlesGroupEntityMapper_Factory();
  }
}
