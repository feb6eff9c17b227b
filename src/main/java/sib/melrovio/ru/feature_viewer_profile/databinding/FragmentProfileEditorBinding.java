/*
 * Holds typed references to the nine child views of the fragment_profile_editor layout, whose root
 * must be a ConstraintLayout. inflate creates the tree and passes it to bind, which looks up each
 * child by id in alphabetical order. bind builds the binding only when every lookup succeeds.
 * Otherwise it throws a NullPointerException naming the first missing id. Instances hold only
 * references; showing, hiding or filling the views is left to the code that owns the binding.
 */
package sib.melrovio.ru.feature_viewer_profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sib.melrovio.ru.feature_view_avatar_icons.AvatarIcon;
import sib.melrovio.ru.feature_view_circle_loading.CircleLoadingBar;
import sib.melrovio.ru.feature_view_data_state.FeatureDataStateView;
import sib.melrovio.ru.feature_viewer_profile.R;

/**
 * Fields are final and assigned once, so a binding stays tied to the tree it was built from; a
 * recreated view needs a fresh binding.
 */
public final class FragmentProfileEditorBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind supplies it by casting the passed view, not by lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionToolbarSaveProfile;

  @NonNull
  public final FeatureDataStateView dataStateView;

  @NonNull
  public final LinearLayout dynamicAttrEditorContainer;

  @NonNull
  public final ImageButton editAvatarButton;

  /**
   * Its type comes from another module, so the view under this id must be that class or a
   * subclass; anything else throws ClassCastException during bind.
   */
  @NonNull
  public final AvatarIcon profileAvatar;

  @NonNull
  public final ScrollView profileEditorContainer;

  @NonNull
  public final CircleLoadingBar profileEditorLoadingView;

  @NonNull
  public final Toolbar topToolbar;

  @NonNull
  public final ConstraintLayout userAttrContainer;

  /**
   * Private, so the only way in is bind, after each child has been null-checked.
   */
  private FragmentProfileEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionToolbarSaveProfile, @NonNull FeatureDataStateView dataStateView,
      @NonNull LinearLayout dynamicAttrEditorContainer, @NonNull ImageButton editAvatarButton,
      @NonNull AvatarIcon profileAvatar, @NonNull ScrollView profileEditorContainer,
      @NonNull CircleLoadingBar profileEditorLoadingView, @NonNull Toolbar topToolbar,
      @NonNull ConstraintLayout userAttrContainer) {
    this.rootView = rootView;
    this.actionToolbarSaveProfile = actionToolbarSaveProfile;
    this.dataStateView = dataStateView;
    this.dynamicAttrEditorContainer = dynamicAttrEditorContainer;
    this.editAvatarButton = editAvatarButton;
    this.profileAvatar = profileAvatar;
    this.profileEditorContainer = profileEditorContainer;
    this.profileEditorLoadingView = profileEditorLoadingView;
    this.topToolbar = topToolbar;
    this.userAttrContainer = userAttrContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not resolved, and the caller must add the
    // returned view to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned view is the layout root that bind expects;
    // parent only helps build layout params.
    View root = inflater.inflate(R.layout.fragment_profile_editor, parent, false);
    // Manual attach after inflation; attachToParent true with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree inflated from this layout. The order of lookups decides which id is reported
   * when several are missing: only the first one is.
   */
  @NonNull
  public static FragmentProfileEditorBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing; id then names it.
    int id;
    missingId: {
      // findChildViewById searches beneath rootView and yields null for an absent id, which the
      // following check turns into a break out of the block.
      id = R.id.actionToolbarSaveProfile;
      TextView actionToolbarSaveProfile = ViewBindings.findChildViewById(rootView, id);
      if (actionToolbarSaveProfile == null) {
        break missingId;
      }

      id = R.id.dataStateView;
      FeatureDataStateView dataStateView = ViewBindings.findChildViewById(rootView, id);
      if (dataStateView == null) {
        break missingId;
      }

      id = R.id.dynamicAttrEditorContainer;
      LinearLayout dynamicAttrEditorContainer = ViewBindings.findChildViewById(rootView, id);
      if (dynamicAttrEditorContainer == null) {
        break missingId;
      }

      id = R.id.editAvatarButton;
      ImageButton editAvatarButton = ViewBindings.findChildViewById(rootView, id);
      if (editAvatarButton == null) {
        break missingId;
      }

      id = R.id.profileAvatar;
      AvatarIcon profileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (profileAvatar == null) {
        break missingId;
      }

      id = R.id.profileEditorContainer;
      ScrollView profileEditorContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileEditorContainer == null) {
        break missingId;
      }

      id = R.id.profileEditorLoadingView;
      CircleLoadingBar profileEditorLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (profileEditorLoadingView == null) {
        break missingId;
      }

      id = R.id.topToolbar;
      Toolbar topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      id = R.id.userAttrContainer;
      ConstraintLayout userAttrContainer = ViewBindings.findChildViewById(rootView, id);
      if (userAttrContainer == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeeded, so none of the stored views is null. The
      // root cast throws ClassCastException if the layout's top element is not a ConstraintLayout.
      return new FragmentProfileEditorBinding((ConstraintLayout) rootView, actionToolbarSaveProfile,
          dataStateView, dynamicAttrEditorContainer, editAvatarButton, profileAvatar,
          profileEditorContainer, profileEditorLoadingView, topToolbar, userAttrContainer);
    }
    // Example: if the first eight views are found but userAttrContainer is not, id still holds
    // R.id.userAttrContainer, and its full resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
