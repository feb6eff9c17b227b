package ru.melrovio.smp.mylunch.host;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** main(): start the app under Robolectric outside the test suite (see LaunchApp). */
public final class RunApp {
  private RunApp() {}

  public static void main(String[] args) {
    if (args.length > 0) {
      System.setProperty("app.screenshot", args[0]);
    }
    Result result = new JUnitCore().run(LaunchApp.class);
    for (Failure failure : result.getFailures()) {
      System.err.println(failure.getTrace());
    }
    System.exit(result.wasSuccessful() ? 0 : 1);
  }
}
