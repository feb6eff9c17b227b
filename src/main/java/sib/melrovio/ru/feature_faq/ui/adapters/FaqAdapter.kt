/*
 * Renders four kinds of FAQ list rows: article groups, group titles, expandable articles and a
 * loading indicator. getItemViewType gives each FaqModel subtype its own view type,
 * onCreateViewHolder builds the matching binding and holder, and onBindViewHolder casts the holder
 * back to that type, so all three must stay in step. Diffing is handed to the models' own
 * comparison methods. When only an article's expanded flag changes, the new item travels as a
 * payload and that row is rebound in place. Clicks are not acted on here; they are forwarded
 * through the constructor callbacks.
 */
package sib.melrovio.ru.feature_faq.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import ru.melrovio.smp.core.ui.base.list.BaseAsyncListAdapter
import ru.melrovio.smp.core.ui.base.list.BaseAsyncViewHolder
import ru.melrovio.smp.core.ui.base.list.SimpleViewHolder
import sib.melrovio.ru.common.glide.GlideTools
import sib.melrovio.ru.common.tools.ItemUiSelector
import sib.melrovio.ru.common.tools.links.LinkClickListener
import sib.melrovio.ru.common.tools.links.parseHtmlWithLink
import sib.melrovio.ru.feature_faq.R
import sib.melrovio.ru.feature_faq.databinding.ItemArticleBinding
import sib.melrovio.ru.feature_faq.databinding.ItemGroupBinding
import sib.melrovio.ru.feature_faq.databinding.ItemGroupTitleBinding
import sib.melrovio.ru.feature_faq.databinding.ItemLoadingBinding
import sib.melrovio.ru.feature_faq.state.FaqModel
import sib.melrovio.ru.mediator_models.item.faq.DataArticle
import sib.melrovio.ru.mediator_models.item.faq.DataArticlesGroup

/**
 * Both group rows and group title rows report through onClick as (id, title). onArticleClick
 * receives the tapped article, and onLinkClickListener handles links inside article answers.
 */
class FaqAdapter(
    private val onLinkClickListener: LinkClickListener,
    private val onClick: (String, String) -> Unit,
    private val onArticleClick: (DataArticle) -> Unit
) : BaseAsyncListAdapter<FaqModel, BaseAsyncViewHolder>(FaqModelDiffUtils()) {

    /**
     * The when has no else branch, so a new FaqModel subtype will not compile until it is given a
     * view type here.
     */
    override fun getItemViewType(position: Int) = when (currentList[position]) {
        is FaqModel.FaqGroup -> GROUP_VIEW_TYPE
        is FaqModel.FaqGroupTitle -> GROUP_TITLE_VIEW_TYPE
        is FaqModel.FaqArticles -> ARTICLE_VIEW_TYPE
        is FaqModel.Loading -> LOADING_VIEW_TYPE
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseAsyncViewHolder {
        // Any unrecognised view type falls through to the loading holder, and LOADING_VIEW_TYPE
        // itself is reached only that way.
        return when (viewType) {
            GROUP_VIEW_TYPE -> ItemGroupBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).let {
                ArticlesGroupViewHolder(it, onClick)
            }

            GROUP_TITLE_VIEW_TYPE -> ItemGroupTitleBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).let {
                GroupTitleViewHolder(it, onClick)
            }

            ARTICLE_VIEW_TYPE -> ItemArticleBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).let {
                ArticleViewHolder(onLinkClickListener, it, onArticleClick)
            }

            else -> ItemLoadingBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).let {
                LoadingViewHolder(it)
            }
        }
    }

    /**
     * Each cast relies on getItemViewType having picked the matching holder for this same item; a
     * mismatch throws ClassCastException.
     */
    override fun onBindViewHolder(holder: BaseAsyncViewHolder, position: Int) {
        val item = currentList[position]
        when (item) {
            is FaqModel.FaqGroup -> {
                (holder as ArticlesGroupViewHolder).bind(item.group)
            }

            is FaqModel.FaqGroupTitle -> {
                (holder as GroupTitleViewHolder).bind(item)
            }

            is FaqModel.FaqArticles -> {
                (holder as ArticleViewHolder).bind(item)
            }

            is FaqModel.Loading -> {
                (holder as LoadingViewHolder).bind(item)
            }
        }
    }

    override fun onBindViewHolder(
        holder: BaseAsyncViewHolder,
        position: Int,
        payloads: List<Any?>
    ) {
        // With no payloads, the superclass performs the full bind.
        if (payloads.isEmpty()) super.onBindViewHolder(holder, position, payloads)
        else {
            // Only the first payload is inspected, and getChangePayload only produces FaqArticles.
            // Any other payload is ignored and leaves the row as it was.
            when (payloads[0]) {
                is FaqModel.FaqArticles -> (holder as ArticleViewHolder).bind(payloads[0] as FaqModel.FaqArticles)
            }
        }
    }

    class ArticlesGroupViewHolder(
        private val binding: ItemGroupBinding,
        private val onClick: (String, String) -> Unit
    ) : SimpleViewHolder<DataArticlesGroup>(binding) {
        override fun bind(data: DataArticlesGroup) {
            // A null group name is sent as an empty string.
            binding.headerContainer.setOnClickListener {
                onClick(data.id, data.name ?: "")
            }

            binding.itemIconDecorator.setImageResource(R.drawable.mask_rounded_corner_8)

            GlideTools.setImageWithGlide(
                data.icon?.src,
                binding.itemIcon
            )

            // The mask over the icon takes the group's own tint. If parseItemColor yields null,
            // for example when no tint is set, it falls back to the "card:person" tint.
            binding.itemIconDecorator.setColorFilter(
                ItemUiSelector.parseItemColor(data.icon?.tint)
                    ?: ItemUiSelector.tintIconOf("card:person", binding.root.context)
            )

            binding.headerTitle.text = data.name
        }
    }

    class GroupTitleViewHolder(
        private val binding: ItemGroupTitleBinding,
        private val onClick: (String, String) -> Unit
    ) : SimpleViewHolder<FaqModel.FaqGroupTitle>(binding) {
        override fun bind(data: FaqModel.FaqGroupTitle) {
            binding.root.setOnClickListener {
                onClick(data.groupId, data.groupTitle)
            }

            binding.groupTitle.text = data.groupTitle
        }
    }

    class ArticleViewHolder(
        private val onLinkClickListener: LinkClickListener,
        private val binding: ItemArticleBinding,
        private val onArticleClick: (DataArticle) -> Unit
    ) : SimpleViewHolder<FaqModel.FaqArticles>(binding) {
        /**
         * Every call rebinds the whole row, including re-parsing the answer HTML. Example:
         * isExpanded true shows the answer and turns the indicator to 270°; false hides it at 90°.
         */
        override fun bind(data: FaqModel.FaqArticles) {
            binding.answer.parseHtmlWithLink(data.article.text, onLinkClickListener)
            binding.answer.isVisible = data.isExpanded
            binding.listIndicator.rotation = if (data.isExpanded) 270f else 90f
            // The tap only reports the article. The row expands or collapses only after a new list
            // arrives with isExpanded flipped.
            binding.root.setOnClickListener {
                onArticleClick(data.article)
            }

            binding.itemIconDecorator.setImageResource(R.drawable.mask_rounded_corner_8)

            GlideTools.setImageWithGlide(
                data.article.icon?.src,
                binding.itemIcon
            )

            binding.itemIconDecorator.setColorFilter(
                ItemUiSelector.parseItemColor(data.article.icon?.tint)
                    ?: ItemUiSelector.tintIconOf("card:person", binding.root.context)
            )

            binding.headerTitle.text = data.article.title
        }
    }

    class LoadingViewHolder(private val binding: ItemLoadingBinding) :
        SimpleViewHolder<FaqModel.Loading>(
            binding
        ) {
        override fun bind(data: FaqModel.Loading) {
            // Sets the indicator visible on every bind.
            binding.faqLoading.visibility = View.VISIBLE
        }

    }

    class FaqModelDiffUtils : DiffUtil.ItemCallback<FaqModel>() {
        override fun areItemsTheSame(
            oldItem: FaqModel,
            newItem: FaqModel
        ): Boolean {
            return oldItem.areItemsTheSame(newItem)
        }

        override fun areContentsTheSame(
            oldItem: FaqModel,
            newItem: FaqModel
        ): Boolean {
            return oldItem.areContentsTheSame(newItem)
        }

        override fun getChangePayload(
            oldItem: FaqModel,
            newItem: FaqModel
        ): Any? {
            // Example: an article changes from collapsed to expanded, so the new item becomes the
            // payload and only ArticleViewHolder.bind runs. If isExpanded is unchanged, null is
            // returned and the row gets a full rebind. Rows that are not articles use the default
            // ItemCallback payload, which is null.
            return if (oldItem is FaqModel.FaqArticles && newItem is FaqModel.FaqArticles) {
                if (oldItem.isExpanded != newItem.isExpanded)
                    newItem
                else null
            } else super.getChangePayload(oldItem, newItem)
        }
    }

    companion object {
        /**
         * Only their distinctness matters, since the values are compared in onCreateViewHolder
         * alone.
         */
        private const val GROUP_VIEW_TYPE = 1
        private const val GROUP_TITLE_VIEW_TYPE = 2
        private const val ARTICLE_VIEW_TYPE = 3
        private const val LOADING_VIEW_TYPE = 4
    }
}
