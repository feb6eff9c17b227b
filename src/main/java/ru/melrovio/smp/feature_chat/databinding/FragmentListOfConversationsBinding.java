/*
 * Holds typed references to the fragment_list_of_conversations layout: a ConstraintLayout root
 * with an empty-state subtree and a loading subtree, each wrapped in its own binding, plus a
 * RecyclerView and a top toolbar. inflate creates the tree and hands it to bind. bind looks up the
 * four ids in a fixed order and binds each nested subtree as soon as it is found. It returns only
 * when every view exists; otherwise it throws, naming the first absent id.
 */
package ru.melrovio.smp.feature_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrovio.smp.feature_chat.R;

public final class FragmentListOfConversationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the empty-state subtree; its views are reached through it rather than
   * through this class.
   */
  @NonNull
  public final LayoutListOfConversationsEmptyBinding containerEmptyState;

  @NonNull
  public final LoadingBinding containerLoading;

  @NonNull
  public final RecyclerView containerRecycleView;

  @NonNull
  public final Toolbar topToolbar;

  private FragmentListOfConversationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutListOfConversationsEmptyBinding containerEmptyState,
      @NonNull LoadingBinding containerLoading, @NonNull RecyclerView containerRecycleView,
      @NonNull Toolbar topToolbar) {
    this.rootView = rootView;
    this.containerEmptyState = containerEmptyState;
    this.containerLoading = containerLoading;
    this.containerRecycleView = containerRecycleView;
    this.topToolbar = topToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListOfConversationsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are ignored and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListOfConversationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets its layout params apply without attaching.
    // attachToParent true then adds the view by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_list_of_conversations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListOfConversationsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.containerEmptyState;
      // The first absent id ends the lookups. For example, if containerEmptyState is absent, the
      // loading, list and toolbar ids are never checked.
      View containerEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (containerEmptyState == null) {
        break missingId;
      }
      // The empty-state subtree is bound before containerLoading is looked up, so an error inside
      // it is raised first.
      LayoutListOfConversationsEmptyBinding binding_containerEmptyState = LayoutListOfConversationsEmptyBinding.bind(containerEmptyState);

      id = R.id.containerLoading;
      View containerLoading = ViewBindings.findChildViewById(rootView, id);
      if (containerLoading == null) {
        break missingId;
      }
      LoadingBinding binding_containerLoading = LoadingBinding.bind(containerLoading);

      id = R.id.containerRecycleView;
      RecyclerView containerRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (containerRecycleView == null) {
        break missingId;
      }

      id = R.id.topToolbar;
      Toolbar topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new FragmentListOfConversationsBinding((ConstraintLayout) rootView,
          binding_containerEmptyState, binding_containerLoading, containerRecycleView, topToolbar);
    }
    // The id left from the failed lookup becomes a full resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
