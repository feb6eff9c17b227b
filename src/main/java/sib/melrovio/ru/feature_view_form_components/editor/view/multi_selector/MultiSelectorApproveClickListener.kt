/*
 * Click listener that holds the multi-selector view, its option list, the dialog binding, the
 * search text watcher and the bottom sheet dialog. On each click it passes all of them, plus the
 * clicked view, to the static MultiSelectorFCEView.onSelectorClick, where the handling takes
 * place.
 */
package sib.melrovio.ru.feature_view_form_components.editor.view.multi_selector

import android.text.TextWatcher
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import sib.melrovio.ru.feature_view_form_components.databinding.MultiChoiceFragmentBinding
import sib.melrovio.ru.mediator_models.data_item.DataFormOption

class MultiSelectorApproveClickListener(
    val view: MultiSelectorFCEView,
    val list: ArrayList<DataFormOption>,
    val binding: MultiChoiceFragmentBinding,
    val searchTextWatcher: TextWatcher,
    val dialog: BottomSheetDialog
) : View.OnClickListener {
    override fun onClick(clickedView: View?) {
        MultiSelectorFCEView.onSelectorClick(
            this.view,
            this.list,
            this.binding,
            this.searchTextWatcher,
            this.dialog,
            clickedView
        )
    }
}
