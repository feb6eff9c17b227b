/*
 * Two values separating the group-level screen from the article-level screen.
 */
package sib.melrovio.ru.feature_faq.state

enum class FaqCurrentScreen {
    GROUP,
    ARTICLES,
}
