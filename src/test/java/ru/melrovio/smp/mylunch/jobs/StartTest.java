package ru.melrovio.smp.mylunch.jobs;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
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
}
