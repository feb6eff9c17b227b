/*
 * Shows the next-page row for a PageState, with a progress bar, an error text and a retry button.
 * The retry button invokes the callback given at creation on every click.
 */
package ru.melrovio.smp.feature_chat.ui.list.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import ru.melrovio.smp.core.ui.base.list.BaseAsyncViewHolder
import ru.melrovio.smp.feature_chat.databinding.ItemLoadStateBinding
import ru.melrovio.smp.feature_chat.utils.setVisibility

/**
 * The next-page row: a progress bar while loading, the error text and a retry button on error.
 */
class LoadStateItemViewHolder(
    private val binding: ItemLoadStateBinding,
    retryCallback: () -> Unit
) : BaseAsyncViewHolder(binding) {

    init {
        binding.retryButton.setOnClickListener { retryCallback() }
    }

    fun bind(state: PageState?) {
        // With null or LOADED, all three views are hidden. LOADING shows only the progress bar.
        // Error shows the text and the retry button, and the text holds its message. Other states
        // clear the text.
        val isError = state is PageState.Error
        binding.progressBar.setVisibility(state == PageState.LOADING)
        binding.errorMsg.setVisibility(isError)
        binding.retryButton.setVisibility(isError)
        binding.errorMsg.text = (state as? PageState.Error)?.message ?: ""
    }

    companion object {
        fun create(parent: ViewGroup, retryCallback: () -> Unit): LoadStateItemViewHolder {
            val binding = ItemLoadStateBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return LoadStateItemViewHolder(binding, retryCallback)
        }
    }
}
