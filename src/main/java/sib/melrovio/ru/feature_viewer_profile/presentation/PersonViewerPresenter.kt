package sib.melrovio.ru.feature_viewer_profile.presentation

import android.content.Intent
import android.view.View
import com.arellomobile.mvp.InjectViewState
import io.reactivex.Single
import ru.melrovio.smp.core.rx.actionNotNull
import sib.melrovio.ru.app_settings.AppSettings
import sib.melrovio.ru.common.enumerations.DataSource
import sib.melrovio.ru.common.enumerations.LayoutSettingTypes
import sib.melrovio.ru.common.tools.Logger
import sib.melrovio.ru.common.tools.formatUrlImageLink
import sib.melrovio.ru.core_base.baseClasses.applySchedulers
import sib.melrovio.ru.core_base.baseClasses.asSingle
import sib.melrovio.ru.core_base.baseClasses.onMap
import sib.melrovio.ru.core_base.baseClasses.presentation.presenter.BaseActivityPresenter
import sib.melrovio.ru.feature_view_form_components.viewer.FCViewerFactory
import sib.melrovio.ru.feature_view_form_components.viewer.delegate.IFormViewerMvpPresenter
import sib.melrovio.ru.feature_viewer_profile.repositories.PersonRepository
import sib.melrovio.ru.mediator_models.data_item.DataFormComponent
import sib.melrovio.ru.mediator_models.data_item.mapToDataFormComponent
import sib.melrovio.ru.mediator_models.item.Feature
import sib.melrovio.ru.mediator_models.item.Item
import sib.melrovio.ru.mediator_models.item.ItemSettings

@InjectViewState
class PersonViewerPresenter(repository: PersonRepository) :
    BaseActivityPresenter<Item, PersonRepository, IPersonViewerView>(repository),
    IFormViewerMvpPresenter {
    override var dataSource = DataSource.ONCE_CACHE_AND_SERVER

    val fabViews: MutableList<View> = ArrayList()
    val layoutViews: MutableList<View> = ArrayList()

    override fun parseIntent(intent: Intent) {
        viewState.hideError()
        val single = Single.just(intent)
        single.onMap { onIntent ->
            onIntent.run {
                // A missing GUID becomes an empty string and a missing index becomes -1.
                itemGuid = getStringExtra("ITEM_GUID") ?: ""
                itemIndex = getIntExtra("ITEM_INDEX", -1)
                isFromPush = getBooleanExtra("IS_FROM_PUSH_VIEWER", false)
                // This only ever sets the flag to true. An intent without the extra leaves any
                // earlier value in place.
                if (intent.getBooleanExtra("OTHER_PROFILE", false)) repository.isOthersProfile =
                    true
            }
            isFromPush
        }.onSubscribe {
            // The push flag reaches the view before data loading starts.
            if (it) viewState.setIsFromPush()
            updateData(dataSource)
        }
    }

    override fun showContent(data: Item) {
        actionOnMainThread {
            viewState.setData(data)
        }.andThen(
            with(data.formComponents?.firstOrNull { it.name == "isSynchronized" }) {
                this.asSingle()
            }.flatMap {
                // Only the text "true" (any case) counts as synchronized. A missing component or
                // value gives false.
                (it.value?.componentValue?.toBoolean() ?: false).asSingle()
            }.flatMapCompletable {
                actionOnMainThread {
                    it.actionNotNull { isSynchronized ->
                        viewState.showIsSynchronized(isSynchronized)
                    }
                }
            }
        ).andThen(
            // Picks the status indicators whose icons are shown on the profile
            data.features.asSingle().map {
                val features = it.value
                // This list always has two slots, and either may be null when no feature carries
                // that image name. Nulls are skipped below.
                if (features != null) listOf(
                    features.firstOrNull { it.designSettings?.imageName == IndicatorNames.IS_SYNCHRONIZE },
                    features.firstOrNull { it.designSettings?.imageName == IndicatorNames.YOUNG_SPECIALIST })
                else emptyList<Feature?>()

            }.flatMapCompletable { list ->
                actionOnCpu {
                    list.forEach { feature ->
                        feature ?: return@forEach
                        subscribeOnMainThread {
                            viewState.loadStatusIcon(feature.designSettings?.imageName)
                        }
                    }
                }
            }

        ).andThen(
            actionOnCpu {
                val urlForTargetProfile =
                    data.formComponents?.firstOrNull { it.name == "avatar" && !it.componentValue.isNullOrBlank() }?.componentValue
                val uriForOtherProfile = data.user?.links?.image.formatUrlImageLink(true)

                subscribeOnMainThread {
                    // Your own profile prefers a non-blank "avatar" component and falls back to
                    // the user's image link. Someone else's profile always uses the image link.
                    if (!repository.isOthersProfile)
                        viewState.setAvatarImage(if (urlForTargetProfile.isNullOrBlank()) uriForOtherProfile else urlForTargetProfile)
                    else
                        viewState.setAvatarImage(uriForOtherProfile)
                }
            }
        ).onSubscribe {
            // The form components are built once the avatar and indicator steps have all
            // completed.
            handleFormComponents(data)
        }
    }

    override fun handleFormComponents(data: Item) {
        val list = ArrayList<DataFormComponent>()
        // These two components are left out because they are shown through showIsSynchronized and
        // setAvatarImage instead.
        FCViewerFactory.handleItemComponents(data.formComponents?.filter { it.name != "isSynchronized" && it.name != "avatar" })
            .map { it.mapToDataFormComponent() }
            .applySchedulers()
            .subscribe({
                list.add(it)
            }, {
                Logger.log("error creating dataset attributes for viewer $it")
            }, {
                // This runs only on completion. An error ends the stream without hiding loading or
                // showing the collected list.
                viewState.showLoading(false)
                viewState.showFCVComponents(list)
            }).addDisposableResult()
    }

    override fun refreshData() = updateData()

    override fun onCommandDeleteClick(id: String, settings: ItemSettings) =
        deleteItemBroadcastCommand(id, settings)

    val commandList: MutableList<Feature> = ArrayList()

    fun getCommands(data: Item) {
        actionOnCpu {
            // All three lists are cleared first so repeated calls do not add duplicates.
            commandList.clear()
            layoutViews.clear()
            fabViews.clear()

            data.features?.forEach { feature ->
                feature.layoutSettings.let { featureLayouts ->
                    if (featureLayouts.isNullOrEmpty())
                        return@let

                    // Only features with at least one BUTTONS layout setting become commands.
                    if (featureLayouts.firstOrNull { layoutType -> layoutType.type == LayoutSettingTypes.BUTTONS.value } == null)
                        return@let

                    commandList.add(feature)
                }
            }
        }
            // The view builds its buttons from commandList right after this call, so it is waited for.
            .onErrorComplete()
            .blockingAwait()
    }

    fun buildStatusPath(url: String): String =
        "${AppSettings.CURRENT_BASE_URL}api/v3/design/assets/?platform=android&client=mylunch.mobile&assetname=$url"

    fun showIn(v: View) {
        v.visibility = View.VISIBLE
        v.alpha = 0.0f
        // The view starts one full height below its place and slides up while fading in over 200
        // ms.
        v.translationY = v.height.toFloat()
        v.animate().setDuration(200).translationY(0.0f).alpha(1.0f).start()
    }

    fun showOut(v: View) {
        v.visibility = View.VISIBLE
        v.alpha = 1.0f
        v.translationY = 0.0f
        // Visibility stays VISIBLE after the slide-down fade, so the view is only transparent, not
        // gone.
        v.animate().setDuration(200).translationY(v.height.toFloat() * 1f).alpha(0f).start();
    }

    object IndicatorNames {
        const val YOUNG_SPECIALIST = "Young_specialist"
        const val IS_SYNCHRONIZE = "sync"
        const val MODERATOR = "Moderator"
    }

}
