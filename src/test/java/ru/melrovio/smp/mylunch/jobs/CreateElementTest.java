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
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import ru.melrovio.smp.mylunch.AppDriver;
import ru.melrovio.smp.mylunch.R;

/** Job 35: create and edit an element (feedback, content, meeting), drafts, and the form rules. */
@RunWith(RobolectricTestRunner.class)
public class CreateElementTest {
  private static final byte[] PDF = "%PDF-1.4\n% меню на неделю\n%%EOF\n".getBytes(StandardCharsets.UTF_8);
  private final AppDriver driver = new AppDriver();

  @Test
  public void job35_feedbackFormSendsTextDateSelectorGalleryImageAndFile() throws Exception {
    openFeedbackForm();
    field("Тема").setText("Холодный суп");
    field("Сообщение").setText("Суп подали холодным");
    pickDate("Дата посещения", 2030, 5, 15);
    choose("Столовая", "Кафе «Северное»");
    Uri photo = Uri.parse("content://media/external/images/media/7");
    shadowOf(driver.app().getContentResolver()).registerInputStreamSupplier(photo, () -> new ByteArrayInputStream(png()));
    pick("Фото", "Выбрать из галереи", Intent.ACTION_PICK, photo);
    Uri document = Uri.parse("content://com.android.providers.downloads.documents/document/42");
    shadowOf(driver.app().getContentResolver()).registerInputStreamSupplier(document, () -> new ByteArrayInputStream(PDF));
    shadowOf(driver.app().getContentResolver()).setCursor(document, new NameAndSize("menu.pdf", PDF.length));
    pick("Файлы", "Выбрать файл", Intent.ACTION_GET_CONTENT, document);
    tapMenuItem(R.id.save_element_action);
    driver.text("Спасибо!");
    // the server made the element from the sent parts
    JsonObject sent = driver.backend().element("Холодный суп");
    assertNotNull(driver.backend().log().toString(), sent);
    assertEquals("Суп подали холодным", sent.get("text").getAsString());
    assertEquals("card:feedback", sent.get("_type").getAsString());
    assertTrue(component(sent, "VisitDate").startsWith("2030-06-15"));
    assertEquals("canteen-2", component(sent, "Canteen"));
    assertArrayEquals(PDF, served(sent.getAsJsonObject("links").get("document").getAsString()));
    byte[] image = served(sent.getAsJsonObject("links").get("image").getAsString());
    assertEquals((byte) 0xFF, image[0]); // the picked image, sent as a JPEG
    assertEquals((byte) 0xD8, image[1]);
  }

  // ---- the way to the forms ----

  /** Signs in and opens the feedback tab, which shows while the canteen selector is on top. */
  private void openFeedbackForm() {
    shadowOf(driver.app()).grantPermissions(Manifest.permission.CAMERA);
    driver.signIn("anna@canteen.test");
    tapRow("Питание");
    driver.text("Столовая №1");
    driver.tap(R.id.menu_bottom_bar_profile);
    driver.text("Иванова Анна Петровна");
    driver.back();
    driver.tap(R.id.menu_bottom_bar_feedback);
    driver.text("Тема *");
  }

  // ---- the form's editors ----

  /** The editor view whose title starts with the text. */
  private View editor(String title) {
    TextView label = driver.find(TextView.class,
        t -> t.getId() == R.id.attrTitle && t.getText().toString().startsWith(title));
    return (View) label.getParent();
  }

  private EditText field(String title) {
    return editor(title).findViewById(R.id.attrField);
  }

  /** Taps a date field and sets the date in the picker it opens (month from 0). */
  private void pickDate(String title, int year, int month, int day) {
    driver.tap(field(title));
    DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
    picker.updateDate(year, month, day);
    picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    driver.settle();
  }

  /** Taps a selector field and the option in its list. */
  private void choose(String title, String option) {
    EditText field = field(title);
    driver.tap(field);
    tapRow(option);
    driver.waitFor(() -> field.getText().toString().equals(option), "the selector to show " + option);
  }

  /**
   * Taps the add tile of a collection, the action in its dialog, and answers the picker the app
   * started (another app on a device) with the content.
   */
  private void pick(String title, String action, String intentAction, Uri content) {
    ComponentName picker = new ComponentName("com.android.documentsui", "com.android.documentsui.Picker");
    IntentFilter filter = new IntentFilter(intentAction);
    filter.addCategory(Intent.CATEGORY_DEFAULT);
    shadowOf(driver.app().getPackageManager()).addActivityIfNotPresent(picker);
    shadowOf(driver.app().getPackageManager()).addIntentFilterForActivity(picker, filter);
    shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf");
    View grid = editor(title).findViewById(R.id.attrFieldGrid);
    driver.tap(((ViewGroup) grid).getChildAt(0).findViewById(R.id.addButtonImageView));
    Activity host = driver.current();
    clickListItem(action);
    ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
    assertEquals(intentAction, started.intent.getAction());
    shadowOf(host).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(content));
    driver.waitFor(() -> ((ViewGroup) grid).getChildCount() == 2, "the picked content in " + title);
  }

  // ---- taps ----

  /** Taps the nearest clickable view holding the text (a list row). */
  private void tapRow(String text) {
    View view = driver.text(text);
    while (!view.isClickable() && view.getParent() instanceof View) {
      view = (View) view.getParent();
    }
    driver.tap(view);
  }

  /** Taps a toolbar menu item, as a tap on its icon or title does. */
  private void tapMenuItem(int id) {
    Toolbar toolbar = driver.find(Toolbar.class, t -> t.getMenu().findItem(id) != null);
    toolbar.getMenu().performIdentifierAction(id, 0);
    driver.settle();
  }

  /** Clicks the row of the shown list dialog that reads the text. */
  private void clickListItem(String text) {
    driver.waitFor(() -> listRow(text) >= 0, "a list row \"" + text + "\"");
    ListView list = shownList();
    int row = listRow(text);
    list.performItemClick(list.getChildAt(row), row, list.getItemIdAtPosition(row));
    driver.settle();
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

  // ---- what the server holds ----

  private static String component(JsonObject element, String name) {
    for (JsonElement c : element.getAsJsonArray("components")) {
      if (name.equals(c.getAsJsonObject().get("name").getAsString())) {
        return c.getAsJsonObject().get("componentValue").getAsString();
      }
    }
    throw new AssertionError("no component " + name + " in " + element);
  }

  /** Downloads a file the server stored ("~/files/up/..."). */
  private byte[] served(String path) throws Exception {
    try (InputStream in = new URL(driver.backend().baseUrl() + path.substring(2)).openStream()) {
      return in.readAllBytes();
    }
  }

  private static byte[] png() {
    Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(Color.RED);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    return out.toByteArray();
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
      return OpenableColumns.DISPLAY_NAME.equals(column) ? 0 : OpenableColumns.SIZE.equals(column) ? 1 : -1;
    }

    @Override
    public boolean moveToFirst() {
      return true;
    }

    @Override
    public String getString(int column) {
      return column == 0 ? name : String.valueOf(size);
    }

    @Override
    public long getLong(int column) {
      return size;
    }

    @Override
    public void close() {}
  }
}
