/*
 * Binds the layout_menu_filter_bottom_sheet layout. Its FrameLayout root holds apply and reset
 * buttons, a blur view, price and calorific range sliders with titles, a compound text field with
 * its title, a close button and a toolbar title. Both inflate overloads end in bind, which
 * resolves eleven children by id, casts the root in field order, and only then builds the
 * instance. The root is exposed twice, through getRoot and as menuFilterBottomSheet.
 */
package sib.melrovio.ru.feature_list_menu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mmin18.widget.RealtimeBlurView;
import com.google.android.material.button.MaterialButton;

import sib.melrovio.ru.feature_list_menu.R;
import sib.melrovio.ru.feature_list_menu.ui.fragment.filter.FilterRangeSlider;

public final class LayoutMenuFilterBottomSheetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton applyButton;

  @NonNull
  public final RealtimeBlurView blurView;

  /**
   * Both range sliders share the FilterRangeSlider class. Only their ids decide which field gets
   * the calorific slider and which gets the price slider.
   */
  @NonNull
  public final FilterRangeSlider calorificRangeSlider;

  @NonNull
  public final TextView calorificRangeSliderTitle;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final EditText compoundEditText;

  @NonNull
  public final TextView compoundEditTextTitle;

  /**
   * Refers to the root FrameLayout itself, the same object that getRoot returns.
   */
  @NonNull
  public final FrameLayout menuFilterBottomSheet;

  @NonNull
  public final FilterRangeSlider priceRangeSlider;

  @NonNull
  public final TextView priceRangeSliderTitle;

  @NonNull
  public final MaterialButton resetButton;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private. bind has already checked every argument for null, and menuFilterBottomSheet arrives
   * as the same object as rootView.
   */
  private LayoutMenuFilterBottomSheetBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton applyButton, @NonNull RealtimeBlurView blurView,
      @NonNull FilterRangeSlider calorificRangeSlider,
      @NonNull TextView calorificRangeSliderTitle, @NonNull ImageView closeButton,
      @NonNull EditText compoundEditText, @NonNull TextView compoundEditTextTitle,
      @NonNull FrameLayout menuFilterBottomSheet, @NonNull FilterRangeSlider priceRangeSlider,
      @NonNull TextView priceRangeSliderTitle, @NonNull MaterialButton resetButton,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.blurView = blurView;
    this.calorificRangeSlider = calorificRangeSlider;
    this.calorificRangeSliderTitle = calorificRangeSliderTitle;
    this.closeButton = closeButton;
    this.compoundEditText = compoundEditText;
    this.compoundEditTextTitle = compoundEditTextTitle;
    this.menuFilterBottomSheet = menuFilterBottomSheet;
    this.priceRangeSlider = priceRangeSlider;
    this.priceRangeSliderTitle = priceRangeSliderTitle;
    this.resetButton = resetButton;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuFilterBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuFilterBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that bind receives the layout root rather than parent.
    // The optional manual attach needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_menu_filter_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuFilterBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // On a missing child, the break leaves id at that child. For example, if price_range_slider is
    // absent, the seven earlier lookups and the root cast pass, the message names that slider, and
    // the last three ids are never searched.
    missingId: {
      id = R.id.apply_button;
      // A match of another widget type on apply_button fails at this assignment with
      // ClassCastException, not with the missing-view message.
      MaterialButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.blurView;
      RealtimeBlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.calorific_range_slider;
      FilterRangeSlider calorificRangeSlider = ViewBindings.findChildViewById(rootView, id);
      if (calorificRangeSlider == null) {
        break missingId;
      }

      id = R.id.calorific_range_slider_title;
      TextView calorificRangeSliderTitle = ViewBindings.findChildViewById(rootView, id);
      if (calorificRangeSliderTitle == null) {
        break missingId;
      }

      // close_button and toolbar_title are the same id names the banner sheet binding uses. The
      // search stays inside this rootView, so only this layout's views can match.
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.compound_edit_text;
      EditText compoundEditText = ViewBindings.findChildViewById(rootView, id);
      if (compoundEditText == null) {
        break missingId;
      }

      id = R.id.compound_edit_text_title;
      TextView compoundEditTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (compoundEditTextTitle == null) {
        break missingId;
      }

      // This root cast sits between lookups in field order. It runs only after the seven earlier
      // children are found, and a non-FrameLayout root then throws ClassCastException before the
      // last four are searched.
      FrameLayout menuFilterBottomSheet = (FrameLayout) rootView;

      id = R.id.price_range_slider;
      FilterRangeSlider priceRangeSlider = ViewBindings.findChildViewById(rootView, id);
      if (priceRangeSlider == null) {
        break missingId;
      }

      id = R.id.price_range_slider_title;
      TextView priceRangeSliderTitle = ViewBindings.findChildViewById(rootView, id);
      if (priceRangeSliderTitle == null) {
        break missingId;
      }

      id = R.id.reset_button;
      MaterialButton resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new LayoutMenuFilterBottomSheetBinding((FrameLayout) rootView, applyButton, blurView,
          calorificRangeSlider, calorificRangeSliderTitle, closeButton, compoundEditText,
          compoundEditTextTitle, menuFilterBottomSheet, priceRangeSlider, priceRangeSliderTitle,
          resetButton, toolbarTitle);
    }
    // getResourceName converts the numeric id to its package:id/name form before it is joined to
    // the message, so one missing view is reported per failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
