/*
 * Binds the vh_communication_contacts layout, exposing its ConstraintLayout root through getRoot
 * and one RecyclerView, found by id, as contactsListCom. Either inflate method creates the view
 * tree and passes it to bind, so both fail the same way when the list is absent.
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

public final class VhCommunicationContactsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView contactsListCom;

  private VhCommunicationContactsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView contactsListCom) {
    this.rootView = rootView;
    this.contactsListCom = contactsListCom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhCommunicationContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VhCommunicationContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation. Attaching happens in addView,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.vh_communication_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhCommunicationContactsBinding bind(@NonNull View rootView) {
    int id;
    // contacts_list_com is the only id looked up, so a thrown NullPointerException always names
    // it.
    missingId: {
      id = R.id.contacts_list_com;
      RecyclerView contactsListCom = ViewBindings.findChildViewById(rootView, id);
      if (contactsListCom == null) {
        break missingId;
      }

      // Casting the root assumes a ConstraintLayout; a root of any other type throws
      // ClassCastException.
      return new VhCommunicationContactsBinding((ConstraintLayout) rootView, contactsListCom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
