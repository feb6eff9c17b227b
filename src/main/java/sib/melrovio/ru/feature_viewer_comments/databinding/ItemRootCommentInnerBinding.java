/*
 * Binds the item_root_comment_inner layout: comment text, date, author name and avatar, a reply
 * button, an answered-user name, a FeatureLikes control and a top divider, all under a
 * ConstraintLayout root. The inflate overloads create the view tree and pass it to bind; bind can
 * also wrap a view inflated elsewhere. bind checks its child ids in a fixed order and throws at
 * the first absent one, so a constructed binding always has every field set. Among the comment
 * item bindings in this package, only this one carries topDivider.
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

public final class ItemRootCommentInnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView commentAnswerButton;

  @NonNull
  public final TextView commentDate;

  @NonNull
  public final TextView commentText;

  /**
   * Alias of the root: bind assigns the cast root here, so commentView and getRoot return the same
   * object.
   */
  @NonNull
  public final ConstraintLayout commentView;

  @NonNull
  public final FeatureLikes likeContainer;

  /**
   * Typed as plain View, so any view class carrying this id is accepted.
   */
  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView userAnswerName;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView userName;

  private ItemRootCommentInnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView commentAnswerButton, @NonNull TextView commentDate,
      @NonNull TextView commentText, @NonNull ConstraintLayout commentView,
      @NonNull FeatureLikes likeContainer, @NonNull View topDivider,
      @NonNull TextView userAnswerName, @NonNull ImageView userImage, @NonNull TextView userName) {
    this.rootView = rootView;
    this.commentAnswerButton = commentAnswerButton;
    this.commentDate = commentDate;
    this.commentText = commentText;
    this.commentView = commentView;
    this.likeContainer = likeContainer;
    this.topDivider = topDivider;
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
  public static ItemRootCommentInnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRootCommentInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself, which bind casts; attaching is
    // done afterwards and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_root_comment_inner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRootCommentInnerBinding bind(@NonNull View rootView) {
    // Looks up each required child view; on the first miss, reports its id.
    int id;
    // Each lookup writes its id before searching, so at a break id names the missing view; e.g. if
    // likeContainer and topDivider are both absent, only likeContainer is reported, because the
    // search stops there.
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

      // Taken from the root, not searched, so it cannot trigger the missing-view branch; a root
      // that is not a ConstraintLayout throws ClassCastException here, after the first three
      // lookups have succeeded.
      ConstraintLayout commentView = (ConstraintLayout) rootView;

      id = R.id.likeContainer;
      FeatureLikes likeContainer = ViewBindings.findChildViewById(rootView, id);
      if (likeContainer == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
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

      return new ItemRootCommentInnerBinding((ConstraintLayout) rootView, commentAnswerButton,
          commentDate, commentText, commentView, likeContainer, topDivider, userAnswerName,
          userImage, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
