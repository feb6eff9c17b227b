/*
 * Binds the include_bottom_headers layout: a ConstraintLayout root holding left, center and right
 * bottom header TextViews. inflate creates the layout and calls bind on its root. bind takes the
 * container straight from the root and looks up the three text views by id. It throws with the
 * first missing id's name instead of building a partial binding.
 */
package sib.melrovio.ru.feature_list_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sib.melrovio.ru.feature_list_common.R;

public final class IncludeBottomHeadersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomHeadersContainer;

  @NonNull
  public final TextView tvCenterBottom;

  @NonNull
  public final TextView tvLeftBottom;

  @NonNull
  public final TextView tvRightBottom;

  /**
   * Only reached from bind, so all four views are known to be non-null.
   */
  private IncludeBottomHeadersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomHeadersContainer, @NonNull TextView tvCenterBottom,
      @NonNull TextView tvLeftBottom, @NonNull TextView tvRightBottom) {
    this.rootView = rootView;
    this.clBottomHeadersContainer = clBottomHeadersContainer;
    this.tvCenterBottom = tvCenterBottom;
    this.tvLeftBottom = tvLeftBottom;
    this.tvRightBottom = tvRightBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBottomHeadersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeBottomHeadersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so root is always the layout root; a true attachToParent then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.include_bottom_headers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeBottomHeadersBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // The container is the root itself, which findChildViewById never returns because it skips
      // the starting view. It is therefore cast, not looked up, and this is the only view that
      // cannot trigger the missing-id path.
      ConstraintLayout clBottomHeadersContainer = (ConstraintLayout) rootView;

      id = R.id.tvCenterBottom;
      TextView tvCenterBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterBottom == null) {
        break missingId;
      }

      id = R.id.tvLeftBottom;
      TextView tvLeftBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftBottom == null) {
        break missingId;
      }

      id = R.id.tvRightBottom;
      TextView tvRightBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvRightBottom == null) {
        break missingId;
      }

      return new IncludeBottomHeadersBinding((ConstraintLayout) rootView,
          clBottomHeadersContainer, tvCenterBottom, tvLeftBottom, tvRightBottom);
    }
    // id here is whichever text view lookup broke out first, checked in center, left, right order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
