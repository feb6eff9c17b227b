package ru.melrovio.smp.mylunch.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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

    Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();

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
