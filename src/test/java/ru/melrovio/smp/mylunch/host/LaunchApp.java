package ru.melrovio.smp.mylunch.host;


import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import ru.melrovio.smp.core.navigation.entry.EntryPointActivity;
import ru.melrovio.smp.feature_splash.ui.SplashActivity;
import ru.melrovio.smp.mylunch.AppDriver;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app the way its launcher icon would: Robolectric boots the Application named in
 * the manifest, then the activity answering MAIN/LAUNCHER is created, resumed and drawn to a PNG.
 * Not a test (no *Test name, surefire skips it): {@link RunApp} runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

  @Test
  public void launch() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    if (intent == null) {
      throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
    }
    Class<? extends Activity> launcher =
        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    System.out.println("application: " + app.getClass().getName());
    System.out.println("launcher activity: " + launcher.getName());

    AppDriver driver = new AppDriver().launch();
    // the launcher hands on to the splash, which routes to the first real screen
    driver.waitFor(() -> !(driver.current() instanceof EntryPointActivity)
        && !(driver.current() instanceof SplashActivity), "the first screen after the splash");
    Activity activity = driver.current();
    System.out.println("screen: " + activity.getClass().getName());
    View decor = activity.getWindow().getDecorView();
    printTexts(decor, "  ");
    Bitmap bitmap = Screenshots.draw(decor);
    String out = System.getProperty("app.screenshot", "target/app-screenshot.png");
    File file = new File(out).getAbsoluteFile();
    System.setProperty("screenshot.dir", file.getParent());
    Screenshots.write(bitmap, file.getName());
    System.out.println("screenshot: " + file + " (" + bitmap.getWidth() + "x" + bitmap.getHeight()
        + ", " + Screenshots.distinctColours(bitmap) + " colours)");
  }

  private static void printTexts(View view, String indent) {
    if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
      System.out.println(indent + view.getClass().getSimpleName() + ": \""
          + ((TextView) view).getText() + "\"");
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        printTexts(group.getChildAt(i), indent);
      }
    }
  }
}
