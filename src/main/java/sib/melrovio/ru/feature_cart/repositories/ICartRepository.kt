/*
 * Marker type for the cart repository; it declares no members.
 */
package sib.melrovio.ru.feature_cart.repositories

interface ICartRepository
