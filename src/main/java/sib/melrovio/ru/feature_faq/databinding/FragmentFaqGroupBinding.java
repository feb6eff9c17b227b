/*
 * Holds typed references to the views of the fragment_faq_group layout, which has the same four
 * child IDs as the articles screen: data-state view, search field, group list and toolbar. Calls
 * flow inflate → bind → private constructor, and bind is the only place the fields are filled.
 * Because the lookups use this module's R IDs, a layout that uses different names for these views
 * makes bind throw instead of producing a binding with null fields.
 */
package sib.melrovio.ru.feature_faq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sib.melrovio.ru.feature_faq.R;
import sib.melrovio.ru.feature_view_data_state.FeatureDataStateView;

public final class FragmentFaqGroupBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout, which is the type bind casts the root to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FeatureDataStateView faqDataStateView;

  @NonNull
  public final EditText faqSearchBar;

  @NonNull
  public final RecyclerView groupList;

  @NonNull
  public final Toolbar topToolbar;

  private FragmentFaqGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull FeatureDataStateView faqDataStateView, @NonNull EditText faqSearchBar,
      @NonNull RecyclerView groupList, @NonNull Toolbar topToolbar) {
    this.rootView = rootView;
    this.faqDataStateView = faqDataStateView;
    this.faqSearchBar = faqSearchBar;
    this.groupList = groupList;
    this.topToolbar = topToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFaqGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching, which suits callers that add the
    // root to a container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFaqGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the returned view is this layout's root rather than the
    // parent; when attachToParent is true, the root is added afterwards with addView.
    View root = inflater.inflate(R.layout.fragment_faq_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFaqGroupBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order, and the first null one breaks out with id still set to the
    // ID it searched for. If several views are absent, only the first one in this order is
    // reported.
    missingId: {
      id = R.id.faq_data_state_view;
      FeatureDataStateView faqDataStateView = ViewBindings.findChildViewById(rootView, id);
      if (faqDataStateView == null) {
        break missingId;
      }

      id = R.id.faq_search_bar;
      EditText faqSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (faqSearchBar == null) {
        break missingId;
      }

      id = R.id.group_list;
      RecyclerView groupList = ViewBindings.findChildViewById(rootView, id);
      if (groupList == null) {
        break missingId;
      }

      id = R.id.topToolbar;
      Toolbar topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded, so every @NonNull field receives a real
      // view.
      return new FragmentFaqGroupBinding((ConstraintLayout) rootView, faqDataStateView, faqSearchBar,
          groupList, topToolbar);
    }
    // The exception reports the resource name, not the raw integer, which makes the missing ID
    // readable in a crash log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
