/*
 * Supplies DataArticlesGroupMapper instances for Dagger. The mapper needs no dependencies, so
 * create() hands back the one shared factory in InstanceHolder, and each get() builds a new
 * mapper.
 */
package sib.melrovio.ru.feature_faq.data;

import dagger.internal.Factory;

public final class DataArticlesGroupMapper_Factory implements Factory<DataArticlesGroupMapper> {
  @Override
  public DataArticlesGroupMapper get() {
    return newInstance();
  }

  public static DataArticlesGroupMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DataArticlesGroupMapper newInstance() {
    return new DataArticlesGroupMapper();
  }

  private static final class InstanceHolder {
    private static final DataArticlesGroupMapper_Factory INSTANCE = new DataArticlesGroupMapper_Factory();
  }
}
