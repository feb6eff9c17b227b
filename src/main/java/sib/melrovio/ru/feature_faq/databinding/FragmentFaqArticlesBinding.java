/*
 * Holds typed references to the views of the fragment_faq_articles layout: a ConstraintLayout root
 * with a data-state view, a search field, a RecyclerView and a toolbar. Both inflate overloads end
 * in bind, and callers can also call bind on a view tree they already have. bind looks up each
 * required child by ID once, so the public fields stay fixed for the binding's life and can be
 * read without further searches. If any view is missing, bind throws rather than returning a
 * partial binding.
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

public final class FragmentFaqArticlesBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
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

  private FragmentFaqArticlesBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentFaqArticlesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build layout params for the
    // root; use the three-argument form when the view will be placed in a known container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFaqArticlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflated root gets layout params that suit it; attachToRoot
    // is the literal false, so the call returns the layout's own root and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.fragment_faq_articles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFaqArticlesBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so when a null check breaks out of this
    // labeled block, id still names the view that was not found.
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

      // The root is cast to ConstraintLayout, so binding a tree whose root is another type fails
      // with ClassCastException even when all four children exist.
      return new FragmentFaqArticlesBinding((ConstraintLayout) rootView, faqDataStateView,
          faqSearchBar, groupList, topToolbar);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message names
    // the missing layout element, such as faq_search_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
