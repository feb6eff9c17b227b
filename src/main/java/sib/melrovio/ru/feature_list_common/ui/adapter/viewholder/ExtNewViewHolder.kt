/*
 * Binds one DataItem into an extended news card with headers, moderation state, title, formatted
 * creation date, markdown text, an image collection and a social bar. bind first gathers image
 * links, then wires the root click. Taps on the text and on the images are routed to that same
 * root handler. The update methods change only the social view, so they act on whichever item this
 * holder last bound.
 */
package sib.melrovio.ru.feature_list_common.ui.adapter.viewholder

import android.view.View
import ru.melrovio.smp.core.ui.base.list.SimpleViewHolder
import ru.melrovio.smp.core.util.DateFormatter
import sib.melrovio.ru.common.providers.MarkdownProvider
import sib.melrovio.ru.common.tools.SocialFeatures
import sib.melrovio.ru.common.tools.setTextOrInvisible
import sib.melrovio.ru.feature_list_common.databinding.ItemContentExtNewsBinding
import sib.melrovio.ru.feature_list_common.ui.adapter.viewholder.tools.HeadersSetter
import sib.melrovio.ru.mediator_models.data_item.DataItem
import sib.melrovio.ru.mediator_models.data_item.mapToFeature

class ExtNewViewHolder(
    private val binding: ItemContentExtNewsBinding,
    private var onClick: (position: Int) -> Unit,
    private val onVisibleItem: ((position: Int) -> Unit)? = null,
) : SimpleViewHolder<DataItem>(binding) {

    override fun bind(data: DataItem) {
        // Fires on every bind, before any view is filled, with the holder's current adapter
        // position.
        onVisibleItem?.invoke(adapterPosition)

        // Null links are kept so each slot matches the collection order. They become empty strings
        // only when passed to setImageList.
        val imageList: MutableList<String?> = mutableListOf()
        // Only the first "form:imageCollection" component is read. A null formComponents or no
        // match leaves imageList empty.
        data.formComponents?.firstOrNull { it.type == "form:imageCollection" }
            ?.collectionValue?.forEach { item ->
                imageList.add(item.links?.image)
            }

        // adapterPosition is read when the click happens, not at bind time. SocialFeatures gets
        // the position before onClick runs.
        binding.root.setOnClickListener {
            SocialFeatures.setAdapterPosition(adapterPosition)
            onClick.invoke(adapterPosition)
        }

        //Headers
        HeadersSetter(
            layoutSettings = data.layoutSettings,
            topHeaderView = binding.includeTopHeaders.root,
            bottomHeaderView = binding.includeBottomHeaders.root
        ).invoke(
            tvLeftTop = binding.includeTopHeaders.tvLeftTop,
            tvCenterTop = binding.includeTopHeaders.tvCenterTop,
            tvRightTop = binding.includeTopHeaders.tvRightTop,
            tvLeftBottom = binding.includeBottomHeaders.tvLeftBottom,
            tvCenterBottom = binding.includeBottomHeaders.tvCenterBottom,
            tvRightBottom = binding.includeBottomHeaders.tvRightBottom
        )

        //moderation bar
        binding.onModerationBar.setState(data.status)

        //Title
        binding.headerTitle.text = data.title

        //SubTitle
        binding.headerSubtitle.setTextOrInvisible(
            DateFormatter.formatToDateTime(data.createDate ?: "", binding.root.context)
        )

        //Text
        MarkdownProvider.setMarkdownOrInvisible(binding.contentText, data.text)
        // Reuses the root listener so a tap on the text records the position and calls onClick
        // like a tap on the card.
        binding.contentText.setOnClickListener {
            binding.root.performClick()
        }

        //Images
        binding.imageCollection.setImageList(
            imageList = imageList.map { it ?: "" }.toMutableList(),
            id = data.guid
        )
        // Same routing as the text, so image taps also count as card clicks.
        binding.imageCollection.setOnClickListener {
            binding.root.performClick()
        }

        //Social
        binding.svExtNews.apply {
            // Set on every bind, so a recycled holder always shows the social bar.
            visibility = View.VISIBLE
            setData(
                list = data.features?.map { it.mapToFeature() },
                guid = data.guid
            )
            // Passes the position as it stands at bind time, unlike the click handler, which reads
            // it on each click.
            setCommentsAdapterPosition(adapterPosition)
        }
    }

    //========Лайки========
    fun updateCommentsCount(value: Int) {
        // Forwards value unchanged to the social view.
        binding.svExtNews.addCommentsCount(value)
    }

    fun updateLikesCount(isActive: Boolean) {
        // Like and dislike updates both pass SocialFeatures.thumbInverse along with the new state.
        binding.svExtNews.updateLikesCount(isActive, SocialFeatures.thumbInverse)
    }

    fun updateDislikesCount(isActive: Boolean) {
        binding.svExtNews.updateDislikesCount(isActive, SocialFeatures.thumbInverse)
    }

    fun updateFavorite(isActive: Boolean) {
        binding.svExtNews.updateFavorite(isActive)
    }
    //========Лайки========
}
