/*
 * Runs a profile editing screen that shows the user's avatar and a dynamic set of attribute
 * editors built from the loaded Item, and lets the user view, replace from the gallery or camera,
 * or delete the avatar before saving through the presenter. Avatar state lives in photoFile, the
 * local file new images are written into, and the isPhotoChanged and isPhotoDeleted flags; all
 * three go into the instance state bundle and are read back in handleAvatarData once data arrives.
 * The flow is onViewCreated binding views and reading arguments, then the presenter calling
 * setData to draw the avatar and editors. A save click passes the editor container and the chosen
 * file path to the presenter, which answers with onProfileSaved or showFirstInvalidAttributeView.
 */
package sib.melrovio.ru.feature_viewer_profile.ui.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.io.File
import sib.melrovio.ru.common.boundmodules.NewNavigationCommonImpl
import sib.melrovio.ru.common.enumerations.DataSource
import sib.melrovio.ru.common.enumerations.ItemContentType
import sib.melrovio.ru.common.enumerations.ItemErrorType
import sib.melrovio.ru.common.hostApi.INavigationEventListener
import sib.melrovio.ru.common.providers.FirebaseAnalyticsProvider
import sib.melrovio.ru.common.providers.MemoryCache
import sib.melrovio.ru.common.providers.Navigator
import sib.melrovio.ru.common.tools.ImageProcessor
import sib.melrovio.ru.common.tools.UITools
import sib.melrovio.ru.common.tools.formatUrlImageLink
import sib.melrovio.ru.common.tools.hideKeyboard
import sib.melrovio.ru.common.tools.setRelativeWidth
import sib.melrovio.ru.core_base.baseClasses.ui.fragment.BaseRepositoryFragment
import sib.melrovio.ru.feature_view_form_components.editor.FCEditorFactory
import sib.melrovio.ru.feature_viewer_profile.R
import sib.melrovio.ru.feature_viewer_profile.databinding.FragmentProfileEditorBinding
import sib.melrovio.ru.feature_viewer_profile.presentation.IProfileEditorView
import sib.melrovio.ru.feature_viewer_profile.presentation.ProfileEditorPresenter
import sib.melrovio.ru.feature_viewer_profile.repositories.ProfileRepository
import sib.melrovio.ru.feature_viewer_profile.ui.EditProfileConverter
import sib.melrovio.ru.mediator_models.item.Item

class ProfileEditorFragment :
    BaseRepositoryFragment<FragmentProfileEditorBinding, ProfileEditorPresenter, Item>(
        FragmentProfileEditorBinding::bind,
    ),
    IProfileEditorView {
    /**
     * Moxy injects this field; the binder class gets its instance from providePresenter and
     * assigns it through bind.
     */
    @InjectPresenter
    override lateinit var presenter: ProfileEditorPresenter

    /**
     * Builds the presenter with a new ProfileRepository each time Moxy needs a fresh instance.
     */
    @ProvidePresenter
    fun providePresenter(): ProfileEditorPresenter = ProfileEditorPresenter(ProfileRepository())

    /**
     * Created in onViewCreated; the photo dialog uses it to ask for gallery or camera permission
     * before starting a pick or capture.
     */
    lateinit var rxPermissions: RxPermissions

    /**
     * Gallery picks and camera captures are both written into this file, and its path is saved
     * with the instance state so a new image survives recreation.
     */
    private var photoFile: File? = null
    private var photoURI: Uri? = null
    /**
     * Server image link formatted for full HD in handleAvatarData; it is shown when no local
     * change or deletion is pending, and the viewer action opens it.
     */
    private var avatarId: String? = null
    /**
     * Saved instance state kept until setData runs, because the avatar flags and photo path are
     * only read back in handleAvatarData.
     */
    private var bundle: Bundle? = null
    private var isPhotoDeleted = false
    /**
     * The setter pushes every new value into photoChangeState after storing it.
     */
    private var isPhotoChanged = false
        set(value) {
            field = value
            photoChangeState.onNext(value)
        }
    /**
     * Taken from the REQ_FIELDS argument; after a successful save it selects the navigation
     * listener path instead of going back.
     */
    private var requestFillRequiredFields = false
    private val compositeDisposable = CompositeDisposable()
    private val photoChangeState: Subject<Boolean> = PublishSubject.create()

    override lateinit var toolbar: Toolbar
    override var baseLoadingView: View? = null
    override var baseRefreshBar: View? = null
    override fun isActionSearchVisible() = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.fragment_profile_editor, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // The toolbar and loading view are assigned before super.onViewCreated, so the lateinit
        // toolbar is already set while the base class code runs.
        toolbar = binding.topToolbar
        baseLoadingView = binding.profileEditorLoadingView
        rxPermissions = RxPermissions(this@ProfileEditorFragment)
        super.onViewCreated(view, savedInstanceState)
        initOnCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        presenter.dataSource = DataSource.ONLY_CACHE
        // An empty string stands for no file; on restore a blank path makes handleAvatarData
        // create a new file instead.
        outState.putString(KEY_PHOTO_PATH, if (photoFile != null) photoFile!!.path else "")
        outState.putBoolean(KEY_PHOTO_CHANGED, isPhotoChanged)
        outState.putBoolean(KEY_PHOTO_DELETED, isPhotoDeleted)
        outState.putBoolean(REQ_FIELDS, requestFillRequiredFields)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        compositeDisposable.clear()
    }

    override fun onBackPressed(): Boolean {
        var result = true

        // The push argument is compared with its own key. When it matches, the user is sent on as
        // authorized and false is returned; otherwise back is forwarded to the activity.
        // requireArguments throws if the fragment has no arguments.
        if ("PROFILE_NOT_FILL_FROM_PUSH" == requireArguments().getString("PROFILE_NOT_FILL_FROM_PUSH")) {
            NewNavigationCommonImpl.navigateOnUserAuthorized(true)
            result = false
        } else {
            requireActivity().onBackPressed()
            result = true
        }
        return result
    }

    private fun initOnCreate(sis: Bundle?) {
        initSentData(sis)

        initUi()

        // When the profile is filled during the splash step, no back arrow is shown and the
        // translucent status and navigation bar flags are cleared.
        if (arguments?.getBoolean(FILL_USER_ON_SPLASH) == true) {
            toolbar.navigationIcon = null
            requireActivity().window.clearFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
            )
        }
    }

    private fun initSentData(sis: Bundle?) {
        requestFillRequiredFields = requireArguments().getBoolean(REQ_FIELDS)

        // On a fresh instance a new file is made through ImageProcessor; after recreation
        // handleAvatarData may replace it with the saved path.
        if (photoFile == null) photoFile = createPhotoFile()

        // The bundle is only stored here, since the saved flags must wait until the item is
        // loaded.
        if (sis != null) bundle = sis
    }

    private fun initUi() {
        initListeners()
        initToolbar()
    }

    /**
     * A null user is shown as a network error; the save button is made clickable only when a user
     * is present.
     */
    override fun setData(data: Item) {
        super.setData(data)
        if (data.user != null) {
            handleAvatarData()
            handleAttributesData()
            binding.actionToolbarSaveProfile.isClickable = true
        } else {
            showError(ItemErrorType.ERR_NETWORK)
        }
    }

    private fun initListeners() {
        binding.editAvatarButton.setOnClickListener { showPhotoDialog() }
        binding.actionToolbarSaveProfile.setOnClickListener { onSaveClick() }
    }

    private fun initToolbar() {
        toolbar.setBaseNavIcon(R.drawable.ic_action_back_24_black)
        toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        setToolbarItemsColor()
    }

    private fun handleAttributesData() {
        with(binding.dynamicAttrEditorContainer) {
            // item!! throws if item is null; this runs only from setData, after super.setData and
            // the non-null user check.
            FCEditorFactory.createElementAttributes(
                requireActivity(),
                this,
                EditProfileConverter().getComponentsFromItem(context, item!!),
            )
            visibility = View.VISIBLE
        }
    }

    /**
     * Restores the saved flags and photo path if a bundle exists, then chooses what to show.
     * Deleted wins over changed, and changed wins over the server link. For example, after
     * rotation with changed true and deleted false, the local photoFile path is shown instead of
     * avatarId.
     */
    private fun handleAvatarData() {
        avatarId = item?.user?.links?.image.formatUrlImageLink(isFullHd = true)

        bundle?.apply {
            isPhotoDeleted = getBoolean(KEY_PHOTO_DELETED)
            isPhotoChanged = getBoolean(KEY_PHOTO_CHANGED)

            photoFile =
                getString(KEY_PHOTO_PATH, "").let {
                    if (it.isNullOrBlank()) {
                        createPhotoFile()
                    } else {
                        File(it)
                    }
                }
        }

        when {
            isPhotoDeleted -> setAvatar(null)
            isPhotoChanged -> setAvatar(photoFile?.path)
            else -> setAvatar(avatarId)
        }
    }

    /**
     * Callers that have just rewritten photoFile pass its lastModified time as the signature,
     * which differs each time the same path gets new content.
     */
    private fun setAvatar(
        link: String?,
        signature: Any? = null,
    ) = binding.profileAvatar.setAvatarFromLink(
        imageLink = link,
        placeholderRes = R.drawable.avatar_placeholder_person,
        number = UITools.getColorIndex(item?.guid),
        cachingSignature = signature,
    )

    private fun onSaveClick() {
        activity?.window?.decorView?.clearFocus()
        context?.let { it.hideKeyboard(requireView()) }

        // A file path is sent only when the photo changed, was not deleted, and the file is not
        // empty. File.length() is 0 for a missing file. After a delete both flags are true, so the
        // path is null and isPhotoDeleted is true.
        presenter.onSaveClick(
            fceContainer = binding.dynamicAttrEditorContainer,
            filePath = if (isPhotoChanged && !isPhotoDeleted && photoFile?.length() != 0L) photoFile?.path else null,
            isPhotoDeleted = isPhotoDeleted,
        )
    }

    override fun showFirstInvalidAttributeView(invalidView: View) {
        // top is measured within the view's own parent, so the scroll lands on the view when it
        // sits directly in the scroll container's content.
        binding.profileEditorContainer.smoothScrollTo(0, invalidView.top)
    }

    /**
     * On success the cached attributes are wiped. Navigation happens only if the activity
     * implements INavigationEventListener: with required fields it reports the push argument
     * (empty string when absent), otherwise it goes back and asks the viewer to refresh. On
     * failure the loading view is hidden and an error toast shown.
     */
    override fun onProfileSaved(success: Boolean) {
        if (success) {
            Toast.makeText(context, R.string.toast_profile_has_been_saved_text, Toast.LENGTH_SHORT).show()
            MemoryCache.wipeCachedAttributes()

            if (activity is INavigationEventListener) {
                if (requestFillRequiredFields) {
                    navigationEventListener.onEditProfileSavedNavigationAction(
                        requireArguments().getString("PROFILE_NOT_FILL_FROM_PUSH") ?: "",
                    )
                } else {
                    activity?.onBackPressed()
                    navigationOnEditProfileListener.onRefreshProfileViewer()
                }
            }
        } else {
            showLoading(false)
            Toast.makeText(context, R.string.toast_profile_error_saved_text, Toast.LENGTH_SHORT).show()
        }
    }

    private fun createPhotoFile(): File = ImageProcessor.createImageFile(context, "Current_user_avatar")

    private fun showPhotoDialog() {
        binding.editAvatarButton.hideKeyboard()
        var photoDialog: AlertDialog? = null

        val openPhoto = SpannableString(getString(R.string.photo_dialog_action_open_text))
        val selectPhoto = SpannableString(getString(R.string.photo_dialog_action_select_text))
        val makeAPhoto = SpannableString(getString(R.string.photo_dialog_action_make_a_photo_text))
        val deletePhoto = UITools.getRedString(requireContext(), R.string.photo_dialog_action_delete_text)

        // The array order matches the when branches: 0 view, 1 gallery, 2 camera, 3 delete. The
        // delete entry is drawn red.
        val colors = arrayOf<CharSequence>(openPhoto, selectPhoto, makeAPhoto, deletePhoto)

        photoDialog =
            AlertDialog
                .Builder(requireContext())
                .setTitle(getString(R.string.dialog_title_photo_text))
                .setItems(colors) { _, which ->
                    when (which) {
                        0 -> actionOpenPhotoWithViewer()
                        // If the permission is denied, the emitted value is false and nothing
                        // happens.
                        1 ->
                            rxPermissions
                                .request(PERMISSION_GALLERY)
                                .subscribe {
                                    if (it) {
                                        actionSelectPhotoFromGallery()
                                    }
                                }
                        2 ->
                            rxPermissions
                                .request(PERMISSION_CAMERA)
                                .subscribe {
                                    if (it) {
                                        actionTakePhotoWithCamera()
                                    }
                                }
                        3 -> {
                            actionDeletePhoto()
                        }
                        else -> photoDialog?.dismiss()
                    }
                }
                .setCancelable(true)
                .create()
        photoDialog.show()
        photoDialog.setRelativeWidth(0.8f)
    }

    /**
     * Does nothing after a delete. A changed photo opens the local file. Otherwise the server link
     * is opened if present; the same call receives either a path or a link.
     */
    private fun actionOpenPhotoWithViewer() {
        if (!isPhotoDeleted) {
            when {
                isPhotoChanged -> Navigator.getNavigator().showPhotoFromFile(photoFile!!.path)
                avatarId != null -> {
                    Navigator.getNavigator().showPhotoFromFile(avatarId!!)
                }
            }
        }
    }

    private fun actionSelectPhotoFromGallery() {
        // Request code 903 is matched in onActivityResult, which copies the picked image into
        // photoFile.
        startActivityForResult(
            Intent(Intent.ACTION_PICK).apply {
                type = "image/*"
            },
            903,
        )
    }

    /**
     * On devices without a camera a toast is shown. If no app handles the capture intent, nothing
     * happens. The camera writes straight into photoFile through a FileProvider URI given as
     * EXTRA_OUTPUT, and result 904 then reads that file.
     */
    private fun actionTakePhotoWithCamera() {
        if (requireActivity().packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            Intent(MediaStore.ACTION_IMAGE_CAPTURE).also { takePictureIntent ->
                takePictureIntent.resolveActivity(requireActivity().packageManager)?.also {
                    photoFile?.also {
                        val pathToFile = it.path
                        // The FileProvider authority depends on which app build the photo file belongs to
                        val authState =
                            if (pathToFile.contains("canteen")) "ru.melrovio.smp.canteen.provider" else "ru.melrovio.smp.mylunch.provider"
                        photoURI =
                            FileProvider.getUriForFile(
                                requireContext(),
                                authState,
                                it,
                            )
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                        startActivityForResult(takePictureIntent, 904)
                    }
                }
            }
        } else {
            Toast.makeText(context, getString(R.string.message_error_camera_access_denied_text), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        // Only RESULT_OK is handled; any other result code is dropped without reaching super.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                903 -> {
                    // The picked image is written to photoFile's path. The flags and avatar change
                    // only if that call returns; on a throw the error is printed and reported to
                    // Firebase analytics, and the avatar stays as it was.
                    data?.data?.let { uri ->
                        try {
                            ImageProcessor.saveImageWithFixFromUri(
                                requireContext(),
                                uri,
                                photoFile!!.path,
                            )

                            isPhotoDeleted = false
                            isPhotoChanged = true
                            setAvatar(photoFile?.path, photoFile?.lastModified())
                        } catch (e: Throwable) {
                            e.printStackTrace()
                            FirebaseAnalyticsProvider.notify(
                                "Failed pick and rotate avatar from gallery",
                                "ERROR",
                                "SMP_CONTENT_EVENT",
                            )
                        }
                    }
                }

                904 -> {
                    // The camera has already written photoFile, so only its orientation is fixed
                    // in place before it is shown.
                    ImageProcessor.fixBitmapOrientation(photoFile?.path)

                    isPhotoDeleted = false
                    isPhotoChanged = true
                    setAvatar(photoFile?.path, photoFile?.lastModified())
                }

                else -> {
                    super.onActivityResult(requestCode, resultCode, data)
                }
            }
        }
    }

    /**
     * Clears the link on the in-memory item and shows the placeholder. isPhotoChanged is set too,
     * but onSaveClick sends no file path while isPhotoDeleted is true.
     */
    private fun actionDeletePhoto() {
        item
            ?.user
            ?.links
            ?.image = null
        setAvatar(null)
        isPhotoDeleted = true
        isPhotoChanged = true
    }

    /**
     * Handles the platform permission callback. Only the first grant result is checked, and only
     * the GALLERY and CAMERA request codes start an action.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults.isNotEmpty()) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                when (requestCode) {
                    GALLERY_REQUEST_CODE -> actionSelectPhotoFromGallery()
                    CAMERA_REQUEST_CODE -> actionTakePhotoWithCamera()
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * The loaded item's guid, or null before any data has arrived.
     */
    override fun getParentGuid(): String? = item?.guid

    override fun onStop() {
        // Hides the keyboard and clears focus before the fragment stops.
        requireActivity().currentFocus?.let { it.hideKeyboard() }
        requireActivity().window?.decorView?.clearFocus()
        super.onStop()
    }

    /**
     * Keys for the saved state bundle and the arguments, request codes for the permission
     * callback, and the two permissions the photo dialog requests.
     */
    companion object {
        const val KEY_PHOTO_DELETED = "photoDeleted"
        const val KEY_PHOTO_PATH = "photoPath"
        const val KEY_PHOTO_CHANGED = "photoChangedKey"
        const val GALLERY_REQUEST_CODE = 7903
        const val CAMERA_REQUEST_CODE = 7904
        const val PERMISSION_GALLERY = Manifest.permission.READ_EXTERNAL_STORAGE
        const val PERMISSION_CAMERA = Manifest.permission.CAMERA
        const val REQ_FIELDS = "REQ_FIELDS"
        const val FILL_USER_ON_SPLASH = "FILL_USER_ON_SPLASH"
    }

    override fun showError(error: ItemErrorType) {
        binding.dataStateView.showError(ItemContentType.PERSON, error)
    }

    override fun hideError() {
        binding.dataStateView.hideMessage()
    }
}
