package sib.melrovio.ru.mediator_models.data_item

/**
 * entityId defaults to 0 when omitted; src and tint may be null.
 */
data class ItemIconEntity(val entityId: Long = 0, val src: String?, val tint: String?)
