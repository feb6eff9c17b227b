/*
 * Wraps the item_top_post layout, a ConstraintLayout root holding a single required text view, and
 * resolves that view in bind after either inflate overload builds the tree.
 */
package sib.melrovio.ru.feature_list_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sib.melrovio.ru.feature_list_common.R;

public final class ItemTopPostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView topPostText;

  /**
   * Called only from bind once topPostText has been found.
   */
  private ItemTopPostBinding(@NonNull ConstraintLayout rootView, @NonNull TextView topPostText) {
    this.rootView = rootView;
    this.topPostText = topPostText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; passing true for attachToParent with a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.item_top_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopPostBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Only one id is checked, so any failure in this method names topPostText.
    missingId: {
      id = R.id.topPostText;
      TextView topPostText = ViewBindings.findChildViewById(rootView, id);
      if (topPostText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemTopPostBinding((ConstraintLayout) rootView, topPostText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
