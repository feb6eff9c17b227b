/*
 * Supplies DataArticlesMapper instances for Dagger. With no dependencies, create() returns one
 * shared factory from InstanceHolder, and every get() constructs a new mapper.
 */
package sib.melrovio.ru.feature_faq.data;

import dagger.internal.Factory;

public final class DataArticlesMapper_Factory implements Factory<DataArticlesMapper> {
  @Override
  public DataArticlesMapper get() {
    return newInstance();
  }

  public static DataArticlesMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DataArticlesMapper newInstance() {
    return new DataArticlesMapper();
  }

  private static final class InstanceHolder {
    private static final DataArticlesMapper_Factory INSTANCE = new DataArticlesMapper_Factory();
  }
}
