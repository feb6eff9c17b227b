/*
 * Holds typed references to a card-shaped counter control built from layout
 * two_state_value_counter_button: a text label and two image views inside a card root. Both
 * inflate overloads end in bind, and so does handing over an existing view. bind resolves each
 * child by id and throws as soon as one is absent, so no partial binding is ever returned. The
 * root card doubles as countButtonViewLayout, so that field and getRoot return the same object.
 */
package sib.melrovio.ru.feature_list_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sib.melrovio.ru.feature_list_common.R;

public final class TwoStateValueCounterButtonBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView countButtonViewLayout;

  @NonNull
  public final TextView menuCartBtnTv;

  @NonNull
  public final ImageView menuCartCountDownIv;

  @NonNull
  public final ImageView menuCartCountUpIv;

  private TwoStateValueCounterButtonBinding(@NonNull CardView rootView,
      @NonNull CardView countButtonViewLayout, @NonNull TextView menuCartBtnTv,
      @NonNull ImageView menuCartCountDownIv, @NonNull ImageView menuCartCountUpIv) {
    this.rootView = rootView;
    this.countButtonViewLayout = countButtonViewLayout;
    this.menuCartBtnTv = menuCartBtnTv;
    this.menuCartCountDownIv = menuCartCountDownIv;
    this.menuCartCountUpIv = menuCartCountUpIv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoStateValueCounterButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwoStateValueCounterButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so layout params can come from it, but attaching is always false. With
    // true the inflater would return the parent instead of the new root, and bind needs the root.
    // Attaching is done by hand below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.two_state_value_counter_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoStateValueCounterButtonBinding bind(@NonNull View rootView) {
    // The root itself is the card, so a root of any other type fails here with ClassCastException
    // before any child lookup runs.
    CardView countButtonViewLayout = (CardView) rootView;

    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first absent view in
    // the order checked. For example, if menuCartBtnTv exists but menuCartCountDownIv does not,
    // the error names menuCartCountDownIv.
    missingId: {
      id = R.id.menuCartBtnTv;
      TextView menuCartBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (menuCartBtnTv == null) {
        break missingId;
      }

      id = R.id.menuCartCountDownIv;
      ImageView menuCartCountDownIv = ViewBindings.findChildViewById(rootView, id);
      if (menuCartCountDownIv == null) {
        break missingId;
      }

      id = R.id.menuCartCountUpIv;
      ImageView menuCartCountUpIv = ViewBindings.findChildViewById(rootView, id);
      if (menuCartCountUpIv == null) {
        break missingId;
      }

      return new TwoStateValueCounterButtonBinding((CardView) rootView, countButtonViewLayout,
          menuCartBtnTv, menuCartCountDownIv, menuCartCountUpIv);
    }
    // Reached only through a break. It turns the int id back into its resource name so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
