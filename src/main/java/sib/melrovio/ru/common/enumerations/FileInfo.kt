/*
 * Pairs a nullable name and size with an optional, reassignable File.
 */
package sib.melrovio.ru.common.enumerations

import java.io.File

data class FileInfo (
    val fileName:   String?,
    val fileSize:   Long,
    var file:       File? = null
)
