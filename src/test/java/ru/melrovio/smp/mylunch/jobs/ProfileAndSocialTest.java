package ru.melrovio.smp.mylunch.jobs;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.melrovio.smp.mylunch.AppDriver.views;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.EditText;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import org.robolectric.shadows.ShadowActivity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.annotation.Config;
import ru.melrovio.container_common_space.ui.CommonSpaceActivity;
import ru.melrovio.smp.feature_chat.ui.conversation.ConversationActivity;
import sib.melrovio.ru.feature_main_activity.ui.activity.MainActivity;
import sib.melrovio.ru.feature_view_socials.BaseSocialFeature;
import sib.melrovio.ru.feature_viewer_comments.ui.activity.CommentsListViewerActivity;
import sib.melrovio.ru.feature_viewer_common_element.ui.activity.CommonElementViewerActivity;
import sib.melrovio.ru.feature_viewer_profile.ui.activity.PersonViewerActivity;
import sib.melrovio.ru.feature_web.ui.activity.WebViewActivity;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import sib.melrovio.ru.feature_viewer_comments.ui.activity.CommentAnswersViewerActivity;
import ru.melrovio.smp.feature_user.ui.authactivity.UserAuthActivity;
import ru.melrovio.smp.mylunch.AppDriver;
import ru.melrovio.smp.mylunch.R;

/** Jobs 29-35: my profile, profile editor, person card, comments, socials, thanks, creator. */
@RunWith(RobolectricTestRunner.class)
public class ProfileAndSocialTest {
  private final AppDriver driver = new AppDriver();

  @Test
  @Config(qualifiers = "w411dp-h1100dp") // a tall screen lays out the whole profile
  public void job29_profileTabShowsTheServerProfileAndLogsOut() {
    driver.signIn("anna@canteen.test");
    openProfileTab();
    driver.text("Иванова Анна Петровна");
    driver.text("+7 900 100-00-01");
    // "my applications" opens its page in the app's web view
    View applications = (View) driver.text("Мои заявки").getParent().getParent();
    driver.tap(applications.findViewById(R.id.listButtonMore));
    driver.await(WebViewActivity.class);
    assertEquals("https://help.canteen.test/applications",
        shadowOf(driver.find(WebView.class, v -> true)).getLastLoadedUrl());
    driver.current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    driver.await(CommonSpaceActivity.class);
    openProfileMenu();
    tapListItem("Выйти");
    driver.tapText("Да");
    driver.await(UserAuthActivity.class);
  }

  @Test
  public void job30_profileEditorSavesFieldsAndAGalleryPhoto() throws Exception {
    driver.signIn("anna@canteen.test");
    openProfileTab();
    driver.text("Иванова Анна Петровна");
    openProfileMenu();
    tapListItem("Редактировать профиль");
    EditText surname = field("Иванова");
    surname.setText("Смирнова");
    // a photo picked from the gallery
    shadowOf(driver.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    Uri picked = Uri.parse("content://media/external/images/media/7");
    shadowOf(driver.app().getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png()));
    driver.tap(R.id.editAvatarButton);
    Activity hub = driver.current();
    clickListItem("Выбрать из галереи");
    ShadowActivity.IntentForResult pick = shadowOf(hub).getNextStartedActivityForResult();
    assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
    shadowOf(hub).getNextStartedActivity(); // the gallery is outside the app
    shadowOf(hub).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
    driver.tap(R.id.actionToolbarSaveProfile);
    driver.text("Смирнова Анна Петровна");
    assertTrue(driver.backend().log().stream().anyMatch(l -> l.startsWith("profile saved for anna@canteen.test: Смирнова Анна Петровна")));
    driver.waitFor(() -> driver.backend().log().stream().anyMatch(l -> l.startsWith("GET /canteen.mobile/files/up/")),
        "the uploaded photo shown");
  }

  @Test
  public void job35_feedbackFormPointsAtAnEmptyRequiredFieldThenSends() {
    shadowOf(driver.app()).grantPermissions(Manifest.permission.CAMERA);
    driver.signIn("anna@canteen.test");
    // the feedback tab shows while the canteen selector is on top
    tapRow("Питание");
    driver.text("Столовая №1");
    openProfileTab();
    driver.text("Иванова Анна Петровна");
    driver.back();
    driver.tap(R.id.menu_bottom_bar_feedback);
    driver.text("Тема *");
    List<EditText> fields = editTexts();
    fields.get(1).setText("Суп был холодным");
    tapMenuItem(R.id.save_element_action);
    driver.text("Заполните это поле"); // the empty "Тема" is pointed at
    assertFalse(driver.backend().log().stream().anyMatch(l -> l.contains("feedback/create")));
    fields.get(0).setText("Обед");
    tapMenuItem(R.id.save_element_action);
    driver.text("Спасибо!"); // the form's on-success stub
    assertTrue(driver.backend().log().contains("feedback from anna@canteen.test: Обед"));
  }

  @Test
  public void profileEditorRefusesAnEmptySurnameButNotAnEmptyPatronymic() {
    driver.signIn("anna@canteen.test");
    openProfileTab();
    driver.text("Иванова Анна Петровна");
    openProfileMenu();
    tapListItem("Редактировать профиль");
    EditText surname = field("Иванова");
    surname.setText("");
    field("Петровна").setText("");
    driver.tap(R.id.actionToolbarSaveProfile);
    driver.text("Заполните это поле");
    assertFalse(driver.backend().log().stream().anyMatch(l -> l.startsWith("POST") && l.contains("Profile")));
    surname.setText("Иванова");
    driver.tap(R.id.actionToolbarSaveProfile);
    driver.waitFor(() -> driver.backend().log().contains("profile saved for anna@canteen.test: Иванова Анна"),
        "the profile saved without a patronymic");
  }

  @Test
  @Config(qualifiers = "w411dp-h4000dp") // a tall screen lays out the whole menu
  public void job31_personCardFromAListOpensAChatAMeetingFormAndThanks() {
    openCanteenItem("Сотрудники", "Петров Борис");
    driver.await(PersonViewerActivity.class);
    driver.text("+7 900 100-00-02"); // the card's contacts, from the server
    personCommand("Написать", opened(ConversationActivity.class));
    driver.text("Привет! Идёшь обедать?");
    // the chat's title opens the other member's card, asked by the e-mail the chat names him by
    tapUntil(driver.view(R.id.headerTitle), opened(PersonViewerActivity.class), "a tap on the chat's title");
    driver.text("Петров Борис");
    assertTrue(driver.backend().log().contains("GET /canteen.mobile/api/v4//Profile/user?userName=boris%40canteen.test -> 200 0"));
    personCommand("Назначить встречу", showing("Тема"));
    closeDialog();
    personCommand("Поблагодарить", showing("За что"));
  }

  @Test
  @Config(qualifiers = "w411dp-h4000dp")
  public void job33_socialsBarLikesDislikesUnsetsAndKeepsAFavourite() {
    openCanteenItem("Новости", "Открылась салатная линия");
    driver.await(CommonElementViewerActivity.class);
    driver.text("С понедельника в Столовой №1 работает салатная линия.");
    View like = driver.view(R.id.likeContainer);
    View dislike = driver.view(R.id.dislikeContainer);
    driver.tap(like);
    assertEquals("1", counter(like));
    serverKeeps("news-1", "likes 1, dislikes 0, favourite false");
    driver.tap(dislike); // a dislike takes the like back
    assertEquals("", counter(like));
    assertEquals("1", counter(dislike));
    serverKeeps("news-1", "likes 0, dislikes 1, favourite false");
    driver.tap(dislike); // unset
    assertEquals("", counter(dislike));
    serverKeeps("news-1", "likes 0, dislikes 0, favourite false");
    driver.tap(R.id.favoritesContainer);
    serverKeeps("news-1", "likes 0, dislikes 0, favourite true");
  }

  @Test
  @Config(qualifiers = "w411dp-h4000dp")
  public void job32_commentsLoadAndTakeACommentAndAReply() {
    openCanteenItem("Новости", "Открылась салатная линия");
    Activity viewer = driver.await(CommonElementViewerActivity.class);
    driver.text("С понедельника в Столовой №1 работает салатная линия.");
    View comments = driver.view(R.id.commentsContainer);
    assertEquals("1", counter(comments));
    driver.tap(comments);
    driver.await(CommentsListViewerActivity.class);
    driver.text("Отличная идея, давно ждали!");
    // a comment of her own
    driver.type(R.id.commentEditText, "Согласна");
    driver.tap(R.id.sendButton);
    driver.text("Согласна");
    assertTrue(driver.backend().log().contains("POST /canteen.mobile/api/v4//Comments?elementId=news-1 -> 200 0"));
    // a reply to Boris's comment
    userPause();
    driver.tap(answerButtonOf("Отличная идея, давно ждали!"));
    TextView answering = driver.view(R.id.answerUserName); // the panel over the field names whom she answers
    assertTrue(answering.getText().toString(), answering.getText().toString().contains("Борис"));
    driver.type(R.id.commentEditText, "Спасибо, Борис");
    driver.tap(R.id.sendButton);
    driver.text("Спасибо, Борис");
    assertTrue(driver.backend().log().contains("POST /canteen.mobile/api/v4//Comments?parentId=cm-1&elementId=news-1 -> 200 0"));
    // back on the item, its count has both
    driver.back();
    returnTo(viewer);
    assertEquals("3", counter(comments));
  }

  @Test
  @Config(qualifiers = "w411dp-h4000dp")
  public void job34_thanksAreSentFromThePersonCardAndARefusalShowsItsMessage() {
    openCanteenItem("Сотрудники", "Петров Борис");
    driver.await(PersonViewerActivity.class);
    driver.text("+7 900 100-00-02");
    personCommand("Поблагодарить", showing("За что"));
    formField("Сколько").setText("3");
    formField("За что").setText("За помощь с меню");
    tapMenuItem(R.id.send_gratitude_action);
    driver.waitFor(() -> driver.backend().log().contains("thanks 3 from anna@canteen.test to boris@canteen.test"), "the transfer on the server");
    driver.waitFor(() -> !showing("За что").getAsBoolean(), "the dialog closed");
    // Anna has 10 - 3 = 7 left: the server refuses 8
    personCommand("Поблагодарить", showing("За что"));
    formField("Сколько").setText("8");
    formField("За что").setText("За всё");
    tapMenuItem(R.id.send_gratitude_action);
    driver.text("Недостаточно благодарностей: доступно 7");
  }

  /** The editable field of a shown form whose title starts with this text. */
  private EditText formField(String title) {
    View row = driver.find(TextView.class, v -> v.getId() == R.id.attrTitle && v.getText().toString().startsWith(title));
    while (((View) row.getParent()).findViewById(R.id.attrField) == null) {
      row = (View) row.getParent();
    }
    return ((View) row.getParent()).findViewById(R.id.attrField);
  }

  @Test
  @Config(qualifiers = "w411dp-h4000dp")
  public void comments_anEmptyListSaysSoABlankCommentIsNotSentAndTheFirstOneReplacesTheNotice() {
    openCanteenItem("Новости", "День открытых дверей кухни");
    driver.await(CommonElementViewerActivity.class);
    driver.text("В пятницу шеф-повар покажет кухню.");
    driver.tap(R.id.commentsContainer);
    driver.await(CommentsListViewerActivity.class);
    TextView empty = driver.text("Комментариев пока нет");
    driver.type(R.id.commentEditText, "  \n ");
    driver.tap(R.id.sendButton);
    assertFalse(driver.backend().log().stream().anyMatch(l -> l.startsWith("POST") && l.contains("Comments")));
    userPause(); // the send button takes one tap in 700 ms
    driver.type(R.id.commentEditText, "Приду");
    driver.tap(R.id.sendButton);
    driver.text("Приду");
    assertFalse(empty.isShown());
  }

  @Test
  @Config(qualifiers = "w411dp-h4000dp")
  public void commentAnswers_aLongThreadOpens_sendFollowsTheLastText_aThreadLeftWithoutRepliesShowsItsRoot() throws Exception {
    openCanteenItem("Новости", "Открылась салатная линия");
    driver.await(CommonElementViewerActivity.class);
    driver.tap(R.id.commentsContainer);
    driver.await(CommentsListViewerActivity.class);
    for (String reply : List.of("Первый ответ", "Второй ответ", "Третий ответ")) {
      long sent = replies();
      userPause();
      // looked up again each round: the reload after the last send may still replace the rows
      driver.waitFor(() -> {
        View answer = answerButtonOf("Отличная идея, давно ждали!");
        return answer.isShown() && answer.isEnabled() && answer.performClick();
      }, "the reply button of the comment");
      driver.type(R.id.commentEditText, reply);
      driver.tap(R.id.sendButton);
      driver.waitFor(() -> replies() == sent + 1, reply);
    }
    // past two replies the thread opens on its own screen
    userPause();
    driver.tap(R.id.moreButton);
    driver.await(CommentAnswersViewerActivity.class);
    driver.text("Третий ответ");
    // a letter typed and taken back at once leaves nothing to send
    userPause();
    View send = driver.view(R.id.sendButton);
    driver.type(R.id.commentEditText, "а");
    driver.type(R.id.commentEditText, "");
    driver.waitFor(() -> !send.isClickable(), "the send button off for the empty field");
    // the replies are taken back on another device; a refresh leaves the comment alone
    String auth = driver.backend().lastHeader("Comments", "Authorization");
    JsonElement thread = call("GET", "Comments?elementId=news-1", auth).getAsJsonArray().get(0);
    for (JsonElement reply : thread.getAsJsonObject().getAsJsonArray("comments")) {
      call("DELETE", "Comments?id=" + reply.getAsJsonObject().get("_id").getAsString(), auth);
    }
    SwipeRefreshLayout swipe = driver.view(R.id.swipeToRefresh);
    ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
    driver.waitFor(() -> shownText("Третий ответ") == null, "the replies gone");
    driver.text("Отличная идея, давно ждали!");
  }

  private long replies() {
    return driver.backend().log().stream().filter(l -> l.startsWith("POST") && l.contains("parentId=cm-1")).count();
  }

  /** A call to the server as the app makes it, with the user's token; the answer's Data. */
  private JsonElement call(String method, String path, String auth) throws Exception {
    HttpURLConnection connection = (HttpURLConnection) new URL(driver.backend().baseUrl() + "api/v4//" + path).openConnection();
    connection.setRequestMethod(method);
    connection.setRequestProperty("Authorization", auth);
    try (InputStreamReader body = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
      return JsonParser.parseReader(body).getAsJsonObject().get("Data");
    }
  }

  /** The "reply" button of the comment row showing this text, once the list's updates have run. */
  private View answerButtonOf(String text) {
    RecyclerView list = driver.view(R.id.commentsRecycleView);
    driver.waitFor(() -> !list.isAnimating() && !list.hasPendingAdapterUpdates(), "the comments in place");
    View row = driver.text(text);
    while (row.findViewById(R.id.commentAnswerButton) == null) {
      row = (View) row.getParent();
    }
    return row.findViewById(R.id.commentAnswerButton);
  }

  /**
   * The activity comes back on top after the one over it closed: as the system does, it was paused
   * and stopped while covered, and now restarts and resumes.
   */
  private void returnTo(Activity activity) {
    android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
    instrumentation.callActivityOnPause(activity);
    instrumentation.callActivityOnStop(activity);
    instrumentation.callActivityOnRestart(activity);
    instrumentation.callActivityOnStart(activity);
    instrumentation.callActivityOnResume(activity);
    driver.settle();
  }

  /** Screens ignore taps for 700 ms (of the wall clock) after they open, as a person's would be. */
  private static void userPause() {
    try {
      Thread.sleep(750);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }

  @Test
  @Config(qualifiers = "w411dp-h4000dp")
  public void socialsToggling_aSecondTapUndoesAndLikeAndDislikeExcludeEachOther() {
    openCanteenItem("Новости", "День открытых дверей кухни");
    driver.await(CommonElementViewerActivity.class);
    driver.text("В пятницу шеф-повар покажет кухню.");
    View like = driver.view(R.id.likeContainer);
    View dislike = driver.view(R.id.dislikeContainer);
    assertEquals("1", counter(like)); // Boris's like
    driver.tap(like);
    assertEquals("2", counter(like));
    serverKeeps("news-2", "likes 2, dislikes 0, favourite false");
    driver.tap(like); // a second tap takes Anna's like back, Boris's stays
    assertEquals("1", counter(like));
    serverKeeps("news-2", "likes 1, dislikes 0, favourite false");
    driver.tap(dislike); // with no like of hers, a dislike leaves the likes alone
    assertEquals("1", counter(like));
    assertEquals("1", counter(dislike));
    serverKeeps("news-2", "likes 1, dislikes 1, favourite false");
    driver.tap(like); // a like takes her dislike back
    assertEquals("2", counter(like));
    assertEquals("", counter(dislike));
    serverKeeps("news-2", "likes 2, dislikes 0, favourite false");
    View favourite = driver.view(R.id.favoritesContainer);
    driver.tap(favourite);
    serverKeeps("news-2", "likes 2, dislikes 0, favourite true");
    // the button takes the new state once the server's answer is in
    driver.waitFor(() -> Boolean.TRUE.equals(((BaseSocialFeature) favourite).getFeature().getState()), "the favourite set on screen");
    driver.tap(favourite); // a second tap removes it
    serverKeeps("news-2", "likes 2, dislikes 0, favourite false");
  }

  /** The count a socials button shows. */
  private static String counter(View button) {
    TextView count = button.findViewById(R.id.featureCounter);
    return count.isShown() ? count.getText().toString() : "";
  }

  /** Waits until the server keeps this for the item and Anna. */
  private void serverKeeps(String item, String socials) {
    driver.waitFor(() -> driver.backend().socials(item, "anna@canteen.test").equals(socials),
        socials + " on the server, it has " + driver.backend().socials(item, "anna@canteen.test"));
  }

  /** Signs in as Anna, opens Столовая №1, a list of its menu and the row in that list. */
  private void openCanteenItem(String list, String row) {
    shadowOf(driver.app()).grantPermissions(Manifest.permission.CAMERA); // asked for by the forms' photo fields
    driver.signIn("anna@canteen.test");
    tapRow("Питание");
    tapRow("Столовая №1");
    driver.await(MainActivity.class);
    driver.text("Борщ");
    tapListRow(list);
    tapListRow(row);
  }

  /** Taps a list row, scrolling to it and again while the list still ignores taps (its first 700 ms). */
  private void tapListRow(String text) {
    Activity before = driver.current();
    String screen = screenOf(before);
    driver.waitFor(() -> {
      if (driver.current() != before || !screen.equals(screenOf(before))) {
        return true;
      }
      TextView shown = shownText(text);
      if (shown == null) {
        for (RecyclerView list : views(before.getWindow().getDecorView(), RecyclerView.class)) {
          if (list.isShown() && list.canScrollVertically(1)) {
            list.scrollBy(0, Math.max(1, list.getHeight() / 2));
          }
        }
      } else {
        View row = shown;
        while (!row.isClickable() && row.getParent() instanceof View) {
          row = (View) row.getParent();
        }
        row.performClick();
      }
      return false;
    }, "a tap on the row \"" + text + "\"");
  }

  /** What the main shell's frame shows (its fragment and, for lists, what they list). */
  private static String screenOf(Activity activity) {
    if (!(activity instanceof FragmentActivity)) {
      return "";
    }
    Fragment shown = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.mainFragmentContainerFrame);
    return shown == null ? "" : shown.toString();
  }

  /** Opens the person card's button menu and taps the command with this title until it has acted. */
  private void personCommand(String title, BooleanSupplier done) {
    driver.tap(R.id.fabDots);
    tapUntil(driver.text(title), done, "the command \"" + title + "\"");
  }

  /**
   * Taps the view until the tap takes effect: viewers ignore taps for 700 ms (of the wall clock)
   * after they open, which a test reaches sooner than a person would. Taps at most every 800 ms.
   */
  private void tapUntil(View view, BooleanSupplier done, String what) {
    long[] last = {0};
    driver.waitFor(() -> {
      if (done.getAsBoolean()) {
        return true;
      }
      if (System.currentTimeMillis() - last[0] > 800 && view.isShown()) {
        last[0] = System.currentTimeMillis();
        view.performClick();
      }
      return false;
    }, what + " to take effect");
  }

  /** Taps the close icon of the newest dialog's toolbar and waits until the dialog is gone. */
  private void closeDialog() {
    List<Dialog> dialogs = ShadowDialog.getShownDialogs();
    Dialog dialog = dialogs.get(dialogs.size() - 1);
    Toolbar toolbar = views(dialog.getWindow().getDecorView(), Toolbar.class).get(0);
    for (android.widget.ImageButton button : views(toolbar, android.widget.ImageButton.class)) {
      if (button.getDrawable() == toolbar.getNavigationIcon()) {
        driver.tap(button);
      }
    }
    driver.waitFor(() -> !dialog.isShowing(), "the dialog closed");
  }

  /** True once a screen of this type is on top. */
  private BooleanSupplier opened(Class<? extends Activity> type) {
    return () -> type.isInstance(driver.current());
  }

  /** True once a text view showing this text is on screen (a dialog or the top activity). */
  private BooleanSupplier showing(String text) {
    return () -> {
      try {
        driver.find(TextView.class, v -> v.isShown() && v.getText().toString().contains(text));
        return true;
      } catch (AssertionError e) {
        return false;
      }
    };
  }

  private TextView shownText(String text) {
    for (TextView view : views(driver.current().getWindow().getDecorView(), TextView.class)) {
      if (view.isShown() && view.getText().toString().contains(text)) {
        return view;
      }
    }
    return null;
  }

  /** Taps the nearest clickable view holding the text (a list row). */
  private void tapRow(String text) {
    View view = driver.text(text);
    while (!view.isClickable() && view.getParent() instanceof View) {
      view = (View) view.getParent();
    }
    driver.tap(view);
  }

  /** The visible editable fields, dialogs first, in screen order. */
  private List<EditText> editTexts() {
    List<EditText> found = new ArrayList<>();
    try {
      driver.find(EditText.class, e -> !found.add(e));
    } catch (AssertionError expected) {
      // every field was collected
    }
    return found;
  }

  /** Waits for an editable field holding exactly this value. */
  private EditText field(String value) {
    driver.waitFor(() -> {
      try {
        driver.find(EditText.class, e -> e.getText().toString().equals(value));
        return true;
      } catch (AssertionError e) {
        return false;
      }
    }, "a field holding \"" + value + "\"");
    return driver.find(EditText.class, e -> e.getText().toString().equals(value));
  }

  private static byte[] png() {
    Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(Color.RED);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    return out.toByteArray();
  }

  private void openProfileTab() {
    driver.tap(R.id.menu_bottom_bar_profile);
  }

  /** The profile's three-dots toolbar item: builds its action list dialog. */
  private void openProfileMenu() {
    tapMenuItem(R.id.item_viewer_dots_menu_item);
  }

  /** Taps a toolbar menu item, as a tap on its icon or title does. */
  private void tapMenuItem(int id) {
    Toolbar toolbar = driver.find(Toolbar.class, t -> t.getMenu().findItem(id) != null);
    toolbar.getMenu().performIdentifierAction(id, 0);
    driver.settle();
  }

  /** Taps the row of the shown list dialog that reads the text. */
  private void tapListItem(String text) {
    clickListItem(text);
    driver.settle();
  }

  /** Clicks the row without running the app on: the row may start an activity outside the app. */
  private void clickListItem(String text) {
    driver.waitFor(() -> listRow(text) >= 0, "a list row \"" + text + "\"");
    ListView list = shownList();
    int row = listRow(text);
    list.performItemClick(list.getChildAt(row), row, list.getItemIdAtPosition(row));
  }

  private int listRow(String text) {
    ListView list = shownList();
    if (list == null) {
      return -1;
    }
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      if (String.valueOf(list.getAdapter().getItem(i)).contains(text)) {
        return i;
      }
    }
    return -1;
  }

  private ListView shownList() {
    List<Dialog> dialogs = ShadowDialog.getShownDialogs();
    for (int i = dialogs.size() - 1; i >= 0; i--) {
      Dialog dialog = dialogs.get(i);
      if (dialog.isShowing() && dialog instanceof androidx.appcompat.app.AlertDialog) {
        ListView list = ((androidx.appcompat.app.AlertDialog) dialog).getListView();
        if (list != null) {
          return list;
        }
      }
    }
    return null;
  }
}
