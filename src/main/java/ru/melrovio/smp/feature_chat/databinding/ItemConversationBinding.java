/*
 * Holds typed references to the views of the item_conversation row: the title, an AvatarIcon logo,
 * the last message's text and date-time, the new-message count and a delimiter view. inflate
 * builds one row and hands it to bind. bind looks up the six ids in a fixed order and stops at the
 * first absent one with an exception naming it. A row binding therefore always has all six views
 * set, and its root is a ConstraintLayout.
 */
package ru.melrovio.smp.feature_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrovio.smp.feature_chat.R;

import sib.melrovio.ru.feature_view_avatar_icons.AvatarIcon;

public final class ItemConversationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView conversationLastMessageDateTime;

  @NonNull
  public final TextView conversationLastMessageText;

  @NonNull
  public final AvatarIcon conversationLogo;

  @NonNull
  public final TextView conversationNewMessageCount;

  @NonNull
  public final TextView conversationTitle;

  /**
   * Typed only as View, so bind accepts whatever view class carries the delimiter id.
   */
  @NonNull
  public final View delimiter;

  private ItemConversationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView conversationLastMessageDateTime,
      @NonNull TextView conversationLastMessageText, @NonNull AvatarIcon conversationLogo,
      @NonNull TextView conversationNewMessageCount, @NonNull TextView conversationTitle,
      @NonNull View delimiter) {
    this.rootView = rootView;
    this.conversationLastMessageDateTime = conversationLastMessageDateTime;
    this.conversationLastMessageText = conversationLastMessageText;
    this.conversationLogo = conversationLogo;
    this.conversationNewMessageCount = conversationNewMessageCount;
    this.conversationTitle = conversationTitle;
    this.delimiter = delimiter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the row's XML layout params are dropped and it is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply; the row is never attached by the
    // inflater. attachToParent true adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConversationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.conversationLastMessageDateTime;
      // Lookups run in this order. For example, if both conversationLogo and delimiter are absent,
      // the exception names conversationLogo.
      TextView conversationLastMessageDateTime = ViewBindings.findChildViewById(rootView, id);
      if (conversationLastMessageDateTime == null) {
        break missingId;
      }

      id = R.id.conversationLastMessageText;
      TextView conversationLastMessageText = ViewBindings.findChildViewById(rootView, id);
      if (conversationLastMessageText == null) {
        break missingId;
      }

      id = R.id.conversationLogo;
      // If the view under this id is not an AvatarIcon, the assignment throws ClassCastException
      // instead of reporting a missing view.
      AvatarIcon conversationLogo = ViewBindings.findChildViewById(rootView, id);
      if (conversationLogo == null) {
        break missingId;
      }

      id = R.id.conversationNewMessageCount;
      TextView conversationNewMessageCount = ViewBindings.findChildViewById(rootView, id);
      if (conversationNewMessageCount == null) {
        break missingId;
      }

      id = R.id.conversationTitle;
      TextView conversationTitle = ViewBindings.findChildViewById(rootView, id);
      if (conversationTitle == null) {
        break missingId;
      }

      id = R.id.delimiter;
      // No class is checked here, because the target type is View; only absence stops binding.
      View delimiter = ViewBindings.findChildViewById(rootView, id);
      if (delimiter == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all six
      // lookups.
      return new ItemConversationBinding((ConstraintLayout) rootView,
          conversationLastMessageDateTime, conversationLastMessageText, conversationLogo,
          conversationNewMessageCount, conversationTitle, delimiter);
    }
    // Converts the id of the first missing view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
