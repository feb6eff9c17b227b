/*
 * Gives typed access to the fcv_comfort_service layout: a title, an indicator image, a list
 * container and a more-button text, with the root also published as listRoot. The inflate
 * overloads build the tree and pass it to bind. bind resolves the four children in field order and
 * stops at the first one that is absent. It either returns a fully populated holder or throws, and
 * it never returns a partial one.
 */
package sib.melrovio.ru.feature_view_form_components.databinding;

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

import sib.melrovio.ru.feature_view_form_components.R;

public final class FcvComfortServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView listButtonMore;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final ImageView listIndicator;

  /**
   * Same object as the private rootView. It is assigned by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout listRoot;

  @NonNull
  public final TextView listTitle;

  private FcvComfortServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView listButtonMore, @NonNull LinearLayout listContainer,
      @NonNull ImageView listIndicator, @NonNull ConstraintLayout listRoot,
      @NonNull TextView listTitle) {
    this.rootView = rootView;
    this.listButtonMore = listButtonMore;
    this.listContainer = listContainer;
    this.listIndicator = listIndicator;
    this.listRoot = listRoot;
    this.listTitle = listTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcvComfortServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that creates a detached view with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcvComfortServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params to root, and the attach flag is handled by hand just
    // below. A caller passing true must supply a non-null parent.
    View root = inflater.inflate(R.layout.fcv_comfort_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcvComfortServiceBinding bind(@NonNull View rootView) {
    int id;
    // Each assignment of id comes right before its lookup. This order is what lets the error after
    // the block report exactly which view was absent.
    missingId: {
      id = R.id.listButtonMore;
      TextView listButtonMore = ViewBindings.findChildViewById(rootView, id);
      if (listButtonMore == null) {
        break missingId;
      }

      id = R.id.listContainer;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.listIndicator;
      ImageView listIndicator = ViewBindings.findChildViewById(rootView, id);
      if (listIndicator == null) {
        break missingId;
      }

      // listRoot is set between lookups but needs no id. A ClassCastException here means the root
      // is not a ConstraintLayout.
      ConstraintLayout listRoot = (ConstraintLayout) rootView;

      id = R.id.listTitle;
      TextView listTitle = ViewBindings.findChildViewById(rootView, id);
      if (listTitle == null) {
        break missingId;
      }

      // The root is cast again for the rootView field. This yields the same object already held in
      // listRoot.
      return new FcvComfortServiceBinding((ConstraintLayout) rootView, listButtonMore, listContainer,
          listIndicator, listRoot, listTitle);
    }
    // Example: with listIndicator absent, the first two lookups pass, the third breaks, and the
    // message ends in "id/listIndicator".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
