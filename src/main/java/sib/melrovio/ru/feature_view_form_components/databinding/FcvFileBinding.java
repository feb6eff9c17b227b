/*
 * Gives typed access to the fcv_file layout: a data container, an icon with its frame and
 * decorator images, and title and value texts, with the root also exposed as dynamicAttrRoot.
 * inflate builds the tree and passes it to bind. bind resolves six children by id and stops at the
 * first absent one. FcvItemCommonBinding below binds the same ids in the same order against
 * fcv_item_common, so both classes offer one field set for two layouts.
 */
package sib.melrovio.ru.feature_view_form_components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sib.melrovio.ru.feature_view_form_components.R;

public final class FcvFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout found by id, distinct from the root and from dynamicAttrRoot.
   */
  @NonNull
  public final ConstraintLayout attrData;

  @NonNull
  public final ImageView attrIcon;

  @NonNull
  public final FrameLayout attrIconContainer;

  @NonNull
  public final ImageView attrIconDecorator;

  @NonNull
  public final TextView attrTitle;

  @NonNull
  public final TextView attrValue;

  /**
   * Not looked up. It is the root view itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout dynamicAttrRoot;

  private FcvFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout attrData, @NonNull ImageView attrIcon,
      @NonNull FrameLayout attrIconContainer, @NonNull ImageView attrIconDecorator,
      @NonNull TextView attrTitle, @NonNull TextView attrValue,
      @NonNull ConstraintLayout dynamicAttrRoot) {
    this.rootView = rootView;
    this.attrData = attrData;
    this.attrIcon = attrIcon;
    this.attrIconContainer = attrIconContainer;
    this.attrIconDecorator = attrIconDecorator;
    this.attrTitle = attrTitle;
    this.attrValue = attrValue;
    this.dynamicAttrRoot = dynamicAttrRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcvFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, producing a free-standing view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcvFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attach is false gives root the parent's layout params without
    // adding it. A true attachToParent needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.fcv_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcvFileBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each of the six lookups, so a break leaves it holding the id that
    // failed. The error then names that view.
    missingId: {
      id = R.id.attrData;
      // Searches the root's descendants. A view under this id that is not a ConstraintLayout would
      // fail with ClassCastException rather than the missing-id error.
      ConstraintLayout attrData = ViewBindings.findChildViewById(rootView, id);
      if (attrData == null) {
        break missingId;
      }

      id = R.id.attrIcon;
      ImageView attrIcon = ViewBindings.findChildViewById(rootView, id);
      if (attrIcon == null) {
        break missingId;
      }

      id = R.id.attrIconContainer;
      // The frame that holds the icon views, typed FrameLayout, so the layout must use that class
      // under this id.
      FrameLayout attrIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (attrIconContainer == null) {
        break missingId;
      }

      id = R.id.attrIconDecorator;
      ImageView attrIconDecorator = ViewBindings.findChildViewById(rootView, id);
      if (attrIconDecorator == null) {
        break missingId;
      }

      id = R.id.attrTitle;
      TextView attrTitle = ViewBindings.findChildViewById(rootView, id);
      if (attrTitle == null) {
        break missingId;
      }

      id = R.id.attrValue;
      TextView attrValue = ViewBindings.findChildViewById(rootView, id);
      if (attrValue == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout, and this check
      // is separate from the id checks.
      ConstraintLayout dynamicAttrRoot = (ConstraintLayout) rootView;

      // Reached only when all six lookups return views, so no field of the holder is null.
      return new FcvFileBinding((ConstraintLayout) rootView, attrData, attrIcon, attrIconContainer,
          attrIconDecorator, attrTitle, attrValue, dynamicAttrRoot);
    }
    // Example: with attrIconDecorator absent, the first three lookups pass and the fourth breaks.
    // The message ends in "id/attrIconDecorator".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
