/*
 * Enumerates eleven kinds of item content, from documents and images to companies.
 */
package sib.melrovio.ru.common.enumerations

enum class ItemContentType {
    DOCUMENT, IMAGE, NEWS, PERSON, COMMON, SEARCH, TENANT_SELECTOR, POLL, COMMENTS, PROJECT, COMPANY
}
