/*
 * Gson model describing a file: its id, name, extension, MIME type, size and URLs for download or
 * sending by email.
 */
package sib.melrovio.ru.mediator_models.item.faq

import com.google.gson.annotations.SerializedName

data class FileMetaData(
    @SerializedName("downloadURL")
    val downloadUrl: String?,
    @SerializedName("sendByEmailURL")
    val sendByEmailUrl: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("ext")
    val ext: String?,
    @SerializedName("mimeType")
    val mimeType: String?,
    @SerializedName("size")
    val size: Long?,
    @SerializedName("createDate")
    val createDate: String?,
)
