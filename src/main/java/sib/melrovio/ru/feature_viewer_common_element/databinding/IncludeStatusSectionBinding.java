/*
 * Binds the include_status_section layout, a LinearLayout root with an icon image and a title
 * label among its descendants, to typed fields. The inflate overloads build the tree and pass its
 * root to bind. bind looks up both children by id, throws on the first one absent, and otherwise
 * returns one immutable holder.
 */
package sib.melrovio.ru.feature_viewer_common_element.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sib.melrovio.ru.feature_viewer_common_element.R;

public final class IncludeStatusSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivStatusIcon;

  /**
   * The same object as rootView, filled by casting the root in bind.
   */
  @NonNull
  public final LinearLayout llStatusSection;

  @NonNull
  public final TextView tvStatusTitle;

  private IncludeStatusSectionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivStatusIcon, @NonNull LinearLayout llStatusSection,
      @NonNull TextView tvStatusTitle) {
    this.rootView = rootView;
    this.ivStatusIcon = ivStatusIcon;
    this.llStatusSection = llStatusSection;
    this.tvStatusTitle = tvStatusTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeStatusSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeStatusSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below so that bind gets the layout root rather than the parent;
    // when attachToParent is true the parent must be non-null.
    View root = inflater.inflate(R.layout.include_status_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeStatusSectionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    // Lookups run in field order, so if both children are absent only ivStatusIcon is named in the
    // error.
    missingId: {
      id = R.id.ivStatusIcon;
      ImageView ivStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusIcon == null) {
        break missingId;
      }

      // A root that isn't a LinearLayout throws ClassCastException here, after ivStatusIcon has
      // already been found.
      LinearLayout llStatusSection = (LinearLayout) rootView;

      id = R.id.tvStatusTitle;
      TextView tvStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusTitle == null) {
        break missingId;
      }

      return new IncludeStatusSectionBinding((LinearLayout) rootView, ivStatusIcon,
          llStatusSection, tvStatusTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
