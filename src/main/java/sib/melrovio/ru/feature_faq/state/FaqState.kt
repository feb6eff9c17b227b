/*
 * Immutable FAQ screen state; a fresh instance shows one loading item on the group screen titled
 * FAQ.
 */
package sib.melrovio.ru.feature_faq.state

import sib.melrovio.ru.common.enumerations.ItemErrorType

data class FaqState(
    val faqItems: List<FaqModel> = listOf(FaqModel.Loading),
    val currentScreen: FaqCurrentScreen = FaqCurrentScreen.GROUP,
    val chooseGroupId: String = "",
    val chooseGroupTitle: String = "FAQ",
    val error: ItemErrorType? = null
)
