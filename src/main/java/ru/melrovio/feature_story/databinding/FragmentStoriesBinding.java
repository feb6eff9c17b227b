/*
 * Maps the fragment_stories layout onto fields: the ConstraintLayout root, a circular progress
 * indicator and a ViewPager2. The root is exposed twice, as rootView and as clStoriesContainer.
 * Inflation goes through bind, which requires both children. The first absent child ends in a
 * NullPointerException carrying its resource name.
 */
package ru.melrovio.feature_story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import ru.melrovio.feature_story.R;

public final class FragmentStoriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same ConstraintLayout as rootView, not to a separate child.
   */
  @NonNull
  public final ConstraintLayout clStoriesContainer;

  @NonNull
  public final CircularProgressIndicator pbStoriesLoad;

  @NonNull
  public final ViewPager2 vpStories;

  private FragmentStoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clStoriesContainer,
      @NonNull CircularProgressIndicator pbStoriesLoad, @NonNull ViewPager2 vpStories) {
    this.rootView = rootView;
    this.clStoriesContainer = clStoriesContainer;
    this.pbStoriesLoad = pbStoriesLoad;
    this.vpStories = vpStories;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the new tree detached while still applying the parent's layout params.
    // Attachment follows only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_stories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoriesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, because its id cannot be found among its own children.
      // No id is set here, since this step cannot break out to the error.
      ConstraintLayout clStoriesContainer = (ConstraintLayout) rootView;

      id = R.id.pbStoriesLoad;
      CircularProgressIndicator pbStoriesLoad = ViewBindings.findChildViewById(rootView, id);
      if (pbStoriesLoad == null) {
        break missingId;
      }

      // Checked after pbStoriesLoad, so when both views are absent the error names pbStoriesLoad.
      id = R.id.vpStories;
      ViewPager2 vpStories = ViewBindings.findChildViewById(rootView, id);
      if (vpStories == null) {
        break missingId;
      }

      return new FragmentStoriesBinding((ConstraintLayout) rootView, clStoriesContainer,
          pbStoriesLoad, vpStories);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
