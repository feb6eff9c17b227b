package sib.melrovio.ru.mediator_models.data_item

/**
 * id defaults to an empty string; the other fields default to null.
 */
data class DataUser(
    val id: String? = "",
    val fullName: String? = null,
    val phone: String? = null,
    val name: String? = null,
    val surname: String? = null,
    val patronymic: String? = null,
    val email: String? = null,
    val links: DataItemLinks? = null
)
