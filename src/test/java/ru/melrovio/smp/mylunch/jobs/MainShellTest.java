package ru.melrovio.smp.mylunch.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.slider.RangeSlider;
import com.google.firebase.messaging.RemoteMessage;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import ru.melrovio.smp.feature_notificator.fcm.FcmService;
import ru.melrovio.smp.mylunch.AppDriver;
import ru.melrovio.smp.mylunch.R;
import sib.melrovio.ru.feature_main_activity.ui.activity.MainActivity;
import sib.melrovio.ru.feature_viewer_project.ui.ProjectViewerActivity;

/** Jobs 10-13: the main shell with its tabs, the menu, adding to the cart and the cart. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp") // a tall screen lays out the whole menu
public class MainShellTest {
  private final AppDriver driver = new AppDriver();

  /** Signs in, picks the food service and the canteen, and ends in the main shell. */
  private MainActivity openCanteen(String email, String canteen) {
    driver.signIn(email);
    tapRow("Питание");
    tapRow(canteen);
    return driver.await(MainActivity.class);
  }

  /** Taps the list row showing this text: the nearest clickable view holding it. */
  private void tapRow(String text) {
    driver.tap(row(text));
  }

  private Fragment shown(String tag) {
    FragmentActivity activity = (FragmentActivity) driver.current();
    return activity.getSupportFragmentManager().findFragmentByTag(tag);
  }

  @Test
  public void job10_tabsSwitchScreensBackGoesHomeBadgeCountsTheCart() {
    openCanteen("anna@canteen.test", "Столовая №1");
    driver.text("Борщ");
    BottomNavigationView bar = driver.view(R.id.bottomBarView2);
    // home, cart, conversations, feedback, profile: the app's features fit the bar's five
    assertEquals(5, bar.getMenu().size());

    driver.tap(R.id.menu_bottom_bar_cart);
    driver.waitFor(() -> isShown("CartFragment"), "the cart");
    driver.tap(R.id.menu_bottom_bar_conversations);
    driver.waitFor(() -> isShown("ConversationListFragment"), "the conversations");
    assertTrue(bar.getMenu().findItem(R.id.menu_bottom_bar_conversations).isChecked());

    // Back walks the tabs opened back to the menu, checking each one's tab
    driver.back();
    driver.waitFor(() -> isShown("CartFragment"), "the cart after Back");
    assertTrue(bar.getMenu().findItem(R.id.menu_bottom_bar_cart).isChecked());
    driver.back();
    driver.waitFor(() -> isShown("MenuListFragment"), "the menu after Back");
    assertTrue(bar.getMenu().findItem(R.id.menu_bottom_bar_home).isChecked());

    // the cart changes on another device; its push makes the shell ask the server for the count
    assertEquals(0, badge(bar));
    driver.backend().setCartAmount("anna@canteen.test", "canteen-1", "dish-borscht", 2);
    driver.backend().setCartAmount("anna@canteen.test", "canteen-1", "dish-compote", 1);
    Robolectric.setupService(FcmService.class).onMessageReceived(
        new RemoteMessage("server", Map.of("notification_kind", "7", "cart_count", "0"), null, null));
    driver.waitFor(() -> badge(bar) == 2, "cart badge 2");
    assertTrue(driver.backend().log().stream()
        .anyMatch(l -> l.startsWith("GET /canteen.mobile/api/v4/SibMarket/CartCounter")));
  }

  @Test
  public void job11_menuSearchCategoriesFilterAndItemTap() {
    openCanteen("anna@canteen.test", "Столовая №1");
    driver.text("Борщ");
    // the canteen's banner opens over the menu
    driver.text("Неделя супов");
    WebView banner = driver.view(R.id.wb_container);
    assertTrue(shadowOf(banner).getLastLoadDataWithBaseURL().data.contains("Скидка 10% на все супы"));
    driver.tap(R.id.close_button);

    // search by title; Back closes the search and brings the whole menu back
    driver.tap(R.id.list_viewer_action_search);
    driver.type(R.id.searchInputEditText, "сол");
    driver.waitFor(() -> !hasText("Борщ") && hasText("Солянка"), "the search result");
    driver.back();
    driver.waitFor(() -> hasText("Борщ") && hasText("Оливье"), "the whole menu");

    // the soups chip: only soups are left
    tapRow("Супы");
    driver.waitFor(() -> !hasText("Оливье") && hasText("Борщ") && hasText("Солянка"), "soups only");

    // the filter sheet: price 100..200 and "лимон" in the composition
    driver.tap(R.id.filterButton);
    RangeSlider price = driver.view(R.id.price_range_slider);
    price.setValues(100f, 200f);
    driver.type(R.id.compound_edit_text, "лимон");
    driver.tap(R.id.apply_button);
    driver.waitFor(() -> !hasText("Борщ") && hasText("Солянка"), "solyanka only");

    // a tap opens the item's viewer, which loads that item
    tapRow("Солянка");
    driver.await(ProjectViewerActivity.class);
    driver.waitFor(() -> driver.backend().log().stream()
        .anyMatch(l -> l.startsWith("GET /canteen.mobile/api/v4/elements/?id=dish-solyanka ")), "the item loaded");
  }

  @Test
  public void job12_plusAndMinusOnACardSetTheAmountOnTheServerAndTheBadge() {
    openCanteen("anna@canteen.test", "Столовая №1");
    closeBanner();
    BottomNavigationView bar = driver.view(R.id.bottomBarView2);
    driver.tap(row("Борщ").findViewById(R.id.menuCartBtn));
    driver.waitFor(() -> cart().equals(Map.of("dish-borscht", 1.0)) && badge(bar) == 1, "one borscht in the cart");
    driver.tap(row("Борщ").findViewById(R.id.menuCartCountUpIv));
    driver.waitFor(() -> cart().equals(Map.of("dish-borscht", 2.0)), "two borscht in the cart");
    assertEquals("2", ((TextView) row("Борщ").findViewById(R.id.menuCartBtnTv)).getText().toString());
    driver.tap(row("Солянка").findViewById(R.id.menuCartBtn));
    driver.waitFor(() -> cart().size() == 2 && badge(bar) == 2, "borscht and solyanka in the cart");
    driver.tap(row("Борщ").findViewById(R.id.menuCartCountDownIv));
    driver.tap(row("Борщ").findViewById(R.id.menuCartCountDownIv));
    driver.waitFor(() -> cart().equals(Map.of("dish-solyanka", 1.0)) && badge(bar) == 1, "borscht out of the cart");
  }

  @Test
  public void job13_cartAmountsDeviceTotalAndOrder() {
    driver.backend().setCartAmount("anna@canteen.test", "canteen-1", "dish-borscht", 2);
    driver.backend().setCartAmount("anna@canteen.test", "canteen-1", "dish-compote", 1);
    openCanteen("anna@canteen.test", "Столовая №1");
    closeBanner();
    driver.tap(R.id.menu_bottom_bar_cart);
    driver.text("Заказать на 280,00 ₽");
    // one more compote: the device sums price x amount over the rows at once (in the device's
    // number format, "320.00" here, where the server writes "320,00")
    driver.tap(row("Компот").findViewById(R.id.menuCartCountUpIv));
    driver.text("Заказать на 320.00 ₽");
    driver.waitFor(() -> cart().equals(Map.of("dish-borscht", 2.0, "dish-compote", 2.0)), "two compotes on the server");
    driver.text("Заказать на 320,00 ₽"); // the cart reloaded from the server

    driver.tap(R.id.btnOrder);
    driver.text("Оформить заказ на 320,00 ₽?");
    tapButton("Заказать");
    driver.text("Заказ принят в обработку");
    assertTrue(cart().isEmpty());
    assertTrue(driver.backend().log().contains(
        "order order-1 by anna@canteen.test at canteen-1: Борщ x2, Компот x2; total 320,00 ₽"));
    BottomNavigationView bar = driver.view(R.id.bottomBarView2);
    assertEquals(0, badge(bar));
  }

  @Test
  public void menuFilterThatMatchesNothingOffersAResetThatBringsTheMenuBack() {
    openCanteen("anna@canteen.test", "Столовая №1");
    closeBanner();
    driver.tap(R.id.filterButton);
    driver.type(R.id.compound_edit_text, "ананас");
    driver.tap(R.id.apply_button);
    driver.text("По выбранным фильтрам ничего не найдено");
    tapRow("Сбросить фильтры");
    driver.waitFor(() -> hasText("Борщ") && hasText("Оливье"), "the whole menu again");
  }

  @Test
  public void menuSheetsOpenWhileTheScreenIsRecreatedCloseAndTheMenuStays() {
    openCanteen("anna@canteen.test", "Столовая №1");
    driver.text("Неделя супов");
    driver.current().recreate(); // a rotation with the banner open
    driver.waitFor(() -> shown("BANNER_BOTTOM_SHEET_TAG") == null, "the banner closed");
    driver.text("Борщ");
    driver.tap(R.id.filterButton);
    driver.view(R.id.apply_button);
    driver.current().recreate(); // and with the filter open
    driver.waitFor(() -> shown("MENU_FILTER_BOTTOM_SHEET") == null, "the filter closed");
    driver.tap(R.id.filterButton);
    driver.view(R.id.apply_button);
  }

  @Test
  public void clearingTheCartAsksFirstAndThenEmptiesIt() {
    driver.backend().setCartAmount("anna@canteen.test", "canteen-1", "dish-cutlet", 3);
    openCanteen("anna@canteen.test", "Столовая №1");
    closeBanner();
    driver.tap(R.id.menu_bottom_bar_cart);
    driver.text("Заказать на 630,00 ₽");
    BottomNavigationView bar = driver.view(R.id.bottomBarView2);
    driver.tap(R.id.list_viewer_action_clear_cart);
    driver.text("Очистить корзину?");
    driver.tapText("Отмена");
    assertEquals(Map.of("dish-cutlet", 3.0), cart());
    assertEquals(1, badge(bar));
    driver.tap(R.id.list_viewer_action_clear_cart);
    driver.text("Очистить корзину?");
    tapButton("Очистить");
    driver.text("Корзина пуста");
    assertTrue(cart().isEmpty());
    driver.waitFor(() -> badge(bar) == 0, "no cart badge");
    // a dish added next counts from an empty cart
    driver.tap(R.id.menu_bottom_bar_home);
    driver.tap(row("Борщ").findViewById(R.id.menuCartBtn));
    assertEquals(1, badge(bar));
    driver.waitFor(() -> cart().equals(Map.of("dish-borscht", 1.0)) && badge(bar) == 1, "one borscht in the cart");
  }

  /** Taps the button labelled exactly so (a dialog's title may hold the same word). */
  private void tapButton(String label) {
    driver.tap(driver.find(Button.class, b -> b.getText().toString().equals(label)));
  }

  private void closeBanner() {
    driver.text("Неделя супов");
    driver.tap(R.id.close_button);
  }

  private Map<String, Double> cart() {
    return driver.backend().cart("anna@canteen.test", "canteen-1");
  }

  private static int badge(BottomNavigationView bar) {
    BadgeDrawable badge = bar.getBadge(R.id.menu_bottom_bar_cart);
    return badge == null || !badge.isVisible() ? 0 : badge.getNumber();
  }

  /** The list row showing this text: the nearest clickable view holding it. */
  private View row(String text) {
    View view = driver.text(text);
    while (!view.isClickable() && view.getParent() instanceof View) {
      view = (View) view.getParent();
    }
    return view;
  }

  private boolean hasText(String text) {
    try {
      driver.find(TextView.class, v -> v.getText().toString().equals(text));
      return true;
    } catch (AssertionError e) {
      return false;
    }
  }

  private boolean isShown(String tag) {
    Fragment fragment = shown(tag);
    return fragment != null && fragment.isVisible();
  }
}
