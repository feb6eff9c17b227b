/*
 * Binds the cart_button layout, whose root is a CardView, to typed fields: the root itself plus
 * four TextViews found by id. The inflate overloads inflate the layout and defer to bind. bind
 * casts the root, looks up the four children in order, and throws a NullPointerException naming
 * the first id it cannot find.
 */
package sib.melrovio.ru.feature_viewer_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sib.melrovio.ru.feature_viewer_project.R;

public final class CartButtonBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same object as the private rootView. bind casts the root into it rather than searching,
   * because findChildViewById looks only below the given view.
   */
  @NonNull
  public final CardView cartButtonViewLayout;

  @NonNull
  public final TextView centerTv;

  @NonNull
  public final TextView leftTv;

  @NonNull
  public final TextView rightFirstTv;

  @NonNull
  public final TextView rightSecondTv;

  private CartButtonBinding(@NonNull CardView rootView, @NonNull CardView cartButtonViewLayout,
      @NonNull TextView centerTv, @NonNull TextView leftTv, @NonNull TextView rightFirstTv,
      @NonNull TextView rightSecondTv) {
    this.rootView = rootView;
    this.cartButtonViewLayout = cartButtonViewLayout;
    this.centerTv = centerTv;
    this.leftTv = leftTv;
    this.rightFirstTv = rightFirstTv;
    this.rightSecondTv = rightSecondTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CartButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand, so the root is what bind receives; attaching
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.cart_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast comes first, so a root that is not a CardView fails with ClassCastException
      // before any id lookup.
      CardView cartButtonViewLayout = (CardView) rootView;

      id = R.id.centerTv;
      TextView centerTv = ViewBindings.findChildViewById(rootView, id);
      if (centerTv == null) {
        break missingId;
      }

      id = R.id.leftTv;
      TextView leftTv = ViewBindings.findChildViewById(rootView, id);
      if (leftTv == null) {
        break missingId;
      }

      id = R.id.rightFirstTv;
      TextView rightFirstTv = ViewBindings.findChildViewById(rootView, id);
      if (rightFirstTv == null) {
        break missingId;
      }

      id = R.id.rightSecondTv;
      TextView rightSecondTv = ViewBindings.findChildViewById(rootView, id);
      if (rightSecondTv == null) {
        break missingId;
      }

      return new CartButtonBinding((CardView) rootView, cartButtonViewLayout, centerTv, leftTv,
          rightFirstTv, rightSecondTv);
    }
    // If rightFirstTv is absent, id holds R.id.rightFirstTv here and rightSecondTv is never
    // searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
