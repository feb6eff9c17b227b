package sib.melrovio.ru.mediator_models.data_item

import sib.melrovio.ru.mediator_models.item.User

/**
 * Null links stay null rather than becoming an empty link list.
 */
fun DataUser.mapToUser() : User =
        User(id, fullName, phone, name, surname, patronymic, email, links?.mapToItemLinks())

fun User.mapToDataUser(): DataUser =
        DataUser(id, fullName, phone, name, surname, patronymic, email, links?.mapToDataItemLinks())
