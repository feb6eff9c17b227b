/*
 * Binds the list_item_comment_inner layout: a ConstraintLayout root with a comment's text, date,
 * author name and avatar, a reply button, an answered-user name and a FeatureLikes control. The
 * two inflate methods build the view tree and then call bind, which can also be used directly on
 * views that already exist. bind resolves each child by id in a fixed order and throws
 * NullPointerException naming the first one it cannot find, so callers can rely on every field
 * being set.
 */
package sib.melrovio.ru.feature_viewer_comments.databinding;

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

import sib.melrovio.ru.feature_view_socials.buttons.FeatureLikes;
import sib.melrovio.ru.feature_viewer_comments.R;

public final class ListItemCommentInnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView commentAnswerButton;

  @NonNull
  public final TextView commentDate;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final ConstraintLayout commentView;

  /**
   * Typed as FeatureLikes; bind assigns the lookup result to this type, so the view with id
   * likeContainer must be that class.
   */
  @NonNull
  public final FeatureLikes likeContainer;

  @NonNull
  public final TextView userAnswerName;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView userName;

  private ListItemCommentInnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView commentAnswerButton, @NonNull TextView commentDate,
      @NonNull TextView commentText, @NonNull ConstraintLayout commentView,
      @NonNull FeatureLikes likeContainer, @NonNull TextView userAnswerName,
      @NonNull ImageView userImage, @NonNull TextView userName) {
    this.rootView = rootView;
    this.commentAnswerButton = commentAnswerButton;
    this.commentDate = commentDate;
    this.commentText = commentText;
    this.commentView = commentView;
    this.likeContainer = likeContainer;
    this.userAnswerName = userAnswerName;
    this.userImage = userImage;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCommentInnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCommentInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the inflated root; attaching afterwards with addView
    // keeps that root for bind, and attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.list_item_comment_inner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCommentInnerBinding bind(@NonNull View rootView) {
    // Looks up each required child view; on the first miss, reports its id.
    int id;
    // id is set before each search, so when a lookup returns null the break carries that id to the
    // throw; e.g. a missing userAnswerName yields a message ending in its resource name.
    missingId: {
      id = R.id.commentAnswerButton;
      TextView commentAnswerButton = ViewBindings.findChildViewById(rootView, id);
      if (commentAnswerButton == null) {
        break missingId;
      }

      id = R.id.commentDate;
      TextView commentDate = ViewBindings.findChildViewById(rootView, id);
      if (commentDate == null) {
        break missingId;
      }

      id = R.id.commentText;
      TextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      // No lookup here: the root is the comment view. If the root is not a ConstraintLayout, this
      // cast throws ClassCastException, which escapes instead of the missing-view message.
      ConstraintLayout commentView = (ConstraintLayout) rootView;

      id = R.id.likeContainer;
      FeatureLikes likeContainer = ViewBindings.findChildViewById(rootView, id);
      if (likeContainer == null) {
        break missingId;
      }

      id = R.id.userAnswerName;
      TextView userAnswerName = ViewBindings.findChildViewById(rootView, id);
      if (userAnswerName == null) {
        break missingId;
      }

      id = R.id.userImage;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      return new ListItemCommentInnerBinding((ConstraintLayout) rootView, commentAnswerButton,
          commentDate, commentText, commentView, likeContainer, userAnswerName, userImage, userName);
    }
    // getResourceName maps the numeric id back to its resource name so the error message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
