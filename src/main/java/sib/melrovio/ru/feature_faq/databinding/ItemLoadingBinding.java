/*
 * Binds the item_loading layout, a ConstraintLayout that holds one CircleLoadingBar, such as a row
 * shown while data loads. inflate leads to bind, which finds faq_loading and wraps it together
 * with the root. The binding has no state apart from these two final view references.
 */
package sib.melrovio.ru.feature_faq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sib.melrovio.ru.feature_faq.R;
import sib.melrovio.ru.feature_view_circle_loading.CircleLoadingBar;

public final class ItemLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Loading indicator from the circle loading module, bound from the faq_loading ID.
   */
  @NonNull
  public final CircleLoadingBar faqLoading;

  private ItemLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleLoadingBar faqLoading) {
    this.rootView = rootView;
    this.faqLoading = faqLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the inflated root is returned; attaching, when requested,
    // is a separate addView on the parent.
    View root = inflater.inflate(R.layout.item_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Only faq_loading is required, so an exception thrown from here can only name that ID.
    missingId: {
      id = R.id.faq_loading;
      CircleLoadingBar faqLoading = ViewBindings.findChildViewById(rootView, id);
      if (faqLoading == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with another root type fails here.
      return new ItemLoadingBinding((ConstraintLayout) rootView, faqLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
