package ru.melrovio.smp.mylunch;

import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Map;
import org.koin.core.context.ContextFunctionsKt;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import ru.melrovio.smp.core.Core;
import ru.melrovio.smp.feature_chat.data.datasources.local.database.AppRoomDatabase;
import stub.backend.Backend;
import timber.log.Timber;

/**
 * Robolectric's application for every test (it takes Test + the manifest's class name): starts a
 * fresh backend stand-in on this machine, points the app at it through the "app.base.url" setting,
 * clears the static state that an earlier test's App left in this sandbox (Koin, Core's flag, the
 * Realm stand-in's stores, the chat's Room database), puts the emulated device online, then runs
 * App.onCreate as it is.
 */
public class TestApp extends App {
  private static Backend backend;

  public static Backend backend() {
    return backend;
  }

  @Override
  public void onCreate() {
    try {
      if (backend != null) {
        backend.stop();
      }
      try (InputStream seed = TestApp.class.getResourceAsStream("/backend-seed.json")) {
        backend = Backend.start(seed);
      }
      System.setProperty("app.base.url", backend.baseUrl());
      ContextFunctionsKt.stopKoin();
      Field initialized = Core.class.getDeclaredField("initialized");
      initialized.setAccessible(true);
      initialized.setBoolean(Core.INSTANCE, false);
      Field stores = Class.forName("io.realm.Realm").getDeclaredField("STORES");
      stores.setAccessible(true);
      ((Map<?, ?>) stores.get(null)).clear();
      // the chat's Room database is a static singleton too: a new App opens its own, empty one
      Field database = AppRoomDatabase.class.getDeclaredField("INSTANCE");
      database.setAccessible(true);
      database.set(null, null);
      Timber.uprootAll();
      // the emulated device is online: its active network has internet (Robolectric gives none)
      ConnectivityManager manager = getSystemService(ConnectivityManager.class);
      NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
      shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
      shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
    super.onCreate();
  }
}
