/*
 * Defines the user module's data operations in three groups: sign-in by email and code, token
 * storage and refresh, and the user record. Methods that return Single or Completable deliver
 * their result through RxJava. The Sync variants return or write directly. getUser picks its
 * source through the DataSource argument.
 */
package ru.melrovio.smp.feature_user.data

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import ru.melrovio.smp.core.data.DataSource

import sib.melrovio.ru.mediator_models.item.Item
import sib.melrovio.ru.mediator_models.request.TokenPackage
import sib.melrovio.ru.mediator_models.request.TokenString

/**
Интерфейс пользовательского репозитория
 */
interface UserRepository {
    //auth

    fun requestToken(email: String, pin: String): Single<TokenPackage>

    fun requestAuthCode(email: String): Completable

    //token

    fun getTokenPackage(): Single<TokenPackage>

    fun getTokenPackageSync(): TokenPackage?

    fun clearToken(): Completable

    fun getFcmToken(): String

    fun putFcmToken(newFcmToken: String)

    fun getRefreshToken(): String

    /**
     * Takes a TokenString and emits the new package obtained from the remote side, which
     * refreshLocalTokenPackage can then store.
     */
    fun refreshRemoteTokenPackage(tokenString: TokenString): Single<TokenPackage>

    fun refreshLocalTokenPackage(tokenPackage: TokenPackage): Completable

    /**
     * Unlike its Completable counterpart, this method accepts a null package.
     */
    fun refreshLocalTokenPackageSync(tokenPackage: TokenPackage?)

    //user

    fun getUser(dataSource: DataSource): Single<Item>

    fun getUserLocalSync(): Item

    fun insertUser(user: Item): Completable

    fun insertUserSync(user: Item)
}
