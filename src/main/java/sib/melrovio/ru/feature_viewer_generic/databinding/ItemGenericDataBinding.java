/*
 * Gives the item_generic_data layout, whose root is a CardView, typed access to four child views:
 * three TextViews and a ConstraintLayout. inflate creates the view tree and passes its root to
 * bind. bind resolves each child by id and fails with a named exception if one is missing. Each
 * binding owns the references for one inflated copy of the layout, so separate inflations yield
 * separate bindings.
 */
package sib.melrovio.ru.feature_viewer_generic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sib.melrovio.ru.feature_viewer_generic.R;

public final class ItemGenericDataBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView descriptionTextGeneric;

  @NonNull
  public final ConstraintLayout genericCardView;

  @NonNull
  public final TextView headerGeneric;

  @NonNull
  public final TextView titleTextGeneric;

  /**
   * Only bind calls this, once all four children have been resolved.
   */
  private ItemGenericDataBinding(@NonNull CardView rootView,
      @NonNull TextView descriptionTextGeneric, @NonNull ConstraintLayout genericCardView,
      @NonNull TextView headerGeneric, @NonNull TextView titleTextGeneric) {
    this.rootView = rootView;
    this.descriptionTextGeneric = descriptionTextGeneric;
    this.genericCardView = genericCardView;
    this.headerGeneric = headerGeneric;
    this.titleTextGeneric = titleTextGeneric;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * No container is used, so the root is neither attached nor given layout params from a parent.
   */
  @NonNull
  public static ItemGenericDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment is done by hand after inflating, using the parent only for layout params during
   * inflation. Passing attachToParent true requires a non-null parent.
   */
  @NonNull
  public static ItemGenericDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_generic_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGenericDataBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, so the error can name it.
    int id;
    missingId: {
      id = R.id.descriptionTextGeneric;
      TextView descriptionTextGeneric = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextGeneric == null) {
        break missingId;
      }

      id = R.id.genericCardView;
      ConstraintLayout genericCardView = ViewBindings.findChildViewById(rootView, id);
      if (genericCardView == null) {
        break missingId;
      }

      id = R.id.headerGeneric;
      TextView headerGeneric = ViewBindings.findChildViewById(rootView, id);
      if (headerGeneric == null) {
        break missingId;
      }

      id = R.id.titleTextGeneric;
      TextView titleTextGeneric = ViewBindings.findChildViewById(rootView, id);
      if (titleTextGeneric == null) {
        break missingId;
      }

      // Assumes the layout root is a CardView; a root of another type makes this cast throw
      // ClassCastException.
      return new ItemGenericDataBinding((CardView) rootView, descriptionTextGeneric,
          genericCardView, headerGeneric, titleTextGeneric);
    }
    // Looks up the resource name of the failing id so the error message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
