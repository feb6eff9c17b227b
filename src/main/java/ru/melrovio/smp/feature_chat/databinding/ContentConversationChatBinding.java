/*
 * Holds typed references to the views of the content_conversation_chat layout. These are a
 * scroll-down button and its container, a send button, the message input, a new-message counter,
 * the message list, an inner ConstraintLayout and a nested loading binding. inflate builds the
 * tree and hands its root to bind. ActivityConversationBinding.bind also calls bind with the
 * subview it finds, so a failure here surfaces when the conversation screen binds. Lookups run in
 * a fixed order, and the first absent id aborts with an exception naming it.
 */
package ru.melrovio.smp.feature_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.melrovio.smp.feature_chat.R;

public final class ContentConversationChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton buttonScrollDown;

  @NonNull
  public final ImageButton buttonSend;

  /**
   * A child found by its own id; it is a different object from the root, even though both are
   * ConstraintLayouts, and getRoot returns the root.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Kept as a nested binding rather than a view; its own views are reached through this field.
   */
  @NonNull
  public final LoadingBinding containerLoading;

  @NonNull
  public final RecyclerView containerRecycleView;

  @NonNull
  public final ConstraintLayout containerScrollButton;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final TextView tvNewMessageCount;

  private ContentConversationChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton buttonScrollDown, @NonNull ImageButton buttonSend,
      @NonNull ConstraintLayout constraintLayout, @NonNull LoadingBinding containerLoading,
      @NonNull RecyclerView containerRecycleView,
      @NonNull ConstraintLayout containerScrollButton, @NonNull EditText etMessage,
      @NonNull TextView tvNewMessageCount) {
    this.rootView = rootView;
    this.buttonScrollDown = buttonScrollDown;
    this.buttonSend = buttonSend;
    this.constraintLayout = constraintLayout;
    this.containerLoading = containerLoading;
    this.containerRecycleView = containerRecycleView;
    this.containerScrollButton = containerScrollButton;
    this.etMessage = etMessage;
    this.tvNewMessageCount = tvNewMessageCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentConversationChatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are dropped and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentConversationChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and passes parent only for its layout params; attaching happens by hand
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.content_conversation_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentConversationChatBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.buttonScrollDown;
      // The order of these lookups decides which id the exception names. For example, if
      // buttonSend and etMessage are both absent, only buttonSend is reported.
      FloatingActionButton buttonScrollDown = ViewBindings.findChildViewById(rootView, id);
      if (buttonScrollDown == null) {
        break missingId;
      }

      id = R.id.buttonSend;
      ImageButton buttonSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.containerLoading;
      // Found as a plain View and then handed to LoadingBinding.bind, so any checks that binding
      // makes on its own children run before the list, input and counter are looked up.
      View containerLoading = ViewBindings.findChildViewById(rootView, id);
      if (containerLoading == null) {
        break missingId;
      }
      LoadingBinding binding_containerLoading = LoadingBinding.bind(containerLoading);

      id = R.id.containerRecycleView;
      RecyclerView containerRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (containerRecycleView == null) {
        break missingId;
      }

      id = R.id.containerScrollButton;
      ConstraintLayout containerScrollButton = ViewBindings.findChildViewById(rootView, id);
      if (containerScrollButton == null) {
        break missingId;
      }

      id = R.id.etMessage;
      // A view with this id but of another class makes this assignment throw ClassCastException
      // rather than take the missing-view path.
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.tvNewMessageCount;
      TextView tvNewMessageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNewMessageCount == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // eight lookups succeeded.
      return new ContentConversationChatBinding((ConstraintLayout) rootView, buttonScrollDown,
          buttonSend, constraintLayout, binding_containerLoading, containerRecycleView,
          containerScrollButton, etMessage, tvNewMessageCount);
    }
    // Resolves the id of the first missing view into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
