/*
 * Holds typed references to the views of the activity_conversation layout: a CoordinatorLayout
 * root, a nested binding for the chat content, the header icon and title, and the toolbar with its
 * container. inflate builds the view tree and hands its root to bind. bind looks up each child id
 * in a fixed order. It either returns a binding with every field filled or throws an exception
 * naming the first id it could not find. All fields are set once, in the private constructor.
 */
package ru.melrovio.smp.feature_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrovio.smp.feature_chat.R;

import sib.melrovio.ru.feature_view_avatar_icons.AvatarIcon;

public final class ActivityConversationBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Exposed as a nested binding rather than a view, so the chat content's own views are reached
   * through this field.
   */
  @NonNull
  public final ContentConversationChatBinding contentConversationChat;

  @NonNull
  public final AvatarIcon headerIcon;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout toolbarContainer;

  private ActivityConversationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ContentConversationChatBinding contentConversationChat,
      @NonNull AvatarIcon headerIcon, @NonNull TextView headerTitle, @NonNull Toolbar toolbar,
      @NonNull LinearLayout toolbarContainer) {
    this.rootView = rootView;
    this.contentConversationChat = contentConversationChat;
    this.headerIcon = headerIcon;
    this.headerTitle = headerTitle;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are dropped and the view is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and passes parent only so that its layout params apply. Attaching
    // is done by hand on the next lines, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConversationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.content_conversation_chat;
      // Lookups stop at the first absent id. For example, if both headerIcon and toolbar are
      // absent, the exception names only headerIcon.
      View contentConversationChat = ViewBindings.findChildViewById(rootView, id);
      if (contentConversationChat == null) {
        break missingId;
      }
      // The subview is bound at once, so a view missing inside it makes
      // ContentConversationChatBinding.bind throw with that inner id before any header lookup here
      // runs.
      ContentConversationChatBinding binding_contentConversationChat = ContentConversationChatBinding.bind(contentConversationChat);

      id = R.id.headerIcon;
      AvatarIcon headerIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      LinearLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException after every
      // child was found.
      return new ActivityConversationBinding((CoordinatorLayout) rootView,
          binding_contentConversationChat, headerIcon, headerTitle, toolbar, toolbarContainer);
    }
    // Turns the id kept from the failed lookup into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
