/*
 * Binds the fce_switch layout: a FrameLayout root containing a switch container, a zoom icon
 * container, two images, a SwitchCompat and a description text. No field aliases the root, so bind
 * looks up all six children by ID and throws for the first one that is absent. Both inflate
 * overloads end in bind, and the resulting fields are final references set once in the
 * constructor.
 */
package sib.melrovio.ru.feature_view_form_components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sib.melrovio.ru.feature_view_form_components.R;

public final class FceSwitchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clSwitchContainer;

  @NonNull
  public final ConstraintLayout clZoomIconContainer;

  @NonNull
  public final ImageView ivZoom;

  @NonNull
  public final ImageView ivZoomIconDecorator;

  @NonNull
  public final SwitchCompat switchIsZoom;

  @NonNull
  public final TextView tvSwitchDescription;

  private FceSwitchBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clSwitchContainer, @NonNull ConstraintLayout clZoomIconContainer,
      @NonNull ImageView ivZoom, @NonNull ImageView ivZoomIconDecorator,
      @NonNull SwitchCompat switchIsZoom, @NonNull TextView tvSwitchDescription) {
    this.rootView = rootView;
    this.clSwitchContainer = clSwitchContainer;
    this.clZoomIconContainer = clZoomIconContainer;
    this.ivZoom = ivZoom;
    this.ivZoomIconDecorator = ivZoomIconDecorator;
    this.switchIsZoom = switchIsZoom;
    this.tvSwitchDescription = tvSwitchDescription;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FceSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not applied as layout parameters, so
    // callers that add the view later supply their own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FceSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the view is added below only when attachToParent is
    // true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fce_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FceSwitchBinding bind(@NonNull View rootView) {
    // Updated before each of the six lookups, so a break from missingId leaves the ID that failed
    // for the message below.
    int id;
    missingId: {
      id = R.id.clSwitchContainer;
      ConstraintLayout clSwitchContainer = ViewBindings.findChildViewById(rootView, id);
      if (clSwitchContainer == null) {
        break missingId;
      }

      id = R.id.clZoomIconContainer;
      ConstraintLayout clZoomIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (clZoomIconContainer == null) {
        break missingId;
      }

      id = R.id.ivZoom;
      ImageView ivZoom = ViewBindings.findChildViewById(rootView, id);
      if (ivZoom == null) {
        break missingId;
      }

      id = R.id.ivZoomIconDecorator;
      ImageView ivZoomIconDecorator = ViewBindings.findChildViewById(rootView, id);
      if (ivZoomIconDecorator == null) {
        break missingId;
      }

      id = R.id.switchIsZoom;
      // The found view is assigned to SwitchCompat without an instanceof check, so the view with
      // this ID must be of that type or a subclass, or a ClassCastException follows.
      SwitchCompat switchIsZoom = ViewBindings.findChildViewById(rootView, id);
      if (switchIsZoom == null) {
        break missingId;
      }

      id = R.id.tvSwitchDescription;
      TextView tvSwitchDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchDescription == null) {
        break missingId;
      }

      return new FceSwitchBinding((FrameLayout) rootView, clSwitchContainer, clZoomIconContainer,
          ivZoom, ivZoomIconDecorator, switchIsZoom, tvSwitchDescription);
    }
    // The lookups run in field order, so only the first missing view is reported. For example, a
    // layout lacking both ivZoom and switchIsZoom yields a message naming ivZoom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
