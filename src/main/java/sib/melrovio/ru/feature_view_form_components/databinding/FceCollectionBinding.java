/*
 * Binds the fce_collection layout: a ConstraintLayout root holding a RecyclerView grid, a title, a
 * divider and an error text. inflate creates the tree, and bind resolves each child by ID in a
 * fixed order and fails on the first one that is absent. The root is reused as dynamicAttrRoot
 * rather than looked up.
 */
package sib.melrovio.ru.feature_view_form_components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sib.melrovio.ru.feature_view_form_components.R;

public final class FceCollectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView attrFieldGrid;

  @NonNull
  public final TextView attrTitle;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout dynamicAttrRoot;

  @NonNull
  public final TextView errorText;

  private FceCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView attrFieldGrid, @NonNull TextView attrTitle, @NonNull View divider,
      @NonNull ConstraintLayout dynamicAttrRoot, @NonNull TextView errorText) {
    this.rootView = rootView;
    this.attrFieldGrid = attrFieldGrid;
    this.attrTitle = attrTitle;
    this.divider = divider;
    this.dynamicAttrRoot = dynamicAttrRoot;
    this.errorText = errorText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FceCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FceCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent supply layout parameters while the addView call below
    // decides attachment; attachToParent true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.fce_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FceCollectionBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID here before searching, so a break out of missingId leaves the ID
    // of the missing view for the error message.
    int id;
    missingId: {
      id = R.id.attrFieldGrid;
      RecyclerView attrFieldGrid = ViewBindings.findChildViewById(rootView, id);
      if (attrFieldGrid == null) {
        break missingId;
      }

      id = R.id.attrTitle;
      TextView attrTitle = ViewBindings.findChildViewById(rootView, id);
      if (attrTitle == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // dynamicAttrRoot and rootView are the same object; because this is a cast rather than a
      // lookup, it can never trigger the missing-view error.
      ConstraintLayout dynamicAttrRoot = (ConstraintLayout) rootView;

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      return new FceCollectionBinding((ConstraintLayout) rootView, attrFieldGrid, attrTitle, divider,
          dynamicAttrRoot, errorText);
    }
    // For example, a layout without errorText passes the first three lookups and the
    // dynamicAttrRoot cast, then breaks with id set to R.id.errorText, so the exception names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
