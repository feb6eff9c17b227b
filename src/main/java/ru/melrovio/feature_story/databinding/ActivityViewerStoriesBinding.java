/*
 * Holds typed references into the activity_viewer_stories layout: a ConstraintLayout root, a
 * FrameLayout fragment container and a background ImageView. inflate builds the tree without
 * attaching it and defers to bind. bind finds the two children by id and throws a
 * NullPointerException naming the first id it cannot find.
 */
package ru.melrovio.feature_story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrovio.feature_story.R;

public final class ActivityViewerStoriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView ivContainerBackground;

  /**
   * Same object as rootView; bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final ConstraintLayout storiesHolder;

  private ActivityViewerStoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView ivContainerBackground,
      @NonNull ConstraintLayout storiesHolder) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.ivContainerBackground = ivContainerBackground;
    this.storiesHolder = storiesHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewerStoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewerStoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If a parent is given, it only shapes the layout params here. Adding to it is done
    // separately, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_viewer_stories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewerStoriesBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block skips the return and falls through to the error. id
    // still holds the lookup that failed, for example ivContainerBackground if the image is
    // absent.
    missingId: {
      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.ivContainerBackground;
      ImageView ivContainerBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivContainerBackground == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the view whose id belongs to the root
      // itself is taken by casting rootView. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout storiesHolder = (ConstraintLayout) rootView;

      return new ActivityViewerStoriesBinding((ConstraintLayout) rootView, fragmentContainer,
          ivContainerBackground, storiesHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
