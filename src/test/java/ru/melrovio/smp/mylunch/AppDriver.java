package ru.melrovio.smp.mylunch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import stub.backend.Backend;

/**
 * Drives the app as a user would: starts it from the launcher, creates each activity the app
 * starts (as the system would), lets the main looper and the network threads run, and finds and
 * taps views. The backend stand-in is the one TestApp started for this test.
 */
public final class AppDriver {
  private static final long TIMEOUT_MS = 15_000;
  private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

  public Application app() {
    return RuntimeEnvironment.getApplication();
  }

  public Backend backend() {
    return TestApp.backend();
  }

  /** Opens the launcher activity, as a tap on the app's icon does. */
  public AppDriver launch() {
    Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
    start(intent);
    return this;
  }

  /** The activity on top: the last one started that is not finishing. */
  public Activity current() {
    settle();
    for (int i = stack.size() - 1; i >= 0; i--) {
      Activity activity = stack.get(i).get();
      if (!activity.isFinishing() && !activity.isDestroyed()) {
        return activity;
      }
    }
    throw new AssertionError("no activity is open");
  }

  /** Waits until the top activity is of the given class and returns it. */
  public <T extends Activity> T await(Class<T> type) {
    waitFor(() -> type.isInstance(top()), "activity " + type.getSimpleName() + ", top is " + topName());
    return type.cast(top());
  }

  /** Lets the app run until the condition holds. */
  public void waitFor(BooleanSupplier condition, String what) {
    long end = System.currentTimeMillis() + TIMEOUT_MS;
    while (true) {
      settle();
      if (condition.getAsBoolean()) {
        return;
      }
      if (System.currentTimeMillis() > end) {
        throw new AssertionError("timed out waiting for " + what);
      }
      sleep(25);
    }
  }

  /** The first visible view under the top activity's window that matches. */
  public <V extends View> V find(Class<V> type, Predicate<V> match) {
    V view = search(current().getWindow().getDecorView(), type, match);
    if (view == null) {
      throw new AssertionError("no " + type.getSimpleName() + " matches on " + topName());
    }
    return view;
  }

  /** Waits for a visible text view showing exactly this text (or containing it) and returns it. */
  public TextView text(String text) {
    waitFor(() -> search(current().getWindow().getDecorView(), TextView.class,
        v -> v.getText().toString().contains(text)) != null, "text \"" + text + "\" on " + topName());
    return find(TextView.class, v -> v.getText().toString().contains(text));
  }

  /** Waits for the view with this id to be visible on the top activity and returns it. */
  @SuppressWarnings("unchecked")
  public <V extends View> V view(int id) {
    waitFor(() -> visible(current().findViewById(id)), "view " + name(id) + " on " + topName());
    return (V) current().findViewById(id);
  }

  /** Taps the view, then lets the app react. */
  public AppDriver tap(View view) {
    if (!view.performClick()) {
      throw new AssertionError("tap did nothing on " + view);
    }
    settle();
    return this;
  }

  public AppDriver tap(int id) {
    return tap(view(id));
  }

  public AppDriver tapText(String text) {
    return tap(text(text));
  }

  /** Types into an editable text view, replacing what it held. */
  public AppDriver type(int id, String text) {
    TextView field = view(id);
    field.requestFocus();
    field.setText(text);
    settle();
    return this;
  }

  /** Presses Back on the top activity. */
  public AppDriver back() {
    current().onBackPressed();
    settle();
    return this;
  }

  /** Runs the main looper and creates the activities the app started meanwhile. */
  public void settle() {
    for (int round = 0; round < 50; round++) {
      shadowOf(Looper.getMainLooper()).idle();
      Intent next = shadowOf(app()).getNextStartedActivity();
      if (next == null) {
        return;
      }
      start(next);
    }
  }

  private void start(Intent intent) {
    try {
      Class<? extends Activity> type =
          Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
      if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
        for (ActivityController<? extends Activity> open : stack) {
          if (!open.get().isFinishing()) {
            open.get().finish();
          }
        }
      }
      stack.add(Robolectric.buildActivity(type, intent).setup());
    } catch (ClassNotFoundException e) {
      throw new AssertionError("the app started an unknown activity " + intent, e);
    }
  }

  private Activity top() {
    for (int i = stack.size() - 1; i >= 0; i--) {
      Activity activity = stack.get(i).get();
      if (!activity.isFinishing() && !activity.isDestroyed()) {
        return activity;
      }
    }
    return null;
  }

  private String topName() {
    Activity top = top();
    return top == null ? "nothing" : top.getClass().getSimpleName();
  }

  private String name(int id) {
    try {
      return app().getResources().getResourceEntryName(id);
    } catch (RuntimeException e) {
      return "#" + id;
    }
  }

  private static boolean visible(View view) {
    if (view == null || !view.isShown()) {
      return false;
    }
    return true;
  }

  private static <V extends View> V search(View root, Class<V> type, Predicate<V> match) {
    if (root == null || root.getVisibility() != View.VISIBLE) {
      return null;
    }
    if (type.isInstance(root) && match.test(type.cast(root))) {
      return type.cast(root);
    }
    if (root instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) root;
      for (int i = 0; i < group.getChildCount(); i++) {
        V found = search(group.getChildAt(i), type, match);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  private static void sleep(long ms) {
    try {
      Thread.sleep(ms);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }
}
