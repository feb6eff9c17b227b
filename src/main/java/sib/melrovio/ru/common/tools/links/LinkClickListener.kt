/*
 * Callback that receives a clicked link's string; it extends Serializable so holders of it can be
 * serialized.
 */
package sib.melrovio.ru.common.tools.links

import java.io.Serializable

interface LinkClickListener: Serializable {
    fun onLinkClick(link: String)
}
