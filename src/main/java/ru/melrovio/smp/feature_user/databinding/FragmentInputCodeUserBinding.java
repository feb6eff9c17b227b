/*
 * Binds the fragment_input_code_user layout to public final fields: a counter container with its
 * text, an error text, a PinViewLayout, a resend MaterialButton and a welcome text, all under a
 * ConstraintLayout root. Both inflate overloads inflate the layout and hand it to bind. bind
 * resolves each child by id in a fixed order and either builds the binding or throws a
 * NullPointerException naming the first id not found. The root view fills both rootView and
 * clCodeContainner, so those two fields refer to the same object.
 */
package ru.melrovio.smp.feature_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.melrovio.smp.feature_user.R;
import ru.melrovio.smp.feature_user.ui.customview.PinViewLayout;

public final class FragmentInputCodeUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCodeContainner;

  @NonNull
  public final RelativeLayout counterContainer;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final PinViewLayout pin;

  @NonNull
  public final MaterialButton resendCodeButton;

  @NonNull
  public final TextView welcomeText;

  private FragmentInputCodeUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCodeContainner, @NonNull RelativeLayout counterContainer,
      @NonNull TextView counterText, @NonNull TextView errorText, @NonNull PinViewLayout pin,
      @NonNull MaterialButton resendCodeButton, @NonNull TextView welcomeText) {
    this.rootView = rootView;
    this.clCodeContainner = clCodeContainner;
    this.counterContainer = counterContainer;
    this.counterText = counterText;
    this.errorText = errorText;
    this.pin = pin;
    this.resendCodeButton = resendCodeButton;
    this.welcomeText = welcomeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInputCodeUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes have no container to be applied
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInputCodeUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params for that parent.
    // Attaching by hand afterwards keeps the inflated root, not the parent, as the value passed to
    // bind.
    View root = inflater.inflate(R.layout.fragment_input_code_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInputCodeUserBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // clCodeContainner needs no lookup because it is the root view itself. findChildViewById
      // searches only the root's descendants, so the root is taken directly and cannot lead to the
      // missing-id path.
      ConstraintLayout clCodeContainner = (ConstraintLayout) rootView;

      id = R.id.counterContainer;
      RelativeLayout counterContainer = ViewBindings.findChildViewById(rootView, id);
      if (counterContainer == null) {
        break missingId;
      }

      id = R.id.counterText;
      TextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.pin;
      PinViewLayout pin = ViewBindings.findChildViewById(rootView, id);
      if (pin == null) {
        break missingId;
      }

      id = R.id.resendCodeButton;
      MaterialButton resendCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (resendCodeButton == null) {
        break missingId;
      }

      id = R.id.welcomeText;
      TextView welcomeText = ViewBindings.findChildViewById(rootView, id);
      if (welcomeText == null) {
        break missingId;
      }

      return new FragmentInputCodeUserBinding((ConstraintLayout) rootView, clCodeContainner,
          counterContainer, counterText, errorText, pin, resendCodeButton, welcomeText);
    }
    // Reached only through a break, with id set to the view that was not found. For example, a
    // layout lacking pin reports R.id.pin after counterContainer, counterText and errorText have
    // matched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
