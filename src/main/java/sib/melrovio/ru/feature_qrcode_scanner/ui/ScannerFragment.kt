/*
 * Shows a full-height bottom sheet that reads QR and other barcodes from a live camera preview or
 * from an image picked in the gallery. Both sources end in qrTextHandler. Links whose scheme and
 * host match the portal address are parsed as deep links and open the content viewer or the main
 * screen. Other valid URLs go to any activity that handles ACTION_VIEW, and plain text is offered
 * in a dialog with a copy button. The camera view is stored in onViewCreated, started in onResume
 * or after the permission grant, and stopped in onPause. Leaving the expanded state, tapping
 * outside or pressing the toolbar close icon ends in closeFragment.
 */
package sib.melrovio.ru.feature_qrcode_scanner.ui

import android.Manifest.permission.CAMERA
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer

import java.io.FileNotFoundException

import me.dm7.barcodescanner.zxing.ZXingScannerView

import sib.melrovio.ru.common.boundmodules.NewNavigationCommonImpl
import sib.melrovio.ru.common.enumerations.getLayoutFromType
import sib.melrovio.ru.common.providers.Navigator
import sib.melrovio.ru.common.providers.TenantProvider
import sib.melrovio.ru.common.tools.Dialogs
import sib.melrovio.ru.common.tools.Logger
import sib.melrovio.ru.feature_qrcode_scanner.R
import sib.melrovio.ru.feature_qrcode_scanner.databinding.FragrmentQrCodeScannerBinding

/**
 * Implements ZXingScannerView.ResultHandler so the live camera view calls handleResult with each
 * decoded code.
 */
class ScannerFragment : BottomSheetDialogFragment(), ZXingScannerView.ResultHandler {

    private val binding: FragrmentQrCodeScannerBinding by viewBinding(FragrmentQrCodeScannerBinding::bind)
    /**
     * Assigned only in onViewCreated, but onResume, onPause, the permission callback and the
     * dialog buttons dereference it with !!, so they rely on the view already existing.
     */
    private var mScannerView: ZXingScannerView? = null
    /**
     * Held in a field so the cancel button's action can dismiss the same dialog; each plain-text
     * result replaces it.
     */
    private var onSaveDialog: AlertDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The viewBinding delegate binds to the fragment's view through bind, so this inflated
        // layout is what binding returns in onViewCreated.
        val view = inflater.inflate(R.layout.fragrment_qr_code_scanner, container, false)
        return view
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The behaviour is set up in the show listener, so the sheet view is looked up by id on
        // the dialog once it is shown; any state the callback treats as leaving the sheet closes
        // the fragment.
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        bottomSheetDialog.setOnShowListener {
            setBottomSheetBehavior(bottomSheetDialog) {
                closeFragment()
            }
        }
        return bottomSheetDialog
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) = with(binding) {
        btnOpenGallery.setOnClickListener { onClickOpenGallery() }
        //Toolbar init
        val toolbar = scannerToolbar
        toolbar.title = getString(R.string.title_toolbar_qrcode)
        toolbar.setNavigationIcon(R.drawable.ic_action_close_24)
        toolbar.setNavigationOnClickListener {
            // Closes only while the fragment is hosted in its dialog.
            if (dialog != null) {
                closeFragment()
            }
        }
        // The permission is requested only when missing; when it is already granted, onResume
        // alone starts the camera.
        if (ContextCompat.checkSelfPermission(requireContext(), CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                requireActivity(),
                arrayOf(CAMERA),
                CAMERA_REQUEST_CODE
            )
        }
        mScannerView = scanner
        // Alpha 0 makes the mask fully transparent, so the preview outside the framing rectangle
        // is not dimmed.
        mScannerView!!.setMaskColor(Color.argb(0, 0, 0, 0));

        super.onViewCreated(view, savedInstanceState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            CHOOSE_IMAGE -> {
                // A cancelled pick returns no Intent or no Uri, so decoding is skipped.
                if (data == null || data.data == null) {
                    Logger.log("The uri is null, probably the user cancelled the image selection process using the back button.")
                    return
                }
                val uri = data.data
                try {
                    val contentResolver = requireActivity().contentResolver
                    val inputStream = contentResolver.openInputStream(uri!!)
                    // use closes the stream after decoding; the result is null when no stream
                    // opens or the content is not a decodable image.
                    val bitmap = inputStream?.use { BitmapFactory.decodeStream(it) }

                    if (bitmap == null) {
                        Logger.log("uri is not a bitmap,$uri")
                        return
                    }

                    val width = bitmap.width
                    val height = bitmap.height
                    // One ARGB int per pixel with a row stride equal to the width; a 640 x 480
                    // image gives 307200 ints. The bitmap is recycled at once because only this
                    // array is used afterwards.
                    val pixels = IntArray(width * height)
                    bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
                    bitmap.recycle()

                    // RGBLuminanceSource turns the ARGB pixels into grey levels, HybridBinarizer
                    // thresholds them to black and white, and MultiFormatReader tries every format
                    // it supports.
                    val source: RGBLuminanceSource = RGBLuminanceSource(width, height, pixels)
                    val bBitmap = BinaryBitmap(HybridBinarizer(source))
                    val reader = MultiFormatReader()
                    try {

                        val result = reader.decode(bBitmap)
                        qrTextHandler(result.text)
                    } catch (e: NotFoundException) {
                        Dialogs.showOkDialog(
                            requireContext(),
                            getString(R.string.dialog_barcode_not_found_title)
                        )
                    }

                } catch (e: FileNotFoundException) {
                    Logger.log("can not open file$uri")
                }
            }
            else ->
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The camera starts here only for this request code and only when the first grant result is
     * positive.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == CAMERA_REQUEST_CODE) {
                mScannerView!!.setResultHandler(this)
                mScannerView!!.startCamera()
            }
        }
    }

    /**
     * Starting here and stopping in onPause keeps the camera open only while the fragment is
     * resumed.
     */
    override fun onResume() {
        super.onResume()
        mScannerView!!.setResultHandler(this)
        mScannerView!!.startCamera()
    }

    override fun onPause() {
        super.onPause()
        mScannerView!!.stopCamera()
    }

    /**
     * Frames decoded by the live preview take the same route as gallery images; only the
     * plain-text dialog calls resumeCameraPreview afterwards.
     */
    override fun handleResult(rawResult: Result) {
        qrTextHandler(rawResult.text)
    }

    private fun onClickOpenGallery() {
        // The click does nothing when no installed activity can pick an image.
        val pictureIntent = Intent(Intent.ACTION_PICK).apply { type = ("image/*") }
        if (pictureIntent.resolveActivity(requireActivity().packageManager) != null) {
            startActivityForResult(
                pictureIntent,
                CHOOSE_IMAGE
            )
        }
    }

    /**
     * URLUtil.isValidUrl decides between opening a link and showing text; for example "hello"
     * fails the check and goes to the save dialog.
     */
    private fun qrTextHandler(textFromQR: String) {
        if (URLUtil.isValidUrl(textFromQR)) {
            if (isPortalLink(textFromQR)) {
                closeFragment()
                linkFromThisApp(textFromQR)
            } else {
                val browserIntent =
                    Intent(Intent.ACTION_VIEW, Uri.parse(textFromQR))
                // When no activity resolves the link, it is dropped without any message.
                if (browserIntent.resolveActivity(requireActivity().packageManager) != null) {
                    requireContext().startActivity(browserIntent)
                }
            }
        } else {
            openDialogForSaveText(textFromQR)
        }
    }

    /**
     * Compares only the scheme and host with the portal address, both ignoring case, so port, path
     * and query do not matter; a host with the same letters in upper case matches, but a subdomain
     * of it does not.
     */
    private fun isPortalLink(url: String): Boolean {
        val uri = Uri.parse(url)
        val portal = Uri.parse("https://portal.example")
        return uri.scheme.equals(portal.scheme, ignoreCase = true) &&
            uri.host != null &&
            uri.host.equals(portal.host, ignoreCase = true)
    }

    /**
     * The parsed map must hold tenantId, type and id keys, or the !! calls throw. The tenant is
     * switched only when TenantProvider reports it available; otherwise the current tenant stays.
     */
    private fun linkFromThisApp(uriFromQR: String) {
        val navInfo = NewNavigationCommonImpl.getParsedDeepLink(uriFromQR)
        if(TenantProvider.isTenantAvailable(navInfo["tenantId"]!!)){
            TenantProvider.tenant = navInfo["tenantId"]!!
        }

        val type = navInfo["type"]!!
        val id = navInfo["id"]!!
        closeFragment()
        // A blank id or type falls back to the main screen; isMeeting is true whenever the raw
        // link contains "meeting" anywhere, not only in its path.
        if (id.isNotBlank() && type.isNotBlank()) {
            Navigator.navigator.openContentViewer(
                parentItemGuid = "",
                itemGuid = id,
                itemIndex = -1,
                layout = getLayoutFromType(type),
                isMyRaiting = false,
                activity = requireActivity(),
                isMeeting = uriFromQR.contains("meeting"),
                isFromPush = false,
                type = type
            )
        } else {
            Navigator.navigator.openMainActivity(requireActivity())
        }
    }

    /**
     * Nothing is built or shown when the fragment has no context. Both buttons call
     * resumeCameraPreview so the live view can deliver the next code.
     */
    private fun openDialogForSaveText(textFromQR: String) {
        onSaveDialog = context?.let {
            with(Dialogs) {
                it.createDialog(
                    title = getString(R.string.dialog_save_title),
                    message = textFromQR,
                    rightButtonText1 = getString(R.string.button_copy_title),
                    rightButtonAction1 = {
                        copyTextToClipboard(textFromQR)
                        mScannerView!!.resumeCameraPreview(this@ScannerFragment)
                    },
                    leftButtonText2 = getString(R.string.button_cancel_title),
                    leftButtonAction2 = {
                        onSaveDialog?.dismiss()
                        mScannerView!!.resumeCameraPreview(this@ScannerFragment)
                    }
                )
            }
        }
        onSaveDialog?.show()
    }

    private fun copyTextToClipboard(textFromQR: String) {
        val clipboard =
            requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // "qrText" is only the clip's label; the scanned text is the clip's content.
        clipboard.setPrimaryClip(ClipData.newPlainText("qrText", textFromQR))
    }

    /**
     * dismissAllowingStateLoss does not throw when the fragment state has already been saved, so
     * callbacks that arrive late can still close the sheet.
     */
    internal fun closeFragment() {
        dismissAllowingStateLoss()
    }

    private fun setBottomSheetBehavior(
        thisDialog: BottomSheetDialog,
        stateHiddenListener: () -> Unit = {}
    ) {
        val bottomSheetView: View = thisDialog.findViewById(R.id.design_bottom_sheet)!!

        // MATCH_PARENT makes the sheet fill the screen's height instead of wrapping its content.
        bottomSheetView.layoutParams?.apply {
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }

        val bottomSheetBehavior: BottomSheetBehavior<View?> = BottomSheetBehavior.from(
            bottomSheetView
        )

        // The peek height is set to the sheet's own measured height.
        bottomSheetBehavior.peekHeight = bottomSheetView.measuredHeight
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        // With the sheet not hideable and the fragment not cancelable, back presses and outside
        // taps do not dismiss the dialog by themselves; outside taps are sent to
        // stateHiddenListener by the listener below.
        bottomSheetBehavior.isHideable = false
        // Half-expanded sits at 80 percent of the parent's height; reaching it closes the fragment
        // through the callback.
        bottomSheetBehavior.halfExpandedRatio = 0.8f
        this.isCancelable = false

        val outsideView = thisDialog.window!!.decorView.findViewById<View>(
            com.google.android.material.R.id.touch_outside
        )

        outsideView.setOnClickListener {
            if (thisDialog.isShowing) {
                stateHiddenListener()
            }
        }

        bottomSheetBehavior.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(
                bottomSheet: View,
                newState: Int
            ) {
                // Collapsed, hidden and half-expanded each close the fragment, and hidden first
                // snaps the sheet back to expanded; dragging and settling are ignored.
                when (newState) {
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        stateHiddenListener()
                    }
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                        stateHiddenListener()
                    }
                    BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                        stateHiddenListener()
                    }
                }
            }

            // Left empty; only state changes matter here.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }
        })

    }

    companion object {
        const val TAG = "ScannerFragment"

        /**
         * Matched in onActivityResult to recognise the gallery pick.
         */
        private const val CHOOSE_IMAGE = 913
        /**
         * Matched in onRequestPermissionsResult before the camera is started.
         */
        const val CAMERA_REQUEST_CODE = 7904
    }
}
