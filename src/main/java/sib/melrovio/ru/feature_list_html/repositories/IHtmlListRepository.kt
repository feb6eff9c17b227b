/*
 * Names the HTML list repository type; it declares no members of its own.
 */
package sib.melrovio.ru.feature_list_html.repositories

interface IHtmlListRepository
