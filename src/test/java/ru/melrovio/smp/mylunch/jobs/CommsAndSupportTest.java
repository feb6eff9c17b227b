package ru.melrovio.smp.mylunch.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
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
import ru.melrovio.smp.feature_chat.ui.conversation.ConversationActivity;
import ru.melrovio.smp.feature_notificator.fcm.FcmService;
import ru.melrovio.smp.mylunch.AppDriver;
import ru.melrovio.smp.mylunch.R;

/** Jobs 36-45: chat, pushes and links, QR, stories, support, FAQ and web pages, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class CommsAndSupportTest {
  private final AppDriver driver = new AppDriver();

  @Test
  public void job36_conversationListShowsUnreadCountsAndOpensAConversation() {
    driver.signIn("anna@canteen.test");
    driver.tap(R.id.menu_bottom_bar_conversations);
    TextView group = driver.text("Столовая №1: объявления");
    // conv-2 has one message from Boris that Anna has not read; conv-1 is read up to its last one
    assertEquals("1", countOf(group).getText().toString());
    assertTrue(countOf(driver.text("Борис")).getVisibility() != View.VISIBLE);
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
    driver.waitFor(() -> driver.backend().log().stream()
        .anyMatch(l -> l.contains("conversation/messages/send")), "the send request");
    driver.text("Уже иду");
    // opened again, the conversation reads the message back from the server
    driver.back();
    driver.tap(row(driver.text("Петров Борис")));
    driver.await(ConversationActivity.class);
    driver.text("Уже иду");
  }

  @Test
  public void job38_pushesPostANotificationOrUpdateTheBadge() {
    driver.signIn("anna@canteen.test");
    push("5", "title", "Борис Петров", "body", "Обед через 5 минут",
        "link", "https://canteen.test/conversations?id=conv-1");
    Notification shown = lastNotification();
    assertEquals("Борис Петров", shown.extras.getString(Notification.EXTRA_TITLE));
    assertEquals("Обед через 5 минут", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)));
    // the silent unread-messages push puts its count on the hub's conversations tab
    push("6", "badge", "4");
    BottomNavigationView bar = driver.find(BottomNavigationView.class, v -> true);
    driver.waitFor(() -> bar.getBadge(R.id.menu_bottom_bar_conversations) != null
        && bar.getBadge(R.id.menu_bottom_bar_conversations).getNumber() == 4, "the badge 4");
  }

  @Test
  public void job39_tappingAChatPushOpensTheConversation() {
    driver.signIn("anna@canteen.test");
    push("5", "title", "Борис Петров", "body", "Привет",
        "link", "https://canteen.test/conversations?id=conv-2");
    tapNotification(lastNotification());
    driver.await(ConversationActivity.class);
    driver.text("Сегодня в меню новый суп");
  }

  private void openConversationWithBoris() {
    driver.signIn("anna@canteen.test");
    driver.tap(R.id.menu_bottom_bar_conversations);
    driver.tap(row(driver.text("Борис")));
    driver.await(ConversationActivity.class);
  }

  /** Hands a push to the messaging service as the platform would. */
  private void push(String kind, String... keyValues) {
    Map<String, String> data = new HashMap<>();
    data.put("notification_kind", kind);
    for (int i = 0; i < keyValues.length; i += 2) {
      data.put(keyValues[i], keyValues[i + 1]);
    }
    FcmService service = Robolectric.buildService(FcmService.class).create().get();
    service.onMessageReceived(new RemoteMessage("fcm-sender", data, null, null));
    driver.settle();
  }

  private Notification lastNotification() {
    NotificationManager manager =
        (NotificationManager) driver.app().getSystemService(Context.NOTIFICATION_SERVICE);
    List<Notification> all = shadowOf(manager).getAllNotifications();
    assertFalse("no notification was posted", all.isEmpty());
    return all.get(all.size() - 1);
  }

  /** Taps a notification: the system starts its pending intent in a new task. */
  private void tapNotification(Notification notification) {
    Intent intent = new Intent(shadowOf(notification.contentIntent).getSavedIntent());
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    driver.app().startActivity(intent);
    driver.settle();
  }

  private View row(View inRow) {
    View v = inRow;
    while (v.getId() != R.id.conversationTextColumn) {
      v = (View) v.getParent();
    }
    return (View) v.getParent();
  }

  private TextView countOf(View inRow) {
    return row(inRow).findViewById(R.id.conversationNewMessageCount);
  }
}
