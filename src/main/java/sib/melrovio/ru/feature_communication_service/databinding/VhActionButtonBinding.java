/*
 * Binds the vh_action_button layout to typed fields for an icon container, an icon decorator image
 * and a subtitle text. Its LinearLayout root also serves as mainContainer. Both inflate methods
 * end in bind, which looks up the three child views by id and throws NullPointerException naming
 * the first one not found.
 */
package sib.melrovio.ru.feature_communication_service.databinding;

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

import sib.melrovio.ru.feature_communication_service.R;

public final class VhActionButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout iconContainer;

  @NonNull
  public final ImageView itemIconDecorator;

  /**
   * Holds the same object as the private root returned by getRoot.
   */
  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final TextView subtitle;

  private VhActionButtonBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout iconContainer, @NonNull ImageView itemIconDecorator,
      @NonNull LinearLayout mainContainer, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.iconContainer = iconContainer;
    this.itemIconDecorator = itemIconDecorator;
    this.mainContainer = mainContainer;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhActionButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VhActionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters from it, but attaching is
    // left to addView below. That call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.vh_action_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhActionButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iconContainer;
      ConstraintLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.itemIconDecorator;
      ImageView itemIconDecorator = ViewBindings.findChildViewById(rootView, id);
      if (itemIconDecorator == null) {
        break missingId;
      }

      // mainContainer is the root itself, so no lookup is made and id keeps its previous value. A
      // layout whose root is not a LinearLayout fails here with ClassCastException rather than
      // with the missing-id error.
      LinearLayout mainContainer = (LinearLayout) rootView;

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      return new VhActionButtonBinding((LinearLayout) rootView, iconContainer, itemIconDecorator,
          mainContainer, subtitle);
    }
    // id holds the last id set before the break; for example, it is R.id.subtitle when only the
    // subtitle is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
