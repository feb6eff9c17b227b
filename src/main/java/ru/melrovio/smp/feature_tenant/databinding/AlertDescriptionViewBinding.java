/*
 * Binds the alert_description_view layout and exposes its icon ImageView and its description
 * TextView. Both inflate overloads lead into bind, which resolves the two children in order. bind
 * either returns a fully populated binding or throws NullPointerException naming the missing ID.
 */
package ru.melrovio.smp.feature_tenant.databinding;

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

import ru.melrovio.smp.feature_tenant.R;

public final class AlertDescriptionViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView descriptionIconIv;

  @NonNull
  public final TextView descriptionTv;

  private AlertDescriptionViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView descriptionIconIv, @NonNull TextView descriptionTv) {
    this.rootView = rootView;
    this.descriptionIconIv = descriptionIconIv;
    this.descriptionTv = descriptionTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDescriptionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDescriptionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alert_description_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDescriptionViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup break out to one shared error path, with id
    // recording which lookup failed.
    missingId: {
      id = R.id.descriptionIconIv;
      ImageView descriptionIconIv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionIconIv == null) {
        break missingId;
      }

      id = R.id.descriptionTv;
      TextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      // The root is cast only after both children are found. A root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new AlertDescriptionViewBinding((ConstraintLayout) rootView, descriptionIconIv,
          descriptionTv);
    }
    // getResourceName turns the numeric ID into its readable package:type/name form for the
    // message. If descriptionIconIv is missing, descriptionTv is never looked up and the message
    // names the icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
