/*
 * Maps users between the item-layer User and the data-layer DataUser, converting links with their
 * own mappers.
 */
package sib.melrovio.ru.mediator_models.data_item

import sib.melrovio.ru.mediator_models.item.User

data class DataUser(
    val id: String = "",
    val fullName: String? = null,
    val phone: String? = null,
    val name: String? = null,
    val surname: String? = null,
    val patronymic: String? = null,
    val email: String? = null,
    val links: DataItemLinks? = null
)

/**
 * Arguments are positional, so the User constructor must take id, fullName, phone, name, surname,
 * patronymic, email and links in this order.
 */
fun DataUser.mapToUser() : User =
        User(id, fullName, phone, name, surname, patronymic, email, links?.mapToItemLinks())

fun User.mapToDataUser(): DataUser =
        DataUser(id, fullName, phone, name, surname, patronymic, email, links?.mapToDataItemLinks())
