/*
 * Selects which Markwon configuration MarkdownProvider applies to a TextView.
 */
package ru.melrovio.smp.core.markdown

enum class MarkdownTypes{
    DEFAULT,
    POLL,
    GENERICS
}
