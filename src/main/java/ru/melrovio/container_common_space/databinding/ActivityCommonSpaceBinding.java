/*
 * Holds typed references to the views of the activity_common_space layout. Either inflate method
 * inflates the layout and passes the root to bind. bind finds each required child by id and throws
 * if any is absent. The resulting object exposes the views as final fields and the root through
 * getRoot.
 */
package ru.melrovio.container_common_space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ru.melrovio.container_common_space.R;

public final class ActivityCommonSpaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomBarView2;

  /**
   * This is not a separate child: bind assigns the root ConstraintLayout itself here, so this
   * field and getRoot return the same object.
   */
  @NonNull
  public final ConstraintLayout layoutBottomHome;

  @NonNull
  public final View softButtonsStub;

  @NonNull
  public final FragmentContainerView tenantFragmentContainerFrame;

  private ActivityCommonSpaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomBarView2, @NonNull ConstraintLayout layoutBottomHome,
      @NonNull View softButtonsStub, @NonNull FragmentContainerView tenantFragmentContainerFrame) {
    this.rootView = rootView;
    this.bottomBarView2 = bottomBarView2;
    this.layoutBottomHome = layoutBottomHome;
    this.softButtonsStub = softButtonsStub;
    this.tenantFragmentContainerFrame = tenantFragmentContainerFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand below. A true attachToParent
    // therefore needs a non-null parent, or the addView call throws.
    View root = inflater.inflate(R.layout.activity_common_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonSpaceBinding bind(@NonNull View rootView) {
    // Holds the id of the last lookup tried, so a failed lookup leaves the error below naming that
    // view. For example, if softButtonsStub is absent, id is still R.id.softButtonsStub when the
    // block is left.
    int id;
    missingId: {
      id = R.id.bottomBarView2;
      BottomNavigationView bottomBarView2 = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarView2 == null) {
        break missingId;
      }

      ConstraintLayout layoutBottomHome = (ConstraintLayout) rootView;

      id = R.id.softButtonsStub;
      View softButtonsStub = ViewBindings.findChildViewById(rootView, id);
      if (softButtonsStub == null) {
        break missingId;
      }

      id = R.id.tenantFragmentContainerFrame;
      FragmentContainerView tenantFragmentContainerFrame = ViewBindings.findChildViewById(rootView, id);
      if (tenantFragmentContainerFrame == null) {
        break missingId;
      }

      return new ActivityCommonSpaceBinding((ConstraintLayout) rootView, bottomBarView2,
          layoutBottomHome, softButtonsStub, tenantFragmentContainerFrame);
    }
    // Reached only through a break; turns the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
