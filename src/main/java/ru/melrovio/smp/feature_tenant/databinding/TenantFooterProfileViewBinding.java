/*
 * Gives typed access to the footer profile layout, which holds an AvatarIcon and the user name
 * TextView. inflate loads R.layout.tenant_footer_profile_view without letting the inflater attach
 * it, adds it to the parent only on request, and passes the root to bind. bind finds both children
 * by ID and returns the holder only when both exist; otherwise it throws with the missing view's
 * resource name.
 */
package ru.melrovio.smp.feature_tenant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrovio.smp.feature_tenant.R;

import sib.melrovio.ru.feature_view_avatar_icons.AvatarIcon;

public final class TenantFooterProfileViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarIcon footerAvatar;

  @NonNull
  public final TextView footerUserName;

  private TenantFooterProfileViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarIcon footerAvatar, @NonNull TextView footerUserName) {
    this.rootView = rootView;
    this.footerAvatar = footerAvatar;
    this.footerUserName = footerUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TenantFooterProfileViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TenantFooterProfileViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on, so the inflater returns the inflated view itself; parent is
    // passed only to supply layout params.
    View root = inflater.inflate(R.layout.tenant_footer_profile_view, parent, false);
    // When this is true, parent must be non-null, because the view is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TenantFooterProfileViewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the view that was not found.
    // The avatar is checked first, so when both children are missing the error names footerAvatar.
    missingId: {
      id = R.id.footerAvatar;
      AvatarIcon footerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (footerAvatar == null) {
        break missingId;
      }

      id = R.id.footerUserName;
      TextView footerUserName = ViewBindings.findChildViewById(rootView, id);
      if (footerUserName == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new TenantFooterProfileViewBinding((ConstraintLayout) rootView, footerAvatar,
          footerUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
