package ru.melrovio.smp.mylunch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import ru.melrovio.container_common_space.ui.CommonSpaceActivity;
import ru.melrovio.smp.feature_user.ui.authactivity.UserAuthActivity;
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

  /**
   * Signs in from the launcher as the user does: e-mail, terms box, Next, then the code the server
   * "e-mailed" (written to its log); ends in the common-space hub.
   */
  public AppDriver signIn(String email) {
    launch();
    await(UserAuthActivity.class);
    type(R.id.etEmail, email);
    tap(R.id.accessTermsOfUseCheckbox);
    tapText("Далее");
    waitFor(() -> backend().lastCode(email) != null, "the sign-in code for " + email);
    typeCode(backend().lastCode(email));
    await(CommonSpaceActivity.class);
    return this;
  }

  /** Types a code into the code screen's PIN view (its hidden first child takes the digits). */
  public AppDriver typeCode(String code) {
    ViewGroup pin = view(R.id.pin);
    TextView input = (TextView) pin.getChildAt(0);
    input.setText(code);
    settle();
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
        throw new AssertionError("timed out waiting for " + what + "; server log: " + backend().log());
      }
      sleep(10);
      // the app's own timers (splash delay, countdowns) run on the main looper's clock
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
  }

  /** The first visible view under the top activity's window that matches. */
  public <V extends View> V find(Class<V> type, Predicate<V> match) {
    V view = searchScreen(type, match);
    if (view == null) {
      throw new AssertionError("no " + type.getSimpleName() + " matches on " + topName());
    }
    return view;
  }

  /** Waits for a visible text view showing exactly this text (or containing it) and returns it. */
  public TextView text(String text) {
    waitFor(() -> searchScreen(TextView.class, v -> v.getText().toString().contains(text)) != null,
        "text \"" + text + "\" on " + topName());
    return find(TextView.class, v -> v.getText().toString().contains(text));
  }

  /** Waits for the view with this id to be visible on the top activity and returns it. */
  @SuppressWarnings("unchecked")
  public <V extends View> V view(int id) {
    waitFor(() -> searchScreen(View.class, v -> v.getId() == id) != null,
        "view " + name(id) + " on " + topName());
    return (V) searchScreen(View.class, v -> v.getId() == id);
  }

  /** Taps the view, then lets the app react. */
  public AppDriver tap(View view) {
    waitFor(() -> view.isShown() && view.isEnabled(), "an enabled, shown " + view);
    view.performClick();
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
    if (intent.getComponent() == null) {
      return; // an intent for another app (browser, dialler, gallery): nothing to create here
    }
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

  /** Searches the open dialogs (newest first), then the top activity's window. */
  private <V extends View> V searchScreen(Class<V> type, Predicate<V> match) {
    List<Dialog> dialogs = ShadowDialog.getShownDialogs();
    for (int i = dialogs.size() - 1; i >= 0; i--) {
      Dialog dialog = dialogs.get(i);
      if (dialog.isShowing() && dialog.getWindow() != null) {
        V view = search(dialog.getWindow().getDecorView(), type, match);
        if (view != null) {
          return view;
        }
      }
    }
    return search(current().getWindow().getDecorView(), type, match);
  }

  /** Every view of this type under the root, the root included. */
  public static <V extends View> List<V> views(View root, Class<V> type) {
    List<V> out = new ArrayList<>();
    if (type.isInstance(root)) {
      out.add(type.cast(root));
    }
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        out.addAll(views(((ViewGroup) root).getChildAt(i), type));
      }
    }
    return out;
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
