/*
 * Binds the vh_communication_actions layout to a RecyclerView found by id and to its
 * ConstraintLayout root, which is also exposed as comActionsCont. inflate creates the view tree
 * and passes it to bind, and bind needs only the one child lookup to succeed.
 */
package sib.melrovio.ru.feature_communication_service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sib.melrovio.ru.feature_communication_service.R;

public final class VhCommunicationActionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView actionsListCom;

  /**
   * Same object as the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout comActionsCont;

  private VhCommunicationActionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView actionsListCom, @NonNull ConstraintLayout comActionsCont) {
    this.rootView = rootView;
    this.actionsListCom = actionsListCom;
    this.comActionsCont = comActionsCont;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhCommunicationActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VhCommunicationActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.vh_communication_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhCommunicationActionsBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the throw below can only be reached when actions_list_com is missing,
    // so the message always names that id.
    missingId: {
      id = R.id.actions_list_com;
      RecyclerView actionsListCom = ViewBindings.findChildViewById(rootView, id);
      if (actionsListCom == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout comActionsCont = (ConstraintLayout) rootView;

      return new VhCommunicationActionsBinding((ConstraintLayout) rootView, actionsListCom,
          comActionsCont);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
