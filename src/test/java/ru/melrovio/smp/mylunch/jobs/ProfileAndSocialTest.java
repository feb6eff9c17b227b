package ru.melrovio.smp.mylunch.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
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

  private void openProfileTab() {
    driver.tap(R.id.menu_bottom_bar_profile);
  }

  /** The profile's three-dots toolbar item: builds its action list dialog. */
  private void openProfileMenu() {
    Toolbar toolbar = driver.find(Toolbar.class, t -> t.getMenu().findItem(R.id.item_viewer_dots_menu_item) != null);
    toolbar.getMenu().performIdentifierAction(R.id.item_viewer_dots_menu_item, 0);
    driver.settle();
  }

  /** Taps the row of the shown list dialog that reads the text. */
  private void tapListItem(String text) {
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
}
