package ru.melrovio.smp.mylunch.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.melrovio.smp.mylunch.AppDriver.views;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import ru.melrovio.smp.mylunch.AppDriver;
import ru.melrovio.smp.mylunch.R;
import sib.melrovio.ru.common.providers.Navigator;
import sib.melrovio.ru.core_base.baseClasses.pagination.PagingCounter;
import sib.melrovio.ru.feature_list_common.ui.fragment.CommonListFragment;
import sib.melrovio.ru.feature_list_html.ui.fragment.HtmlListFragment;
import sib.melrovio.ru.feature_list_images.ui.fragment.ImageListFragment;
import sib.melrovio.ru.feature_list_sibmarket.ui.ProductListFragment;
import sib.melrovio.ru.feature_main_activity.ui.activity.MainActivity;
import sib.melrovio.ru.feature_viewer_common_element.ui.activity.CommonElementViewerActivity;
import sib.melrovio.ru.feature_viewer_company.ui.CompanyViewerActivity;
import sib.melrovio.ru.feature_viewer_favorites.ui.fragment.FavoritesListFragment;
import sib.melrovio.ru.feature_viewer_html.ui.activity.HtmlViewerActivity;
import sib.melrovio.ru.feature_viewer_image.ui.activity.ImageViewerActivity;
import sib.melrovio.ru.feature_viewer_pdf.ui.activity.PdfViewerActivity;
import sib.melrovio.ru.feature_viewer_poll.ui.activity.PollViewerActivity;
import sib.melrovio.ru.feature_viewer_project.ui.ProjectViewerActivity;

/** Jobs 14-20: content lists, the image and product grids, HTML list, search filter, notifications, favourites. */
@RunWith(RobolectricTestRunner.class)
public class ContentListsTest {
  private final AppDriver driver = new AppDriver();

  /** Signs in, picks the food service and the canteen, and ends in the main shell. */
  private MainActivity openCanteen(String email, String canteen) {
    driver.signIn(email);
    tapRow("Питание");
    tapRow(canteen);
    return driver.await(MainActivity.class);
  }

  /** Opens a section of the canteen's home list by its title; it shows as the given screen. */
  private void openSection(String title, Class<? extends Fragment> screen) {
    openCanteen("anna@canteen.test", "Столовая №1");
    tapUntil(title, () -> shows(screen), screen.getSimpleName());
  }

  /** Taps the row showing this text: the nearest clickable view around it. */
  private void tapRow(String text) {
    driver.tap(row(listText(text)));
  }

  /**
   * Taps the row showing this text until the tap takes effect. Lists ignore taps for 700 ms
   * (of the wall clock) after they open, which a test reaches sooner than a person would.
   */
  private void tapUntil(String text, BooleanSupplier done, String what) {
    listText(text);
    driver.waitFor(() -> {
      if (done.getAsBoolean()) {
        return true;
      }
      TextView shown = shownText(text);
      if (shown != null) {
        row(shown).performClick();
      }
      return false;
    }, what + " after a tap on \"" + text + "\"");
  }

  /** Taps the row until the screen its layout names is on top, then goes back to the list. */
  private void opens(String text, Class<? extends Activity> screen) {
    tapUntil(text, () -> screen.isInstance(driver.current()), screen.getSimpleName());
    driver.back();
  }

  /**
   * Opens the search filter form of the list on screen (in search mode), ticks these options of
   * its topic field in the field's bottom sheet and shows the results.
   */
  private void filterBy(String... options) {
    Toolbar toolbar = driver.view(R.id.topToolbar);
    toolbar.getMenu().performIdentifierAction(R.id.list_viewer_action_search_filter, 0);
    ViewGroup form = driver.view(R.id.componentsLinearLayout);
    driver.waitFor(() -> form.getChildCount() == 1, "the topic field");
    driver.tap(form.getChildAt(0));
    for (String option : options) {
      TextView title = driver.text(option);
      driver.tap(((View) title.getParent()).findViewById(R.id.checkBox));
    }
    driver.tap(R.id.approve);
    driver.tap(R.id.showResultsButton);
  }

  /** True when the server was asked for the list's items with exactly this $filter. */
  private boolean filtered(String filter) {
    return driver.backend().log().stream().anyMatch(line ->
        URLDecoder.decode(line, StandardCharsets.UTF_8).endsWith("&$filter=" + filter + " -> 200 0"));
  }

  private static View row(View view) {
    while (!view.isClickable()) {
      view = (View) view.getParent();
    }
    return view;
  }

  /** True when the main shell's frame shows a screen of this type. */
  private boolean shows(Class<? extends Fragment> screen) {
    return driver.current() instanceof MainActivity
        && screen.isInstance(((FragmentActivity) driver.current()).getSupportFragmentManager()
            .findFragmentById(R.id.mainFragmentContainerFrame));
  }

  /** Waits for a shown text view containing the text, scrolling the lists to bring it into view. */
  private TextView listText(String text) {
    driver.waitFor(() -> {
      if (shownText(text) != null) {
        return true;
      }
      boolean scrolled = false;
      for (RecyclerView list : views(driver.current().getWindow().getDecorView(), RecyclerView.class)) {
        if (list.isShown() && list.canScrollVertically(1)) {
          list.scrollBy(0, Math.max(1, list.getHeight() / 2));
          scrolled = true;
        }
      }
      // at the end of the lists (a list kept where it was left, say), start again from the top
      for (RecyclerView list : views(driver.current().getWindow().getDecorView(), RecyclerView.class)) {
        if (!scrolled && list.isShown()) {
          list.scrollToPosition(0);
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

  @Test
  public void job15_imageGridOpensThePhotoViewerAtTheTappedPhoto() {
    openSection("Фотогалерея", ImageListFragment.class);
    RecyclerView grid = driver.view(R.id.gridViewImages);
    driver.waitFor(() -> grid.getChildCount() == 3, "three photos in the grid");
    driver.tap(grid.getChildAt(1));
    driver.await(ImageViewerActivity.class);
    driver.text("2 из 3");
  }

  @Test
  public void job16_productGridSearchesAndOpensTheTappedProductsCard() {
    openSection("Кулинария", ProductListFragment.class);
    listText("Пирог с капустой");
    listText("Медовик");
    Toolbar toolbar = driver.view(R.id.toolbarGrid);
    toolbar.getMenu().performIdentifierAction(R.id.list_viewer_action_search, 0);
    driver.type(R.id.searchEditTextGrid, "мед");
    driver.waitFor(() -> shownText("Пирог с капустой") == null, "the search to leave only the cake");
    listText("Медовик");
    tapRow("Медовик");
    driver.await(ProjectViewerActivity.class);
    driver.waitFor(() -> driver.backend().log().contains("GET /canteen.mobile/api/v4/elements/?id=shop-cake -> 200 0"),
        "the card of the cake");
  }

  @Test
  public void job17_htmlListShowsThePagesAndItsSideMenuListsThem() {
    openSection("Статьи", HtmlListFragment.class);
    RecyclerView pages = driver.view(R.id.rvHtml);
    driver.waitFor(() -> pages.getChildCount() > 0, "the first page");
    WebView first = views(pages.getChildAt(0), WebView.class).get(0);
    assertTrue(shadowOf(first).getLastLoadDataWithBaseURL().data.contains("Ешьте овощи каждый день."));
    // the side menu lists the pages by title; a choice closes it
    driver.tap(R.id.htmlMenuButton);
    listText("О правильном питании");
    tapRow("График работы");
    driver.waitFor(() -> ((FragmentActivity) driver.current()).getSupportFragmentManager()
        .findFragmentByTag("HtmlMenuFragment") == null, "the menu to close");
  }

  @Test
  public void job18_searchFilterFormReloadsTheListWithTheChosenTopic() {
    openSection("Новости", CommonListFragment.class);
    listText("День открытых дверей кухни");
    Toolbar toolbar = driver.view(R.id.topToolbar);
    toolbar.getMenu().performIdentifierAction(R.id.list_viewer_action_search, 0);
    filterBy("Еда");
    driver.waitFor(() -> filtered("substringof('food', topic) eq true"), "the list filtered by the topic");
    driver.waitFor(() -> shownText("День открытых дверей кухни") == null, "the filter to leave only the food news");
    driver.text("Открылась салатная линия");
    assertTrue(shownText("Дегустация нового меню") == null);
  }

  @Test
  public void job19_notificationCentreListsTheUsersNotificationsAndFollowsTheTappedLink() {
    driver.signIn("anna@canteen.test");
    BottomNavigationView bar = driver.view(R.id.bottomBarView2);
    int pageSize = PagingCounter.Companion.getITEMS_PER_PAGE();
    PagingCounter.Companion.setITEMS_PER_PAGE(1); // pages of one: the second row comes on the next page
    try {
      bar.setSelectedItemId(R.id.menu_bottom_bar_notifications);
      listText("Новое меню на неделю");
      listText("Спасибо за помощь");
      assertTrue(driver.backend().log().stream().map(line -> URLDecoder.decode(line, StandardCharsets.UTF_8))
          .anyMatch(line -> line.contains("/notifications?$skip=1&$limit=1")));
    } finally {
      PagingCounter.Companion.setITEMS_PER_PAGE(pageSize);
    }
    assertTrue(shownText("Открылась салатная линия") == null);
    // a typed word leaves the rows that hold it
    Toolbar toolbar = driver.view(R.id.topMenuToolbar);
    toolbar.getMenu().performIdentifierAction(R.id.list_viewer_action_search, 0);
    driver.type(R.id.searchInputEditText, "меню");
    driver.waitFor(() -> shownText("Спасибо за помощь") == null, "the search to leave only the menu's row");
    // the row links to the week's menu, a PDF document
    tapUntil("Новое меню на неделю", () -> driver.current() instanceof PdfViewerActivity, "the linked document");
    driver.waitFor(() -> driver.backend().log().contains("GET /canteen.mobile/files/doc/menu-week.pdf -> 200 application/pdf"),
        "the week's menu document");
  }

  @Test
  public void job19_theSameWordSearchedAgainAfterClearingTheFieldFiltersTheNotificationsAgain() {
    driver.signIn("anna@canteen.test");
    BottomNavigationView bar = driver.view(R.id.bottomBarView2);
    bar.setSelectedItemId(R.id.menu_bottom_bar_notifications);
    listText("Новое меню на неделю");
    listText("Спасибо за помощь");
    Toolbar toolbar = driver.view(R.id.topMenuToolbar);
    toolbar.getMenu().performIdentifierAction(R.id.list_viewer_action_search, 0);
    driver.type(R.id.searchInputEditText, "меню");
    driver.waitFor(() -> shownText("Спасибо за помощь") == null, "the search to leave only the menu's row");
    // the field cleared brings the whole list back; the same word typed again filters it again
    driver.type(R.id.searchInputEditText, "");
    listText("Спасибо за помощь");
    driver.type(R.id.searchInputEditText, "меню");
    driver.waitFor(() -> shownText("Спасибо за помощь") == null && shownText("Новое меню на неделю") != null,
        "the search to leave only the menu's row again");
  }

  @Test
  public void job19_notificationsSeenAreMarkedReadOnTheServerWhenTheUserLeavesTheCentre() {
    driver.signIn("anna@canteen.test");
    BottomNavigationView bar = driver.view(R.id.bottomBarView2);
    bar.setSelectedItemId(R.id.menu_bottom_bar_notifications);
    listText("Новое меню на неделю");
    listText("Спасибо за помощь");
    // leaving the centre with Back pauses it, which reports the rows seen
    driver.back();
    driver.waitFor(() -> driver.backend().log().contains("notifications read by anna@canteen.test: ntf-1, ntf-2"),
        "both unread notifications to be marked read");
    // seen again, they are read already: leaving reports nothing (checked once the centre has loaded a third time)
    bar.setSelectedItemId(R.id.menu_bottom_bar_notifications);
    listText("Спасибо за помощь");
    driver.back();
    bar.setSelectedItemId(R.id.menu_bottom_bar_notifications);
    driver.waitFor(() -> driver.backend().log().stream().filter(l -> l.contains("/notifications?")).count() == 3,
        "the centre loaded a third time");
    assertEquals(1, driver.backend().log().stream().filter(l -> l.startsWith("notifications read by")).count());
  }

  @Test
  public void job20_favouritesListTheUsersFavouriteAndOpenItsViewer() {
    openSection("Новости", CommonListFragment.class);
    View card = listText("Открылась салатная линия");
    while (!(card.getParent() instanceof RecyclerView)) {
      card = (View) card.getParent();
    }
    driver.tap(card.findViewById(R.id.favoritesContainer));
    driver.waitFor(() -> driver.backend().log().stream().anyMatch(l -> l.startsWith("POST ") && l.endsWith("/Favorites?id=news-1 -> 200 0")),
        "the item to be added to the favourites");
    // no screen of the app opens the favourites: the navigator opens them as the disabled tab would
    MainActivity main = (MainActivity) driver.current();
    Navigator.navigator.openFavoritesViewer(main, null);
    driver.waitFor(() -> shows(FavoritesListFragment.class), "the favourites");
    listText("Открылась салатная линия");
    assertTrue(shownText("День открытых дверей кухни") == null);
    tapUntil("Открылась салатная линия", () -> driver.current() instanceof CommonElementViewerActivity,
        "the news viewer");
    driver.text("С понедельника в Столовой №1 работает салатная линия.");
  }

  @Test
  public void job14_commonListShowsTheSectionAndOpensTheItemsViewer() {
    openSection("Новости", CommonListFragment.class);
    driver.text("Открылась салатная линия");
    driver.text("День открытых дверей кухни");
    tapUntil("Открылась салатная линия", () -> driver.current() instanceof CommonElementViewerActivity,
        "the news viewer");
    driver.text("С понедельника в Столовой №1 работает салатная линия.");
  }

  @Test
  @Config(qualifiers = "w360dp-h300dp") // a short screen: rows are first shown as the list scrolls
  public void job14_searchResultsLoadTheNextPagesAsTheyAreShown() {
    openSection("Всё о столовой", CommonListFragment.class);
    listText("Часы работы в праздники");
    int pageSize = PagingCounter.Companion.getITEMS_PER_PAGE();
    PagingCounter.Companion.setITEMS_PER_PAGE(2); // results in pages of two
    try {
      Toolbar toolbar = driver.view(R.id.topToolbar);
      toolbar.getMenu().performIdentifierAction(R.id.list_viewer_action_search, 0);
      driver.type(R.id.searchInputEditText, "о"); // five of the six titles hold it
      RecyclerView list = driver.view(R.id.rvCommon);
      driver.waitFor(() -> list.getAdapter().getItemCount() < 6, "the results in place of the six rows");
      listText("Часы работы в праздники"); // the fifth result: scrolling to it loads the pages
      for (int skip : new int[] {0, 2, 4}) {
        assertTrue("the results from " + skip, driver.backend().log().stream()
            .map(line -> URLDecoder.decode(line, StandardCharsets.UTF_8))
            .anyMatch(line -> line.contains("id=mixed&$skip=" + skip + "&$limit=2&$filter=substringof('о', Title)")));
      }
    } finally {
      PagingCounter.Companion.setITEMS_PER_PAGE(pageSize);
    }
  }

  @Test
  public void routing_eachItemLayoutOpensTheScreenItNames() {
    openSection("Всё о столовой", CommonListFragment.class);
    opens("Памятка об аллергенах", HtmlViewerActivity.class); // card:html:view
    opens("Прейскурант", PdfViewerActivity.class); // card:pdf:view
    opens("Оцените кофе", PollViewerActivity.class); // card:poll:view
    opens("ИП «Кофейня у окна»", CompanyViewerActivity.class); // card:company
    opens("Ремонт обеденного зала", ProjectViewerActivity.class); // card:bigHeader:view
    opens("Часы работы в праздники", CommonElementViewerActivity.class); // any other layout
  }

  @Test
  public void searchFilter_takesAnyOfTheChosenTopicsAndEveryTypedWord() {
    openSection("Новости", CommonListFragment.class);
    listText("Дегустация нового меню");
    Toolbar toolbar = driver.view(R.id.topToolbar);
    toolbar.getMenu().performIdentifierAction(R.id.list_viewer_action_search, 0);
    // either topic will do: both news stay, the event without a topic goes
    filterBy("Еда", "События");
    driver.waitFor(() -> filtered("(substringof('food', topic) eq true or substringof('events', topic) eq true)"),
        "the list filtered by the two topics");
    driver.waitFor(() -> shownText("Дегустация нового меню") == null, "the event without a topic to go");
    driver.text("Открылась салатная линия");
    driver.text("День открытых дверей кухни");
    // typed text must hold as well
    driver.type(R.id.searchInputEditText, "кухни");
    driver.waitFor(() -> filtered("substringof('кухни', Title) eq true and "
        + "(substringof('food', topic) eq true or substringof('events', topic) eq true)"), "the text and the topics");
    driver.waitFor(() -> shownText("Открылась салатная линия") == null, "the salad bar news to go");
    driver.text("День открытых дверей кухни");
    // the form opens again with the topics chosen
    toolbar.getMenu().performIdentifierAction(R.id.list_viewer_action_search_filter, 0);
    ViewGroup form = driver.view(R.id.componentsLinearLayout);
    driver.waitFor(() -> form.getChildCount() == 1, "the topic field");
    driver.text("Еда, События");
  }

  @Test
  public void searchFilter_offlineKeepsTheLoadedItemsWhoseTopicIsChosen() {
    openSection("Новости", CommonListFragment.class);
    listText("Дегустация нового меню");
    // the device loses its network: the filter is applied to what the list holds
    ConnectivityManager manager = driver.app().getSystemService(ConnectivityManager.class);
    shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
    driver.app().sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
    Toolbar toolbar = driver.view(R.id.topToolbar);
    toolbar.getMenu().performIdentifierAction(R.id.list_viewer_action_search, 0);
    filterBy("События");
    driver.waitFor(() -> shownText("Открылась салатная линия") == null, "the food news to go");
    driver.text("День открытых дверей кухни");
    assertTrue(shownText("Дегустация нового меню") == null);
    // text that no item of the topic holds leaves the list empty
    driver.type(R.id.searchInputEditText, "салат");
    driver.waitFor(() -> !driver.current().findViewById(R.id.rvCommon).isShown(), "the list to be emptied");
    driver.view(R.id.dataStateView);
    assertTrue(driver.backend().log().stream().noneMatch(l -> l.contains("filter")));
  }
}
