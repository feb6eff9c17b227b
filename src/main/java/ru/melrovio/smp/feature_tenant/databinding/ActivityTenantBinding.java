/*
 * Binds the activity_tenant layout to typed fields: the root ConstraintLayout, the softButtonsStub
 * view and the tenantFragmentContainerFrame. inflate builds the view tree and delegates to bind.
 * bind looks up each required child by ID and throws if one is absent, so a binding it returns has
 * every field set.
 */
package ru.melrovio.smp.feature_tenant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrovio.smp.feature_tenant.R;

public final class ActivityTenantBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutBottomHome;

  @NonNull
  public final View softButtonsStub;

  @NonNull
  public final FrameLayout tenantFragmentContainerFrame;

  private ActivityTenantBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityTenantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTenantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view by hand below. The parent still supplies layout
    // params, while bind always receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_tenant, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent set to true needs a non-null parent, otherwise this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTenantBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // layoutBottomHome is the root itself, not a looked-up child, so it and rootView refer to
      // the same ConstraintLayout. A root of another type fails this cast with ClassCastException.
      ConstraintLayout layoutBottomHome = (ConstraintLayout) rootView;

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

      return new ActivityTenantBinding((ConstraintLayout) rootView, layoutBottomHome,
          softButtonsStub, tenantFragmentContainerFrame);
    }
    // id still holds the last ID tried, so the message names the first missing view. For example,
    // it names tenantFragmentContainerFrame when softButtonsStub was found but the frame was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
