package ru.melrovio.smp.mylunch.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.webkit.WebView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.RemoteMessage;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPackageManager;
import ru.melrovio.container_common_space.ui.CommonSpaceActivity;
import ru.melrovio.smp.feature_chat.ui.conversation.ConversationActivity;
import ru.melrovio.smp.feature_notificator.fcm.FcmService;
import ru.melrovio.smp.feature_user.ui.authactivity.UserAuthActivity;
import ru.melrovio.smp.mylunch.AppDriver;
import ru.melrovio.smp.mylunch.R;
import sib.melrovio.ru.feature_viewer_common_element.ui.activity.CommonElementViewerActivity;
import sib.melrovio.ru.feature_web.ui.activity.WebViewActivity;

/** Jobs 36-45: chat, pushes and links, QR, stories, support, FAQ and web pages, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class CommsAndSupportTest {
  /**
   * JUnit builds a new instance of the class for each test method, so each test gets an empty
   * activity stack of its own.
   */
  private final AppDriver driver = new AppDriver();

  @Test
  public void job36_conversationListShowsUnreadCountsAndOpensAConversation() {
    // Ends on CommonSpaceActivity, whose bottom bar holds the conversations tab tapped next.
    driver.signIn("anna@canteen.test");
    driver.tap(R.id.menu_bottom_bar_conversations);
    // text waits until a visible TextView contains this string, not just equals it, and returns
    // the first one found.
    TextView group = driver.text("Столовая №1: объявления");
    // conv-2 has one message from Boris that Anna has not read; conv-1 is read up to its last one
    assertEquals("1", countOf(group).getText().toString());
    // "Борис" is matched by containment, so this is whichever row shows that name first; its
    // unread counter must not be visible.
    assertTrue(countOf(driver.text("Борис")).getVisibility() != View.VISIBLE);
    // row returns the parent of conversationTextColumn, the view that reacts to the tap.
    driver.tap(row(group));
    driver.await(ConversationActivity.class);
    driver.text("Сегодня в меню новый суп");
  }

  @Test
  public void job37_conversationSendsAMessageThatTheServerKeeps() {
    openConversationWithBoris();
    driver.text("Привет! Идёшь обедать?");
    driver.type(R.id.etMessage, "Уже иду");
    driver.tap(R.id.buttonSend);
    // The send shows only in the backend log, so the test waits there before it checks the screen.
    driver.waitFor(() -> driver.backend().log().stream()
        .anyMatch(l -> l.contains("conversation/messages/send")), "the send request");
    driver.text("Уже иду");
    // opened again, the conversation reads the message back from the server
    driver.back();
    // Reopening the conversation makes the app load it again, so the text must now come from the
    // server and not from the screen's memory.
    driver.tap(row(driver.text("Петров Борис")));
    driver.await(ConversationActivity.class);
    driver.text("Уже иду");
  }

  @Test
  public void chatResend_aMessageSentOfflineFailsAndIsResentByATapOnceOnline() {
    openConversationWithBoris();
    driver.text("Привет! Идёшь обедать?");
    // Switches the shadowed active NetworkInfo to disconnected before the message is typed, so its
    // send fails.
    setOnline(false);
    driver.type(R.id.etMessage, "Опоздаю");
    driver.tap(R.id.buttonSend);
    // The same view object is kept, so the checks further down see this mark hide and do not look
    // up a new one.
    View retry = driver.view(R.id.imageError);
    // sentToServer counts only sends the server answered, so a request made while offline does not
    // count here.
    assertEquals(0, sentToServer());
    setOnline(true);
    driver.tap(retry);
    driver.waitFor(() -> sentToServer() == 1, "the resent message on the server");
    // isShown turns false once the failed mark or any of its parents is hidden.
    driver.waitFor(() -> !retry.isShown(), "the failed mark gone");
  }

  @Test
  public void chatText_aMessageWithALineBreakAndATagShowsAsTyped() {
    openConversationWithBoris();
    driver.text("Привет! Идёшь обедать?");
    // The text holds a line break and angle brackets; the check further down uses containment, so
    // one TextView must show both lines exactly as typed.
    driver.type(R.id.etMessage, "Меню <soup>\nкомпот");
    driver.tap(R.id.buttonSend);
    // An empty field shows that the app took the text and went on to send it.
    driver.waitFor(() -> ((TextView) driver.view(R.id.etMessage)).getText().length() == 0,
        "the cleared message field");
    driver.waitFor(() -> sentToServer() == 1, "the sent message on the server");
    driver.text("Меню <soup>\nкомпот");
  }

  @Test
  public void job38_pushesPostANotificationOrUpdateTheBadge() {
    driver.signIn("anna@canteen.test");
    // push takes the kind, then key/value pairs; this one carries a link to conv-1.
    push("5", "title", "Борис Петров", "body", "Обед через 5 минут",
        "link", "https://canteen.test/conversations?id=conv-1");
    Notification shown = lastNotification();
    assertEquals("Борис Петров", shown.extras.getString(Notification.EXTRA_TITLE));
    assertEquals("Обед через 5 минут", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)));
    // the silent unread-messages push puts its count on the hub's conversations tab
    push("6", "badge", "4");
    // The predicate accepts any view, so this is the first BottomNavigationView found on the hub.
    BottomNavigationView bar = driver.find(BottomNavigationView.class, v -> true);
    // The badge appears only after the push has been handled, so waitFor keeps running the looper
    // until it shows the number 4.
    driver.waitFor(() -> bar.getBadge(R.id.menu_bottom_bar_conversations) != null
        && bar.getBadge(R.id.menu_bottom_bar_conversations).getNumber() == 4, "the badge 4");
  }

  @Test
  public void pushKind_aPushWithAnEmptyKindIsSkippedAndTheNextOneShows() {
    driver.signIn("anna@canteen.test");
    // The count is taken first so the check depends only on this push, not on notifications the
    // sign-in may have left.
    int before = allNotifications().size();
    // A push whose notification_kind is empty must leave the count of notifications as it was.
    push("", "title", "Без вида", "body", "Текст");
    assertEquals(before, allNotifications().size());
    push("5", "title", "Борис Петров", "body", "Обед через 5 минут",
        "link", "https://canteen.test/conversations?id=conv-1");
    assertEquals("Борис Петров", lastNotification().extras.getString(Notification.EXTRA_TITLE));
  }

  @Test
  public void job39_tappingAChatPushOpensTheConversation() {
    driver.signIn("anna@canteen.test");
    push("5", "title", "Борис Петров", "body", "Привет",
        "link", "https://canteen.test/conversations?id=conv-2");
    tapNotification(lastNotification());
    driver.await(ConversationActivity.class);
    driver.text("Сегодня в меню новый суп");
    // a web-portal link tapped in a browser: the system offers the app's splash, which opens it in the web view
    Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://lunch.webportal.example/menu/today"))
        .addCategory(Intent.CATEGORY_BROWSABLE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    // Flags 0 ask the package manager for the activity that answers the link; setClassName then
    // makes the intent explicit, because AppDriver.start drops intents that name no component.
    ActivityInfo splash = driver.app().getPackageManager().resolveActivity(link, 0).activityInfo;
    driver.app().startActivity(link.setClassName(splash.packageName, splash.name));
    driver.await(WebViewActivity.class);
    // The shadow records the last URL the WebView loaded, which must be the web-portal address
    // from the link.
    assertEquals("https://lunch.webportal.example/menu/today",
        shadowOf(driver.find(WebView.class, v -> true)).getLastLoadedUrl());
  }

  @Test
  public void job43_communicationServiceShowsContactsAndDialsThePhone() {
    driver.signIn("anna@canteen.test");
    // tapRowOf climbs from the label to its clickable card and taps that.
    tapRowOf(driver.text("Поддержка"));
    driver.text("Частые вопросы");
    driver.text("Портал поддержки");
    driver.tap(R.id.other_contact_container);
    // Registers an activity that takes ACTION_DIAL for tel: URIs, so the dial intent has somewhere
    // to go.
    installDialler();
    // A plain tap would settle the looper, and start would then consume the intent and drop it for
    // having no component, leaving nothing to read.
    Intent dial = tapForExternalIntent(rowOf(driver.text("Телефон")));
    assertEquals(Intent.ACTION_DIAL, dial.getAction());
    // Uri.decode undoes any percent-encoding of the spaces in the number before it is compared.
    assertEquals("tel:+7 800 555-00-11", Uri.decode(dial.getData().toString()));
  }

  @Test
  public void job44_faqGroupsOpenToTheirArticles() {
    driver.signIn("anna@canteen.test");
    tapRowOf(driver.text("Поддержка"));
    tapRowOf(driver.text("Частые вопросы"));
    tapRowOf(driver.text("Заказы"));
    tapRowOf(driver.text("Как очистить корзину?"));
    driver.text("В корзине нажмите «Очистить» и подтвердите.");
  }

  @Test
  public void faqCache_articlesShowFromRoomWhenTheServerIsDown() {
    driver.signIn("anna@canteen.test");
    tapRowOf(driver.text("Поддержка"));
    tapRowOf(driver.text("Частые вопросы"));
    // Waiting for a group title makes sure the first visit loaded the groups before the test
    // leaves the screen.
    driver.text("Заказы");
    driver.back();
    driver.backend().stop();
    tapRowOf(driver.text("Частые вопросы"));
    tapRowOf(driver.text("Заказы"));
    tapRowOf(driver.text("Как оформить заказ?"));
    driver.text("Добавьте блюда в корзину и нажмите «Заказать».");
  }

  @Test
  public void faqSearch_aWordTypedBackWithinTheSearchPauseShowsItsArticlesAgain() {
    driver.signIn("anna@canteen.test");
    tapRowOf(driver.text("Поддержка"));
    tapRowOf(driver.text("Частые вопросы"));
    driver.text("Заказы");
    // Text is then set directly and not through driver.type, so the looper does not run between
    // the changes below.
    TextView bar = driver.view(R.id.faq_search_bar);
    bar.setText("корзин");
    driver.text("Как очистить корзину?");
    // a letter typed and taken back at once: the word searched last is asked for again
    bar.setText("корзину");
    bar.setText("корзин");
    // The article first has to disappear, which shows the new search began, before it may show
    // again.
    driver.waitFor(() -> AppDriver.views(driver.current().getWindow().getDecorView(), TextView.class).stream()
        .noneMatch(v -> v.isShown() && v.getText().toString().contains("Как очистить корзину?")), "the search to start");
    driver.text("Как очистить корзину?");
  }

  @Test
  public void job45_webPageOpensAndItsLinksAskForTheVpn() {
    driver.signIn("anna@canteen.test");
    tapRowOf(driver.text("Корпоративный портал"));
    WebView web = driver.find(WebView.class, v -> true);
    // The page opens on the portal's root address.
    assertEquals("https://portal.canteen.test/", shadowOf(web).getLastLoadedUrl());
    driver.text("Корпоративный портал");
    // a link tapped inside the page, with no VPN on this device, shows the service's notice
    assertTrue(shadowOf(web).getWebViewClient()
        .shouldOverrideUrlLoading(web, "https://portal.canteen.test/news"));
    // The notice is looked for among the views, not in the page.
    driver.text("Портал открывается только через корпоративный VPN");
  }

  @Test
  public void job45_aPhoneLinkInTheWebPageOpensTheDialler() {
    driver.signIn("anna@canteen.test");
    tapRowOf(driver.text("Корпоративный портал"));
    WebView web = driver.find(WebView.class, v -> true);
    driver.text("Корпоративный портал");
    installDialler();
    // a phone link tapped inside the page opens the dialler with its number (dialling needs no permission)
    assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:+78005550011"));
    // Only the looper is run, because settle would take the dial intent from the queue and drop it
    // in start.
    shadowOf(Looper.getMainLooper()).idle();
    Intent dial = shadowOf(driver.app()).getNextStartedActivity();
    assertTrue("no activity was started", dial != null);
    assertEquals(Intent.ACTION_DIAL, dial.getAction());
    assertEquals("tel:+78005550011", dial.getData().toString());
  }

  @Test
  public void pushRules_droppedWhenSignedOutOrFromIos_silentBadgeCountsTheNotifications() {
    // The test stops on the sign-in screen, so the user is signed out when the first push arrives.
    driver.launch().await(UserAuthActivity.class);
    push("1", "title", "Новое меню", "body", "Суп дня");
    // Nothing is posted while signed out.
    assertTrue(allNotifications().isEmpty());
    driver.signIn("anna@canteen.test");
    // Same data as before, only from another sender; it must be dropped too.
    pushFrom("ios-sender", "1", "title", "Новое меню", "body", "Суп дня");
    assertTrue(allNotifications().isEmpty());
    // the silent badge push shows the unread count and puts it on the hub's notifications tab
    push("4", "badge", "5");
    assertTrue(String.valueOf(lastNotification().extras.getCharSequence(Notification.EXTRA_TEXT)).contains("5"));
    BottomNavigationView bar = driver.find(BottomNavigationView.class, v -> true);
    driver.waitFor(() -> bar.getBadge(R.id.menu_bottom_bar_notifications) != null
        && bar.getBadge(R.id.menu_bottom_bar_notifications).getNumber() == 5, "the badge 5");
  }

  @Test
  public void linkRouting_itemLinkOpensTheItemInItsTenant_unknownTenantGoesToTheHub() {
    driver.signIn("anna@canteen.test");
    // The link names a tenant, a content type and an item id as query parameters.
    push("1", "title", "Салатная линия", "body", "Открылась",
        "link", "https://canteen.test/content?tenantId=canteen-1&type=card:news&id=news-1");
    tapNotification(lastNotification());
    // the link's tenant and item reach the item viewer, opened from the canteen's main screen
    Intent viewer = driver.await(CommonElementViewerActivity.class).getIntent();
    // The item id and the tenant reach the viewer as its ITEM_GUID and PARENT_GUID extras.
    assertEquals("news-1", viewer.getStringExtra("ITEM_GUID"));
    assertEquals("canteen-1", viewer.getStringExtra("PARENT_GUID"));
    // Same item, but a different tenantId; tapping it ends in the hub instead of the viewer.
    push("1", "title", "Чужая столовая", "body", "Нет доступа",
        "link", "https://canteen.test/content?tenantId=canteen-9&type=card:news&id=news-1");
    tapNotification(lastNotification());
    driver.await(CommonSpaceActivity.class);
  }

  /** Taps the nearest clickable view holding this one (a list row or a card). */
  private void tapRowOf(View inside) {
    driver.tap(rowOf(inside));
  }

  private View rowOf(View inside) {
    View v = inside;
    // The view must sit under a clickable view; the loop stops at the first one going up.
    while (!v.isClickable()) {
      v = (View) v.getParent();
    }
    return v;
  }

  /** This device has a dialler, as a phone does. */
  private void installDialler() {
    // A dialler component made up for this test, since the emulated device has none.
    ComponentName dialler = new ComponentName("com.android.dialer", "com.android.dialer.Dialler");
    ShadowPackageManager pm = shadowOf(driver.app().getPackageManager());
    // The activity has to be known to the package manager before an intent filter can be added for
    // it.
    pm.addActivityIfNotPresent(dialler);
    IntentFilter filter = new IntentFilter(Intent.ACTION_DIAL);
    filter.addCategory(Intent.CATEGORY_DEFAULT);
    filter.addDataScheme("tel");
    pm.addIntentFilterForActivity(dialler, filter);
  }

  /**
   * Taps the view and lets the app run until it starts an activity of another app (dialler, mail,
   * browser); the driver would take that intent for one of the app's own activities.
   */
  private Intent tapForExternalIntent(View view) {
    // performClick is called directly, because driver.tap would settle and the driver would
    // consume the external intent.
    view.performClick();
    long end = System.currentTimeMillis() + 15_000;
    while (System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle();
      // peek leaves the intent queued, so it can be checked for having no component before it is
      // taken.
      Intent next = shadowOf(driver.app()).peekNextStartedActivity();
      if (next != null) {
        assertTrue("the app opened its own " + next, next.getComponent() == null);
        // Takes the intent just peeked and removes it from the queue.
        return shadowOf(driver.app()).getNextStartedActivity();
      }
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
    throw new AssertionError("no intent to another app");
  }

  private void openConversationWithBoris() {
    driver.signIn("anna@canteen.test");
    driver.tap(R.id.menu_bottom_bar_conversations);
    driver.tap(row(driver.text("Борис")));
    driver.await(ConversationActivity.class);
  }

  /** Turns the device's network on or off, as airplane mode does. */
  private void setOnline(boolean online) {
    ConnectivityManager manager =
        (ConnectivityManager) driver.app().getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo.State state = online ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
    NetworkInfo.DetailedState detail =
        online ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED;
    // Arguments are the detailed state, type WIFI, subtype 0, available true and the state; only
    // the two states differ between on and off.
    shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
        detail, ConnectivityManager.TYPE_WIFI, 0, true, state));
  }

  /** Sends the server answered. */
  private long sentToServer() {
    // Counts send lines that end in "200 0"; with one sent message it gives 1.
    return driver.backend().log().stream()
        .filter(l -> l.contains("conversation/messages/send -> 200 0")).count();
  }

  /** Hands a push to the messaging service as the platform would. */
  private void push(String kind, String... keyValues) {
    pushFrom("fcm-sender", kind, keyValues);
  }

  private void pushFrom(String sender, String kind, String... keyValues) {
    Map<String, String> data = new HashMap<>();
    data.put("notification_kind", kind);
    // keyValues are read in pairs; for push("6", "badge", "4") the data is {notification_kind=6,
    // badge=4}. An odd number of values throws ArrayIndexOutOfBoundsException.
    for (int i = 0; i < keyValues.length; i += 2) {
      data.put(keyValues[i], keyValues[i + 1]);
    }
    // A new service goes through create for each push, so no state is kept from one push to the
    // next.
    FcmService service = Robolectric.buildService(FcmService.class).create().get();
    service.onMessageReceived(new RemoteMessage(sender, data, null, null));
    // Runs the looper and creates any activity the push started.
    driver.settle();
  }

  private List<Notification> allNotifications() {
    NotificationManager manager =
        (NotificationManager) driver.app().getSystemService(Context.NOTIFICATION_SERVICE);
    return shadowOf(manager).getAllNotifications();
  }

  private Notification lastNotification() {
    List<Notification> all = allNotifications();
    assertFalse("no notification was posted", all.isEmpty());
    // Takes the last entry of the shadow's list of posted notifications.
    return all.get(all.size() - 1);
  }

  /** Taps a notification: the system starts its pending intent in a new task. */
  private void tapNotification(Notification notification) {
    // The saved intent is copied, so the flag added next does not change the one the notification
    // holds.
    Intent intent = new Intent(shadowOf(notification.contentIntent).getSavedIntent());
    // NEW_TASK matches the way the system starts an activity from outside any activity.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    driver.app().startActivity(intent);
    driver.settle();
  }

  private View row(View inRow) {
    View v = inRow;
    // The row is the parent of the conversationTextColumn view that holds the given view.
    while (v.getId() != R.id.conversationTextColumn) {
      v = (View) v.getParent();
    }
    return (View) v.getParent();
  }

  private TextView countOf(View inRow) {
    // Looks only inside this row, so each row's counter is found and not the first one on the
    // screen.
    return row(inRow).findViewById(R.id.conversationNewMessageCount);
  }
}
