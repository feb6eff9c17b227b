/*
 * Loads services cache-first through ServiceRepository and reports each selected service guid to
 * Firebase analytics.
 */
package com.example.feature_service.domain

import com.example.feature_service.data.repo.ServiceRepository
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import ru.melrovio.smp.core.data.DataSource
import sib.melrovio.ru.common.providers.FirebaseAnalyticsProvider
import sib.melrovio.ru.mediator_models.item.Item

class ServiceUseCaseImpl @Inject constructor(
  private val serviceRepository: ServiceRepository,
) : ServiceUseCase {
  override fun getServices(): Single<Item> {
    // Falls back to a fresh load when the local cache has no services
    return serviceRepository.getServices(DataSource.LOCAL).flatMap {
      // For example, a cached Item whose items is null or has zero entries triggers a second FRESH
      // request, while a cached Item with one entry passes through unchanged.
      if (it.items.isNullOrEmpty()) {
        serviceRepository.getServices(DataSource.FRESH)
      } else {
        Single.just(it)
      }
    }
  }

  override fun onServiceSelected(serviceGuid: String) {
    // Only sends an analytics event, with the guid appended directly to the message text; no
    // selection state is stored.
    FirebaseAnalyticsProvider.notify(
      "Choose new service:" + serviceGuid,
      "MESSAGE",
      "SMP_SERVICE_EVENT"
    )
  }
}
