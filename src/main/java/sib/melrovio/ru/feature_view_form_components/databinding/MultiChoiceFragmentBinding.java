/*
 * Holds typed references to the views of the multi_choice_fragment layout: two buttons, a search
 * EditText, a RecyclerView, a Toolbar and two ConstraintLayouts, one of which is the root itself.
 * inflate builds the hierarchy and passes it to bind. bind looks up each child by id and either
 * returns a binding with every reference set or throws. A binding therefore never holds a null
 * view.
 */
package sib.melrovio.ru.feature_view_form_components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sib.melrovio.ru.feature_view_form_components.R;

public final class MultiChoiceFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button approve;

    @NonNull
    public final Button clear;

    @NonNull
    public final ConstraintLayout constraintButton;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final EditText innerSearchEditText;

    @NonNull
    public final RecyclerView listSearch;

    @NonNull
    public final Toolbar selectorToolbar;

    private MultiChoiceFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Button approve, @NonNull Button clear,
            @NonNull ConstraintLayout constraintButton, @NonNull ConstraintLayout constraintLayout,
            @NonNull EditText innerSearchEditText, @NonNull RecyclerView listSearch,
            @NonNull Toolbar selectorToolbar) {
        this.rootView = rootView;
        this.approve = approve;
        this.clear = clear;
        this.constraintButton = constraintButton;
        this.constraintLayout = constraintLayout;
        this.innerSearchEditText = innerSearchEditText;
        this.listSearch = listSearch;
        this.selectorToolbar = selectorToolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MultiChoiceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MultiChoiceFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent while not attaching lets the inflater build layout params from it; the
        // view is then added by hand only on request, which needs a non-null parent.
        View root = inflater.inflate(R.layout.multi_choice_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MultiChoiceFragmentBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path below. id is
        // assigned before each lookup, so after a break it still names the view that was not
        // found.
        missingId: {
            id = R.id.approve;
            // findChildViewById searches the descendants of rootView for the id and yields null
            // when none matches.
            Button approve = ViewBindings.findChildViewById(rootView, id);
            if (approve == null) {
                break missingId;
            }

            id = R.id.clear;
            Button clear = ViewBindings.findChildViewById(rootView, id);
            if (clear == null) {
                break missingId;
            }

            id = R.id.constraintButton;
            ConstraintLayout constraintButton = ViewBindings.findChildViewById(rootView, id);
            if (constraintButton == null) {
                break missingId;
            }

            // The root serves as constraintLayout without a lookup, so id keeps its previous value
            // here; the cast throws ClassCastException if the root is not a ConstraintLayout.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

            id = R.id.innerSearchEditText;
            EditText innerSearchEditText = ViewBindings.findChildViewById(rootView, id);
            if (innerSearchEditText == null) {
                break missingId;
            }

            id = R.id.listSearch;
            RecyclerView listSearch = ViewBindings.findChildViewById(rootView, id);
            if (listSearch == null) {
                break missingId;
            }

            id = R.id.selectorToolbar;
            Toolbar selectorToolbar = ViewBindings.findChildViewById(rootView, id);
            if (selectorToolbar == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded.
            return new MultiChoiceFragmentBinding((ConstraintLayout) rootView, approve, clear, constraintButton,
                    constraintLayout, innerSearchEditText, listSearch, selectorToolbar);
        }
        // Lookups run in field order, so only the first missing view is reported. For example, if
        // approve and clear exist but constraintButton does not, id is R.id.constraintButton, and
        // getResourceName turns it into a full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
