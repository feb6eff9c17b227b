/*
 * Robolectric tests that drive the whole app through an AppDriver against a fake backend. They
 * cover the e-mail and code sign-in, token refresh, the hub and its tabs, a push badge, the
 * service search, the tenant list and the gate for an incomplete profile. Each test acts on
 * screens by id or visible text, then checks either what is on screen or what the backend
 * recorded, usually by substring over its request log. Private helpers at the end find clickable
 * rows, drag a list to refresh it, run the looper's clock forward and count log lines.
 */
package ru.melrovio.smp.mylunch.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.os.Vibrator;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import java.util.ArrayList;
import java.util.Map;
import org.robolectric.Robolectric;
import ru.melrovio.smp.feature_notificator.fcm.FcmService;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import sib.melrovio.ru.common.providers.RealmProvider;
import sib.melrovio.ru.common.providers.TenantProvider;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import ru.melrovio.container_common_space.ui.CommonSpaceActivity;
import ru.melrovio.smp.feature_user.ui.authactivity.UserAuthActivity;
import ru.melrovio.smp.mylunch.AppDriver;
import ru.melrovio.smp.mylunch.R;
import sib.melrovio.ru.feature_list_notifications.ui.NotificationsListFragment;
import sib.melrovio.ru.feature_main_activity.ui.activity.MainActivity;
import sib.melrovio.ru.feature_viewer_pdf.ui.activity.PdfViewerActivity;

/** Jobs 3 to 9: sign-in (e-mail and code), session upkeep, the hub, services, tenants, profile gate. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SignInAndHubTest {
  /**
   * JUnit builds a new instance of the class for each test method, so every test gets its own
   * driver.
   */
  private final AppDriver driver = new AppDriver();

  @Test
  public void job3_emailStepSendsTheCodeRequestForTheTypedAddress() {
    driver.launch().await(UserAuthActivity.class);
    // The address is typed with a capital letter, while the backend is asked for the code under
    // the lowercased address. The screen must echo the address as typed, but the code must be
    // filed under the lowercase form.
    driver.type(R.id.etEmail, "Boris@canteen.test");
    driver.tap(R.id.accessTermsOfUseCheckbox);
    driver.tapText("Далее");
    driver.text("Мы отправили код на адрес Boris@canteen.test");
    assertNotNull(driver.backend().lastCode("boris@canteen.test"));
  }

  @Test
  public void job3_badAddressIsRefusedOnTheDeviceAndUnknownOneByTheServer() {
    driver.launch().await(UserAuthActivity.class);
    // the box ticked with a malformed address: the field's error, Next stays disabled
    driver.type(R.id.etEmail, "anna.canteen.test");
    // The box is ticked only after the malformed address is in the field, so the field's error and
    // the disabled Next are checked in that state.
    driver.tap(R.id.accessTermsOfUseCheckbox);
    driver.text("Введите корректный адрес электронной почты");
    assertFalse(next().isEnabled());
    // a well-formed address nobody has: once typed, Next; the server's refusal in a dialog, no code
    driver.type(R.id.etEmail, "nobody@canteen.test");
    driver.tapText("Далее");
    driver.text("Пользователь с адресом nobody@canteen.test не найден");
    // A null code shows the server issued nothing for an unknown address.
    assertEquals(null, driver.backend().lastCode("nobody@canteen.test"));
  }

  @Test
  public void job4_theMailedCodeSignsInAndLoadsTheProfile() {
    toCodeScreen("boris@canteen.test");
    driver.typeCode(driver.backend().lastCode("boris@canteen.test"));
    driver.await(CommonSpaceActivity.class);
    // the hub's footer names the user the server answered for
    driver.text("Петров Борис");
    // The profile request must appear in the backend log as answered, proving the profile was
    // loaded after sign-in.
    assertTrue(logHas("GET /canteen.mobile/api/v4/Profile/ -> 200 0"));
  }

  @Test
  public void job4_wrongCodesShakeThenHitTheLimitAndResendMakesANewCode() {
    toCodeScreen("anna@canteen.test");
    String code = driver.backend().lastCode("anna@canteen.test");
    // Picks a code that surely differs from the real one: "1111" if the issued code is "0000",
    // otherwise "0000".
    String wrong = code.equals("0000") ? "1111" : "0000";
    driver.typeCode(wrong);
    driver.text("Неверный код");
    // The shake on a wrong code comes with a vibration, which the shadow Vibrator reports as 500
    // ms.
    assertEquals(500, shadowOf(driver.app().getSystemService(Vibrator.class)).getMilliseconds());
    // Runs one second of main-looper time so delayed work from the previous wrong try finishes
    // before the next one.
    settleFor(1);
    driver.typeCode(wrong);
    driver.text("Неверный код");
    settleFor(1);
    // The third wrong code reaches the limit: an alert titled "Внимание" replaces the inline error
    // and must be dismissed.
    driver.typeCode(wrong);
    driver.text("Внимание");
    driver.tapText("OK");
    // the countdown hides Resend until it runs out
    driver.text("Отправить код повторно можно через");
    // The resend button is looked up from the pin field's root view, and must not be shown while
    // the countdown runs.
    assertFalse(((View) driver.view(R.id.pin).getRootView().findViewById(R.id.resendCodeButton)).isShown());
    // 31 seconds of looper time are enough for the countdown to end and show Resend.
    settleFor(31);
    driver.tap(R.id.resendCodeButton);
    // Each issued code leaves one log line starting "code for <address>", so a count of two means
    // Resend produced a new code. lastCode then returns the newer one.
    driver.waitFor(() -> driver.backend().log().stream()
        .filter(l -> l.startsWith("code for anna@canteen.test")).count() == 2, "a second code");
    driver.typeCode(driver.backend().lastCode("anna@canteen.test"));
    driver.await(CommonSpaceActivity.class);
  }

  @Test
  public void job4_theCodeStepSurvivesTheScreenBeingRecreated() {
    toCodeScreen("boris@canteen.test");
    // the system recreates the screen (a rotation, or a return from the mail app after a restart)
    driver.current().recreate();
    driver.settle();
    driver.typeCode(driver.backend().lastCode("boris@canteen.test"));
    driver.await(CommonSpaceActivity.class);
  }

  @Test
  public void job5_expiredTokenIsRefreshedAndTheCallRetried() {
    driver.signIn("anna@canteen.test");
    // The token header is kept so the retried call can be shown to carry a different one.
    String before = driver.backend().lastHeader("Profile/", "Authorization");
    // After this, the next authorised call is refused, which must trigger a refresh.
    driver.backend().expireAccessTokens();
    driver.tap(R.id.menu_bottom_bar_profile);
    driver.text("Иванова Анна Петровна");
    // the profile on screen may come from the cache first: wait for the refreshed, retried call
    driver.waitFor(() -> logHas("Auth/refresh -> 200 0")
        && !before.equals(driver.backend().lastHeader("Profile/", "Authorization")), "the retried call");
    // the retried call carries the new token and the app's other headers
    String after = driver.backend().lastHeader("Profile/", "Authorization");
    assertTrue(after.startsWith("Bearer "));
    assertNotEquals(before, after);
    assertEquals("Mobile", driver.backend().lastHeader("Profile/", "Client"));
    assertNotNull(driver.backend().lastHeader("Profile/", "User-Agent"));
    assertNotNull(driver.backend().lastHeader("Profile/", "Accept-Language"));
    assertNotNull(driver.backend().lastHeader("Profile/", "MobileVersion"));
    // the new-architecture calls refresh the same way
    driver.backend().expireAccessTokens();
    driver.back();
    tapRow("Питание");
    driver.text("Кафе «Северное»");
    // Two refreshes: one for the profile call, one for the tenant-list call after the second
    // expiry.
    assertEquals(2, count("Auth/refresh -> 200 0"));
  }

  @Test
  public void job5_refusedRefreshGoesBackToSignIn() {
    // These lifetimes make the refresh itself fail; the log check below expects a 401 on
    // Auth/refresh.
    driver.backend().setTokenLifetimes(3600, 0);
    driver.signIn("anna@canteen.test");
    driver.backend().expireAccessTokens();
    driver.tap(R.id.menu_bottom_bar_profile);
    driver.await(UserAuthActivity.class);
    assertTrue(logHas("Auth/refresh -> 200 401"));
  }

  @Test
  public void job6_hubOpensServicesAndItsTabsSwitchScreens() {
    driver.signIn("anna@canteen.test");
    driver.text("Питание");
    driver.tap(R.id.menu_bottom_bar_profile);
    driver.text("Иванова Анна Петровна");
    // The profile screen must cover the hub completely; see assertHides.
    assertHides(fragment("ProfileViewerFragment"));
    driver.tap(R.id.menu_bottom_bar_conversations);
    driver.waitFor(() -> fragment("ConversationListFragment") != null, "the conversation list");
    // Back returns to the profile and marks its tab again
    driver.back();
    BottomNavigationView bar = driver.view(R.id.bottomBarView2);
    // The checked state may update after Back completes, so it is awaited rather than asserted at
    // once.
    driver.waitFor(() -> bar.getMenu().findItem(R.id.menu_bottom_bar_profile).isChecked(), "the profile tab checked");
    assertNotNull(bar.getMenu().findItem(R.id.menu_bottom_bar_profile).getIcon());
  }

  @Test
  public void job6_unreadCountFromAPushShowsOnTheBadgeAndItsNotificationOpensTheList() {
    driver.signIn("anna@canteen.test");
    // setupService creates and starts the messaging service, so onMessageReceived can be called
    // directly with a data-only message.
    FcmService push = Robolectric.setupService(FcmService.class);
    push.onMessageReceived(new RemoteMessage("fcm", Map.of("notification_kind", "4", "badge", "7"), null, null));
    driver.waitFor(() -> notificationsBadge() == 7, "badge 7");
    // the next start shows the count the push stored
    driver.launch().await(CommonSpaceActivity.class);
    driver.waitFor(() -> notificationsBadge() == 7, "badge 7 after a new start");
    // a tap on the push's notification starts the app again on the notification list
    NotificationManager manager = driver.app().getSystemService(NotificationManager.class);
    List<Notification> shown = shadowOf(manager).getAllNotifications();
    // Exactly one notification is expected; the first one is then the push's.
    assertEquals(1, shown.size());
    try {
      // Sending the content intent stands for the user tapping the notification.
      shown.get(0).contentIntent.send();
    } catch (PendingIntent.CanceledException e) {
      throw new AssertionError(e);
    }
    driver.waitFor(() -> driver.current() instanceof CommonSpaceActivity
        && ((FragmentActivity) driver.current()).getSupportFragmentManager().getFragments().stream()
            .anyMatch(f -> f instanceof NotificationsListFragment), "the notification list in the hub");
  }

  @Test
  public void job7_servicesAreSearchedByTitleAndOpenWhatTheirFeatureNames() {
    driver.signIn("anna@canteen.test");
    driver.text("Питание");
    // The upper-case query still matches "Парковка", so the search ignores case; "Питание" must
    // disappear.
    driver.type(R.id.searchInputEditText, "ПАРК");
    driver.waitFor(() -> !shown("Питание") && shown("Парковка"), "the search result");
    // a stub service shows its alert
    tapRow("Парковка");
    driver.text("Сервис появится позже");
    driver.tapText("OK");
    // Clearing the query brings back the full list, so "Питание" can be tapped.
    driver.type(R.id.searchInputEditText, "");
    // command:listView opens the tenant selector
    tapRow("Питание");
    driver.text("Столовая №1");
    assertNotNull(fragment("TAG_TENANT_SELECTOR"));
  }

  @Test
  public void job7_formServiceOpensCommunicationServiceAndOtherOpensItsWebPage() {
    driver.signIn("anna@canteen.test");
    tapRow("Поддержка");
    driver.waitFor(() -> fragment("CommunicationServiceFragment") != null, "the communication service");
    driver.text("Портал поддержки");
    driver.back();
    tapRow("Корпоративный портал");
    driver.waitFor(() -> fragment("TAG_WEB_VIEW") != null, "the service's web page");
    // The first WebView found is taken, since the web page fragment holds the only one expected.
    WebView web = driver.find(WebView.class, v -> true);
    driver.waitFor(() -> "https://portal.canteen.test/".equals(shadowOf(web).getLastLoadedUrl()), "the portal URL");
  }

  @Test
  public void job8_documentCardOpensThePdfAndATappedCanteenOpensTheMainShell() {
    driver.signIn("anna@canteen.test");
    tapRow("Питание");
    driver.text("Буфет");
    assertHides(fragment("TAG_TENANT_SELECTOR"));
    // pull to refresh asks the server again
    pullDown(fragment("TAG_TENANT_SELECTOR").requireView().findViewById(R.id.strTenants));
    // Two tenant-list requests: the first load and the refresh.
    driver.waitFor(() -> count("GET /canteen.mobile/api/v4/Tenants/list") == 2, "a second tenant list");
    tapRow("Буфет");
    driver.await(PdfViewerActivity.class);
    driver.back();
    tapRow("Кафе «Северное»");
    driver.await(MainActivity.class);
    // Opening a canteen must subscribe the device to a messaging topic whose name starts with that
    // tenant's id.
    assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().stream()
        .anyMatch(t -> t.startsWith("android_tenant_canteen-2")));
  }

  @Test
  public void job8_theCanteenListIsReadBackAfterTheAppRestarts() {
    driver.signIn("anna@canteen.test");
    tapRow("Питание");
    driver.text("Буфет");
    // the process is restarted: what the app held in memory is gone, its database stays
    ReflectionHelpers.setStaticField(TenantProvider.class, "tenantsList", null);
    ReflectionHelpers.setStaticField(RealmProvider.class, "storedListTenantsModel", null);
    assertTrue(TenantProvider.INSTANCE.isTenantAvailable("canteen-2"));
  }

  @Test
  public void job8_singleCanteenIsChosenByItself() {
    // This user has a single canteen, so the selector is skipped and the main shell opens
    // directly.
    driver.signIn("boris@canteen.test");
    tapRow("Питание");
    driver.await(MainActivity.class);
  }

  @Test
  public void job9_incompleteProfileOpensTheEditorFirstAndSavingGoesOn() {
    driver.signIn("new.user@canteen.test");
    tapRow("Питание");
    driver.waitFor(() -> fragment("ProfileEditorFragment") != null, "the profile editor");
    // The dynamic fields may be added after the fragment appears, so the test waits until at least
    // two exist.
    driver.waitFor(() -> editTexts(driver.view(R.id.dynamicAttrEditorContainer)).size() >= 2, "the name fields");
    List<EditText> fields = editTexts(driver.view(R.id.dynamicAttrEditorContainer));
    // The first two fields are filled as surname and given name; the backend's saved-profile log
    // line must show them in that order.
    fields.get(0).setText("Новикова");
    fields.get(1).setText("Вера");
    driver.tap(R.id.actionToolbarSaveProfile);
    driver.await(MainActivity.class);
    assertTrue(logHas("profile saved for new.user@canteen.test: Новикова Вера"));
  }

  /** A screen laid over the service list covers it whole, with the window's opaque colour. */
  private void assertHides(Fragment screen) {
    View view = screen.requireView();
    View under = (View) view.getParent();
    // An opaque background together with the parent's exact size means nothing of the service list
    // shows through.
    assertEquals(PixelFormat.OPAQUE, view.getBackground().getOpacity());
    assertEquals(under.getWidth() + "x" + under.getHeight(), view.getWidth() + "x" + view.getHeight());
  }

  private void toCodeScreen(String email) {
    driver.launch().await(UserAuthActivity.class);
    driver.type(R.id.etEmail, email);
    driver.tap(R.id.accessTermsOfUseCheckbox);
    driver.tapText("Далее");
    // The code screen is reached only after the backend has issued a code for the address.
    driver.waitFor(() -> driver.backend().lastCode(email) != null, "the code for " + email);
    driver.view(R.id.pin);
  }

  /** Taps a list row by its text, as a touch on it reaches the row's clickable card. */
  private void tapRow(String text) {
    View view = driver.text(text);
    // The text view itself is usually not clickable, so parents are climbed up to the first
    // clickable one, the row's card.
    while (!view.isClickable()) {
      view = (View) view.getParent();
    }
    driver.tap(view);
  }

  /** A finger dragged down the list from its top, as to pull to refresh. */
  private void pullDown(View layout) {
    float x = layout.getWidth() / 2f;
    long t = SystemClock.uptimeMillis();
    // The finger goes down 5 px from the top, then moves in 25 px steps to 1000 px over one second
    // of event time, then lifts there.
    layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
    for (int y = 25; y <= 1000; y += 25) {
      layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
    }
    layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, 1000, 0));
    // the drag sets the spinner going; its refresh call comes at the end of an animation that only a
    // drawn screen runs, so it is made here as that animation's end would make it
    SwipeRefreshLayout swipe = (SwipeRefreshLayout) layout;
    // The drag must have started the spinner before the listener is called by hand.
    assertTrue(swipe.isRefreshing());
    ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
    driver.settle();
  }

  private long count(String part) {
    // Counts every log line containing the substring, so a part shared by several requests counts
    // them all.
    return driver.backend().log().stream().filter(line -> line.contains(part)).count();
  }

  private int notificationsBadge() {
    BottomNavigationView bar = driver.view(R.id.bottomBarView2);
    BadgeDrawable badge = bar.getBadge(R.id.menu_bottom_bar_notifications);
    // A missing or hidden badge reads as 0, so waits for a number fail until the badge is visible.
    return badge != null && badge.isVisible() ? badge.getNumber() : 0;
  }

  /**
   * Collects EditTexts depth-first in child order, so the list follows layout order; an EditText's
   * own children are not searched.
   */
  private static List<EditText> editTexts(View root) {
    List<EditText> found = new ArrayList<>();
    if (root instanceof EditText) {
      found.add((EditText) root);
    } else if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        found.addAll(editTexts(((ViewGroup) root).getChildAt(i)));
      }
    }
    return found;
  }

  private View next() {
    // Next is found by its menu-item id, because its enabled state is what the test checks.
    return driver.find(View.class, v -> v.getId() == R.id.nextMenuItem);
  }

  private boolean shown(String text) {
    // driver.find signals no match with an AssertionError, turned here into false; the text must
    // match exactly, not as a substring.
    try {
      driver.find(TextView.class, v -> v.getText().toString().equals(text));
      return true;
    } catch (AssertionError e) {
      return false;
    }
  }

  private Fragment fragment(String tag) {
    // Looks up a fragment by tag in the current activity, null when none is attached, which
    // waitFor loops rely on.
    return ((FragmentActivity) driver.current()).getSupportFragmentManager().findFragmentByTag(tag);
  }

  /** Lets the main looper's clock run on by this many seconds (timers, delayed posts). */
  private void settleFor(int seconds) {
    // idleFor moves the main looper's fake clock forward, running every delayed post due in that
    // time.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    driver.settle();
  }

  private boolean logHas(String part) {
    // The log is read fresh on each call, so waitFor conditions see new requests.
    List<String> log = driver.backend().log();
    return log.stream().anyMatch(line -> line.contains(part));
  }
}
