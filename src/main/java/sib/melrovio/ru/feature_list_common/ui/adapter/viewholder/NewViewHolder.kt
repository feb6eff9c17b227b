/*
 * Fills one list row from a DataItem: author name and avatar, creation date, markdown title, an
 * image strip, the moderation state and the social buttons. bind sets every view and click handler
 * each time the row is bound. Taps on the text and images are passed on to the root view's click
 * handler, which stores the position in SocialFeatures before calling onClick. The update methods
 * are called after bind to change counts in place. When SocialFeatures.thumbInverse is set, a
 * change to likes also flips dislikes, and the reverse.
 */
package sib.melrovio.ru.feature_list_common.ui.adapter.viewholder

import android.view.View
import ru.melrovio.smp.core.ui.base.list.SimpleViewHolder
import ru.melrovio.smp.core.util.DateFormatter
import ru.melrovio.smp.core.util.StringFormatter
import sib.melrovio.ru.common.enumerations.ItemStatus
import sib.melrovio.ru.common.glide.GlideTools
import sib.melrovio.ru.common.providers.MarkdownProvider
import sib.melrovio.ru.common.tools.SocialFeatures
import sib.melrovio.ru.common.tools.setTextOrInvisible
import sib.melrovio.ru.feature_list_common.R
import sib.melrovio.ru.feature_list_common.databinding.ItemNewBinding
import sib.melrovio.ru.feature_list_common.ui.adapter.viewholder.tools.HeadersSetter
import sib.melrovio.ru.mediator_models.data_item.DataItem
import sib.melrovio.ru.mediator_models.data_item.mapToFeature

/**
 * onPersonClick and onVisibleItem are optional; when they are null, taps on the author and
 * visibility reports do nothing.
 */
class NewViewHolder(
    private val binding: ItemNewBinding,
    private var onClick: (Int) -> Unit,
    private val onPersonClick: ((String?) -> Unit?)? = null,
    private val onVisibleItem: ((Int) -> Unit)? = null
) : SimpleViewHolder<DataItem>(binding) {
    override fun bind(data: DataItem) {
        // This runs on every bind, including rebinds of a recycled row, not only the first time
        // the row appears.
        onVisibleItem?.invoke(this.adapterPosition)
        // The position is read when the tap happens, not at bind time, so it reflects any move
        // since the last bind.
        binding.root.setOnClickListener {
            SocialFeatures.setAdapterPosition(this.adapterPosition)
            onClick.invoke(this.adapterPosition)
        }
        HeadersSetter(
            data.layoutSettings,
            binding.includeTopHeaders.root,
            binding.includeBottomHeaders.root
        ).invoke(
            binding.includeTopHeaders.tvLeftTop,
            binding.includeTopHeaders.tvCenterTop,
            binding.includeTopHeaders.tvRightTop,
            binding.includeBottomHeaders.tvLeftBottom,
            binding.includeBottomHeaders.tvCenterBottom,
            binding.includeBottomHeaders.tvRightBottom
        )
        // Both the avatar and the name send the user id, which is null when data.user is null.
        binding.iconContainer.setOnClickListener {
            onPersonClick?.invoke(data.user?.id)
        }
        binding.itemIcon.visibility = View.GONE
        binding.headerTitle.apply {
            text = StringFormatter.formatName(
                data.user?.surname,
                data.user?.name,
                data.user?.patronymic,
                data.user?.fullName
            )
            setOnClickListener {
                onPersonClick?.invoke(data.user?.id)
            }
        }
        binding.contentSocials.visibility = View.GONE
        // Setting the stub here means a recycled row does not show the previous user's avatar
        // while Glide loads the new one.
        binding.itemIconDecorator.let { view ->
            view.setImageResource(R.drawable.mask_round_40)
            view.setColorFilter(null)
            view.setImageResource(R.drawable.ic_items_stub)
        }

        binding.circleModerationBar.setState(data.status)

        // A missing createDate is passed to the formatter as an empty string.
        binding.headerSubtitle.setTextOrInvisible(
            DateFormatter.formatToDateTime(
                inputString = data.createDate ?: "",
                viewContext = binding.root.context
            )
        )
        MarkdownProvider.setMarkdownOrInvisible(
            textView = binding.contentText,
            value = data.title,
        )
        // The tap is handed to the root, so it gets the same position storing and onClick call as
        // the row itself.
        binding.contentText.setOnClickListener {
            binding.root.performClick()
        }

        // If the load fails, the stub is put back so the avatar is not left blank.
        binding.itemIconDecorator.also {
            GlideTools.setImageWithGlide(
                imageLink = data.user?.links?.image,
                imageView = it,
                onFailed = {
                    it.setImageResource(R.drawable.ic_items_stub)
                },
            )
        }

        // Only the first component of type "form:imageCollection" is used. Any later ones are
        // ignored.
        val avatar =
            data.formComponents?.firstOrNull { it.type == "form:imageCollection" }
        val imageList = arrayListOf<String?>()
        avatar?.collectionValue?.forEach {
            imageList.add(it.links?.image)
        }
        // Null links become "" so the list keeps one entry per collection item. For example, three
        // items where the second has no image give ["a", "", "c"]. With no collection, an empty
        // list is passed.
        binding.imageCollectionNews.setImageList(imageList.map { it ?: "" }.toMutableList(), id = data.guid)
        binding.imageCollectionNews.setOnClickListener {
            binding.root.performClick()
        }

        // Inside this branch, each container is hidden and its inverse link cleared first. A
        // container is shown again only for a feature present in this item.
        if (!ItemStatus.shouldShowingOnModerationBar(data.status)) {
            binding.contentSocials.visibility = View.GONE
            binding.likeContainer.visibility = View.GONE
            binding.dislikeContainer.visibility = View.GONE
            binding.commentsContainer.visibility = View.GONE
            binding.favoritesContainer.visibility = View.GONE
            binding.dislikeContainer.inverseFeature = null
            binding.likeContainer.inverseFeature = null
            // These flags record whether both likes and dislikes appeared, so the two can be
            // linked after the loop.
            var likes = false
            var dislikes = false
            // A feature of any other type is ignored. If a type appears twice, setData runs twice
            // and the second call is the last applied. contentSocials becomes visible once any
            // known feature is found.
            data.features?.map { featureItem -> featureItem.mapToFeature() }
                ?.forEach { feature ->
                    when (feature.type) {
                        "feature:favorites" -> {
                            binding.favoritesContainer.apply {
                                visibility = View.VISIBLE
                                setData(feature, data.guid)
                            }
                            binding.contentSocials.visibility = View.VISIBLE
                        }

                        "feature:comments" -> {
                            binding.commentsContainer.apply {
                                visibility = View.VISIBLE
                                // The comments container gets the position as it is at bind time.
                                setAdapterPosition(this@NewViewHolder.adapterPosition)
                                setData(feature, data.guid)
                            }
                            binding.contentSocials.visibility = View.VISIBLE
                        }

                        "feature:dislikes" -> {
                            binding.dislikeContainer.apply {
                                visibility = View.VISIBLE
                                setData(feature, data.guid)
                            }
                            binding.contentSocials.visibility = View.VISIBLE
                            dislikes = true
                        }

                        "feature:likes" -> {
                            binding.likeContainer.apply {
                                visibility = View.VISIBLE
                                setData(feature, data.guid)
                            }
                            binding.contentSocials.visibility = View.VISIBLE
                            likes = true
                        }

                    }
                }
            // Link likes and dislikes so that toggling one updates the other
            if (likes && dislikes) {
                binding.dislikeContainer.inverseFeature = binding.likeContainer
                binding.likeContainer.inverseFeature = binding.dislikeContainer
            }
        }
    }

    /**
     * With thumbInverse set, liking passes the opposite flag to dislikes. For example,
     * isActive=true calls updateDislikesCount(false).
     */
    fun updateLikesCount(isActive: Boolean) {
        binding.likeContainer.updateLikesCount(isActive)
        if (SocialFeatures.thumbInverse)
            binding.dislikeContainer.updateDislikesCount(!isActive)
    }

    fun updateDislikesCount(isActive: Boolean) {
        binding.dislikeContainer.updateDislikesCount(isActive)
        if (SocialFeatures.thumbInverse)
            binding.likeContainer.updateLikesCount(!isActive)
    }

    /**
     * The value is passed through to the comments container unchanged.
     */
    fun updateCommentsCount(value: Int) {
        binding.commentsContainer.addCommentsCount(value)
    }

    fun updateFavorite(isActive: Boolean) {
        binding.favoritesContainer.updateFavorite(isActive)
    }

}
