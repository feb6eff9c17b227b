/*
 * Contract for rendering markdown into a TextView and exposing the prebuilt Markwon setups for
 * default, generic and poll content.
 */
package sib.melrovio.ru.common.markdownConfig

import android.widget.TextView

import io.noties.markwon.Markwon

interface MarkdownConfig {
    fun setMarkdown(textView: TextView, text: String?, config: Markwon? = null)
    fun getDefaultConfig(): Markwon //Общий конфиг
    fun getGenericsConfig(): Markwon
    fun getPollConfig(): Markwon //Конфиг для Опросов
}
