/*
 * Edits the user's profile. On first attach it clears cached attributes in MemoryCache. On save it
 * checks the form components in a container and stops at the first invalid one. Otherwise it
 * collects their multipart parts, adds the photo and a photo-deleted flag, and posts them through
 * ProfileRepository. A successful post is followed by a profile refresh, and only after that does
 * the view get onProfileSaved(true). Every failure path hides progress and reports
 * onProfileSaved(false).
 */
package sib.melrovio.ru.feature_viewer_profile.presentation

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import com.arellomobile.mvp.InjectViewState
import okhttp3.MultipartBody
import sib.melrovio.ru.common.MultipartHelper
import sib.melrovio.ru.common.enumerations.DataSource
import sib.melrovio.ru.common.providers.FirebaseAnalyticsProvider
import sib.melrovio.ru.common.providers.MemoryCache
import sib.melrovio.ru.common.tools.Logger
import sib.melrovio.ru.core_base.baseClasses.applySchedulers
import sib.melrovio.ru.core_base.baseClasses.asCompletable
import sib.melrovio.ru.core_base.baseClasses.presentation.presenter.BaseRepositoryPresenter
import sib.melrovio.ru.core_base.baseClasses.presentation.presenter.IFragmentPresenter
import sib.melrovio.ru.feature_view_form_components.editor.FCEditorTools
import sib.melrovio.ru.feature_view_form_components.editor.base.IDataComponent
import sib.melrovio.ru.feature_viewer_profile.repositories.ProfileRepository
import sib.melrovio.ru.mediator_models.item.Item

@InjectViewState
class ProfileEditorPresenter(repository: ProfileRepository) : BaseRepositoryPresenter<Item, ProfileRepository, IProfileEditorView>(repository), IFragmentPresenter {

    /**
     * Loads the profile from both cache and server, unlike the viewer presenter, which asks the
     * server only.
     */
    override var dataSource: DataSource = DataSource.BOTH_CACHE_AND_SERVER

    /**
     * The arguments are ignored; opening the screen always starts a load through updateData.
     */
    override fun parseBundle(arguments: Bundle?) {
        updateData()
    }

    override fun showContent(data: Item) {
        viewState.setData(data)
    }

    /**
     * Wiping is wrapped in actionOnCpu so that it runs as a subscription rather than directly in
     * this callback.
     */
    override fun onFirstViewAttach() {
        onSubscribe(actionOnCpu {
            MemoryCache.wipeCachedAttributes()
        })
    }

    fun onSaveClick(fceContainer: ViewGroup, filePath: String?, isPhotoDeleted: Boolean) {
        // A non-null wrapped value is the first invalid editor view; the view is asked to show it,
        // and nothing is posted.
        onSubscribe(FCEditorTools.getFirstInvalidFCEView(fceContainer).asCompletable {
            if (it.value != null) {
                subscribeOnMainThread {
                    viewState.showFirstInvalidAttributeView(it.value!!)
                }
            } else {
                // Only direct children that implement IDataComponent contribute, and each may
                // yield several parts, which are flattened in child order.
                @Suppress("MoveLambdaOutsideParentheses")
                val multipartList = fceContainer.children.filter({ component: View ->
                    component is IDataComponent
                }).flatMap { component ->
                    (component as IDataComponent).getMultipartDataPart().asIterable()
                }.toMutableList()
                // The photo part is appended only when MultipartHelper returns one for the given
                // path.
                MultipartHelper.getPhotoPart("Photo", filePath)?.let { multipartList += it }
                // PhotoDeleted is always sent, as the string "true" or "false".
                multipartList += MultipartBody.Part.createFormData("PhotoDeleted", isPhotoDeleted.toString())
                saveProfile(multipartList)
            }
        })
    }

    private fun saveProfile(multipartList: List<MultipartBody.Part>) {
        // Loading is shown on subscribe, and a thrown error is logged and reported to analytics
        // before onProfileSaved(false).
        val observable = repository.saveProfile(multipartList)
                .applySchedulers()
                .doOnSubscribe { subscribeOnMainThread { viewState.showLoading(true) } }
                .doOnError {
                    Logger.log("Post profile ex: ${Log.getStackTraceString(it)} ")
                    FirebaseAnalyticsProvider.notify("Post profile ex:${it.message},${it.cause}", "ERROR", "SMP_USER_EVENT")
                    hideProgress()
                    viewState.onProfileSaved(false)
                }
        onSubscribe(observable, {
            // Success is read from the response flag, so a reply that arrives but has success
            // false still counts as a failed save.
            if (it.success) {
                Logger.log("Post profile successful")
                FirebaseAnalyticsProvider.notify("Post profile successful", "MESSAGE", "SMP_USER_EVENT")
                refreshProfile()
            } else {
                Logger.log("Post profile error: ${it.errorCode}, ${it.errorMessage}")
                FirebaseAnalyticsProvider.notify("Post profile error:${it.errorCode},${it.errorMessage}", "ERROR", "SMP_USER_EVENT")
                hideProgress()
                viewState.onProfileSaved(false)
            }
        })
    }

    /**
     * The save counts as successful only once the refresh completes; a failed refresh reports
     * false even though the post went through.
     */
    private fun refreshProfile() =
            onSubscribe(repository.refreshProfile()
                    .applySchedulers()
                    .doOnError {
                        hideProgress()
                        viewState.onProfileSaved(false)
                    }) {
                hideProgress()
                viewState.onProfileSaved(true)
            }
}
