/*
 * Shows a bottom-sheet dialog with a QR code for a URL and title stored in the host activity's
 * private preferences. On view creation it sets the toolbar, passes colors to the presenter and
 * then asks it to build the images. The presenter calls back through setQRCodeImage, showLoading
 * and showRefreshingBar, and the result is a list of string and bitmap pairs. When the dialog is
 * shown, the sheet is stretched to full height, expanded and made non-cancelable. A collapse, a
 * hide, a half-expand or a tap outside then closes it through closeFragment.
 */
package ru.melrovio.feature_share_qrcode

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import by.kirich1409.viewbindingdelegate.viewBinding
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.melrovio.feature_share_qrcode.databinding.FragmentShareQrcodeBinding
import sib.melrovio.ru.common.tools.getColorCompat
import sib.melrovio.ru.core_base.baseClasses.ui.bottom_sheet_fragment.MvpBottomSheetDialogFragment

class ShareQRCodeFragment  : MvpBottomSheetDialogFragment(), ShareQRCodeView {

    /**
     * Built from the fragment's root view, so it is only read after onCreateView has inflated the
     * layout.
     */
    private val binding by viewBinding(FragmentShareQrcodeBinding::bind)


    private lateinit var toolbar: Toolbar
    private var baseLoadingView: View? = null
    /**
     * Moxy fills this in through the generated binder, which gets the instance from
     * providePresenter.
     */
    @InjectPresenter
    lateinit var presenter: ShareQRCodePresenter

    @ProvidePresenter
    fun providePresenter(): ShareQRCodePresenter = ShareQRCodePresenter()

    companion object {
        const val TAG = "ShareQRCodeFragment"

        fun newInstance(): ShareQRCodeFragment {
            return ShareQRCodeFragment()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.fragment_share_qrcode, container, false)



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            toolbar = qrcodeToolbar
            baseLoadingView = qrcodeLoadingView
            // Without a host activity the method returns here, so no title is set and no QR code
            // is requested.
            val sharedPref = activity?.getPreferences(Context.MODE_PRIVATE) ?: return
            val qrCodeUrl = sharedPref.getString(
                "QR_CODE_URL", "")

            val qrCodeTitle = sharedPref.getString(
                "QR_CODE_TITLE", ""
            )
            qrcodeToolbar.apply {
                title = qrCodeTitle
                setNavigationIcon(R.drawable.ic_action_close_24)
                // Closing is only attempted while the fragment still holds a dialog.
                setNavigationOnClickListener{ if (dialog != null) closeFragment() }}

            // Colors are passed before generation is requested so that the images are drawn with
            // them.
            presenter.setQRCodeColors(
                getColorCompat( R.color.colorBlack),
                getColorCompat( R.color.colorBackground)
            )

            // When there is no URL, the container gets null instead of a presenter request.
            if (qrCodeUrl != null)
                presenter.generateQRCodeImages(qrCodeUrl)
            else
                qrcodeContainer.setBitmapList(null)

        }
    }

    /**
     * Setup waits for the show listener because it looks up the sheet view inside the dialog and
     * reads its measured height.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        (super.onCreateDialog(savedInstanceState) as BottomSheetDialog)
        .also { dialog -> dialog.setOnShowListener { setBottomSheetBehavior(dialog) { closeFragment() } } }


    override fun setQRCodeImage(bitmapList: List<Pair<String, Bitmap>>) {
        // The container is given a mutable copy of the presenter's list.
        binding.qrcodeContainer.setBitmapList(bitmapList.toMutableList())
    }

    override fun showLoading(value: Boolean) {
        binding.qrcodeLoadingView.visibility = if (value) View.VISIBLE else View.GONE
    }

    /**
     * This toggles the same loading view as showLoading.
     */
    override fun showRefreshingBar(value: Boolean) {
        binding.qrcodeLoadingView.visibility = if (value) View.VISIBLE else View.GONE
    }


    /**
     * Allowing state loss lets the sheet close even after the fragment's state has been saved.
     */
    internal fun closeFragment() { dismissAllowingStateLoss() }


    private fun setBottomSheetBehavior(
        thisDialog: BottomSheetDialog,
        stateHiddenListener: () -> Unit = {} // Байндинг на изменение скрытого состояния
    ) {
        val bottomSheetView = thisDialog.findViewById<View?>(sib.melrovio.ru.common.R.id.design_bottom_sheet)
            .apply { this?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT }


        bottomSheetView?.let {
            val bottomSheetBehavior = BottomSheetBehavior.from(it)
            // With the peek height equal to the measured height, a collapsed sheet keeps the full
            // height of the content.
            bottomSheetBehavior.peekHeight = it.measuredHeight
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheetBehavior.setHideable(false)
            bottomSheetBehavior.halfExpandedRatio = 0.8f
            // This turns off the default cancel on back press and on an outside tap, so every
            // close goes through stateHiddenListener.
            this@ShareQRCodeFragment.setCancelable(false)

            // Outside taps are handled here instead, and they only close a dialog that is still
            // showing.
            thisDialog.window
                ?.decorView
                ?.findViewById<View?>(com.google.android.material.R.id.touch_outside)
                ?.setOnClickListener{ if (thisDialog.isShowing) stateHiddenListener.invoke() }

            bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        BottomSheetBehavior.STATE_COLLAPSED -> stateHiddenListener.invoke()
                        BottomSheetBehavior.STATE_HIDDEN -> {
                            // The state is set back to expanded before the close runs.
                            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                            stateHiddenListener.invoke()
                        }
                        BottomSheetBehavior.STATE_HALF_EXPANDED -> stateHiddenListener()
                        else -> {}
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })

        }
    }
}
