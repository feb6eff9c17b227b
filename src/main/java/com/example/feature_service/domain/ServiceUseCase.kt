/*
 * Contract for loading the service list as an Item and recording which service was chosen.
 */
package com.example.feature_service.domain

import io.reactivex.rxjava3.core.Single
import sib.melrovio.ru.mediator_models.item.Item

interface ServiceUseCase {
  fun getServices(): Single<Item>
  fun onServiceSelected(serviceGuid: String)
}
