/*
 * Holds typed references to four views of the item_header layout: a bubble container, a date
 * container, the header text and a plain View. inflate builds the tree and passes its root to
 * bind. bind resolves each id in a fixed order and throws a NullPointerException naming the first
 * one missing, so a returned binding has all four references set.
 */
package sib.melrovio.ru.feature_list_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sib.melrovio.ru.feature_list_common.R;

public final class ItemHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBubble;

  @NonNull
  public final ConstraintLayout ltDate;

  @NonNull
  public final TextView tvHeader;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vNoBubble;

  private ItemHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clBubble,
      @NonNull ConstraintLayout ltDate, @NonNull TextView tvHeader, @NonNull View vNoBubble) {
    this.rootView = rootView;
    this.clBubble = clBubble;
    this.ltDate = ltDate;
    this.tvHeader = tvHeader;
    this.vNoBubble = vNoBubble;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_header, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // Lookups run in the order clBubble, ltDate, tvHeader, vNoBubble. If ltDate is missing, id is
    // R.id.ltDate at the break, and tvHeader and vNoBubble are never searched.
    missingId: {
      id = R.id.clBubble;
      ConstraintLayout clBubble = ViewBindings.findChildViewById(rootView, id);
      if (clBubble == null) {
        break missingId;
      }

      id = R.id.ltDate;
      ConstraintLayout ltDate = ViewBindings.findChildViewById(rootView, id);
      if (ltDate == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.vNoBubble;
      View vNoBubble = ViewBindings.findChildViewById(rootView, id);
      if (vNoBubble == null) {
        break missingId;
      }

      return new ItemHeaderBinding((ConstraintLayout) rootView, clBubble, ltDate, tvHeader,
          vNoBubble);
    }
    // Reached only by a break, when id holds the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
