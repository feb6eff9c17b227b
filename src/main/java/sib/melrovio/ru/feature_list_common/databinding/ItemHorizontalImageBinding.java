/*
 * Holds typed references to the five views of the item_horizontal_image layout under a
 * ConstraintLayout root: description, price and weight text views, plus an image inside a
 * MaterialCardView. inflate produces the view tree, and bind resolves each id in declaration
 * order. The binding is built only when every lookup succeeds; otherwise bind throws a
 * NullPointerException naming the first id it failed to find.
 */
package sib.melrovio.ru.feature_list_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import sib.melrovio.ru.feature_list_common.R;

public final class ItemHorizontalImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView menuItemDescriptionTv;

  /**
   * bind assigns the looked-up view straight to this MaterialCardView type. A layout element of
   * another class therefore fails at that assignment with a ClassCastException.
   */
  @NonNull
  public final MaterialCardView menuItemIconContainer;

  @NonNull
  public final ImageView menuItemIconIv;

  @NonNull
  public final TextView menuItemPriceTv;

  @NonNull
  public final TextView menuItemWeightTv;

  private ItemHorizontalImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView menuItemDescriptionTv,
      @NonNull MaterialCardView menuItemIconContainer, @NonNull ImageView menuItemIconIv,
      @NonNull TextView menuItemPriceTv, @NonNull TextView menuItemWeightTv) {
    this.rootView = rootView;
    this.menuItemDescriptionTv = menuItemDescriptionTv;
    this.menuItemIconContainer = menuItemIconContainer;
    this.menuItemIconIv = menuItemIconIv;
    this.menuItemPriceTv = menuItemPriceTv;
    this.menuItemWeightTv = menuItemWeightTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHorizontalImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHorizontalImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_horizontal_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHorizontalImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // Five lookups run in order. If the first four succeed but menuItemWeightTv is absent, id
    // equals R.id.menuItemWeightTv at the break and the binding is never built.
    missingId: {
      id = R.id.menuItemDescriptionTv;
      TextView menuItemDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (menuItemDescriptionTv == null) {
        break missingId;
      }

      id = R.id.menuItemIconContainer;
      MaterialCardView menuItemIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuItemIconContainer == null) {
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

      // Reached only when all five lookups returned non-null. The root must be a ConstraintLayout
      // for the cast to succeed.
      return new ItemHorizontalImageBinding((ConstraintLayout) rootView, menuItemDescriptionTv,
          menuItemIconContainer, menuItemIconIv, menuItemPriceTv, menuItemWeightTv);
    }
    // getResourceName converts the saved id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
