/*
 * Gives typed access to the two children of the fcv_price layout, an ImageView and a
 * MaterialTextView, under a ConstraintLayout root. Inflating and binding an existing view both end
 * in bind, which finds the children and builds the binding only when both exist.
 */
package sib.melrovio.ru.feature_view_form_components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import sib.melrovio.ru.feature_view_form_components.R;

public final class FcvPriceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSibcoin;

  @NonNull
  public final MaterialTextView tvPrice;

  private FcvPriceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSibcoin,
      @NonNull MaterialTextView tvPrice) {
    this.rootView = rootView;
    this.ivSibcoin = ivSibcoin;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcvPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcvPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout params only; the view is attached below on request, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fcv_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcvPriceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the ID being searched, so on a break it names the missing view; ivSibcoin is
    // checked first.
    missingId: {
      id = R.id.ivSibcoin;
      ImageView ivSibcoin = ViewBindings.findChildViewById(rootView, id);
      if (ivSibcoin == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      MaterialTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The root is cast only after both lookups, so a root that is not a ConstraintLayout but has
      // both children throws ClassCastException here.
      return new FcvPriceBinding((ConstraintLayout) rootView, ivSibcoin, tvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
