/*
 * Shows a version update as a bottom sheet built from one VersionItem passed through newInstance.
 * The item fills the title, message and optional description, and the apply button opens its url
 * in another app before closing the sheet. When isNeedUpdated is true the sheet cannot be closed
 * by tapping outside, and any dismissal that is not a configuration change finishes the whole
 * task.
 */
package sib.melrovio.ru.feature_version_update_handler.ui

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import sib.melrovio.ru.common.tools.args
import sib.melrovio.ru.feature_version_update_handler.R
import sib.melrovio.ru.feature_version_update_handler.databinding.LayoutUpdateVersionBottomSheetBinding
import sib.melrovio.ru.mediator_models.data_item.VersionItem

class VersionUpdateBottomSheetFragment: BottomSheetDialogFragment() {

    companion object {
        const val TAG = "VersionUpdateBottomSheetFragment"

        /**
         * Use this instead of the constructor so the item is stored through args before the
         * fragment is shown.
         */
        fun newInstance(versionItem: VersionItem): VersionUpdateBottomSheetFragment {
            return VersionUpdateBottomSheetFragment().apply {
                this.versionItem = versionItem
            }
        }
    }

    /**
     * Binds to the view returned by onCreateView, so it is only usable from onViewCreated onward,
     * as initUI is.
     */
    private val binding by viewBinding { f ->
        LayoutUpdateVersionBottomSheetBinding.bind(f.requireView())
    }
    private var versionItem by args<VersionItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, and onCreate comes before
        // onCreateDialog.
        setStyle(STYLE_NORMAL, R.style.AppFilterBottomSheetDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The sheet container is looked up when the dialog is shown; if it is absent the behavior
        // is left unchanged.
        dialog.setOnShowListener {
            var bottomSheet = dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                var behavior = BottomSheetBehavior.from(bottomSheet).apply {
                    isDraggable = true;
                }
            }
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.layout_update_version_bottom_sheet, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var dialog = BottomSheetDialog(requireContext())

        initUI()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A mandatory update must not be dismissed by tapping outside the sheet
        if (versionItem.isNeedUpdated == true)
            dialog?.window?.decorView?.findViewById<View?>(com.google.android.material.R.id.touch_outside)?.setOnClickListener(null)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Closing a mandatory update leaves the app; a configuration change only recreates the sheet
        if (versionItem.isNeedUpdated == true && !requireActivity().isChangingConfigurations)
            requireActivity().apply {
                finishAndRemoveTask()
            }
        super.onDismiss(dialog)
    }

    private fun initUI(){
        binding.apply {
            // Both close and reset just dismiss, so for a mandatory update they also leave the app
            // through onDismiss.
            closeButton.setOnClickListener {
                dismiss()
            }
            applyButton.setOnClickListener {
                openDownloadUrl()
                // dismissAllowingStateLoss does not throw if the host's state has already been
                // saved, which can happen once the opened activity covers it; for a mandatory
                // update this dismissal then finishes the task through onDismiss.
                it.postDelayed({
                    dismissAllowingStateLoss()
                }, 700)
            }
            resetButton.setOnClickListener {
                dismiss()
            }
            toolbarTitle.text = versionItem.title ?: ""
            infoMessage.text = versionItem.infoMessage ?: ""
            description.apply {
                // A null description hides the field instead of showing empty text.
                this.visibility = if (versionItem.description != null) View.VISIBLE else View.GONE
                text = versionItem.description ?: ""
            }
        }
    }

    private fun openDownloadUrl() {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(versionItem.url)
        startActivity(intent)
    }

}
