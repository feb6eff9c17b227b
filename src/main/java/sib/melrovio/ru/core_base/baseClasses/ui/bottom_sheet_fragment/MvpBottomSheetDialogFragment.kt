package sib.melrovio.ru.core_base.baseClasses.ui.bottom_sheet_fragment

/**
 * Base of the bottom sheets that hold Moxy presenters: Moxy's delegate binds the @InjectPresenter
 * fields and attaches, detaches and destroys the presenters with the sheet.
 */
open class MvpBottomSheetDialogFragment : moxy.MvpBottomSheetDialogFragment()
