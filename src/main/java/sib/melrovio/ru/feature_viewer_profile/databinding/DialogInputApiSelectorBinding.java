/*
 * Binds the two EditText fields of the dialog_input_api_selector layout, whose root must be a
 * LinearLayout. inflate builds the tree, and bind resolves pageLimit and then selectorCode by id.
 * If either is missing, bind throws a NullPointerException with the resource name of the first one
 * absent.
 */
package sib.melrovio.ru.feature_viewer_profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sib.melrovio.ru.feature_viewer_profile.R;

public final class DialogInputApiSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText pageLimit;

  @NonNull
  public final EditText selectorCode;

  private DialogInputApiSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull EditText pageLimit, @NonNull EditText selectorCode) {
    this.rootView = rootView;
    this.pageLimit = pageLimit;
    this.selectorCode = selectorCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputApiSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputApiSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout root, not parent, reaches bind. Attaching by
    // hand afterwards means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_input_api_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputApiSelectorBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.pageLimit;
      EditText pageLimit = ViewBindings.findChildViewById(rootView, id);
      if (pageLimit == null) {
        break missingId;
      }

      id = R.id.selectorCode;
      EditText selectorCode = ViewBindings.findChildViewById(rootView, id);
      if (selectorCode == null) {
        break missingId;
      }

      // Reached only when both fields resolved. Casting the root throws ClassCastException if the
      // layout's top element is not a LinearLayout.
      return new DialogInputApiSelectorBinding((LinearLayout) rootView, pageLimit, selectorCode);
    }
    // Example: if pageLimit is present but selectorCode is not, id still holds R.id.selectorCode
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
