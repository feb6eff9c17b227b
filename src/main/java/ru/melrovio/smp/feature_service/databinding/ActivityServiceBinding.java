/*
 * Wraps the activity_service layout as typed references to its root and two child views. inflate
 * creates the tree from the layout and hands it to bind. bind resolves the children by id and
 * returns a binding, or throws naming the first id that was not found. layoutBottomHome is the
 * root view itself, so the layout's root must be a ConstraintLayout for the casts to succeed.
 */
package ru.melrovio.smp.feature_service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrovio.smp.feature_service.R;

public final class ActivityServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView; it comes from casting the root, not from an id lookup.
   */
  @NonNull
  public final ConstraintLayout layoutBottomHome;

  @NonNull
  public final View softButtonsStub;

  @NonNull
  public final FrameLayout tenantFragmentContainerFrame;

  private ActivityServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutBottomHome, @NonNull View softButtonsStub,
      @NonNull FrameLayout tenantFragmentContainerFrame) {
    this.rootView = rootView;
    this.layoutBottomHome = layoutBottomHome;
    this.softButtonsStub = softButtonsStub;
    this.tenantFragmentContainerFrame = tenantFragmentContainerFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can create layout params for the root; attaching is
    // done separately below. attachToParent true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      ConstraintLayout layoutBottomHome = (ConstraintLayout) rootView;

      // Assigning id before the lookup means a null result breaks out with id still naming the
      // missing view; for example, if softButtonsStub is found but tenantFragmentContainerFrame is
      // not, the message names tenantFragmentContainerFrame.
      id = R.id.softButtonsStub;
      View softButtonsStub = ViewBindings.findChildViewById(rootView, id);
      if (softButtonsStub == null) {
        break missingId;
      }

      id = R.id.tenantFragmentContainerFrame;
      FrameLayout tenantFragmentContainerFrame = ViewBindings.findChildViewById(rootView, id);
      if (tenantFragmentContainerFrame == null) {
        break missingId;
      }

      return new ActivityServiceBinding((ConstraintLayout) rootView, layoutBottomHome,
          softButtonsStub, tenantFragmentContainerFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
