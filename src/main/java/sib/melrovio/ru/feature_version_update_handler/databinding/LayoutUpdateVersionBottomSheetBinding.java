/*
 * Binds the update-version bottom sheet layout's views to typed fields. Both inflate overloads end
 * in bind, which looks up six required children in a fixed order and hands them, with the root, to
 * the private constructor. The root FrameLayout serves twice, as getRoot's result and as
 * menuFilterBottomSheet, so those two references always point to the same view.
 */
package sib.melrovio.ru.feature_version_update_handler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import sib.melrovio.ru.feature_version_update_handler.R;

public final class LayoutUpdateVersionBottomSheetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton applyButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView infoMessage;

  /**
   * Holds the same FrameLayout as rootView; bind takes it from the root instead of looking it up
   * by ID.
   */
  @NonNull
  public final FrameLayout menuFilterBottomSheet;

  @NonNull
  public final MaterialButton resetButton;

  @NonNull
  public final TextView toolbarTitle;

  private LayoutUpdateVersionBottomSheetBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton applyButton, @NonNull ImageView closeButton,
      @NonNull TextView description, @NonNull TextView infoMessage,
      @NonNull FrameLayout menuFilterBottomSheet, @NonNull MaterialButton resetButton,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.closeButton = closeButton;
    this.description = description;
    this.infoMessage = infoMessage;
    this.menuFilterBottomSheet = menuFilterBottomSheet;
    this.resetButton = resetButton;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUpdateVersionBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is neither attached nor given layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUpdateVersionBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and attaching happens below so bind always receives
    // the new root. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_update_version_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUpdateVersionBottomSheetBinding bind(@NonNull View rootView) {
    // The first view that is not found ends the lookup and is reported by its ID.
    int id;
    // Lookups run apply_button, close_button, description, info_message, reset_button, then
    // toolbar_title. If both close_button and toolbar_title are missing, only close_button is
    // reported, because the first miss ends the block.
    missingId: {
      id = R.id.apply_button;
      MaterialButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.info_message;
      TextView infoMessage = ViewBindings.findChildViewById(rootView, id);
      if (infoMessage == null) {
        break missingId;
      }

      // Needs no lookup or null check because this is the root itself, so it can never be the
      // missing view. The cast throws ClassCastException if the root is not a FrameLayout.
      FrameLayout menuFilterBottomSheet = (FrameLayout) rootView;

      id = R.id.reset_button;
      MaterialButton resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new LayoutUpdateVersionBottomSheetBinding((FrameLayout) rootView, applyButton,
          closeButton, description, infoMessage, menuFilterBottomSheet, resetButton, toolbarTitle);
    }
    // Reached only through a break, so id always holds the ID of a child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
