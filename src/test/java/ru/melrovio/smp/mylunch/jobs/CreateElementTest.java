/*
 * These Robolectric tests drive the app through AppDriver, filling and saving forms that create
 * feedback, news and meetings, editing stored elements, and keeping an edit as a device draft.
 * Each test reaches a form through the open helpers and finds editors by their title labels. It
 * answers content pickers by registering content with the shadow content resolver and handing a
 * result to the activity that asked. It saves through the toolbar menu and then checks what the
 * fake backend logged or stored. The UI settles asynchronously, so most lookups sit inside
 * driver.waitFor callbacks that are retried until their condition holds; the helpers share no
 * state beyond the driver.
 */
package ru.melrovio.smp.mylunch.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import ru.melrovio.smp.mylunch.AppDriver;
import ru.melrovio.smp.mylunch.R;
import sib.melrovio.ru.common.providers.RealmProvider;
import sib.melrovio.ru.feature_list_common.ui.fragment.CommonListFragment;
import sib.melrovio.ru.feature_main_activity.ui.activity.MainActivity;
import sib.melrovio.ru.feature_viewer_common_element.ui.activity.CommonElementViewerActivity;
import sib.melrovio.ru.feature_viewer_profile.ui.activity.PersonViewerActivity;
import sib.melrovio.ru.mediator_models.item.Item;

/** Job 35: create and edit an element (feedback, content, meeting), drafts, and the form rules. */
@RunWith(RobolectricTestRunner.class)
public class CreateElementTest {
  /**
   * These bytes come back whole from the server in the feedback test, and their length is the size
   * the fake cursor reports for that document.
   */
  private static final byte[] PDF = "%PDF-1.4\n% меню на неделю\n%%EOF\n".getBytes(StandardCharsets.UTF_8);
  /**
   * JUnit builds a new test instance for each test method, so every test starts with its own
   * driver and backend.
   */
  private final AppDriver driver = new AppDriver();

  @Test
  public void job35_feedbackFormSendsTextDateSelectorGalleryImageAndFile() throws Exception {
    openFeedbackForm();
    field("Тема").setText("Холодный суп");
    field("Сообщение").setText("Суп подали холодным");
    // Months count from 0, so 5 is June; that is why the sent value must start with "2030-06-15".
    pickDate("Дата посещения", 2030, 5, 15);
    // The option is picked by its shown label; the backend receives the canteen's id, checked
    // below as "canteen-2".
    choose("Столовая", "Кафе «Северное»");
    pick("Фото", "Выбрать из галереи", Intent.ACTION_PICK, photo(Color.RED));
    Uri document = Uri.parse("content://com.android.providers.downloads.documents/document/42");
    // The resolver now serves the PDF bytes for this URI, and the cursor supplies the name and
    // size the app reads about the picked file.
    shadowOf(driver.app().getContentResolver()).registerInputStreamSupplier(document, () -> new ByteArrayInputStream(PDF));
    shadowOf(driver.app().getContentResolver()).setCursor(document, new NameAndSize("menu.pdf", PDF.length));
    pick("Файлы", "Выбрать файл", Intent.ACTION_GET_CONTENT, document);
    tapMenuItem(R.id.save_element_action);
    driver.text("Спасибо!");
    // the server made the element from the sent parts
    JsonObject sent = driver.backend().element("Холодный суп");
    // The backend's request log is the failure message, so a missing element shows what was
    // actually sent.
    assertNotNull(driver.backend().log().toString(), sent);
    assertEquals("Суп подали холодным", sent.get("text").getAsString());
    assertEquals("card:feedback", sent.get("_type").getAsString());
    // Only the date prefix is checked; the rest of the stored value is left open.
    assertTrue(component(sent, "VisitDate").startsWith("2030-06-15"));
    assertEquals("canteen-2", component(sent, "Canteen"));
    // served strips the leading "~/" from the stored link and downloads the file, which must equal
    // the picked bytes exactly.
    assertArrayEquals(PDF, served(sent.getAsJsonObject("links").get("document").getAsString()));
    // photo encodes the picture as PNG, so JPEG start bytes here show that the app re-encoded the
    // image before uploading it.
    byte[] image = served(sent.getAsJsonObject("links").get("image").getAsString());
    assertEquals((byte) 0xFF, image[0]); // the picked image, sent as a JPEG
    assertEquals((byte) 0xD8, image[1]);
  }

  @Test
  public void aDateClearedInItsPickerIsNotSent() {
    openFeedbackForm();
    field("Тема").setText("Без даты");
    field("Сообщение").setText("Дату не помню");
    pickDate("Дата посещения", 2030, 5, 15);
    // the picker's clear button takes the date back
    driver.tap(field("Дата посещения"));
    // Tapping the date field opened this picker, so it is the latest dialog.
    DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
    picker.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
    // Settling lets the clear action reach the field before its text is read.
    driver.settle();
    assertEquals("", field("Дата посещения").getText().toString());
    tapMenuItem(R.id.save_element_action);
    driver.text("Спасибо!");
    JsonObject sent = driver.backend().element("Без даты");
    assertNotNull(driver.backend().log().toString(), sent);
    // component throws when the component is absent, so this passes only when the date component
    // is sent with an empty value.
    assertEquals("", component(sent, "VisitDate"));
  }

  @Test
  public void aPickedDateOutlivesTheScreenBeingRecreated() {
    openFeedbackForm();
    pickDate("Дата посещения", 2030, 5, 15);
    String shown = field("Дата посещения").getText().toString();
    // The rebuilt activity has new views, so every lookup after this goes through field again
    // rather than reusing old references.
    driver.current().recreate(); // a rotation
    // Waiting for a form label confirms the recreated form is laid out before fields are read.
    driver.text("Тема *");
    assertEquals(shown, field("Дата посещения").getText().toString());
    field("Тема").setText("После поворота");
    field("Сообщение").setText("Дата та же");
    tapMenuItem(R.id.save_element_action);
    driver.text("Спасибо!");
    assertTrue(component(driver.backend().element("После поворота"), "VisitDate").startsWith("2030-06-15"));
  }

  @Test
  public void aFileOverTheSizeLimitIsRefusedAndTheFeedbackGoesWithoutIt() {
    openFeedbackForm();
    field("Тема").setText("Жалобная книга");
    field("Сообщение").setText("Скан не прикрепился");
    Uri scan = Uri.parse("content://com.android.providers.downloads.documents/document/43");
    shadowOf(driver.app().getContentResolver()).registerInputStreamSupplier(scan, () -> new ByteArrayInputStream(PDF));
    // The cursor reports 300 × 1024 × 1024 = 314,572,800 bytes, which the app shows as "300 МБ".
    // The stream still serves the small PDF, so only the reported size triggers the refusal.
    shadowOf(driver.app().getContentResolver()).setCursor(scan, new NameAndSize("scan.pdf", 300L * 1024 * 1024));
    // answerPicker is used rather than pick, because pick waits for the grid to grow by one, which
    // a refused file never does.
    answerPicker("Файлы", "Выбрать файл", Intent.ACTION_GET_CONTENT, scan);
    driver.text("Файл слишком большой: 300 МБ");
    RecyclerView files = editor("Файлы").findViewById(R.id.attrFieldGrid);
    assertEquals(1, files.getAdapter().getItemCount()); // only the add tile
    // The refusal dialog has to be dismissed before the save action can be tapped.
    tapDialogButton("OK");
    tapMenuItem(R.id.save_element_action);
    driver.text("Спасибо!");
    JsonObject sent = driver.backend().element("Жалобная книга");
    // The element carries no links object, so neither an image nor a document went with it.
    assertFalse(sent.has("links"));
  }

  @Test
  public void job35_newsAddedFromTheListMenuShowsThereAndItsEditIsStored() {
    openNews();
    tapSubMenu("Добавить новость");
    driver.text("Кратко");
    // the title and text the app adds for news come first; the title is required
    List<EditText> fields = fields();
    // The title is emptied explicitly so the required check runs on a blank value.
    fields.get(0).setText("");
    fields.get(1).setText("Цезарь с курицей до 16:00");
    tapMenuItem(R.id.save_element_action);
    // Only the emptied title shows the required-field error; the filled text field shows none.
    assertEquals("Заполните это поле", error(fields.get(0)));
    assertEquals("", error(fields.get(1)));
    // No create request appears in the log, which shows validation stopped the save before
    // anything reached the server.
    assertFalse(driver.backend().log().stream().anyMatch(l -> l.contains("elements/create")));
    fields.get(0).setText("Салат дня");
    pick("Фото", "Выбрать из галереи", Intent.ACTION_PICK, photo(Color.GREEN));
    tapMenuItem(R.id.save_element_action);
    // The backend logs a line ending in the news title once it has created the element.
    driver.waitFor(() -> driver.backend().log().stream().anyMatch(l -> l.endsWith("in news by anna@canteen.test: Салат дня")),
        "the news created");
    // the list reloads when the form closes and shows the new news; its viewer offers the edit
    tapUntil("Салат дня", () -> driver.current() instanceof CommonElementViewerActivity, "the news viewer");
    driver.text("Цезарь с курицей до 16:00");
    tapSubMenu("Редактировать");
    // holding waits until the editor has loaded the stored title, then returns that field.
    EditText title = holding("Салат дня");
    title.setText("Салат дня: цезарь");
    // the photo is swapped for another one
    String before = imageIds(driver.backend().element("Салат дня")).get(0);
    ViewGroup photos = editor("Фото").findViewById(R.id.attrFieldGrid);
    // The stored photo loads into the grid asynchronously, so its remove button appears only after
    // a while.
    driver.waitFor(() -> photos.findViewById(R.id.removeImageButton) != null, "the stored photo in the editor");
    driver.tap(photos.findViewById(R.id.removeImageButton));
    pick("Фото", "Выбрать из галереи", Intent.ACTION_PICK, photo(Color.BLUE));
    tapMenuItem(R.id.save_element_action);
    // The edit goes out as a PUT to the edit endpoint with the element's id in the query.
    driver.waitFor(() -> driver.backend().log().stream().anyMatch(l -> l.startsWith("PUT /canteen.mobile/api/v4/elements/edit?id=el-")),
        "the edit sent");
    driver.text("Салат дня: цезарь"); // the viewer reloads the stored element
    JsonObject edited = driver.backend().element("Салат дня: цезарь");
    assertEquals("Цезарь с курицей до 16:00", edited.get("text").getAsString());
    List<String> after = imageIds(edited);
    assertEquals(1, after.size());
    // A single image whose id differs from the old one shows the photo was replaced, not added to.
    assertFalse(after.contains(before));
    // The image link has to point at the newly uploaded file's path.
    assertTrue(edited.getAsJsonObject("links").get("image").getAsString().endsWith("/files/up/" + after.get(0)));
  }

  @Test
  public void photosTakenOutOfAnEditedNewsAreGoneFromIt() {
    openNews();
    tapSubMenu("Добавить новость");
    driver.text("Кратко");
    fields().get(0).setText("Два фото");
    fields().get(1).setText("Зелёное и жёлтое");
    pick("Фото", "Выбрать из галереи", Intent.ACTION_PICK, photo(Color.GREEN));
    pick("Фото", "Выбрать из галереи", Intent.ACTION_PICK, photo(Color.YELLOW));
    tapMenuItem(R.id.save_element_action);
    // Both checks are needed: the element must exist before its image ids can be read, and both
    // uploads must be stored.
    driver.waitFor(() -> driver.backend().element("Два фото") != null
        && imageIds(driver.backend().element("Два фото")).size() == 2, "the news with two photos");
    tapUntil("Два фото", () -> driver.current() instanceof CommonElementViewerActivity, "the news viewer");
    tapSubMenu("Редактировать");
    // This waits until the editor holds the stored element before its photos are removed.
    holding("Два фото");
    // both stored photos go; a new one is picked and taken out again
    removePhoto("Фото");
    removePhoto("Фото");
    pick("Фото", "Выбрать из галереи", Intent.ACTION_PICK, photo(Color.BLUE));
    removePhoto("Фото");
    tapMenuItem(R.id.save_element_action);
    driver.waitFor(() -> driver.backend().log().stream().anyMatch(l -> l.startsWith("PUT /canteen.mobile/api/v4/elements/edit?id=el-")),
        "the edit sent");
    // An empty expected list makes a failure print the image ids that are still stored.
    assertEquals(new ArrayList<String>(), imageIds(driver.backend().element("Два фото")));
  }

  @Test
  public void job35_editLeftAsADraftReopensInTheEditorAndIsSentFromThere() {
    openNews();
    // This news element is already on the server before the test starts.
    tapUntil("Меню на праздник", () -> driver.current() instanceof CommonElementViewerActivity, "the news viewer");
    driver.text("Составим меню вместе");
    tapSubMenu("Редактировать");
    holding("Меню на праздник").setText("Меню на Новый год");
    // leaving the editor offers to keep the change as a draft on the device
    Toolbar form = driver.find(Toolbar.class, t -> t.getId() == R.id.creatorToolbar);
    // The toolbar's navigation button closes the form, and closing with a change asks whether to
    // keep it as a draft.
    driver.tap(navigationButton(form));
    tapDialogButton("Сохранить");
    driver.waitFor(() -> fields().isEmpty(), "the editor to close");
    // kept in the device's draft store, under the element, for the signed-in user
    driver.waitFor(() -> {
      // Drafts are looked up by user id and element id.
      Item draft = RealmProvider.INSTANCE.loadDraftData("u-anna", "news-anna");
      return draft != null && "Меню на Новый год".equals(draft.getTitle());
    }, "the draft stored");
    // No PUT of any kind was logged, so keeping the draft sent nothing to the server.
    assertFalse(driver.backend().log().stream().anyMatch(l -> l.startsWith("PUT")));
    // the editor opened again holds the draft, and sends it
    tapSubMenu("Редактировать");
    holding("Меню на Новый год");
    tapMenuItem(R.id.save_element_action);
    // The exact log line pins the request to this element and to a 200 response.
    driver.waitFor(() -> driver.backend().log().contains("PUT /canteen.mobile/api/v4/elements/edit?id=news-anna -> 200 0"),
        "the edit sent");
    driver.waitFor(() -> fields().isEmpty(), "the editor to close");
    // Once the edit is sent, the draft for this user and element is gone from the store.
    driver.waitFor(() -> RealmProvider.INSTANCE.loadDraftData("u-anna", "news-anna") == null, "the sent draft to go");
    driver.text("Меню на Новый год"); // the viewer reloads the stored element
    // Only the title was edited, so the stored text stays as it was.
    assertEquals("Составим меню вместе", driver.backend().element("Меню на Новый год").get("text").getAsString());
  }

  @Test
  public void job35_meetingAddedFromAPersonsCardIsCreatedForThatPerson() {
    openCanteen();
    tapUntil("Сотрудники", this::showsList, "the staff list");
    tapUntil("Петров Борис", () -> driver.current() instanceof PersonViewerActivity, "Boris's card");
    // The dots button opens the card's actions, among them the meeting entry.
    driver.tap(R.id.fabDots);
    // the card's buttons ignore taps for a moment after it opens
    TextView addMeeting = driver.find(TextView.class, t -> t.getText().toString().equals("Назначить встречу"));
    // Each waitFor round checks for the form first and clicks only if it has not opened yet, so
    // the entry is never clicked again once the form shows.
    driver.waitFor(() -> {
      if (!fields().isEmpty()) {
        return true;
      }
      addMeeting.performClick();
      return false;
    }, "the meeting form");
    field("Тема").setText("Меню банкета");
    field("Описание").setText("Переговорная 3");
    tapMenuItem(R.id.save_element_action);
    // Only that an error is shown is checked, not its wording.
    assertFalse(error(field("Когда")).isEmpty()); // the time of the meeting is required
    assertEquals("", error(field("Тема")));
    // No add-meeting request went out while the required time was missing.
    assertFalse(driver.backend().log().stream().anyMatch(l -> l.contains("add-meeting")));
    // Months count from 0, so 6 is July. Confirming the date opens a time picker, which then
    // becomes the latest dialog.
    pickDate("Когда", 2030, 6, 1);
    TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
    time.updateTime(12, 30);
    time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    tapMenuItem(R.id.save_element_action);
    driver.waitFor(() -> driver.backend().element("Меню банкета") != null, "the meeting created");
    JsonObject meeting = driver.backend().element("Меню банкета");
    // The invitee is the person whose card opened the form, and the author is the signed-in user.
    assertEquals("u-boris", meeting.get("invitee").getAsString());
    assertEquals("u-anna", meeting.get("author").getAsString());
    assertEquals("Переговорная 3", meeting.get("description").getAsString());
    assertTrue(meeting.get("startDate").getAsString(), meeting.get("startDate").getAsString().startsWith("2030-07-01T"));
  }

  @Test
  public void job35_meetingEditedByItsAuthorIsStored() {
    openCanteen();
    tapUntil("Встречи", this::showsList, "the meetings list");
    // The meeting opens in an activity other than the main shell, so leaving the shell is the
    // signal.
    tapUntil("Дегустация десертов", () -> !(driver.current() instanceof MainActivity), "the meeting");
    driver.text("Кафе, 2 этаж");
    tapSubMenu("Изменить встречу");
    holding("Дегустация десертов").setText("Дегустация тортов");
    tapMenuItem(R.id.save_element_action);
    driver.waitFor(() -> driver.backend().log().stream().anyMatch(l -> l.endsWith("meetings/edit?meetingId=meeting-anna -> 200 0")),
        "the edit sent");
    driver.text("Дегустация тортов"); // the viewer reloads the stored meeting
    JsonObject meeting = driver.backend().element("Дегустация тортов");
    // The backend marks an edited meeting with this status.
    assertEquals("meeting_modified", meeting.get("status").getAsString());
    assertEquals("u-boris", meeting.get("invitee").getAsString());
    assertEquals("Кафе, 2 этаж", meeting.get("description").getAsString());
  }

  // ---- the way to the forms ----
  /** Signs in and opens the feedback tab, which shows while the canteen selector is on top. */
  private void openFeedbackForm() {
    shadowOf(driver.app()).grantPermissions(Manifest.permission.CAMERA);
    driver.signIn("anna@canteen.test");
    tapRow("Питание");
    driver.text("Столовая №1");
    driver.tap(R.id.menu_bottom_bar_profile);
    // The profile's name is awaited so that Back leaves a loaded screen.
    driver.text("Иванова Анна Петровна");
    driver.back();
    driver.tap(R.id.menu_bottom_bar_feedback);
    driver.text("Тема *");
  }

  /** Signs in and picks the canteen: its home list. */
  private void openCanteen() {
    shadowOf(driver.app()).grantPermissions(Manifest.permission.CAMERA);
    driver.signIn("anna@canteen.test");
    tapRow("Питание");
    tapRow("Столовая №1");
    // Waiting for the main shell confirms the canteen pick was taken.
    driver.await(MainActivity.class);
  }

  /** The canteen's news list. */
  private void openNews() {
    openCanteen();
    tapUntil("Новости", this::showsList, "the news list");
    // A known news row is awaited so the list has loaded before rows are tapped.
    driver.text("Открылась салатная линия");
  }

  /** True when the main shell shows a common list (a section of the canteen). */
  private boolean showsList() {
    // A section counts as shown when the shell's main container holds a CommonListFragment.
    return driver.current() instanceof MainActivity && ((MainActivity) driver.current()).getSupportFragmentManager()
        .findFragmentById(R.id.mainFragmentContainerFrame) instanceof CommonListFragment;
  }

  /**
   * Taps the row with the text until the tap takes effect, scrolling the lists to it (lists
   * ignore taps for a moment after they open).
   */
  private void tapUntil(String text, BooleanSupplier done, String what) {
    // The counter lives in a one-element array because the lambda can only capture effectively
    // final locals, yet the counter must grow across waitFor rounds.
    int[] step = {0};
    driver.waitFor(() -> {
      if (done.getAsBoolean()) {
        return true;
      }
      TextView shown = shownText(text);
      if (shown != null) {
        // clickable climbs from the text to the row that takes the tap.
        clickable(shown).performClick();
      } else {
        // sweep each list from its top (a new row comes in above the one in view) down, again and again
        for (RecyclerView list : all(RecyclerView.class)) {
          // Every tenth round without a match (0, 10, 20, …) jumps each list back to the top; the
          // other rounds scroll half a list height down, so a sweep eventually passes every row.
          if (step[0] % 10 == 0) {
            list.scrollToPosition(0);
          } else if (list.canScrollVertically(1)) {
            // Math.max keeps the step at least 1 pixel, since a list 0 or 1 pixel high would give
            // height / 2 = 0.
            list.scrollBy(0, Math.max(1, list.getHeight() / 2));
          }
        }
        // The counter advances only on rounds where the text was not found.
        step[0]++;
      }
      return false;
    }, what + " after a tap on \"" + text + "\"");
  }

  private TextView shownText(String text) {
    for (TextView t : all(TextView.class)) {
      // Text is trimmed before comparing, and isShown skips views that exist but are hidden.
      if (t.isShown() && t.getText().toString().trim().equals(text)) {
        return t;
      }
    }
    return null;
  }

  // ---- the form's editors ----

  /** The editor view whose title starts with the text. */
  private View editor(String title) {
    // Matching by prefix lets "Тема" find a label that reads "Тема *", with the required mark.
    TextView label = driver.find(TextView.class,
        t -> t.getId() == R.id.attrTitle && t.getText().toString().startsWith(title));
    // The label's parent holds the editor's field, grid and error text, which later lookups search
    // inside.
    return (View) label.getParent();
  }

  /** The form's text fields, in order. */
  private List<EditText> fields() {
    List<EditText> out = new ArrayList<>();
    for (EditText e : all(EditText.class)) {
      // Only inputs with the editor field id count, so other text inputs on screen are left out.
      if (e.getId() == R.id.attrField) {
        out.add(e);
      }
    }
    return out;
  }

  /** The error an editor shows under its field. */
  private static String error(EditText field) {
    // The error text is a sibling of the field under the same parent.
    return ((TextView) ((View) field.getParent()).findViewById(R.id.errorText)).getText().toString();
  }

  /** Waits for a form field holding the value. */
  private EditText holding(String value) {
    driver.waitFor(() -> fields().stream().anyMatch(e -> e.getText().toString().equals(value)), "a field holding \"" + value + "\"");
    // The wait above guarantees a match at that moment, and the first field holding the value is
    // returned.
    return fields().stream().filter(e -> e.getText().toString().equals(value)).findFirst().get();
  }

  private static View navigationButton(Toolbar toolbar) {
    for (int i = 0; i < toolbar.getChildCount(); i++) {
      // The first ImageButton child is taken as the navigation button; none at all fails the test
      // with an AssertionError.
      if (toolbar.getChildAt(i) instanceof ImageButton) {
        return toolbar.getChildAt(i);
      }
    }
    throw new AssertionError("the form has no close button");
  }

  /** Taps a button of the newest shown dialog that reads the text. */
  private void tapDialogButton(String text) {
    driver.waitFor(() -> dialogButton(text) != null, "a dialog button " + text);
    // The button is looked up again after the wait, since the wait's callback keeps no result.
    driver.tap(dialogButton(text));
  }

  private View dialogButton(String text) {
    List<Dialog> dialogs = ShadowDialog.getShownDialogs();
    // Dialogs are scanned from the end of the shown list, so the newest one showing wins.
    for (int i = dialogs.size() - 1; i >= 0; i--) {
      if (dialogs.get(i).isShowing() && dialogs.get(i) instanceof androidx.appcompat.app.AlertDialog) {
        // Positive, negative and neutral buttons are all tried, so a label matches whichever
        // button holds it.
        for (int which : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL}) {
          TextView button = ((androidx.appcompat.app.AlertDialog) dialogs.get(i)).getButton(which);
          if (button != null && button.isShown() && button.getText().toString().equals(text)) {
            return button;
          }
        }
      }
    }
    return null;
  }

  private EditText field(String title) {
    return editor(title).findViewById(R.id.attrField);
  }

  /** Taps a date field and sets the date in the picker it opens (month from 0). */
  private void pickDate(String title, int year, int month, int day) {
    driver.tap(field(title));
    // The tap just opened this picker, so it is the latest dialog.
    DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
    picker.updateDate(year, month, day);
    picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // Settling lets the picked date reach the field before the caller reads it.
    driver.settle();
  }

  /** Taps a selector field and the option in its list. */
  private void choose(String title, String option) {
    EditText field = field(title);
    driver.tap(field);
    // tapRow finds the option's text on screen and taps its row.
    tapRow(option);
    // The selector fills the field asynchronously, so the wait ends only when the option's label
    // is shown.
    driver.waitFor(() -> field.getText().toString().equals(option), "the selector to show " + option);
  }

  /**
   * Taps the add tile of a collection, the action in its dialog, and answers the picker the app
   * started (another app on a device) with the content.
   */
  private void pick(String title, String action, String intentAction, Uri content) {
    RecyclerView grid = editor(title).findViewById(R.id.attrFieldGrid);
    // The count includes the add tile, so a first pick grows the grid from 1 to 2.
    int shown = grid.getAdapter().getItemCount();
    answerPicker(title, action, intentAction, content);
    driver.waitFor(() -> grid.getAdapter().getItemCount() == shown + 1, "the picked content in " + title);
  }

  /** Taps the remove button of the first picture in a collection and waits for it to go. */
  private void removePhoto(String title) {
    RecyclerView grid = editor(title).findViewById(R.id.attrFieldGrid);
    // The count is read before the removal, so the wait below can check for exactly one item
    // fewer.
    int shown = grid.getAdapter().getItemCount();
    driver.waitFor(() -> removeButton(grid) != null, "a picture in " + title);
    driver.tap(removeButton(grid));
    driver.waitFor(() -> grid.getAdapter().getItemCount() == shown - 1, "the picture gone from " + title);
  }

  private static View removeButton(RecyclerView grid) {
    for (int i = 0; i < grid.getChildCount(); i++) {
      View button = grid.getChildAt(i).findViewById(R.id.removeImageButton);
      // A child with NO_POSITION is one the adapter no longer holds, such as a view still leaving
      // the grid, so it is skipped.
      if (button != null && grid.getChildAdapterPosition(grid.getChildAt(i)) != RecyclerView.NO_POSITION) {
        return button;
      }
    }
    return null;
  }

  private void answerPicker(String title, String action, String intentAction, Uri content) {
    // Registering this activity gives the app's picker intent an activity that handles it, as a
    // device's picker app would.
    ComponentName picker = new ComponentName("com.android.documentsui", "com.android.documentsui.Picker");
    // A gallery pick matches on ACTION_PICK with an image type; a file pick matches on the action
    // alone.
    IntentFilter filter = Intent.ACTION_PICK.equals(intentAction)
        ? IntentFilter.create(intentAction, "image/*") // a gallery picks images, as its manifest says
        : new IntentFilter(intentAction);
    // Implicit intents resolve only to filters that carry CATEGORY_DEFAULT.
    filter.addCategory(Intent.CATEGORY_DEFAULT);
    shadowOf(driver.app().getPackageManager()).addActivityIfNotPresent(picker);
    shadowOf(driver.app().getPackageManager()).addIntentFilterForActivity(picker, filter);
    RecyclerView grid = editor(title).findViewById(R.id.attrFieldGrid);
    // The add tile opens a dialog listing the ways to add content.
    driver.tap(grid.findViewById(R.id.addButtonImageView));
    // The host is captured before the dialog row is clicked, because the result must go back to
    // the activity that started the picker.
    Activity host = driver.current();
    clickListItem(action);
    // This takes the next intent started for a result, which must be the picker request.
    ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
    assertEquals(intentAction, started.intent.getAction());
    // The activity gets RESULT_OK with the content URI as its data, just as a picker returns it.
    shadowOf(host).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(content));
    driver.settle();
  }

  // ---- taps ----

  /** Taps the nearest clickable view holding the text (a list row). */
  private void tapRow(String text) {
    driver.tap(clickable(driver.text(text)));
  }

  private static View clickable(View view) {
    // The climb stops at the first clickable view; if none is clickable it ends at the topmost
    // view.
    while (!view.isClickable() && view.getParent() instanceof View) {
      view = (View) view.getParent();
    }
    return view;
  }

  /** Taps an entry of a toolbar's three-dots submenu. */
  private void tapSubMenu(String title) {
    driver.waitFor(() -> subMenuItem(title) != null, "the menu entry " + title);
    MenuItem item = subMenuItem(title);
    ((MenuBuilder) owner(title)).performItemAction(item, 0);
    driver.settle();
  }

  private Menu owner(String title) {
    // Every toolbar's items are searched, and the submenu that holds an entry with this title is
    // returned.
    for (Toolbar toolbar : all(Toolbar.class)) {
      for (int i = 0; i < toolbar.getMenu().size(); i++) {
        SubMenu sub = toolbar.getMenu().getItem(i).getSubMenu();
        // Items without a submenu give null and are skipped.
        for (int j = 0; sub != null && j < sub.size(); j++) {
          if (sub.getItem(j).getTitle().toString().equals(title)) {
            return sub;
          }
        }
      }
    }
    return null;
  }

  private MenuItem subMenuItem(String title) {
    Menu menu = owner(title);
    if (menu == null) {
      return null;
    }
    for (int j = 0; j < menu.size(); j++) {
      if (menu.getItem(j).getTitle().toString().equals(title)) {
        return menu.getItem(j);
      }
    }
    return null;
  }

  /** Every view of the type in the shown dialogs and the top activity. */
  private <V extends View> List<V> all(Class<V> type) {
    List<V> out = new ArrayList<>();
    try {
      // The predicate adds each visited view and answers false, since ArrayList.add returns true,
      // so find never matches, visits every view and ends with an AssertionError.
      driver.find(type, v -> !out.add(v));
    } catch (AssertionError expected) {
      // all were collected
    }
    return out;
  }

  /** Taps a toolbar menu item, as a tap on its icon or title does. */
  private void tapMenuItem(int id) {
    Toolbar toolbar = driver.find(Toolbar.class, t -> t.getMenu().findItem(id) != null);
    // performIdentifierAction runs the item's action by its id, as a tap on it would.
    toolbar.getMenu().performIdentifierAction(id, 0);
    driver.settle();
  }

  /** Clicks the row of the shown list dialog that reads the text. */
  private void clickListItem(String text) {
    driver.waitFor(() -> listRow(text) >= 0, "a list row \"" + text + "\"");
    ListView list = shownList();
    int row = listRow(text);
    // The row index is used both as the child view to click and as the adapter position.
    list.performItemClick(list.getChildAt(row), row, list.getItemIdAtPosition(row));
    driver.settle();
  }

  private int listRow(String text) {
    ListView list = shownList();
    if (list == null) {
      return -1;
    }
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      // Adapter items are compared by their string form and match on a substring.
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
        // Only a dialog that carries a list view counts, and the newest one showing is returned.
        ListView list = ((androidx.appcompat.app.AlertDialog) dialog).getListView();
        if (list != null) {
          return list;
        }
      }
    }
    return null;
  }

  // ---- what the server holds ----

  private static String component(JsonObject element, String name) {
    for (JsonElement c : element.getAsJsonArray("components")) {
      if (name.equals(c.getAsJsonObject().get("name").getAsString())) {
        // The first component with this name supplies its value.
        return c.getAsJsonObject().get("componentValue").getAsString();
      }
    }
    // A missing component fails the test, so an empty result always means the component was
    // present but empty.
    throw new AssertionError("no component " + name + " in " + element);
  }

  /** Downloads a file the server stored ("~/files/up/..."). */
  private byte[] served(String path) throws Exception {
    // For a path like "~/files/up/abc", substring(2) drops the "~/" and the file is fetched from
    // the backend's base URL plus "files/up/abc".
    try (InputStream in = new URL(driver.backend().baseUrl() + path.substring(2)).openStream()) {
      return in.readAllBytes();
    }
  }

  /** A photo in the device's gallery: a small picture of one colour. */
  private Uri photo(int color) {
    // An 8 × 8 picture filled with a single colour gives a small image whose colour tells apart
    // the photos a test picks.
    Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(color);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    byte[] png = out.toByteArray();
    // Each colour gets its own URI; Color.RED, 0xFFFF0000, becomes ".../ffff0000".
    Uri uri = Uri.parse("content://media/external/images/media/" + Integer.toHexString(color));
    // The resolver serves the PNG bytes for the URI, so the app reads it like a gallery photo.
    shadowOf(driver.app().getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png));
    return uri;
  }

  /** The ids of the element's stored images. */
  private static List<String> imageIds(JsonObject element) {
    List<String> ids = new ArrayList<>();
    for (JsonElement c : element.getAsJsonArray("components")) {
      // Only components named "Images" that hold a collection contribute ids.
      if (c.getAsJsonObject().has("collectionValue") && "Images".equals(c.getAsJsonObject().get("name").getAsString())) {
        for (JsonElement image : c.getAsJsonObject().getAsJsonArray("collectionValue")) {
          ids.add(image.getAsJsonObject().get("_id").getAsString());
        }
      }
    }
    return ids;
  }

  /** The document provider's answer about a picked file: its name and size. */
  private static final class NameAndSize extends BaseCursor {
    private final String name;
    private final long size;

    NameAndSize(String name, long size) {
      this.name = name;
      this.size = size;
    }

    @Override
    public int getColumnIndex(String column) {
      // The display name maps to column 0 and the size to column 1; any other column answers -1.
      return OpenableColumns.DISPLAY_NAME.equals(column) ? 0 : OpenableColumns.SIZE.equals(column) ? 1 : -1;
    }

    @Override
    public boolean moveToFirst() {
      return true;
    }

    @Override
    public String getString(int column) {
      // Column 0 gives the name; any other column gives the size as text.
      return column == 0 ? name : String.valueOf(size);
    }

    @Override
    public long getLong(int column) {
      // The size is returned whatever column is asked for.
      return size;
    }

    @Override
    public void close() {}
  }
}
