/*
 * Shows a full-height bottom-sheet dialog that reads QR codes from the live camera or from a
 * picked gallery image and passes the decoded text or image URI to the presenter. The presenter
 * answers through the view methods, which open a URL, offer to copy the text, or show an error.
 * The camera runs between onResume and onPause, and it restarts after the camera permission is
 * granted. Any attempt to collapse, half-expand or hide the sheet, or a tap outside it, closes the
 * fragment rather than shrinking it.
 */
package ru.melrovio.feature_scanner_qrcode.ui

import android.Manifest
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_DRAGGING
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HALF_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_SETTLING
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.zxing.Result

import kotlin.jvm.JvmStatic

import me.dm7.barcodescanner.zxing.ZXingScannerView

import moxy.MvpBottomSheetDialogFragment
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.melrovio.feature_scanner_qrcode.R
import ru.melrovio.feature_scanner_qrcode.databinding.FragrmentScannerQrcodeBinding
import ru.melrovio.feature_scanner_qrcode.di.FeatureQRCodeScannerComponent
import ru.melrovio.smp.core.util.DialogUtils

import timber.log.Timber

class QRCodeScannerDialogFragment : MvpBottomSheetDialogFragment(), ZXingScannerView.ResultHandler,
    QRCodeScannerDialogView {

    companion object {
        /**
         * These request codes tell apart the camera permission callback and the gallery pick
         * result in the two result methods below.
         */
        const val REQUEST_CODE_CAMERA = 7904
        const val REQUEST_CODE_GALLERY = 913

        @JvmStatic
        fun newInstance(): QRCodeScannerDialogFragment = QRCodeScannerDialogFragment()
    }

    /**
     * Moxy assigns this field through the generated binder, which gets the instance from
     * providePresenter.
     */
    @InjectPresenter
    lateinit var presenter: QRCodeScannerDialogPresenter

    @ProvidePresenter
    fun providePresenter(): QRCodeScannerDialogPresenter {
        // Builds the feature component and injects this fragment before reading the component's
        // presenter, so the presenter is taken after injection has run.
        return FeatureQRCodeScannerComponent
            .build()
            .also {
                it.inject(this)
            }
            .presenter
    }

    private val binding: FragrmentScannerQrcodeBinding by viewBinding(FragrmentScannerQrcodeBinding::bind)

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragrment_scanner_qrcode, container, false)
    }


    /**
     * The sheet is set up in the show listener because the design_bottom_sheet view exists and has
     * been measured only once the dialog is shown.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            setOnShowListener {
                setBottomSheetBehavior(this) {
                    closeFragment()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            scannerToolbar.apply {
                title = getString(R.string.dialog_scanner_qrcode_toolbar_title)

                setNavigationIcon(R.drawable.ic_close)
                setNavigationOnClickListener {
                    // The fragment closes only while it is hosted as a dialog.
                    if (this@QRCodeScannerDialogFragment.dialog != null)
                        closeFragment()
                }
            }
            btnOpenGallery.setOnClickListener { onClickOpenGallery() }
        }


        // Check if users has granted permission.
        val permissionStatus =
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)

        // If the permission is missing, it is requested through the activity, and the scanner is
        // restarted in onRequestPermissionsResult when it is granted.
        if (permissionStatus != PackageManager.PERMISSION_GRANTED) {
            val requestPermissions = arrayOf(Manifest.permission.CAMERA)
            ActivityCompat.requestPermissions(requireActivity(), requestPermissions, REQUEST_CODE_CAMERA)
        }

        // An alpha of 0 makes the mask fully transparent, so the area around the viewfinder is not
        // dimmed.
        binding.barcodeScannerView.setMaskColor(Color.argb(0, 0, 0, 0))

        super.onViewCreated(view, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // The handler is set before the camera starts, and onPause clears it before stopping, so
        // results arrive only while the fragment is resumed.
        binding.barcodeScannerView.setResultHandler(this)
        binding.barcodeScannerView.startCamera()
    }

    override fun onPause() {
        super.onPause()
        binding.barcodeScannerView.setResultHandler(null)
        binding.barcodeScannerView.stopCamera()
    }

    override fun closeFragment() {
        // State loss is allowed so that this also works when called from sheet callbacks after the
        // state has been saved.
        dismissAllowingStateLoss()
    }

    override fun openIntentChooserForUrl(textFromQR: String) {
        // The activity starts only if some app can handle the URI; otherwise the call does
        // nothing.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(textFromQR))
        if (intent.resolveActivity(requireActivity().packageManager) != null) {
            requireContext().startActivity(intent)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // isNotEmpty is checked before indexing, so an empty result from an interrupted request
        // does not throw; only the first permission is checked.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED && requestCode == REQUEST_CODE_CAMERA) {
            binding.barcodeScannerView.setResultHandler(this)
            binding.barcodeScannerView.startCamera()
        }
    }


    /**
     * Forces the sheet to full height, expanded, not hideable and not cancelable. Tapping outside,
     * collapsing, half-expanding or hiding calls stateHiddenListener, which closes this fragment
     * here.
     */
    private fun setBottomSheetBehavior(
        thisDialog: BottomSheetDialog,
        stateHiddenListener: () -> Unit = {}
    ) {
        val bottomSheet = thisDialog.findViewById<View>(R.id.design_bottom_sheet)
        bottomSheet?.let {
            it.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT

            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)

            bottomSheetBehavior
                .apply {
                    // The peek height is set to the height the sheet had when it was shown.
                    peekHeight = bottomSheet.measuredHeight
                    state = STATE_EXPANDED
                    isHideable = false
                    // The half-expanded state would cover 80% of the parent's height, but reaching
                    // it closes the dialog anyway.
                    halfExpandedRatio = 0.8f
                }
            // This sets the fragment's cancelable flag, so back presses and outside touches do not
            // cancel the dialog; an outside tap is routed to the listener below instead.
            isCancelable = false
            thisDialog.window!!.decorView
                .findViewById<View>(R.id.touch_outside)
                .setOnClickListener {
                    // The guard stops the listener from firing for a dialog that is already gone.
                    if (thisDialog.isShowing) {
                        stateHiddenListener()
                    }
                }

            bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        // Dragging and settling are ignored, so closing happens only when a
                        // gesture ends in the collapsed or half-expanded state.
                        STATE_COLLAPSED -> stateHiddenListener()
                        STATE_HALF_EXPANDED -> stateHiddenListener()
                        STATE_EXPANDED -> {
                        }
                        STATE_DRAGGING -> {
                        }
                        STATE_SETTLING -> {
                        }
                        STATE_HIDDEN -> {
                            // The sheet is expanded again before the listener runs.
                            bottomSheetBehavior.state = STATE_EXPANDED
                            stateHiddenListener()
                        }
                    }
                }
            })
        }
    }

    override fun showErrorUnrecognizedImage() {
        DialogUtils.createDialog(
            context = requireContext(),
            title = getString(R.string.dialog_scanner_qrcode_result_unrecognized_image),
            positiveButtonTitle = getString(R.string.common_ok)
        ).show()
    }

    override fun showErrorUndefined() {
        Toast.makeText(
            requireContext(),
            getString(R.string.common_error_undefined),
            Toast.LENGTH_LONG
        ).show()
    }

    private fun onClickOpenGallery() {
        val pictureIntent = Intent(
            Intent.ACTION_PICK
        )

        pictureIntent.type = "image/*"

        if (pictureIntent.resolveActivity(requireActivity().packageManager) != null) {
            startActivityForResult(
                pictureIntent,
                REQUEST_CODE_GALLERY
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_GALLERY) {
            // A null intent or URI is only logged; resultCode is not consulted.
            if (data == null || data.data == null) {
                Timber.d(
                    "The uri is null, probably the user cancelled the image selection process using " +
                            "the back button."
                )
            } else {
                data.data?.let {
                    presenter.scanGalleryPhoto(it)
                }
            }
        } else {
            // Results for any other request code go to the default handling.
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The scanner view calls this for each decoded code. Scanning stays paused until
     * resumeCameraPreview is called, as the buttons of showDialogForSaveText do.
     */
    override fun handleResult(rawResult: Result) {
        rawResult.text
            .let { presenter.handleQRCodeText(it) }
    }

    /**
     * The positive button copies the text to the clipboard under the label "qrText" and resumes
     * scanning. The negative button dismisses the dialog and resumes scanning.
     */
    override fun showDialogForSaveText(textFromQR: String) {
        with(binding) {
            DialogUtils.createDialog(
                context = requireContext(),
                title = getString(R.string.dialog_scanner_qrcode_result_incorrect_code),
                message = textFromQR,
                positiveButtonTitle = getString(R.string.dialog_scanner_qrcode_dialog_save_button_copy),
                positiveButtonAction = {
                    // Получение ClipboardManager
                    val clipboard = requireActivity()
                        .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText("qrText", textFromQR)
                    clipboard.setPrimaryClip(clip)


                    barcodeScannerView.resumeCameraPreview(this@QRCodeScannerDialogFragment)
                },
                negativeButtonTitle = getString(R.string.common_cancel),
                negativeButtonAction = {
                    it.dismiss()
                    barcodeScannerView.resumeCameraPreview(this@QRCodeScannerDialogFragment)
                }
            ).show()
        }
    }
}
