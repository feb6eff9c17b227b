/*
 * Marker interface for poll repositories; it declares no members at all.
 */
package sib.melrovio.ru.feature_viewer_poll.repositories

interface IPollRepository
