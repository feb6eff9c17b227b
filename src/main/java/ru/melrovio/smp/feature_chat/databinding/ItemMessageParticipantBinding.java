/*
 * Inflates or wraps the message item layout and gives typed access to its views. Both inflate
 * overloads end in bind, and bind can also be used alone on a view that is already inflated. bind
 * looks up each required child by ID, then either returns a binding holding all of them or throws,
 * naming the ID that was absent. The container field is the root view itself, so styling the
 * container styles the whole item.
 */
package ru.melrovio.smp.feature_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrovio.smp.feature_chat.R;

public final class ItemMessageParticipantBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, because bind casts the root here instead of looking up a child.
   */
  @NonNull
  public final FrameLayout messageContainer;

  @NonNull
  public final ConstraintLayout messageLayout;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView messageTime;

  private ItemMessageParticipantBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout messageContainer, @NonNull ConstraintLayout messageLayout,
      @NonNull TextView messageText, @NonNull TextView messageTime) {
    this.rootView = rootView;
    this.messageContainer = messageContainer;
    this.messageLayout = messageLayout;
    this.messageText = messageText;
    this.messageTime = messageTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageParticipantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageParticipantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it. Passing false keeps the return
    // value as the inflated item; with true the inflater would return the parent, and bind would
    // search the wrong view.
    View root = inflater.inflate(R.layout.item_message_participant, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageParticipantBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is a cast, not a lookup, so a root that is not a FrameLayout fails here with
      // ClassCastException before any child is checked.
      FrameLayout messageContainer = (FrameLayout) rootView;

      id = R.id.messageLayout;
      // Each lookup stores its ID in id first, so a null result lets the code after the block name
      // the exact view that was missing. For example, a layout lacking messageTime passes the
      // first two checks and reports the messageTime ID.
      ConstraintLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.messageTime;
      TextView messageTime = ViewBindings.findChildViewById(rootView, id);
      if (messageTime == null) {
        break missingId;
      }

      return new ItemMessageParticipantBinding((FrameLayout) rootView, messageContainer,
          messageLayout, messageText, messageTime);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
