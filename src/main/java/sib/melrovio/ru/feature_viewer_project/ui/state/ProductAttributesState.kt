package sib.melrovio.ru.feature_viewer_project.ui.state

/**
 * The product's price, title and weight as the card shows them; null when the item lacks the
 * attribute.
 */
data class ProductAttributesState(
    val cost: String? = null,
    val title: String? = null,
    val weight: String? = null
)
