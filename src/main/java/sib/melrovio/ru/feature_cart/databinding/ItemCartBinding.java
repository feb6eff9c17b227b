/*
 * Binds the views of one cart list item layout, whose root is a LinearLayout. inflate creates the
 * layout and passes its root to bind. bind looks up nine children by id in order. For the two
 * included header layouts, it passes the view it found to that layout's own bind and keeps the
 * nested binding instead of the raw view. The first absent id ends the search and becomes a
 * NullPointerException that names it, so a binding that is returned has all fields set.
 */
package sib.melrovio.ru.feature_cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sib.melrovio.ru.feature_cart.R;
import sib.melrovio.ru.feature_list_common.databinding.IncludeBottomHeadersBinding;
import sib.melrovio.ru.feature_list_common.databinding.IncludeTopHeadersBinding;
import sib.melrovio.ru.feature_list_common.ui.custom_view.TwoStateValueCounterButton;

public final class ItemCartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final CardView imageContainer;

  /**
   * Holds a nested binding, not a View; its root is the view found under
   * R.id.includeBottomHeaders, and its own fields reach the included layout's children.
   */
  @NonNull
  public final IncludeBottomHeadersBinding includeBottomHeaders;

  @NonNull
  public final IncludeTopHeadersBinding includeTopHeaders;

  @NonNull
  public final TwoStateValueCounterButton menuCartBtn;

  @NonNull
  public final TextView menuItemDescriptionTv;

  @NonNull
  public final ImageView menuItemIconIv;

  @NonNull
  public final TextView menuItemPriceTv;

  @NonNull
  public final TextView menuItemWeightTv;

  private ItemCartBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout headerContainer, @NonNull CardView imageContainer,
      @NonNull IncludeBottomHeadersBinding includeBottomHeaders,
      @NonNull IncludeTopHeadersBinding includeTopHeaders,
      @NonNull TwoStateValueCounterButton menuCartBtn, @NonNull TextView menuItemDescriptionTv,
      @NonNull ImageView menuItemIconIv, @NonNull TextView menuItemPriceTv,
      @NonNull TextView menuItemWeightTv) {
    this.rootView = rootView;
    this.headerContainer = headerContainer;
    this.imageContainer = imageContainer;
    this.includeBottomHeaders = includeBottomHeaders;
    this.includeTopHeaders = includeTopHeaders;
    this.menuCartBtn = menuCartBtn;
    this.menuItemDescriptionTv = menuItemDescriptionTv;
    this.menuItemIconIv = menuItemIconIv;
    this.menuItemPriceTv = menuItemPriceTv;
    this.menuItemWeightTv = menuItemWeightTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the item root gets no layout params from a parent; list code that
    // needs params from its container uses the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the inflater returns the item root; attaching separately keeps
    // bind working on the LinearLayout rather than on the parent.
    View root = inflater.inflate(R.layout.item_cart, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    // The id variable is set before each search, so on a break it holds the id of the view that
    // was not found.
    missingId: {
      id = R.id.headerContainer;
      ConstraintLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      CardView imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.includeBottomHeaders;
      View includeBottomHeaders = ViewBindings.findChildViewById(rootView, id);
      if (includeBottomHeaders == null) {
        break missingId;
      }
      // Runs immediately after the null check; any exception from the included binding's own bind
      // leaves this method directly and skips the missing-id message below.
      IncludeBottomHeadersBinding includeBottomHeadersBinding = IncludeBottomHeadersBinding.bind(includeBottomHeaders);

      id = R.id.includeTopHeaders;
      View includeTopHeaders = ViewBindings.findChildViewById(rootView, id);
      if (includeTopHeaders == null) {
        break missingId;
      }
      // As with the bottom header, the included layout is bound on its own root view, so its
      // children are looked up within that subtree.
      IncludeTopHeadersBinding includeTopHeadersBinding = IncludeTopHeadersBinding.bind(includeTopHeaders);

      id = R.id.menuCartBtn;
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

      id = R.id.menuItemPriceTv;
      TextView menuItemPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (menuItemPriceTv == null) {
        break missingId;
      }

      id = R.id.menuItemWeightTv;
      TextView menuItemWeightTv = ViewBindings.findChildViewById(rootView, id);
      if (menuItemWeightTv == null) {
        break missingId;
      }

      // The root cast comes only after all nine lookups, so a root that is not a LinearLayout
      // fails here with ClassCastException even when every child is present.
      return new ItemCartBinding((LinearLayout) rootView, headerContainer, imageContainer,
          includeBottomHeadersBinding, includeTopHeadersBinding, menuCartBtn, menuItemDescriptionTv,
          menuItemIconIv, menuItemPriceTv, menuItemWeightTv);
    }
    // Resolves the id to its package:type/name form, e.g.
    // "sib.melrovio.ru.feature_cart:id/menuItemPriceTv", so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first absent view; later ids are not checked, so one missing view can hide
    // others.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
