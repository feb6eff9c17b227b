/*
 * Binds the fragment_input_email_user layout to typed fields under a ConstraintLayout root: an
 * email EditText, an error text, a welcome text, a terms-of-use checkbox inside its own
 * ConstraintLayout container, a terms-of-use link text and a LinearLayout. inflate creates the
 * view tree and passes it to bind. bind checks the seven children in order and either constructs
 * the binding or throws a NullPointerException naming the first missing id. A returned binding
 * therefore never holds a null view field.
 */
package ru.melrovio.smp.feature_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

import ru.melrovio.smp.feature_user.R;

public final class FragmentInputEmailUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox accessTermsOfUseCheckbox;

  @NonNull
  public final ConstraintLayout accessTermsOfUseContainer;

  @NonNull
  public final MaterialTextView errorText;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView termOfUseLinkText;

  @NonNull
  public final MaterialTextView welcomeText;

  private FragmentInputEmailUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox accessTermsOfUseCheckbox,
      @NonNull ConstraintLayout accessTermsOfUseContainer, @NonNull MaterialTextView errorText,
      @NonNull EditText etEmail, @NonNull LinearLayout llContainer,
      @NonNull TextView termOfUseLinkText, @NonNull MaterialTextView welcomeText) {
    this.rootView = rootView;
    this.accessTermsOfUseCheckbox = accessTermsOfUseCheckbox;
    this.accessTermsOfUseContainer = accessTermsOfUseContainer;
    this.errorText = errorText;
    this.etEmail = etEmail;
    this.llContainer = llContainer;
    this.termOfUseLinkText = termOfUseLinkText;
    this.welcomeText = welcomeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that bind received, already cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static FragmentInputEmailUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching, so the layout root's layout_ attributes have no
    // parent to size against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInputEmailUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_input_email_user, parent, false);
    // Attaches by hand after a detached inflate, so calling this with attachToParent set to true
    // and a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInputEmailUserBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several ids are absent only the first one, here
      // accessTermsOfUseCheckbox, is named in the exception.
      id = R.id.accessTermsOfUseCheckbox;
      MaterialCheckBox accessTermsOfUseCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (accessTermsOfUseCheckbox == null) {
        break missingId;
      }

      id = R.id.accessTermsOfUseContainer;
      // This container is a child ConstraintLayout found by id, unlike the root, which is only
      // cast.
      ConstraintLayout accessTermsOfUseContainer = ViewBindings.findChildViewById(rootView, id);
      if (accessTermsOfUseContainer == null) {
        break missingId;
      }

      id = R.id.errorText;
      MaterialTextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.termOfUseLinkText;
      TextView termOfUseLinkText = ViewBindings.findChildViewById(rootView, id);
      if (termOfUseLinkText == null) {
        break missingId;
      }

      id = R.id.welcomeText;
      MaterialTextView welcomeText = ViewBindings.findChildViewById(rootView, id);
      if (welcomeText == null) {
        break missingId;
      }

      // Every argument was null-checked above, so only the root cast can still fail, with a
      // ClassCastException if the top view is another type.
      return new FragmentInputEmailUserBinding((ConstraintLayout) rootView, accessTermsOfUseCheckbox,
          accessTermsOfUseContainer, errorText, etEmail, llContainer, termOfUseLinkText,
          welcomeText);
    }
    // id holds the last id assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
