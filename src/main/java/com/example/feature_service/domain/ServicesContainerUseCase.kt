/*
 * Contract for reading the current service guid and opening the service screen.
 */
package com.example.feature_service.domain

import io.reactivex.rxjava3.core.Single

interface ServicesContainerUseCase {
  fun navigateOnService()
  fun getCurrentService(): Single<String>
}
