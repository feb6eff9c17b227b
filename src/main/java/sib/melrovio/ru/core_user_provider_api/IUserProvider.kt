/*
 * Defines the user provider contract: a mutable current user, reactive user requests wrapped in
 * ResponseData, plus environment switching and logout with user data deletion.
 */
package sib.melrovio.ru.core_user_provider_api

import io.reactivex.Single

import sib.melrovio.ru.mediator_models.base.ResponseData
import sib.melrovio.ru.mediator_models.item.Item

interface IUserProvider {

    var currentUser: Item?

    fun changeEnvironment()

    fun getCurrentUserId(): String

    fun isUserRequiredFieldsFilled(): Boolean

    fun requestUser(): Single<ResponseData<Item>>

    fun getUserFromApi(): Single<ResponseData<Item>>

    fun deleteUserDataAndLogout()
}
