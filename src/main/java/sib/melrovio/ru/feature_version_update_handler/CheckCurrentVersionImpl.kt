/*
 * Decides whether to show a version update bottom sheet for the running app version. invoke asks
 * VersionUpdateRepository about currentVersion, and handleVersion picks a branch from the item's
 * version type. isShowAlert throttles optional updates with a timestamp kept in shared
 * preferences, and showAlert puts the sheet on the navigation's current activity. The timestamp is
 * written only when an optional alert is allowed, so further calls within the interval complete
 * without showing anything.
 */
package sib.melrovio.ru.feature_version_update_handler

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.melrovio.smp.core.navigation.Navigation
import ru.melrovio.smp.core.rx.RxWrapper
import sib.melrovio.ru.common.providers.SharedPreferencesProvider
import sib.melrovio.ru.core_base.baseClasses.asSingleRx3
import sib.melrovio.ru.feature_version_update_handler.data.VersionUpdateRepository
import sib.melrovio.ru.feature_version_update_handler.ui.VersionUpdateBottomSheetFragment
import sib.melrovio.ru.mediator_models.data_item.CurrentVersionType
import sib.melrovio.ru.mediator_models.data_item.VersionItem
import sib.melrovio.ru.mediator_models.data_item.versionType
import timber.log.Timber

class CheckCurrentVersionImpl @Inject constructor(
    private val navigation: Navigation,
    private val versionUpdateRepository: VersionUpdateRepository
) : CheckCurrentVersion {

    /**
     * Created once per instance; isShowAlert reads its time as the "now" value.
     */
    private val calendar = Calendar.getInstance()
    /**
     * A getter, so each access returns a Timber tree tagged with the runtime class's simple name.
     */
    private val log get() = Timber.tag(this::class.java.simpleName)

    /**
     * The repository result's value, which may be null, goes to handleVersion; doOnError logs
     * failures but still passes them downstream to the subscriber.
     */
    override fun invoke(currentVersion: String, isDebug: Boolean): Completable =
        versionUpdateRepository(currentVersion)
            .flatMapCompletable { handleVersion(it.value, isDebug) }
            .doOnError(Timber::e)
            .doOnSubscribe {
                log.d("invoke() -> currentVersion: $currentVersion isDebug: $isDebug")
            }

    private fun handleVersion(
        versionItem: VersionItem?,
        isDebug: Boolean
    ): Completable =
        when (val type = versionItem.versionType()) {
            is CurrentVersionType.IsNeedUpdate -> {
                // Optional update: the sheet is shown only when the throttle allows it.
                isShowAlert(isDebug).flatMapCompletable { isShow ->
                    if (isShow) {
                        showAlert(
                            activity = navigation.currentActivity,
                            versionItem = type.item
                        )
                    } else {
                        Completable.complete()
                    }
                }
            }

            is CurrentVersionType.IsNeedUpdateNow -> {
                // Mandatory update: shown on every check, skipping the throttle and leaving the
                // stored timestamp untouched.
                showAlert(navigation.currentActivity, type.item)
            }

            is CurrentVersionType.IsNotNeedUpdate -> {
                Completable.complete()
            }
        }.doOnSubscribe {
            // versionType() is computed again here just for the log line.
            log.d("handleVersion() -> versionType: ${versionItem.versionType()} isDebug: $isDebug")
        }

    private fun showAlert(
        activity: Activity?,
        versionItem: VersionItem
    ): Completable =
        Completable
            .fromAction {
                // Only a FragmentActivity can host the bottom sheet; a null or other activity
                // makes the action complete without showing anything. subscribeOn keeps the
                // fragment transaction on the main thread.
                when (activity) {
                    is FragmentActivity -> {
                        VersionUpdateBottomSheetFragment
                            .newInstance(versionItem)
                            .show(activity.supportFragmentManager, "VersionUpdateBottomSheetFragment")
                    }
                }
            }
            .subscribeOn(AndroidSchedulers.mainThread())

    /**
     * Pairs "now" with the stored last-shown time (read on the io scheduler) and emits true when
     * the alert may be shown, saving "now" as a side effect in that case.
     */
    private fun isShowAlert(
        isDebug: Boolean
    ): Single<Boolean> =
        Single.zip(
            Single.just(calendar.time),
            SharedPreferencesProvider.getLong(LAST_CHECK_VERSION_TIME_KEY).asSingleRx3(Schedulers.io()),
            BiFunction { now: Date, lastUpdate: RxWrapper<Long?> ->
                var isShow = true

                // No stored time means the alert was never shown, so it is allowed.
                if (lastUpdate.value != null) {

                    // Whole minutes, truncated; e.g. 90 seconds since the last alert gives 1.
                    val diff =
                        TimeUnit.MILLISECONDS.toMinutes(now.time - Date(lastUpdate.value ?: DEFAULT_TIME).time)

                    // show again only after the interval since the last shown alert has passed
                    if (isDebug) {
                        if (diff <= DEBUG_MINUTES_INTERVAL) {
                            isShow = false
                        }
                    } else {
                        // Release example: diff 1000 ≤ 1440 hides the alert; even exactly 1440
                        // hides it, and only 1441 shows it.
                        if (diff <= RELEASE_MINUTES_INTERVAL) {
                            isShow = false
                        }
                    }
                }

                if (isShow) {
                    // Storing only on show means the interval is measured from the last displayed
                    // alert, not the last check.
                    SharedPreferencesProvider.putLong(LAST_CHECK_VERSION_TIME_KEY, now.time)
                }

                log.d("isShowAlert() -> isShow: $isShow isDebug: $isDebug")

                isShow
            }
        ).subscribeOn(Schedulers.computation())

    companion object {
        private const val LAST_CHECK_VERSION_TIME_KEY = "LAST_CHECK_VERSION_TIME_KEY"
        private const val DEFAULT_TIME = 0L

        // 24 * 60 = 1440 minutes, one day between optional alerts in release builds.
        private const val RELEASE_MINUTES_INTERVAL = 24 * 60
        // Ten minutes in debug builds.
        private const val DEBUG_MINUTES_INTERVAL = 10
    }
}
