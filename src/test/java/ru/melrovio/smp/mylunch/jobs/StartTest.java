package ru.melrovio.smp.mylunch.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.os.Looper;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.platform.app.InstrumentationRegistry;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import ru.melrovio.container_common_space.ui.CommonSpaceActivity;
import ru.melrovio.smp.feature_user.ui.authactivity.UserAuthActivity;
import ru.melrovio.smp.mylunch.AppDriver;

/** Jobs 1 and 2: start-up routing and the version check, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
  private final AppDriver driver = new AppDriver();

  @Test
  public void job1_startRoutesToSignInThenToTheHubOnceSignedIn() {
    driver.launch().await(UserAuthActivity.class);
    driver.signIn("anna@canteen.test");
    // the next start finds the stored session and goes straight to the hub
    driver.launch().await(CommonSpaceActivity.class);
  }

  @Test
  public void job2_newerVersionShowsTheUpdateSheet() {
    driver.backend().setAppVersion("3.0.0", "2.0.0");
    driver.launch();
    driver.waitFor(() -> driver.current() instanceof FragmentActivity
        && ((FragmentActivity) driver.current()).getSupportFragmentManager()
            .findFragmentByTag("VersionUpdateBottomSheetFragment") != null, "the update sheet");
    assertTrue(driver.text("Обновить").isShown());
  }

  @Test
  public void job2_aMandatoryUpdateOutlivesARotationAndLeavesTheAppOnceItsLinkOpened() {
    driver.backend().setAppVersion("3.0.0", "3.0.0");
    driver.launch();
    driver.waitFor(() -> updateSheetShown(), "the update sheet");
    // a rotation recreates the screen with its sheet: the app stays
    Activity before = driver.current();
    before.recreate();
    driver.waitFor(() -> updateSheetShown(), "the update sheet after the rotation");
    assertFalse(before.isFinishing());
    // Update opens the store's page; the store covers the app, which saves its state, before the
    // sheet goes: the mandatory update then closes the app
    Activity host = driver.current();
    driver.tap(driver.text("Обновить"));
    Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
    instrumentation.callActivityOnPause(host);
    instrumentation.callActivityOnStop(host);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
    assertTrue(host.isFinishing());
  }

  private boolean updateSheetShown() {
    if (!(driver.current() instanceof FragmentActivity)) {
      return false;
    }
    DialogFragment sheet = (DialogFragment) ((FragmentActivity) driver.current()).getSupportFragmentManager()
        .findFragmentByTag("VersionUpdateBottomSheetFragment");
    return sheet != null && sheet.getDialog() != null && sheet.getDialog().isShowing();
  }
}
