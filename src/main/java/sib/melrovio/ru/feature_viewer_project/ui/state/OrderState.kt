/*
 * Cart-button UI state whose first five fields match CartButton.setData's parameters. visibility
 * is true only when all three flags hold, so with the defaults it is false.
 */
package sib.melrovio.ru.feature_viewer_project.ui.state

data class OrderState(
    val background: String? = null,
    val textColor: String? = null,
    val title: String? = null,
    val isResetStyleActive: Boolean = false,
    val titleStyle: String? = null,

    val cartIsNotEmpty: Boolean = true,
    val buttonDataIsNotNull: Boolean = false,
    val titleIsNotEmpty: Boolean = false
) {
    val visibility: Boolean get() = cartIsNotEmpty && buttonDataIsNotNull && titleIsNotEmpty
}
