package ru.melrovio.smp.mylunch.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.melrovio.smp.mylunch.AppDriver.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import ru.melrovio.feature_story.ui.item.activity.StoriesViewerActivity;
import ru.melrovio.feature_story.ui.item.customview.StoryItemView;
import ru.melrovio.smp.feature_chat.ui.conversation.ConversationActivity;
import ru.melrovio.smp.mylunch.AppDriver;
import ru.melrovio.smp.mylunch.R;
import ru.melrovio.smp.mylunch.host.Screenshots;
import sib.melrovio.ru.feature_list_common.ui.fragment.CommonListFragment;
import sib.melrovio.ru.feature_main_activity.ui.activity.MainActivity;
import sib.melrovio.ru.feature_viewer_common_element.ui.activity.CommonElementViewerActivity;

/** Jobs 40-42: the QR scanner, the share-QR dialog and the stories, from the launcher. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // images are real pixels: QR codes are drawn and decoded
public class QrAndStoriesTest {
  private final AppDriver driver = new AppDriver();
  private int picks;

  @Test
  public void job40_scannedImageOffersToCopyTextOpensABrowserOrOpensTheLinkedItem() throws Exception {
    installApp("com.gallery", new IntentFilter(Intent.ACTION_PICK, "image/*"));
    installApp("com.browser", browsable());
    openScanner();

    // plain text: offered for copying
    pickQrImage("Пароль Wi-Fi: obed2024");
    driver.text("Неподходящий QR-код");
    driver.text("Пароль Wi-Fi: obed2024");
    driver.tapText("Копировать");
    ClipboardManager clipboard = driver.app().getSystemService(ClipboardManager.class);
    assertEquals("Пароль Wi-Fi: obed2024", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

    // another site's address: handed to the browser
    pickQrImage("https://example.org/lunch?day=friday");
    Intent browser = nextExternalIntent();
    assertEquals(Intent.ACTION_VIEW, browser.getAction());
    assertEquals("https://example.org/lunch?day=friday", browser.getDataString());

    // an in-app link: the scanner closes and the linked news item opens
    pickQrImage("https://deeplink.example/content?tenantId=canteen-1&type=card:news&id=news-2");
    Intent viewer = driver.await(CommonElementViewerActivity.class).getIntent();
    assertEquals("news-2", viewer.getStringExtra("ITEM_GUID"));
    driver.text("В пятницу шеф-повар покажет кухню.");
  }

  @Test
  public void job41_shareQrShowsACodeForEachProfileLinkThatDecodesBackToIt() throws Exception {
    driver.signIn("anna@canteen.test");
    driver.tap(R.id.menu_bottom_bar_profile);
    driver.text("Иванова Анна Петровна");
    driver.tap(((View) listText("Мой QR-код").getParent()).findViewById(R.id.listButtonMore));
    driver.waitFor(() -> qrPager() != null, "the QR codes");
    ViewPager pager = qrPager();

    Map<String, String> shown = new HashMap<>();
    for (int i = 0; i < pager.getAdapter().getCount(); i++) {
      pager.setCurrentItem(i, false);
      driver.settle();
      for (int c = 0; c < pager.getChildCount(); c++) {
        View page = pager.getChildAt(c);
        ImageView image = page.findViewById(R.id.bitmapFromCollection);
        TextView title = page.findViewById(R.id.bitmapTitle);
        shown.put(title.getText().toString(), decodeQr(((BitmapDrawable) image.getDrawable()).getBitmap()));
      }
    }
    assertEquals(Map.of(
        "Написать в чат", driver.backend().baseUrl() + "conversations?user=u-anna",
        "E-mail", "mailto:anna@canteen.test",
        "Телефон", "tel:+79001000001"), shown);

    // close returns to the profile
    Toolbar toolbar = driver.view(R.id.qrcodeToolbar);
    driver.tap(views(toolbar, ImageButton.class).get(0));
    driver.waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing), "the share dialog closed");
    driver.text("Иванова Анна Петровна");
  }

  @Test
  public void job42_storiesOpenAtTheTappedStoryAdvanceAreMarkedViewedAndTheirButtonsAct() throws Exception {
    installApp("com.browser", browsable());
    ViewPager2 pager = openStory("Акции");
    driver.waitFor(() -> pager.getCurrentItem() == 1 && "Неделя супов".equals(slideTitle(pager)), "the second story's first slide");
    driver.waitFor(() -> markedViewed("story-2"), "story-2 marked viewed on the server");
    driver.waitFor(() -> "Неделя супов".equals(slideTitle(pager)) && showsItsPicture(pager), "the slide's picture on screen");

    // a slide's button with another site's link opens the browser
    tapCommand(pager, "Подробнее");
    assertEquals("https://example.org/soup-week", nextExternalIntent().getDataString());

    // a tap on the right third shows the next slide
    tapSlide(pager, 0.9f);
    driver.waitFor(() -> "Салатная линия".equals(slideTitle(pager)), "the next slide");

    // a swipe to the right goes back to the first story, which is marked viewed in its turn
    swipe(pager, +1);
    driver.waitFor(() -> pager.getCurrentItem() == 0 && "Осеннее меню".equals(slideTitle(pager)), "the first story");
    driver.waitFor(() -> markedViewed("story-1"), "story-1 marked viewed on the server");

    // back on the second story, its in-app link opens the news item
    swipe(pager, -1);
    driver.waitFor(() -> pager.getCurrentItem() == 1 && "Неделя супов".equals(slideTitle(pager)), "the second story again");
    tapSlide(pager, 0.9f);
    tapCommand(pager, "К новости");
    Intent viewer = driver.await(CommonElementViewerActivity.class).getIntent();
    assertEquals("news-1", viewer.getStringExtra("ITEM_GUID"));
  }

  @Test
  public void scannedLinkRules_hostInAnyCaseWithoutTenantIsTheCurrentCanteens_userLinkOpensAChat_noSchemeIsText()
      throws Exception {
    installApp("com.gallery", new IntentFilter(Intent.ACTION_PICK, "image/*"));
    openScanner();
    // without a scheme it is no address: offered as text
    pickQrImage("deeplink.example/content?id=news-1");
    driver.text("Неподходящий QR-код");
    driver.tapText("Отмена");
    // the app's host in capitals, and no tenant: the item of the canteen on screen opens
    pickQrImage("HTTPS://DeepLink.Example/content?type=card:news&id=news-2");
    Intent viewer = driver.await(CommonElementViewerActivity.class).getIntent();
    assertEquals("news-2", viewer.getStringExtra("ITEM_GUID"));
    driver.text("В пятницу шеф-повар покажет кухню.");
    // a chat link with a user and no conversation: the chat with that user opens
    driver.back(); // to the canteen's home list, which the link opened under the item
    tapUntil("Новости", () -> shows(CommonListFragment.class), "the news list");
    openScannerOnTheList();
    pickQrImage("https://deeplink.example/conversations?user=u-boris");
    Intent chat = driver.await(ConversationActivity.class).getIntent();
    assertEquals("u-boris", chat.getStringExtra("RECIPIENT_ID"));
    driver.text("Привет! Идёшь обедать?");
  }

  @Test
  public void scannerErrors_anImageWithoutACodeIsUnrecognised_aFileThatIsNoImageIsAnError_aCancelledPickChangesNothing()
      throws Exception {
    installApp("com.gallery", new IntentFilter(Intent.ACTION_PICK, "image/*"));
    openScanner();
    Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
    blank.eraseColor(Color.WHITE);
    pick(png(blank));
    driver.text("Не удалось распознать изображение");
    driver.tapText("OK");
    pick("not an image".getBytes(StandardCharsets.UTF_8));
    driver.waitFor(() -> "Произошла неизвестная ошибка".equals(String.valueOf(ShadowToast.getTextOfLatestToast())),
        "the error toast");
    int dialogs = ShadowDialog.getShownDialogs().size();
    returnFromGallery(Activity.RESULT_CANCELED, null);
    driver.settle();
    assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    driver.text("Сканирование QR-кода");
  }

  @Test
  public void storyLinkRules_aYouTubeLinkOpensTheYouTubeAppOrElseTheVideoInTheBrowser() throws Exception {
    installApp("com.browser", browsable());
    shadowOf(driver.app()).checkActivities(true); // a link no app takes fails, as on a device
    ViewPager2 pager = openStory("Акции");
    tapCommand(pager, "Видео");
    assertEquals("http://www.youtube.com/watch?v=soup2024", nextExternalIntent().getDataString());
    IntentFilter youTube = new IntentFilter(Intent.ACTION_VIEW);
    youTube.addDataScheme("vnd.youtube");
    installApp("com.youtube", youTube);
    tapCommand(pager, "Видео");
    assertEquals("vnd.youtube:soup2024", nextExternalIntent().getDataString());
  }

  // ---- stories ----

  /** Opens the canteen and taps its story with this title: the viewer's pager of stories. */
  private ViewPager2 openStory(String title) {
    openCanteen();
    // from here on the screen's frames (and so the slides' 15-second timers) follow the clock
    ShadowChoreographer.setPaused(true);
    tapStory(title);
    driver.await(StoriesViewerActivity.class);
    return driver.view(R.id.vpStories);
  }

  /** Taps the story of the strip with this title (the strip's cells act on the touch itself). */
  private void tapStory(String title) {
    View cell = listText(title);
    while (!(cell instanceof StoryItemView)) {
      cell = (View) cell.getParent();
    }
    touch(cell, cell.getWidth() / 2f, cell.getHeight() / 2f);
  }

  /** The page of the story on screen. */
  private static View currentPage(ViewPager2 pager) {
    RecyclerView.ViewHolder holder =
        ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(pager.getCurrentItem());
    return holder == null ? null : holder.itemView;
  }

  /** The loaded picture shows above the slide's middle, not one colour (the video view's shutter). */
  private static boolean showsItsPicture(ViewPager2 pager) {
    View page = currentPage(pager);
    if (page == null || page.findViewById(R.id.pbSlideLoad).isShown()) {
      return false;
    }
    Bitmap shot = Screenshots.draw(page);
    int w = shot.getWidth();
    int h = shot.getHeight();
    return Screenshots.distinctColours(Bitmap.createBitmap(shot, w * 2 / 5, h * 3 / 20, w / 5, h / 4)) > 1;
  }

  private static String slideTitle(ViewPager2 pager) {
    View page = currentPage(pager);
    return page == null ? null : ((TextView) page.findViewById(R.id.tvSlideTitle)).getText().toString();
  }

  /** Taps the slide at this fraction of its width, as a finger does (down, up, no second tap). */
  private void tapSlide(ViewPager2 pager, float across) {
    View gestures = currentPage(pager).findViewById(R.id.flGesturesSupport);
    touch(gestures, gestures.getWidth() * across, gestures.getHeight() / 2f);
    // the tap is confirmed once no second tap follows
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 50));
    driver.settle();
  }

  private void tapCommand(ViewPager2 pager, String title) {
    driver.waitFor(() -> commandButton(pager, title) != null, "the button \"" + title + "\"");
    commandButton(pager, title).performClick();
  }

  private static View commandButton(ViewPager2 pager, String title) {
    View page = currentPage(pager);
    if (page == null) {
      return null;
    }
    for (TextView button : views(page.findViewById(R.id.llBottomBarCommandContainer), TextView.class)) {
      if (button.isShown() && title.contentEquals(button.getText())) {
        return button;
      }
    }
    return null;
  }

  /** Drags the pager a whole page: +1 to the right (the story before), -1 to the left (the next). */
  private void swipe(ViewPager2 pager, int direction) {
    pager.beginFakeDrag();
    for (int i = 0; i < 10; i++) {
      pager.fakeDragBy(direction * pager.getWidth() / 10f);
    }
    pager.endFakeDrag();
    driver.settle();
  }

  private void touch(View view, float x, float y) {
    long now = SystemClock.uptimeMillis();
    view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    driver.settle();
  }

  /** The server took the story as viewed by the user (it answers 404 for an unknown one). */
  private boolean markedViewed(String story) {
    return driver.backend().log().stream().anyMatch(l -> l.contains("elements/mark-as-viewed?id=" + story + " -> 200"));
  }

  // ---- QR codes and the gallery ----

  /** Taps the scanner's gallery button and hands back, as the picked photo, a QR code of the text. */
  private void pickQrImage(String text) throws Exception {
    BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240,
        Map.of(EncodeHintType.CHARACTER_SET, "UTF-8"));
    int w = matrix.getWidth(), h = matrix.getHeight();
    int[] pixels = new int[w * h];
    for (int y = 0; y < h; y++) {
      for (int x = 0; x < w; x++) {
        pixels[y * w + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
      }
    }
    pick(png(Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888)));
  }

  /** Taps the scanner's gallery button and hands back a picked file with these bytes. */
  private void pick(byte[] file) {
    Uri picked = Uri.parse("content://media/external/images/media/" + (++picks));
    shadowOf(driver.app().getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(file));
    returnFromGallery(Activity.RESULT_OK, new Intent().setData(picked));
  }

  /** Taps the scanner's gallery button; the gallery (another app) answers with this result. */
  private void returnFromGallery(int resultCode, Intent data) {
    Activity host = driver.current();
    driver.view(R.id.btnOpenGallery).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    ShadowActivity.IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
    assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
    shadowOf(host).getNextStartedActivity(); // the gallery is outside the app
    shadowOf(host).receiveResult(pick.intent, resultCode, data);
  }

  private static byte[] png(Bitmap bitmap) {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    return out.toByteArray();
  }

  /** The share dialog's pager of QR codes, once it holds them. */
  private static ViewPager qrPager() {
    for (Dialog dialog : ShadowDialog.getShownDialogs()) {
      if (dialog.isShowing()) {
        for (ViewPager pager : views(dialog.getWindow().getDecorView(), ViewPager.class)) {
          if (pager.isShown() && pager.getAdapter() != null && pager.getAdapter().getCount() > 0) {
            return pager;
          }
        }
      }
    }
    return null;
  }

  /**
   * Reads the QR code drawn in the bitmap. The drawing is a whole, square code, so it is read as one
   * (PURE_BARCODE): the camera-image search misreads some codes (the server's port is in the link).
   */
  private static String decodeQr(Bitmap bitmap) throws Exception {
    int w = bitmap.getWidth(), h = bitmap.getHeight();
    int[] pixels = new int[w * h];
    bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
    return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))),
        Map.of(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
  }

  // ---- the device ----

  /** Puts another app on the device that answers the filter, as a gallery or a browser does. */
  private void installApp(String pkg, IntentFilter filter) {
    ComponentName component = new ComponentName(pkg, pkg + ".Main");
    ShadowPackageManager pm = shadowOf(driver.app().getPackageManager());
    pm.addActivityIfNotPresent(component);
    filter.addCategory(Intent.CATEGORY_DEFAULT);
    pm.addIntentFilterForActivity(component, filter);
  }

  private static IntentFilter browsable() {
    IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
    filter.addDataScheme("https");
    filter.addDataScheme("http");
    return filter;
  }

  /**
   * Lets the app run until it starts an activity of another app (browser, gallery); the driver
   * would take that intent for one of the app's own activities.
   */
  private Intent nextExternalIntent() {
    long end = System.currentTimeMillis() + 15_000;
    while (System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle();
      Intent next = shadowOf(driver.app()).peekNextStartedActivity();
      if (next != null) {
        assertTrue("the app opened its own " + next, next.getComponent() == null);
        return shadowOf(driver.app()).getNextStartedActivity();
      }
      sleep(10);
    }
    throw new AssertionError("no intent to another app; server log: " + driver.backend().log());
  }

  // ---- lists and menus ----

  /** Signs in, picks the food service and the canteen: its home list in the main shell. */
  private void openCanteen() {
    driver.signIn("anna@canteen.test");
    driver.tap(row(listText("Питание")));
    driver.tap(row(listText("Столовая №1")));
    driver.await(MainActivity.class);
  }

  /** Opens a section of the canteen's home list by its title. */
  private void openSection(String title, Class<? extends Fragment> screen) {
    openCanteen();
    tapUntil(title, () -> shows(screen), screen.getSimpleName());
  }

  /** Opens the QR scanner from the news list's menu. */
  private void openScanner() {
    openSection("Новости", CommonListFragment.class);
    openScannerOnTheList();
  }

  private void openScannerOnTheList() {
    tapMenuCommand(R.id.list_viewer_dots_menu_item, "Сканировать QR-код");
    driver.text("Сканирование QR-кода");
  }

  /** Opens the toolbar's submenu and taps its entry with this title. */
  private void tapMenuCommand(int menuId, String title) {
    driver.waitFor(() -> menuEntry(menuId, title) != null, "the menu entry \"" + title + "\"");
    ((MenuItemImpl) menuEntry(menuId, title)).invoke();
    driver.settle();
  }

  private MenuItem menuEntry(int menuId, String title) {
    for (Toolbar toolbar : views(driver.current().getWindow().getDecorView(), Toolbar.class)) {
      MenuItem dots = toolbar.getMenu().findItem(menuId);
      SubMenu sub = dots == null ? null : dots.getSubMenu();
      for (int i = 0; sub != null && i < sub.size(); i++) {
        if (title.contentEquals(sub.getItem(i).getTitle())) {
          return sub.getItem(i);
        }
      }
    }
    return null;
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

  private boolean shows(Class<? extends Fragment> screen) {
    return driver.current() instanceof MainActivity
        && screen.isInstance(((FragmentActivity) driver.current()).getSupportFragmentManager()
            .findFragmentById(R.id.mainFragmentContainerFrame));
  }

  private static View row(View view) {
    while (!view.isClickable()) {
      view = (View) view.getParent();
    }
    return view;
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

  private static void sleep(long ms) {
    try {
      Thread.sleep(ms);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }
}
