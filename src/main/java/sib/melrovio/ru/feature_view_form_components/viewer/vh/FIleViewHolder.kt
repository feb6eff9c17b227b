/*
 * Binds a file component into a row whose icon, tint and fallback subtitle come from a type
 * derived from its MIME content type. Taps open PDF items in the PDF viewer and pass any other
 * item to the optional callback.
 */
package sib.melrovio.ru.feature_view_form_components.viewer.vh

import android.webkit.MimeTypeMap
import androidx.core.content.ContextCompat
import java.util.Locale
import sib.melrovio.ru.common.R
import sib.melrovio.ru.common.enumerations.ItemTypes
import sib.melrovio.ru.common.tools.ItemUiSelector
import sib.melrovio.ru.common.tools.setTextOrInvisible
import sib.melrovio.ru.core_base.baseClasses.adapter.BaseViewHolder
import sib.melrovio.ru.feature_view_form_components.databinding.FcvFileBinding
import sib.melrovio.ru.feature_viewer_pdf.di.PdfViewerStarter
import sib.melrovio.ru.mediator_models.data_item.DataFormComponent

class FIleViewHolder(
    private val binding: FcvFileBinding,
    val onClick: ((DataFormComponent) -> Unit)? = null,
) : BaseViewHolder<DataFormComponent>(binding) {

    override fun bind(data: DataFormComponent, size: Int) {
        val mime = MimeTypeMap.getSingleton()
        // A null contentType throws here; an unknown MIME type yields a null extension that still
        // goes to extToType.
        val ext = mime.getExtensionFromMimeType(data.contentType!!)
        val type = ItemTypes.extToType(ext)


        binding.attrTitle.setTextOrInvisible(data.title)

        if (!data.description.isNullOrBlank()) {
            binding.attrValue.text = data.description
        } else {
            // Without a description the subtitle is the document label plus the uppercased
            // extension, so "pdf" gives "<label> PDF"; with no extension trimEnd drops the
            // trailing space.
            val text = "${itemView.context.getString(R.string.subtitle_document_text)} ${
                ext?.uppercase(Locale.ROOT).orEmpty()
            }".trimEnd()
            binding.attrValue.text = text
        }

        binding.attrIcon.setImageResource(ItemUiSelector.iconOf(type))
        var tint = ItemUiSelector.tintIconOf(type, binding.root.context)
        // The inactive color for a type is replaced by the accent color.
        if (tint == ContextCompat.getColor(binding.root.context, R.color.colorInactive)) {
            tint = ContextCompat.getColor(binding.root.context, R.color.colorAccent)
        }

        binding.attrIconDecorator.setColorFilter(tint)

        binding.root.setOnClickListener {
            // PDF items need links.document and throw if it is absent; other types go to onClick,
            // which does nothing when no callback was given.
            if (type == "card:pdf") {
                PdfViewerStarter.startPdfViewerFromComponent(
                    binding.root.context,
                    data.links?.document!!,
                    data.title
                )
            } else {
                onClick?.invoke(data)
            }
        }
    }
}
