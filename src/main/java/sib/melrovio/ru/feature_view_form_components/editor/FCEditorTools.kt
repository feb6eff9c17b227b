/*
 * Finds the first BaseFCEView child of a container that fails validation, skipping children of
 * other types and returning null when none fails.
 */
package sib.melrovio.ru.feature_view_form_components.editor

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import sib.melrovio.ru.feature_view_form_components.editor.base.BaseFCEView

object FCEditorTools {

    fun getFirstInvalidFCEView(fceContainer: ViewGroup): View? {
        var view: View? = null
        // Every editor view is validated, so each invalid one shows its error, yet only the first
        // in child order is kept.
        fceContainer.children.filterIsInstance<BaseFCEView>()
            .forEach { fceView ->
                if (!fceView.isValidOrShowError() && view == null)
                    view = fceView
            }
        return view
    }

    fun getFirstInvalidFilterFCEView(fceContainer: ViewGroup): View? {
        var view: View? = null
        // Unfilled views are skipped, so an empty filter never counts as invalid.
        fceContainer.children.filterIsInstance<BaseFCEView>()
            .forEach { fceView ->
                // Validation (and its error display) runs only until the first invalid filled view is found
                if (fceView.isFilled() && view == null && !fceView.isValidOrShowError())
                    view = fceView
            }
        return view
    }

}
