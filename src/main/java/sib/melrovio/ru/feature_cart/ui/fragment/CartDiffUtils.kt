package sib.melrovio.ru.feature_cart.ui.fragment

import androidx.recyclerview.widget.DiffUtil

import ru.melrovio.smp.core.ui.base.list.models.DIffItemData
import ru.melrovio.smp.core.ui.base.list.models.DIffModel

class CartDiffUtils : DiffUtil.ItemCallback<DIffModel>() {
    override fun areItemsTheSame(oldItem: DIffModel, newItem: DIffModel): Boolean {
        return oldItem.isSame(newItem)
    }

    // Cart items are compared only by the amount of their first feature
    override fun areContentsTheSame(oldItem: DIffModel, newItem: DIffModel): Boolean {
        if (oldItem is DIffItemData && newItem is DIffItemData)
            // A null features list, settings or data gives a null amount, so two items both
            // lacking an amount count as equal.
            return oldItem.item.features?.firstOrNull()?.settings?.data?.amount == newItem.item.features?.firstOrNull()?.settings?.data?.amount
        // Headers and mixed pairs fall back to the model's own content check.
        return oldItem.isContentsSame(newItem)
    }

    // The changed first feature is sent as payload so only the amount gets rebound
    override fun getChangePayload(oldItem: DIffModel, newItem: DIffModel): Any? {
        return if (oldItem is DIffItemData && newItem is DIffItemData) {
            // If the new item has no features the payload is null, and the adapter then does a
            // full rebind.
            if (oldItem.item.features?.firstOrNull()?.settings?.data?.amount != newItem.item.features?.firstOrNull()?.settings?.data?.amount) newItem.item.features?.firstOrNull()
            else null
        } else super.getChangePayload(oldItem, newItem)
    }

}
