package ru.melrovio.smp.mylunch.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import ru.melrovio.smp.mylunch.AppDriver;
import ru.melrovio.smp.mylunch.R;
import sib.melrovio.ru.feature_list_common.ui.fragment.CommonListFragment;
import sib.melrovio.ru.feature_main_activity.ui.activity.MainActivity;
import sib.melrovio.ru.feature_viewer_common_element.ui.activity.CommonElementViewerActivity;

/** Jobs 14-20: content lists, the image and product grids, HTML list, search filter, notifications, favourites. */
@RunWith(RobolectricTestRunner.class)
public class ContentListsTest {
  private final AppDriver driver = new AppDriver();

  /** The device is online: its active network reaches the internet (the lists ask the server only then). */
  @Before
  public void online() {
    ConnectivityManager manager = driver.app().getSystemService(ConnectivityManager.class);
    NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
  }

  /** Signs in, picks the food service and the canteen, and ends in the main shell. */
  private MainActivity openCanteen(String email, String canteen) {
    driver.signIn(email);
    tapRow("Питание");
    tapRow(canteen);
    return driver.await(MainActivity.class);
  }

  /** Opens a section of the canteen's home list by its title. */
  private void openSection(String title) {
    openCanteen("anna@canteen.test", "Столовая №1");
    tapRow(title);
  }

  /** Taps the row showing this text: the nearest clickable view around it. */
  private void tapRow(String text) {
    View view = listText(text);
    while (!view.isClickable()) {
      view = (View) view.getParent();
    }
    driver.tap(view);
  }

  /** Waits for a shown text view containing the text, scrolling the lists down to bring it into view. */
  private TextView listText(String text) {
    driver.waitFor(() -> {
      if (shownText(text) != null) {
        return true;
      }
      for (RecyclerView list : views(driver.current().getWindow().getDecorView(), RecyclerView.class)) {
        if (list.isShown() && list.canScrollVertically(1)) {
          list.scrollBy(0, Math.max(1, list.getHeight() / 2));
        }
      }
      return false;
    }, "text \"" + text + "\" in a list on " + driver.current().getClass().getSimpleName());
    return shownText(text);
  }

  private TextView shownText(String text) {
    for (TextView view : views(driver.current().getWindow().getDecorView(), TextView.class)) {
      if (view.isShown() && view.getText().toString().contains(text)) {
        return view;
      }
    }
    return null;
  }

  private static <V extends View> List<V> views(View root, Class<V> type) {
    List<V> out = new ArrayList<>();
    if (type.isInstance(root)) {
      out.add(type.cast(root));
    }
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        out.addAll(views(((ViewGroup) root).getChildAt(i), type));
      }
    }
    return out;
  }

  private Fragment shown(String tag) {
    FragmentActivity activity = (FragmentActivity) driver.current();
    return activity.getSupportFragmentManager().findFragmentByTag(tag);
  }

  @Test
  public void job14_commonListShowsTheSectionAndOpensTheItemsViewer() {
    openSection("Новости");
    driver.text("Открылась салатная линия");
    driver.text("День открытых дверей кухни");
    tapRow("Открылась салатная линия");
    driver.await(CommonElementViewerActivity.class);
    driver.text("С понедельника в Столовой №1 работает салатная линия.");
  }
}
