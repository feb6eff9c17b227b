/*
 * Hands the current service guid lookup to ServiceRepository and triggers navigation to the
 * service-selected route.
 */
package com.example.feature_service.domain

import com.example.feature_service.data.repo.ServiceRepository
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import ru.melrovio.smp.core.navigation.Navigation

class ServicesContainerUseCaseImpl @Inject constructor(
  private val serviceRepository: ServiceRepository,
  private val navigation: Navigation,
) : ServicesContainerUseCase {

  override fun getCurrentService(): Single<String> {
    return serviceRepository.getCurrentServiceGuidAsync()
  }

  override fun navigateOnService() {
    // This route string matches FeatureService.NAVIGATION_SERVICE_SELECTED, but it is written out
    // here rather than referenced.
    navigation.navigate("NAVIGATION_SERVICE_SELECTED")
  }
}
