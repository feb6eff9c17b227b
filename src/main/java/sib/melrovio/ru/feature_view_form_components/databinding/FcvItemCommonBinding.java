/*
 * Gives typed access to the fcv_item_common layout: a data container, an icon inside a frame with
 * a decorator image, and title and value texts. The root ConstraintLayout is also kept as
 * dynamicAttrRoot. The inflate overloads produce the tree and hand it to bind. bind resolves each
 * child by id in a fixed order and then builds an immutable holder. Its ids, field types and
 * lookup order match FcvFileBinding exactly, so code written against one can use the other's field
 * names unchanged.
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

public final class FcvItemCommonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested ConstraintLayout found by id. It is a different view from the root held in rootView and
   * dynamicAttrRoot.
   */
  @NonNull
  public final ConstraintLayout attrData;

  @NonNull
  public final ImageView attrIcon;

  /**
   * Typed FrameLayout, so the view with this id in the layout must be a FrameLayout or a subclass.
   */
  @NonNull
  public final FrameLayout attrIconContainer;

  @NonNull
  public final ImageView attrIconDecorator;

  @NonNull
  public final TextView attrTitle;

  @NonNull
  public final TextView attrValue;

  /**
   * The root itself, obtained by cast rather than by id, so it and getRoot() refer to one object.
   */
  @NonNull
  public final ConstraintLayout dynamicAttrRoot;

  /**
   * Private. bind calls it only after all six lookups succeed, which is what makes the NonNull
   * annotations hold.
   */
  private FcvItemCommonBinding(@NonNull ConstraintLayout rootView,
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
  public static FcvItemCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view with no parent: no parent layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcvItemCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent informs layout params, and attaching is done by the explicit addView. Calling
    // with true and a null parent throws.
    View root = inflater.inflate(R.layout.fcv_item_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcvItemCommonBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check skips the return and goes to the error path, where id still holds the
    // last id tried.
    missingId: {
      id = R.id.attrData;
      // Matches among descendants of the root, not the root itself. The wrong view class under
      // this id gives ClassCastException instead of the error below.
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

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout, outside
      // the missing-id path.
      ConstraintLayout dynamicAttrRoot = (ConstraintLayout) rootView;

      return new FcvItemCommonBinding((ConstraintLayout) rootView, attrData, attrIcon,
          attrIconContainer, attrIconDecorator, attrTitle, attrValue, dynamicAttrRoot);
    }
    // Example: if attrData is absent, no later lookup runs and the message ends in "id/attrData".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
