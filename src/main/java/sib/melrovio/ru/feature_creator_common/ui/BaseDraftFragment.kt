/*
 * Bottom-sheet base screen for composing an element. It inflates a shared layout, wires the
 * toolbar close and save actions, and leaves posting, draft saving and draft deletion to
 * subclasses. The close icon, back press and the callback given to setBottomSheetBehavior all
 * route to onLeave. onLeave either closes at once after a successful save or asks whether to save
 * or delete the draft. The presenter reports results through onElementSaved, which sets
 * elementSaved. closeFragment clears component values, the presenter cache, the dialog and the
 * keyboard before dismissing.
 */
package sib.melrovio.ru.feature_creator_common.ui

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import com.google.android.material.bottomsheet.BottomSheetDialog
import sib.melrovio.ru.common.IFileHandler
import sib.melrovio.ru.common.enumerations.CreatorTypes
import sib.melrovio.ru.common.enumerations.ItemContentType
import sib.melrovio.ru.common.enumerations.ItemErrorType
import sib.melrovio.ru.common.tools.Dialogs
import sib.melrovio.ru.common.tools.Dialogs.createDialog
import sib.melrovio.ru.common.tools.UITools
import sib.melrovio.ru.common.tools.hideKeyboard
import sib.melrovio.ru.core_base.baseClasses.ui.bottom_sheet_fragment.BaseBottomSheetFragment
import sib.melrovio.ru.feature_creator_common.R
import sib.melrovio.ru.feature_creator_common.databinding.CreateElementFragmentBinding
import sib.melrovio.ru.feature_creator_common.presenter.BaseDraftPresenter
import sib.melrovio.ru.feature_creator_common.presenter.ICreateElementView
import sib.melrovio.ru.feature_view_form_components.editor.base.IBaseFCEView
import sib.melrovio.ru.mediator_models.base.ResponseData
import sib.melrovio.ru.mediator_models.item.Item
import sib.melrovio.ru.mediator_models.item.response.Trigger

/** Фрагмент создания черновика */
abstract class BaseDraftFragment<TPresenter : BaseDraftPresenter<*>> :
  BaseBottomSheetFragment<CreateElementFragmentBinding, TPresenter, Item>(
    CreateElementFragmentBinding::bind
  ), ICreateElementView, IFileHandler {

  override var baseRefreshBar: View? = null

  override var baseLoadingView: View? = null

  override var needRefresh = false

  override lateinit var toolbar: Toolbar

  /**
   * Set only after a successful post. Once true, onLeave closes directly without offering to keep
   * the draft.
   */
  private var elementSaved = false

  /**
   * Built lazily on the first leave and reused on later ones. closeFragment dismisses it so it
   * does not stay open after the sheet goes.
   */
  private var onLeaveDialog: AlertDialog? = null

  override fun getTheme(): Int {
    return R.style.BottomSheetDialogTheme
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.create_element_fragment, container, false)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // The cast assumes the superclass returns a BottomSheetDialog. The behavior is configured in
    // the show listener, and its callback goes to onLeave just like the close icon.
    return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
      setOnShowListener {
        setBottomSheetBehavior(this) { onLeave() }
      }
    }
  }

  override fun onViewCreated(view: View, sis: Bundle?) {
    super.onViewCreated(view, sis)
    toolbar = binding.creatorToolbar
    baseLoadingView = binding.creatorLoadingView
    toolbar.title = getString(R.string.bottom_sheet_creator_default_title)
    toolbar.setBaseNavIcon(R.drawable.ic_action_close_24)
    toolbar.setNavigationOnClickListener {
      // Skips onLeave when no dialog is attached to the fragment.
      if (dialog != null) {
        onLeave()
      }
    }
    toolbar.inflateMenu(R.menu.save_element_menu)
    toolbar.setOnMenuItemClickListener {
      if (it.itemId == R.id.save_element_action) {
        postElementToApi()
      }
      // Returning true marks every menu click as handled, including ids other than save.
      true
    }
  }

  protected open fun onLeave() {
    if (elementSaved) {
      closeFragment()
    } else {
      // If context is null, createDialog is never called and onLeaveDialog stays null. The show
      // call then does nothing, so that leave attempt is ignored.
      if (onLeaveDialog == null) {
        onLeaveDialog =
          context?.createDialog(
            getString(R.string.title_draft),
            rightButtonText1 = getString(R.string.button_save_title),
            rightButtonAction1 = { saveDraftToDatabaseAndLeave() },
            leftButtonText2 = UITools.getRedString(requireContext(), R.string.button_delete_title),
            leftButtonAction2 = { deleteDraftFromDatabaseAndLeave() }
          )
      }
      onLeaveDialog?.show()
    }
  }

  abstract fun postElementToApi()

  override fun getParentGuid(): String? {
    return null
  }

  override fun onElementSaved(success: Boolean, response: ResponseData<Item>?) {
    // The loading view is hidden first, whatever the outcome.
    showLoading(false)
    // There are three outcomes. On success, the element is saved. A failure with a response shows
    // its error message and code in an OK dialog. A failure without a response shows a short
    // toast.
    when {
      success -> {
        // MEETING and FEEDBACK suppress the toast, and FEEDBACK also keeps the sheet open. For
        // example, after a feedback send the sheet stays visible with elementSaved true, so the
        // next leave closes without the dialog.
        if (presenter.creatorDialogType != CreatorTypes.MEETING.value &&
            presenter.creatorDialogType != CreatorTypes.FEEDBACK.value) {
          Toast.makeText(
              context,
              getString(R.string.message_element_send_success_text),
              Toast.LENGTH_SHORT
            )
            .show()
        }
        elementSaved = true
        if (presenter.creatorDialogType != CreatorTypes.FEEDBACK.value) {
          closeFragment()
        }
      }
      response != null -> {
        Dialogs.showOkDialog(
            requireContext(),
            getString(R.string.dialog_warning_title),
            getString(R.string.message_error_unfinished_operation) +
              " \n(${response.errorMessage}, ${getString(R.string.dialog_error_title)} ${response.errorCode})"
          )
      }
      else -> {
        Toast.makeText(
            context,
            getString(R.string.message_element_send_failed_text),
            Toast.LENGTH_SHORT
          )
          .show()
      }
    }
  }

  override fun onBackPressed(): Boolean {
    onLeave()
    // onLeave alone decides whether the sheet closes or prompts; false is returned either way.
    return false
  }

  abstract fun saveDraftToDatabaseAndLeave()

  abstract fun deleteDraftFromDatabaseAndLeave()

  fun closeFragment() {
    // Only direct children implementing IBaseFCEView are cleared; other views in the layout are
    // left untouched.
    binding.componentsLinearLayout.children.filter { it is IBaseFCEView }.forEach {
      (it as IBaseFCEView).clearValue()
    }
    presenter.clearMemCache()
    onLeaveDialog?.dismiss()
    hideKeyboard()
    dismiss()
  }

  override fun showFirstInvalidAttributeView(invalidView: View) {
    // top is measured from the view's parent, so the scroll lands on the view only when that
    // parent is the scrolled content.
    binding.componentsScrollView.smoothScrollTo(0, invalidView.top)
  }

  override fun showError(error: ItemErrorType) {
    binding.dataStateView.showError(ItemContentType.COMMON, error)
  }

  override fun hideError() {
    binding.dataStateView.hideMessage()
  }

  override fun showSuccessGraduateStub(successTrigger: Trigger) {
    hideKeyboard()
    // INVISIBLE keeps the toolbar's space while removing the close and save actions. The stub's
    // callback still goes through onBackPressed and therefore through onLeave.
    toolbar.visibility = View.INVISIBLE
    binding.dataStateView.showCustomStub(successTrigger) { onBackPressed() }
  }

  override fun onActivityResultInterceptPhotoHandler(
      requestCode: Int,
      resultCode: Int,
      data: Intent?,
      context: Context
  ) {
    // Explicitly selects IFileHandler's implementation of this method.
    super<IFileHandler>.onActivityResultInterceptPhotoHandler(
      requestCode,
      resultCode,
      data,
      context
    )
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // Matching codes go to the file handler using requireContext, which throws if the fragment is
    // detached. All other codes fall through to the base handling.
    when (requestCode) {
      // Request codes of photo capture and file/photo attachment
      910,
      911,
      912 -> {
        onActivityResultInterceptPhotoHandler(requestCode, resultCode, data, requireContext())
      }
      else -> {
        super.onActivityResult(requestCode, resultCode, data)
      }
    }
  }
}
