/*
 * Holds typed references to the item_message_my layout: a Barrier, error and status images, the
 * message text and time, and an inner messageLayout. messageContainer is not looked up; it is the
 * root view itself. bind checks six ids in a fixed order and throws, naming the first absent one.
 * So getRoot and messageContainer return the same ConstraintLayout.
 */
package ru.melrovio.smp.feature_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrovio.smp.feature_chat.R;

public final class ItemMessageMyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper; it is still found by id and required like any other
   * view.
   */
  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final ImageView imageError;

  /**
   * The same object as the root, so changes made through this field also apply to getRoot.
   */
  @NonNull
  public final ConstraintLayout messageContainer;

  @NonNull
  public final ConstraintLayout messageLayout;

  @NonNull
  public final ImageView messageStatus;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView messageTime;

  private ItemMessageMyBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier2,
      @NonNull ImageView imageError, @NonNull ConstraintLayout messageContainer,
      @NonNull ConstraintLayout messageLayout, @NonNull ImageView messageStatus,
      @NonNull TextView messageText, @NonNull TextView messageTime) {
    this.rootView = rootView;
    this.barrier2 = barrier2;
    this.imageError = imageError;
    this.messageContainer = messageContainer;
    this.messageLayout = messageLayout;
    this.messageStatus = messageStatus;
    this.messageText = messageText;
    this.messageTime = messageTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; attachToParent true adds the view by hand and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_message_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageMyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.barrier2;
      // The order here decides the message. For example, if both imageError and messageTime are
      // absent, only imageError is named.
      Barrier barrier2 = ViewBindings.findChildViewById(rootView, id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.imageError;
      ImageView imageError = ViewBindings.findChildViewById(rootView, id);
      if (imageError == null) {
        break missingId;
      }

      // The root is taken by cast rather than searched for, because findChildViewById searches
      // only the root's children. A root that is not a ConstraintLayout throws ClassCastException
      // here, before messageLayout is looked up.
      ConstraintLayout messageContainer = (ConstraintLayout) rootView;

      id = R.id.messageLayout;
      ConstraintLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.messageStatus;
      ImageView messageStatus = ViewBindings.findChildViewById(rootView, id);
      if (messageStatus == null) {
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

      // rootView is passed twice, as the root and as messageContainer, so both fields hold one
      // object.
      return new ItemMessageMyBinding((ConstraintLayout) rootView, barrier2, imageError,
          messageContainer, messageLayout, messageStatus, messageText, messageTime);
    }
    // Converts the id of the first missing view into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
