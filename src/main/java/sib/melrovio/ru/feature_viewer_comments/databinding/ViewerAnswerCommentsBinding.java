/*
 * Binds the views of the viewer_answer_comments layout to typed fields. This layout has the same
 * comment input row, list, data state view, refresh container and toolbar as the all-comments
 * screen, plus its own answers loading indicator and a top divider. The inflate overloads create
 * the tree and delegate to bind, which resolves fourteen required child ids in order and builds
 * the immutable binding. If any id is absent, bind throws instead of returning a partly filled
 * object.
 */
package sib.melrovio.ru.feature_viewer_comments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sib.melrovio.ru.feature_view_circle_loading.CircleLoadingBar;
import sib.melrovio.ru.feature_view_data_state.FeatureDataStateView;
import sib.melrovio.ru.feature_viewer_comments.R;

public final class ViewerAnswerCommentsBinding implements ViewBinding {
  /**
   * Holds the same view that bind received, after casting it to ConstraintLayout; getRoot hands
   * this back to the caller to attach or display.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView answerLabel;

  @NonNull
  public final TextView answerUserName;

  @NonNull
  public final EditText commentEditText;

  @NonNull
  public final CircleLoadingBar commentsAnswersLoadingView;

  @NonNull
  public final RecyclerView commentsRecycleView;

  @NonNull
  public final FeatureDataStateView dataStateView;

  @NonNull
  public final ConstraintLayout inputContainer;

  @NonNull
  public final ConstraintLayout inputContainerAnswerInfo;

  @NonNull
  public final CardView inputField;

  @NonNull
  public final ImageView sendButton;

  @NonNull
  public final View shadow;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  /**
   * Required like every other field here, so a layout variant without a view of this id cannot be
   * bound at all.
   */
  @NonNull
  public final View topDivider;

  @NonNull
  public final Toolbar topToolbar;

  /**
   * Only bind calls this, after confirming each argument is non-null, so fields never need null
   * checks at use sites.
   */
  private ViewerAnswerCommentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView answerLabel, @NonNull TextView answerUserName,
      @NonNull EditText commentEditText, @NonNull CircleLoadingBar commentsAnswersLoadingView,
      @NonNull RecyclerView commentsRecycleView, @NonNull FeatureDataStateView dataStateView,
      @NonNull ConstraintLayout inputContainer, @NonNull ConstraintLayout inputContainerAnswerInfo,
      @NonNull CardView inputField, @NonNull ImageView sendButton, @NonNull View shadow,
      @NonNull SwipeRefreshLayout swipeToRefresh, @NonNull View topDivider,
      @NonNull Toolbar topToolbar) {
    this.rootView = rootView;
    this.answerLabel = answerLabel;
    this.answerUserName = answerUserName;
    this.commentEditText = commentEditText;
    this.commentsAnswersLoadingView = commentsAnswersLoadingView;
    this.commentsRecycleView = commentsRecycleView;
    this.dataStateView = dataStateView;
    this.inputContainer = inputContainer;
    this.inputContainerAnswerInfo = inputContainerAnswerInfo;
    this.inputField = inputField;
    this.sendButton = sendButton;
    this.shadow = shadow;
    this.swipeToRefresh = swipeToRefresh;
    this.topDivider = topDivider;
    this.topToolbar = topToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a container and without attaching; layout params declared on
   * the root are not resolved against any parent.
   */
  @NonNull
  public static ViewerAnswerCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewerAnswerCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached even when attachToParent is true. This way the returned
    // view is the layout root, not the parent, which bind needs for its cast and lookups.
    View root = inflater.inflate(R.layout.viewer_answer_comments, parent, false);
    // With attachToParent true, parent must not be null, since addView is invoked on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewerAnswerCommentsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below. id is
    // assigned before each search, so it always matches the lookup that failed.
    missingId: {
      id = R.id.answerLabel;
      // The search looks beneath rootView, so the root itself is not matched by these ids.
      TextView answerLabel = ViewBindings.findChildViewById(rootView, id);
      if (answerLabel == null) {
        break missingId;
      }

      id = R.id.answerUserName;
      TextView answerUserName = ViewBindings.findChildViewById(rootView, id);
      if (answerUserName == null) {
        break missingId;
      }

      id = R.id.commentEditText;
      EditText commentEditText = ViewBindings.findChildViewById(rootView, id);
      if (commentEditText == null) {
        break missingId;
      }

      id = R.id.commentsAnswersLoadingView;
      CircleLoadingBar commentsAnswersLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (commentsAnswersLoadingView == null) {
        break missingId;
      }

      id = R.id.commentsRecycleView;
      RecyclerView commentsRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (commentsRecycleView == null) {
        break missingId;
      }

      id = R.id.dataStateView;
      FeatureDataStateView dataStateView = ViewBindings.findChildViewById(rootView, id);
      if (dataStateView == null) {
        break missingId;
      }

      id = R.id.inputContainer;
      ConstraintLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.inputContainerAnswerInfo;
      ConstraintLayout inputContainerAnswerInfo = ViewBindings.findChildViewById(rootView, id);
      if (inputContainerAnswerInfo == null) {
        break missingId;
      }

      id = R.id.inputField;
      CardView inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.sendButton;
      ImageView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.topToolbar;
      Toolbar topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      // Every one of the fourteen lookups has succeeded at this point. The cast requires the
      // layout's top element to be a ConstraintLayout.
      return new ViewerAnswerCommentsBinding((ConstraintLayout) rootView, answerLabel,
          answerUserName, commentEditText, commentsAnswersLoadingView, commentsRecycleView,
          dataStateView, inputContainer, inputContainerAnswerInfo, inputField, sendButton, shadow,
          swipeToRefresh, topDivider, topToolbar);
    }
    // Converts the failing numeric id to its resource name for the message. For example, if
    // topDivider were absent, twelve lookups would pass, id would hold R.id.topDivider, and the
    // message would end with that name; topToolbar would not be checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
