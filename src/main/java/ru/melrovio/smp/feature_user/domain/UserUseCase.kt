/*
 * Contract for checking authorization, reading the FCM token and checking required profile fields.
 */
package ru.melrovio.smp.feature_user.domain

import io.reactivex.rxjava3.core.Single

import sib.melrovio.ru.mediator_models.item.Item

interface UserUseCase {
    fun checkAuthorization(): Single<Boolean>

    fun getFcmToken(): String

    fun isUserProfileRequiredFieldsFilled(currentUser: Item): Single<Boolean>
}
