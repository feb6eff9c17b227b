/*
 * Gives typed access to the fcv_share_qr layout: a ConstraintLayout root holding a title and a
 * more button, with no container and no empty-list text. The inflate overloads and bind work as in
 * the other bindings here: inflate builds the views, and bind finds both children once and returns
 * a binding whose fields are all set.
 */
package sib.melrovio.ru.feature_view_form_components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sib.melrovio.ru.feature_view_form_components.R;

public final class FcvShareQrBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView listButtonMore;

  /**
   * The root view itself, taken by cast in bind; it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout listRoot;

  @NonNull
  public final TextView listTitle;

  private FcvShareQrBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView listButtonMore, @NonNull ConstraintLayout listRoot,
      @NonNull TextView listTitle) {
    this.rootView = rootView;
    this.listButtonMore = listButtonMore;
    this.listRoot = listRoot;
    this.listTitle = listTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcvShareQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcvShareQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; addView below does it when asked, and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fcv_share_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcvShareQrBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is written before each search, so a break leaves the missing ID in it; with both children
    // absent, listButtonMore is reported.
    missingId: {
      id = R.id.listButtonMore;
      TextView listButtonMore = ViewBindings.findChildViewById(rootView, id);
      if (listButtonMore == null) {
        break missingId;
      }

      ConstraintLayout listRoot = (ConstraintLayout) rootView;

      id = R.id.listTitle;
      TextView listTitle = ViewBindings.findChildViewById(rootView, id);
      if (listTitle == null) {
        break missingId;
      }

      return new FcvShareQrBinding((ConstraintLayout) rootView, listButtonMore, listRoot,
          listTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
