/*
 * Holds typed, final references to the views of the header_profile_viewer layout, whose root must
 * be a ConstraintLayout. The inflate overloads inflate that layout and delegate to bind. bind
 * finds eight required children by id in a fixed order and builds the binding only if every one is
 * present. Otherwise it throws a NullPointerException naming the first missing id.
 */
package sib.melrovio.ru.feature_viewer_profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sib.melrovio.ru.feature_viewer_profile.R;

public final class HeaderProfileViewerBinding implements ViewBinding {
  /**
   * Returned by getRoot and not among the public fields, so callers reach the root only through
   * that method.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarFadeBottom;

  @NonNull
  public final ImageView avatarFadeTop;

  @NonNull
  public final View marginNamesView;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final TextView profilePatronymic;

  @NonNull
  public final TextView profileSurname;

  /**
   * Typed as a plain ImageView, so only ImageView methods are available through this field.
   */
  @NonNull
  public final ImageView userAvatar;

  @NonNull
  public final View userAvatarStub;

  private HeaderProfileViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatarFadeBottom, @NonNull ImageView avatarFadeTop,
      @NonNull View marginNamesView, @NonNull TextView profileName,
      @NonNull TextView profilePatronymic, @NonNull TextView profileSurname,
      @NonNull ImageView userAvatar, @NonNull View userAvatarStub) {
    this.rootView = rootView;
    this.avatarFadeBottom = avatarFadeBottom;
    this.avatarFadeTop = avatarFadeTop;
    this.marginNamesView = marginNamesView;
    this.profileName = profileName;
    this.profilePatronymic = profilePatronymic;
    this.profileSurname = profileSurname;
    this.userAvatar = userAvatar;
    this.userAvatarStub = userAvatarStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderProfileViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderProfileViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root, not the parent, is returned. A true attachToParent
    // then needs a non-null parent, and the view is added before bind can fail.
    View root = inflater.inflate(R.layout.header_profile_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderProfileViewerBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block with id left at the failing id; only a complete
    // set of views reaches the constructor.
    missingId: {
      id = R.id.avatarFadeBottom;
      ImageView avatarFadeBottom = ViewBindings.findChildViewById(rootView, id);
      if (avatarFadeBottom == null) {
        break missingId;
      }

      id = R.id.avatarFadeTop;
      ImageView avatarFadeTop = ViewBindings.findChildViewById(rootView, id);
      if (avatarFadeTop == null) {
        break missingId;
      }

      id = R.id.marginNamesView;
      View marginNamesView = ViewBindings.findChildViewById(rootView, id);
      if (marginNamesView == null) {
        break missingId;
      }

      id = R.id.profileName;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.profilePatronymic;
      TextView profilePatronymic = ViewBindings.findChildViewById(rootView, id);
      if (profilePatronymic == null) {
        break missingId;
      }

      id = R.id.profileSurname;
      TextView profileSurname = ViewBindings.findChildViewById(rootView, id);
      if (profileSurname == null) {
        break missingId;
      }

      id = R.id.userAvatar;
      ImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.userAvatarStub;
      View userAvatarStub = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarStub == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout. It runs only
      // after all eight lookups succeed, so a missing child is reported first.
      return new HeaderProfileViewerBinding((ConstraintLayout) rootView, avatarFadeBottom,
          avatarFadeTop, marginNamesView, profileName, profilePatronymic, profileSurname,
          userAvatar, userAvatarStub);
    }
    // For example, if profilePatronymic and userAvatar are both missing, the lookups stop at
    // profilePatronymic, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
