/*
 * Gives typed access to the views of the fcv_list layout: a ConstraintLayout root with a title, a
 * more button, a LinearLayout container and an empty-list text. Both inflate overloads build the
 * view and pass it to bind, which finds each child once and hands them to the private constructor,
 * so every public field is set before the object is returned. If a required child is absent, bind
 * throws and no binding is created.
 */
package sib.melrovio.ru.feature_view_form_components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sib.melrovio.ru.feature_view_form_components.R;

public final class FcvListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyListTextView;

  @NonNull
  public final TextView listButtonMore;

  @NonNull
  public final LinearLayout listContainer;

  /**
   * Same object as rootView: bind casts the root instead of searching for it, so this field and
   * getRoot return one view.
   */
  @NonNull
  public final ConstraintLayout listRoot;

  @NonNull
  public final TextView listTitle;

  private FcvListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyListTextView, @NonNull TextView listButtonMore,
      @NonNull LinearLayout listContainer, @NonNull ConstraintLayout listRoot,
      @NonNull TextView listTitle) {
    this.rootView = rootView;
    this.emptyListTextView = emptyListTextView;
    this.listButtonMore = listButtonMore;
    this.listContainer = listContainer;
    this.listRoot = listRoot;
    this.listTitle = listTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcvListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcvListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params and never attaches the view; the view is
    // added below only on request, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fcv_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcvListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its ID into id before searching, so breaking out leaves id naming the first
    // missing view in this order; with listButtonMore and listTitle both absent, listButtonMore is
    // the one reported.
    missingId: {
      id = R.id.emptyListTextView;
      TextView emptyListTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyListTextView == null) {
        break missingId;
      }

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

      ConstraintLayout listRoot = (ConstraintLayout) rootView;

      id = R.id.listTitle;
      TextView listTitle = ViewBindings.findChildViewById(rootView, id);
      if (listTitle == null) {
        break missingId;
      }

      return new FcvListBinding((ConstraintLayout) rootView, emptyListTextView, listButtonMore,
          listContainer, listRoot, listTitle);
    }
    // getResourceName turns the int ID into its package:type/name form, so the message ends with
    // something like :id/listContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
