package ru.melrovio.smp.mylunch.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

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
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import ru.melrovio.smp.feature_user.ui.authactivity.UserAuthActivity;
import ru.melrovio.smp.mylunch.AppDriver;
import ru.melrovio.smp.mylunch.R;

/** Jobs 29-35: my profile, profile editor, person card, comments, socials, thanks, creator. */
@RunWith(RobolectricTestRunner.class)
public class ProfileAndSocialTest {
  private final AppDriver driver = new AppDriver();

  @Test
  public void job29_profileTabShowsTheServerProfileAndLogsOut() {
    driver.signIn("anna@canteen.test");
    openProfileTab();
    driver.text("Иванова Анна Петровна");
    driver.text("+7 900 100-00-01");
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
