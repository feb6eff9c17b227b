/*
 * Binds the include_top_headers layout: a ConstraintLayout root holding left, center and right top
 * header TextViews. inflate creates the layout and passes its root to bind. bind casts the root as
 * the container and looks up the three text views by id. If any is absent it throws, naming the
 * first missing id.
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

public final class IncludeTopHeadersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTopHeadersContainer;

  @NonNull
  public final TextView tvCenterTop;

  @NonNull
  public final TextView tvLeftTop;

  @NonNull
  public final TextView tvRightTop;

  /**
   * Private, reached only through bind once every view has been found.
   */
  private IncludeTopHeadersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopHeadersContainer, @NonNull TextView tvCenterTop,
      @NonNull TextView tvLeftTop, @NonNull TextView tvRightTop) {
    this.rootView = rootView;
    this.clTopHeadersContainer = clTopHeadersContainer;
    this.tvCenterTop = tvCenterTop;
    this.tvLeftTop = tvLeftTop;
    this.tvRightTop = tvRightTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTopHeadersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTopHeadersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so bind receives the layout root. A requested attach is done
    // afterwards and fails if parent is null.
    View root = inflater.inflate(R.layout.include_top_headers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTopHeadersBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // The root is the container; since findChildViewById looks only below the given view, the
      // root is cast, and a non-ConstraintLayout root throws ClassCastException.
      ConstraintLayout clTopHeadersContainer = (ConstraintLayout) rootView;

      id = R.id.tvCenterTop;
      TextView tvCenterTop = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterTop == null) {
        break missingId;
      }

      id = R.id.tvLeftTop;
      TextView tvLeftTop = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTop == null) {
        break missingId;
      }

      id = R.id.tvRightTop;
      TextView tvRightTop = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTop == null) {
        break missingId;
      }

      return new IncludeTopHeadersBinding((ConstraintLayout) rootView, clTopHeadersContainer,
          tvCenterTop, tvLeftTop, tvRightTop);
    }
    // For example, if tvLeftTop is absent, id holds R.id.tvLeftTop and its resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
