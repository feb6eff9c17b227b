/*
 * Binds the fragment_communication_service layout to typed fields for its five child views and its
 * ConstraintLayout root. Both inflate methods create the view tree and pass it to bind, so every
 * path ends in bind. bind looks up each child by id and throws NullPointerException naming the
 * first one it cannot find. The fields are final and set once in the private constructor, so an
 * instance only exists once all five lookups have succeeded.
 */
package sib.melrovio.ru.feature_communication_service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sib.melrovio.ru.feature_communication_service.R;
import sib.melrovio.ru.feature_view_circle_loading.CircleLoadingBar;
import sib.melrovio.ru.feature_view_data_state.FeatureDataStateView;

public final class FragmentCommunicationServiceBinding implements ViewBinding {
  /**
   * The root stays private and is reached only through getRoot, while the five child views are
   * public final fields that callers read directly.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView contactsList;

  @NonNull
  public final FeatureDataStateView dataStateView;

  @NonNull
  public final CircleLoadingBar loading;

  @NonNull
  public final LinearLayout otherContactContainer;

  @NonNull
  public final Toolbar topToolbar;

  private FragmentCommunicationServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView contactsList, @NonNull FeatureDataStateView dataStateView,
      @NonNull CircleLoadingBar loading, @NonNull LinearLayout otherContactContainer,
      @NonNull Toolbar topToolbar) {
    this.rootView = rootView;
    this.contactsList = contactsList;
    this.dataStateView = dataStateView;
    this.loading = loading;
    this.otherContactContainer = otherContactContainer;
    this.topToolbar = topToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommunicationServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view gets no layout parameters from a parent and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommunicationServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and addView below does the attaching instead;
    // passing the parent still lets the inflater build layout parameters from it. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_communication_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommunicationServiceBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break out of this labeled block leaves id holding the first
    // view not found. For example, if contacts_list and dataStateView exist but loading does not,
    // the exception names loading and the last two ids are never checked.
    missingId: {
      id = R.id.contacts_list;
      RecyclerView contactsList = ViewBindings.findChildViewById(rootView, id);
      if (contactsList == null) {
        break missingId;
      }

      id = R.id.dataStateView;
      FeatureDataStateView dataStateView = ViewBindings.findChildViewById(rootView, id);
      if (dataStateView == null) {
        break missingId;
      }

      id = R.id.loading;
      CircleLoadingBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.other_contact_container;
      LinearLayout otherContactContainer = ViewBindings.findChildViewById(rootView, id);
      if (otherContactContainer == null) {
        break missingId;
      }

      id = R.id.topToolbar;
      Toolbar topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type raises
      // ClassCastException here.
      return new FragmentCommunicationServiceBinding((ConstraintLayout) rootView, contactsList,
          dataStateView, loading, otherContactContainer, topToolbar);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
