package ru.melrovio.smp.mylunch.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import ru.melrovio.smp.mylunch.AppDriver;
import ru.melrovio.smp.mylunch.R;
import sib.melrovio.ru.feature_main_activity.ui.activity.MainActivity;
import sib.melrovio.ru.feature_viewer_common_element.ui.activity.CommonElementViewerActivity;
import sib.melrovio.ru.feature_viewer_company.ui.CompanyViewerActivity;
import sib.melrovio.ru.feature_viewer_generic.ui.activity.GenericViewerActivity;
import sib.melrovio.ru.feature_viewer_html.ui.activity.HtmlViewerActivity;
import sib.melrovio.ru.feature_viewer_image.ui.activity.ImageViewerActivity;
import sib.melrovio.ru.feature_viewer_pdf.ui.activity.PdfViewerActivity;
import sib.melrovio.ru.feature_viewer_poll.ui.activity.PollViewerActivity;
import sib.melrovio.ru.feature_viewer_project.ui.ProjectViewerActivity;

/** Jobs 21-28: the viewers, each opened from a list item's tap in the main shell. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h4000dp") // a tall screen lays out the whole menu
public class ViewersTest {
  private final AppDriver driver = new AppDriver();

  /** Signs in as Anna, picks the food service and the first canteen, then taps the menu's row. */
  private void openFromMenu(String row) {
    driver.signIn("anna@canteen.test");
    tapRow("Питание");
    tapRow("Столовая №1");
    driver.await(MainActivity.class);
    driver.text("Борщ");
    scrollTo(R.id.rvMenu, row);
    tapRow(row);
  }

  /**
   * Opens a list from the menu and taps its row. The list sometimes comes up empty on its first
   * load; then the user goes back and opens it again.
   */
  private void openItem(String list, String row) {
    openFromMenu(list);
    for (int attempt = 0; attempt < 2; attempt++) {
      try {
        driver.text(row);
        break;
      } catch (AssertionError empty) {
        driver.back();
        driver.text("Борщ");
        scrollTo(R.id.rvMenu, list);
        tapRow(list);
      }
    }
    tapRow(row);
  }

  /** Scrolls the list until a row shows this text. */
  private void scrollTo(int listId, String text) {
    RecyclerView list = driver.view(listId);
    for (int i = 0; i < 60 && !shown(text); i++) {
      list.scrollBy(0, 300);
      driver.settle();
    }
  }

  private boolean shown(String text) {
    return search(driver.current().getWindow().getDecorView(), text) != null;
  }

  private static TextView search(View v, String text) {
    if (v.getVisibility() != View.VISIBLE) return null;
    if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return (TextView) v;
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        TextView found = search(((ViewGroup) v).getChildAt(i), text);
        if (found != null) return found;
      }
    }
    return null;
  }

  /** Taps the row showing this text: the nearest clickable view holding it. */
  private void tapRow(String text) {
    View view;
    try { view = driver.text(text); } catch (AssertionError e) { dump(driver.current().getWindow().getDecorView(), ""); throw e; }
    while (!view.isClickable() && view.getParent() instanceof View) {
      view = (View) view.getParent();
    }
    userPause();
    driver.tap(view);
  }

  /** Lists and viewers ignore taps within 700 ms of the screen's creation (ThrottleClicks), as a user's would be. */
  private static void userPause() {
    try {
      Thread.sleep(750);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }

  /** Taps a poll option: the row of the option group that holds this text. */
  private void tapOption(String text) {
    View view = driver.text(text);
    while (((View) view.getParent()).getId() != R.id.radioGroupView
        && ((View) view.getParent()).getId() != R.id.checkBoxGroupView) {
      view = (View) view.getParent();
    }
    driver.tap(view);
  }

  static void dump(View v, String indent) {
    String t = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
    String id = "";
    try { id = v.getId() > 0 ? " #" + v.getResources().getResourceEntryName(v.getId()) : ""; } catch (Exception e) {}
    System.out.println(indent + v.getClass().getSimpleName() + id + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight() + t);
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
    }
  }

  private boolean served(String path) {
    return driver.backend().log().stream().anyMatch(l -> l.contains(path));
  }

  @Test
  public void job22_htmlArticleIsLoadedIntoTheWebView() {
    openItem("Полезно знать", "Сезонные овощи");
    HtmlViewerActivity viewer = driver.await(HtmlViewerActivity.class);
    WebView web = driver.view(R.id.webViewFrame);
    driver.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null, "the article in the web view");
    String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
    assertTrue(html, html.startsWith("<!DOCTYPE html>"));
    assertTrue(html, html.contains("<p>Осенью в меню тыква и свёкла.</p>"));
    assertEquals("Сезонные овощи", viewer.getSupportActionBar().getTitle().toString());
  }

  @Test
  public void job21_newsCardShowsItsText() {
    openItem("Новости", "Открылась салатная линия");
    driver.await(CommonElementViewerActivity.class);
    driver.text("С понедельника в Столовой №1 работает салатная линия.");
  }

  @Test
  public void job21_meetingIsAcceptedAndItsAttachmentOpens() {
    openItem("Встречи", "Обсудить меню банкета");
    driver.await(CommonElementViewerActivity.class);
    driver.text("Новая встреча");
    tapRow("Принять");
    driver.text("Вы приняли приглашение");
    // the server stored the answer: the invitee's accept, sent from the button's settings
    assertTrue(served("change-status?meetingId=meeting-1&accept=true -> 200 0"));
    // the attachment opens in the document viewer
    tapRow("Смета банкета");
    driver.await(PdfViewerActivity.class);
    driver.waitFor(() -> served("files/doc/banquet.pdf"), "the attachment download");
  }

  @Test
  public void job23_photoOpensAtTheTappedOneAndSwipes() {
    openFromMenu("Фотогалерея");
    // the grid shows photos only: tap the second one
    RecyclerView grid = driver.view(R.id.gridViewImages);
    driver.waitFor(() -> grid.getChildCount() >= 3, "the photo grid");
    userPause();
    driver.tap(grid.getChildAt(1));
    ImageViewerActivity viewer = driver.await(ImageViewerActivity.class);
    // its like, tapped as soon as it shows (the button shows once its data is in), is kept
    driver.tap(R.id.likeContainer);
    driver.waitFor(() -> driver.backend().socials("photo-2", "anna@canteen.test").startsWith("likes 1"), "the like kept");
    driver.waitFor(() -> "2 из 3".equals(String.valueOf(viewer.getSupportActionBar().getTitle())), "photo 2 of 3");
    ViewPager pager = driver.view(R.id.viewPagerView);
    pager.setCurrentItem(2);
    driver.waitFor(() -> "3 из 3".equals(String.valueOf(viewer.getSupportActionBar().getTitle())), "photo 3 of 3");
  }

  @Test
  public void job24_pdfDocumentIsDownloadedAndShown() {
    openItem("Документы", "Меню на неделю");
    PdfViewerActivity viewer = driver.await(PdfViewerActivity.class);
    driver.waitFor(() -> served("files/doc/menu-week.pdf -> 200"), "the document download");
    ViewGroup pdf = driver.view(R.id.pdfViewer);
    // the view read the file's pages and put its page badge on
    driver.waitFor(() -> pdf.getChildCount() > 0, "the document shown");
    assertTrue(viewer.findViewById(R.id.dataStateView).getVisibility() != View.VISIBLE);
    assertEquals("Меню на неделю", viewer.getSupportActionBar().getTitle().toString());
  }

  @Test
  public void job24_brokenDocumentLinkShowsTheErrorState() {
    openItem("Полезно знать", "Старое меню");
    PdfViewerActivity viewer = driver.await(PdfViewerActivity.class);
    driver.waitFor(() -> served("files/gone/old-menu.pdf"), "the document request");
    // what came back is no PDF: the error state replaces the document view
    driver.waitFor(() -> viewer.findViewById(R.id.dataStateView).getVisibility() == View.VISIBLE, "the error state");
    assertEquals(View.GONE, viewer.findViewById(R.id.pdfViewer).getVisibility());
  }

  @Test
  public void job25_pollIsAnsweredAndSubmitted() {
    openItem("Опросы", "Как вам обед?");
    driver.await(PollViewerActivity.class);
    // sent with the required question unanswered: its error says why, nothing is stored
    tapRow("Отправить");
    driver.text("Это обязательный вопрос: ответьте на него");
    assertTrue(!served("poll poll-1 passed"));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the send button takes one tap in 200 ms
    tapOption("Нормально");
    tapOption("Суп");
    driver.type(R.id.inputTextArea, "Вкусно");
    tapRow("Отправить");
    driver.waitFor(() -> served("poll poll-1 passed by anna@canteen.test (3 answers)"), "the poll stored on the server");
  }

  @Test
  public void job25_pollPastItsEndDateOpensReadOnly() {
    openItem("Опросы", "Новогоднее меню");
    PollViewerActivity poll = driver.await(PollViewerActivity.class);
    // the end date has passed: the answers list opens instead of the form, with nothing to send
    driver.waitFor(() -> poll.getSupportFragmentManager().findFragmentById(R.id.pollFragmentsContainer)
        instanceof sib.melrovio.ru.feature_viewer_poll.ui.fragment.PollAnswersListFragment, "the poll's answers list");
    assertTrue(!shown("Отправить"));
  }

  @Test
  public void job26_companyCardShowsItsDetails() {
    openFromMenu("ООО «Комбинат питания»");
    driver.await(CompanyViewerActivity.class);
    driver.text("ООО «Комбинат питания»");
    driver.text("+7 800 555-00-11");
    driver.text("info@kombinat.test");
  }

  @Test
  public void job27_projectCardShowsItsDetailsAndAProductCardOrdersIntoTheCart() {
    openItem("Всё о столовой", "Ремонт обеденного зала");
    driver.await(ProjectViewerActivity.class);
    driver.text("Ремонт обеденного зала");
    driver.text("Зал закрыт до пятницы");
    driver.back();
    driver.back();
    scrollTo(R.id.rvMenu, "Борщ");
    tapRow("Борщ");
    driver.await(ProjectViewerActivity.class);
    driver.text("Борщ");
    driver.text("120");
    // one into the cart, then the order bar leads to the cart tab of a new main shell
    userPause();
    driver.tap(R.id.addToCartBtn);
    driver.waitFor(() -> served("id=dish-borscht&amount=1"), "the borscht put into the cart");
    tapRow("Оформить заказ");
    MainActivity main = driver.await(MainActivity.class);
    assertEquals("CART", String.valueOf(main.getIntent().getSerializableExtra("ARG_STARTUP_TAB")));
  }

  @Test
  public void job28_informationSheetListsTheItemsAttributes() {
    openFromMenu("ООО «Комбинат питания»");
    CompanyViewerActivity company = driver.await(CompanyViewerActivity.class);
    driver.text("+7 800 555-00-11");
    android.view.Menu menu = ((androidx.appcompat.widget.Toolbar) company.findViewById(R.id.topToolbar)).getMenu();
    android.view.MenuItem dots = menu.findItem(R.id.item_viewer_dots_menu_item);
    android.view.MenuItem info = null;
    for (int i = 0; i < dots.getSubMenu().size(); i++) {
      if ("Информация".contentEquals(dots.getSubMenu().getItem(i).getTitle())) info = dots.getSubMenu().getItem(i);
    }
    ((androidx.appcompat.view.menu.MenuItemImpl) info).invoke();
    driver.await(GenericViewerActivity.class);
    driver.text("ИНН");
    driver.text("7701234567");
  }
}
