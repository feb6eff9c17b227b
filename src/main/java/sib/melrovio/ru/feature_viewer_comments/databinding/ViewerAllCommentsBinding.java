/*
 * Binds the views of the viewer_all_comments layout to typed fields, so callers can reach the
 * comment list, loading indicator, data state view, swipe-to-refresh container, toolbar and
 * comment input row without repeated lookups. Both inflate overloads build the view tree from the
 * layout and pass its root to bind. bind looks up each required child by id and either returns a
 * fully populated binding or throws, naming the first id it could not find. Instances are
 * immutable once built, and getRoot returns the ConstraintLayout the caller puts on screen.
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

public final class ViewerAllCommentsBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it is given to ConstraintLayout, so a layout
   * whose top element is another type fails with a ClassCastException before this field is set.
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
  public final CircleLoadingBar commentsAllLoadingView;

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

  @NonNull
  public final Toolbar topToolbar;

  /**
   * Private, so instances come only through bind, which passes only views it has already checked
   * for null; that keeps the NonNull promise on every field.
   */
  private ViewerAllCommentsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView answerLabel,
      @NonNull TextView answerUserName, @NonNull EditText commentEditText,
      @NonNull CircleLoadingBar commentsAllLoadingView, @NonNull RecyclerView commentsRecycleView,
      @NonNull FeatureDataStateView dataStateView, @NonNull ConstraintLayout inputContainer,
      @NonNull ConstraintLayout inputContainerAnswerInfo, @NonNull CardView inputField,
      @NonNull ImageView sendButton, @NonNull View shadow, @NonNull SwipeRefreshLayout swipeToRefresh,
      @NonNull Toolbar topToolbar) {
    this.rootView = rootView;
    this.answerLabel = answerLabel;
    this.answerUserName = answerUserName;
    this.commentEditText = commentEditText;
    this.commentsAllLoadingView = commentsAllLoadingView;
    this.commentsRecycleView = commentsRecycleView;
    this.dataStateView = dataStateView;
    this.inputContainer = inputContainer;
    this.inputContainerAnswerInfo = inputContainerAnswerInfo;
    this.inputField = inputField;
    this.sendButton = sendButton;
    this.shadow = shadow;
    this.swipeToRefresh = swipeToRefresh;
    this.topToolbar = topToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller adds getRoot() where it is needed.
   */
  @NonNull
  public static ViewerAllCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewerAllCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed for attachToRoot even when attaching, so inflate returns the layout's own
    // root instead of parent, while parent, if given, still supplies layout params. Attaching is
    // done separately below so that bind receives the layout root.
    View root = inflater.inflate(R.layout.viewer_all_comments, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewerAllCommentsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so when a lookup returns null and the break
    // leaves the block, id still holds the view that was not found. Lookups run in field order, so
    // only the first absent view is reported.
    missingId: {
      id = R.id.answerLabel;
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

      id = R.id.commentsAllLoadingView;
      CircleLoadingBar commentsAllLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (commentsAllLoadingView == null) {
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

      id = R.id.topToolbar;
      Toolbar topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups return non-null views; the cast is where a root
      // that is not a ConstraintLayout fails.
      return new ViewerAllCommentsBinding((ConstraintLayout) rootView, answerLabel, answerUserName,
          commentEditText, commentsAllLoadingView, commentsRecycleView, dataStateView, inputContainer,
          inputContainerAnswerInfo, inputField, sendButton, shadow, swipeToRefresh, topToolbar);
    }
    // getResourceName turns the numeric id into its readable resource name for the message. For
    // example, if the layout lacks sendButton, the first nine lookups pass, id holds
    // R.id.sendButton, and the exception text ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
