/*
 * Binds the include_items_container_section layout, whose root is a LinearLayout, to fields for
 * that root, a RecyclerView and two TextViews. inflate builds the tree and passes its root to
 * bind. bind resolves the three children by ID in order and throws at the first missing one, so a
 * returned instance has no null fields.
 */
package sib.melrovio.ru.feature_viewer_common_element.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sib.melrovio.ru.feature_viewer_common_element.R;

public final class IncludeItemsContainerSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind takes it from the root instead of searching for it.
   */
  @NonNull
  public final LinearLayout llItemsContainer;

  @NonNull
  public final RecyclerView rvScheduleContainer;

  @NonNull
  public final TextView tvItemsHeader;

  @NonNull
  public final TextView tvShowAll;

  private IncludeItemsContainerSectionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llItemsContainer, @NonNull RecyclerView rvScheduleContainer,
      @NonNull TextView tvItemsHeader, @NonNull TextView tvShowAll) {
    this.rootView = rootView;
    this.llItemsContainer = llItemsContainer;
    this.rvScheduleContainer = rvScheduleContainer;
    this.tvItemsHeader = tvItemsHeader;
    this.tvShowAll = tvShowAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeItemsContainerSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeItemsContainerSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root, which bind then casts to LinearLayout.
    // Attaching happens by hand below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.include_items_container_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeItemsContainerSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById only searches below the root, so the root is cast instead. A root of any
      // other type throws ClassCastException before any lookup runs.
      LinearLayout llItemsContainer = (LinearLayout) rootView;

      id = R.id.rvScheduleContainer;
      RecyclerView rvScheduleContainer = ViewBindings.findChildViewById(rootView, id);
      if (rvScheduleContainer == null) {
        break missingId;
      }

      id = R.id.tvItemsHeader;
      TextView tvItemsHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvItemsHeader == null) {
        break missingId;
      }

      id = R.id.tvShowAll;
      TextView tvShowAll = ViewBindings.findChildViewById(rootView, id);
      if (tvShowAll == null) {
        break missingId;
      }

      return new IncludeItemsContainerSectionBinding((LinearLayout) rootView, llItemsContainer,
          rvScheduleContainer, tvItemsHeader, tvShowAll);
    }
    // Reached only through a break, with id still holding the last ID assigned. For example, if
    // the header TextView is absent, id is R.id.tvItemsHeader and that resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
