/*
 * Collects typed references to the views of the item_vertical_image layout, which include a
 * moderation status view, a cart counter button, a like button and text views for the description,
 * price, calories and weight. The inflate overloads build the tree from
 * R.layout.item_vertical_image and pass it to bind. bind checks thirteen ids in a fixed order,
 * turning the two included header blocks into their own bindings as it reaches them. If all are
 * found it calls the private constructor; otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package sib.melrovio.ru.feature_list_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sib.melrovio.ru.feature_list_common.R;
import sib.melrovio.ru.feature_list_common.ui.custom_view.TwoStateValueCounterButton;
import sib.melrovio.ru.feature_view_on_moderation_bar.StatusView;
import sib.melrovio.ru.feature_view_socials.buttons.FeatureLikes;

public final class ItemVerticalImageBinding implements ViewBinding {
  /**
   * Root of the layout, exposed through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StatusView circleModerationBar;

  @NonNull
  public final ConstraintLayout headerContainer;

  /**
   * Nested binding built by IncludeBottomHeadersBinding.bind, so the included block's child views
   * are resolved together with this one.
   */
  @NonNull
  public final IncludeBottomHeadersBinding includeBottomHeaders;

  @NonNull
  public final IncludeTopHeadersBinding includeTopHeaders;

  @NonNull
  public final ImageView listIndicator;

  /**
   * Typed as the module's TwoStateValueCounterButton; the lookup in bind casts to this class, so a
   * view of another type under this id throws ClassCastException there.
   */
  @NonNull
  public final TwoStateValueCounterButton menuCartBtn;

  @NonNull
  public final TextView menuItemDescriptionTv;

  @NonNull
  public final ImageView menuItemIconIv;

  @NonNull
  public final FeatureLikes menuItemLikeBtn;

  @NonNull
  public final TextView menuItemPriceTv;

  @NonNull
  public final TextView productCaloriesTv;

  @NonNull
  public final TextView productWeightTv;

  @NonNull
  public final ConstraintLayout weightContainer;

  /**
   * Private, so only bind creates instances, and only with every view resolved.
   */
  private ItemVerticalImageBinding(@NonNull LinearLayout rootView,
      @NonNull StatusView circleModerationBar, @NonNull ConstraintLayout headerContainer,
      @NonNull IncludeBottomHeadersBinding includeBottomHeaders,
      @NonNull IncludeTopHeadersBinding includeTopHeaders, @NonNull ImageView listIndicator,
      @NonNull TwoStateValueCounterButton menuCartBtn,
      @NonNull TextView menuItemDescriptionTv, @NonNull ImageView menuItemIconIv,
      @NonNull FeatureLikes menuItemLikeBtn, @NonNull TextView menuItemPriceTv,
      @NonNull TextView productCaloriesTv, @NonNull TextView productWeightTv,
      @NonNull ConstraintLayout weightContainer) {
    this.rootView = rootView;
    this.circleModerationBar = circleModerationBar;
    this.headerContainer = headerContainer;
    this.includeBottomHeaders = includeBottomHeaders;
    this.includeTopHeaders = includeTopHeaders;
    this.listIndicator = listIndicator;
    this.menuCartBtn = menuCartBtn;
    this.menuItemDescriptionTv = menuItemDescriptionTv;
    this.menuItemIconIv = menuItemIconIv;
    this.menuItemLikeBtn = menuItemLikeBtn;
    this.menuItemPriceTv = menuItemPriceTv;
    this.productCaloriesTv = productCaloriesTv;
    this.productWeightTv = productWeightTv;
    this.weightContainer = weightContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the root gets no container layout params and is not attached.
   */
  @NonNull
  public static ItemVerticalImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVerticalImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root for bind; a non-null
    // parent contributes only layout params.
    View root = inflater.inflate(R.layout.item_vertical_image, parent, false);
    // With attachToParent true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVerticalImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id before looking it up, so after a break id names the view that was
    // absent.
    missingId: {
      id = R.id.circleModerationBar;
      StatusView circleModerationBar = ViewBindings.findChildViewById(rootView, id);
      if (circleModerationBar == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      ConstraintLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.includeBottomHeaders;
      View includeBottomHeaders = ViewBindings.findChildViewById(rootView, id);
      if (includeBottomHeaders == null) {
        break missingId;
      }
      // Binding the include immediately means a view missing inside the included layout fails in
      // its own bind before listIndicator and the later ids are looked up.
      IncludeBottomHeadersBinding binding_includeBottomHeaders = IncludeBottomHeadersBinding.bind(includeBottomHeaders);

      id = R.id.includeTopHeaders;
      View includeTopHeaders = ViewBindings.findChildViewById(rootView, id);
      if (includeTopHeaders == null) {
        break missingId;
      }
      // Same pattern for the top header include; its own bind runs before the menu views are
      // checked.
      IncludeTopHeadersBinding binding_includeTopHeaders = IncludeTopHeadersBinding.bind(includeTopHeaders);

      id = R.id.listIndicator;
      ImageView listIndicator = ViewBindings.findChildViewById(rootView, id);
      if (listIndicator == null) {
        break missingId;
      }

      id = R.id.menuCartBtn;
      // The declared type of the local variable sets the cast: a view with this id that is not a
      // TwoStateValueCounterButton throws ClassCastException instead of the missing-view
      // exception.
      TwoStateValueCounterButton menuCartBtn = ViewBindings.findChildViewById(rootView, id);
      if (menuCartBtn == null) {
        break missingId;
      }

      id = R.id.menuItemDescriptionTv;
      TextView menuItemDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (menuItemDescriptionTv == null) {
        break missingId;
      }

      id = R.id.menuItemIconIv;
      ImageView menuItemIconIv = ViewBindings.findChildViewById(rootView, id);
      if (menuItemIconIv == null) {
        break missingId;
      }

      id = R.id.menuItemLikeBtn;
      FeatureLikes menuItemLikeBtn = ViewBindings.findChildViewById(rootView, id);
      if (menuItemLikeBtn == null) {
        break missingId;
      }

      id = R.id.menuItemPriceTv;
      TextView menuItemPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (menuItemPriceTv == null) {
        break missingId;
      }

      id = R.id.productCaloriesTv;
      TextView productCaloriesTv = ViewBindings.findChildViewById(rootView, id);
      if (productCaloriesTv == null) {
        break missingId;
      }

      id = R.id.productWeightTv;
      TextView productWeightTv = ViewBindings.findChildViewById(rootView, id);
      if (productWeightTv == null) {
        break missingId;
      }

      id = R.id.weightContainer;
      ConstraintLayout weightContainer = ViewBindings.findChildViewById(rootView, id);
      if (weightContainer == null) {
        break missingId;
      }

      // The cast requires the root of item_vertical_image to be a LinearLayout.
      return new ItemVerticalImageBinding((LinearLayout) rootView, circleModerationBar,
          headerContainer, binding_includeBottomHeaders, binding_includeTopHeaders, listIndicator,
          menuCartBtn, menuItemDescriptionTv, menuItemIconIv, menuItemLikeBtn, menuItemPriceTv,
          productCaloriesTv, productWeightTv, weightContainer);
    }
    // Reached only through a break. For example, if only weightContainer is absent, the twelve
    // earlier lookups and both include binds succeed, id is left at R.id.weightContainer, and the
    // message ends with a name of the form package:id/weightContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
