/*
 * Gives typed access to the fcv_faq layout: a title text and a button text inside a
 * ConstraintLayout root that is also exposed as listRoot. inflate builds the tree and hands it to
 * bind. bind needs only two id lookups, and the root reference comes from a cast. The result is an
 * immutable holder, or a NullPointerException naming the first absent view.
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

public final class FcvFaqBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView faqButtonTitle;

  @NonNull
  public final TextView faqTitle;

  @NonNull
  public final ConstraintLayout listRoot;

  private FcvFaqBinding(@NonNull ConstraintLayout rootView, @NonNull TextView faqButtonTitle,
      @NonNull TextView faqTitle, @NonNull ConstraintLayout listRoot) {
    this.rootView = rootView;
    this.faqButtonTitle = faqButtonTitle;
    this.faqTitle = faqTitle;
    this.listRoot = listRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcvFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcvFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used for layout params, and the attach flag is honored by the addView below. A
    // true flag with a null parent throws.
    View root = inflater.inflate(R.layout.fcv_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcvFaqBinding bind(@NonNull View rootView) {
    int id;
    // Only the two text views are checked, so a break can only leave id as faq_button_title or
    // faq_title.
    missingId: {
      // The resource ids use underscores, while the Java fields are camel-cased: faq_button_title
      // maps to faqButtonTitle.
      id = R.id.faq_button_title;
      TextView faqButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (faqButtonTitle == null) {
        break missingId;
      }

      id = R.id.faq_title;
      TextView faqTitle = ViewBindings.findChildViewById(rootView, id);
      if (faqTitle == null) {
        break missingId;
      }

      // Not an id lookup. The root itself becomes listRoot, and the cast throws ClassCastException
      // if it is not a ConstraintLayout.
      ConstraintLayout listRoot = (ConstraintLayout) rootView;

      return new FcvFaqBinding((ConstraintLayout) rootView, faqButtonTitle, faqTitle, listRoot);
    }
    // Example: if faq_title is absent, the message ends in "id/faq_title", the resource name
    // rather than the field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
