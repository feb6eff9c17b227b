/*
 * Binds the layout named test: a RelativeLayout root holding an error button, a status icon, and
 * the message text and time, each exposed as a non-null field. bind checks the four children in a
 * fixed order and stops at the first absent one. The exception therefore names a single ID even
 * when several views are missing.
 */
package ru.melrovio.smp.feature_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrovio.smp.feature_chat.R;

public final class TestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView buttonError;

  /**
   * Refers to the same view as rootView, so this field and getRoot are interchangeable.
   */
  @NonNull
  public final RelativeLayout messageContainer;

  @NonNull
  public final ImageView messageStatus;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView messageTime;

  private TestBinding(@NonNull RelativeLayout rootView, @NonNull ImageView buttonError,
      @NonNull RelativeLayout messageContainer, @NonNull ImageView messageStatus,
      @NonNull TextView messageText, @NonNull TextView messageTime) {
    this.rootView = rootView;
    this.buttonError = buttonError;
    this.messageContainer = messageContainer;
    this.messageStatus = messageStatus;
    this.messageText = messageText;
    this.messageTime = messageTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so a layout missing both buttonError and messageText reports buttonError.
      id = R.id.buttonError;
      ImageView buttonError = ViewBindings.findChildViewById(rootView, id);
      if (buttonError == null) {
        break missingId;
      }

      // Taken from the root by cast, with no ID lookup. id still holds the buttonError value,
      // which is harmless because no break can occur before id is reassigned.
      RelativeLayout messageContainer = (RelativeLayout) rootView;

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

      // rootView is cast a second time here. Both casts act on the same object, so they succeed or
      // fail together.
      return new TestBinding((RelativeLayout) rootView, buttonError, messageContainer,
          messageStatus, messageText, messageTime);
    }
    // id is always set from R just before the lookup that failed, so the name printed is that of
    // the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
