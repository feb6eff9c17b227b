/*
 * Binds the activity_auth_user layout to typed fields: a ConstraintLayout root holding a Toolbar,
 * a ProgressBar and a FrameLayout. Callers either inflate the layout, which then goes through
 * bind, or call bind on a view that is already inflated. bind looks up each child by id and throws
 * a NullPointerException naming the first missing one. A returned binding therefore always holds
 * all three views.
 */
package ru.melrovio.smp.feature_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrovio.smp.feature_user.R;

public final class ActivityAuthUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar authToolbar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout rootFrame;

  private ActivityAuthUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar authToolbar, @NonNull ProgressBar progressBar,
      @NonNull FrameLayout rootFrame) {
    this.rootView = rootView;
    this.authToolbar = authToolbar;
    this.progressBar = progressBar;
    this.rootFrame = rootFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only so it can build the right layout params, and attaching is left
    // to the next step. Because addView is then called on parent, attachToParent set to true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_auth_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthUserBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.authToolbar;
      Toolbar authToolbar = ViewBindings.findChildViewById(rootView, id);
      if (authToolbar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rootFrame;
      FrameLayout rootFrame = ViewBindings.findChildViewById(rootView, id);
      if (rootFrame == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose top view is not a ConstraintLayout
      // throws ClassCastException here.
      return new ActivityAuthUserBinding((ConstraintLayout) rootView, authToolbar, progressBar,
          rootFrame);
    }
    // id still holds the id of the lookup that failed, and getResourceName turns it into a
    // readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
