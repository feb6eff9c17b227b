/*
 * Models the version check as a function from version string to wrapped item.
 */
package sib.melrovio.ru.feature_version_update_handler.data

import io.reactivex.rxjava3.core.Single
import ru.melrovio.smp.core.rx.RxWrapper
import sib.melrovio.ru.mediator_models.data_item.VersionItem

interface VersionUpdateRepository: (String) -> Single<RxWrapper<VersionItem?>>
