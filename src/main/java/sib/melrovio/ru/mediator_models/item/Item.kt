/*
 * Item is a model that serves both as a Realm record and as a Gson target, with each JSON key
 * named by SerializedName. Items nest as a tree through items and payload, and features, generics,
 * forms, passes and settings hang off each node. Realm skips payload and triggers, so those two
 * fields exist only on the in-memory object. equals and hashCode both cover every constructor
 * field, so two Items with the same guid but any other difference are unequal.
 */
package sib.melrovio.ru.mediator_models.item

import com.google.gson.annotations.SerializedName

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required

import sib.melrovio.ru.mediator_models.form.FormComponent
import sib.melrovio.ru.mediator_models.item.response.LayoutSetting
import sib.melrovio.ru.mediator_models.item.response.Trigger

/**
 * Realm needs the class to be open and to have a no-argument constructor, which Kotlin generates
 * because every parameter has a default. guid is the primary key and must not be null. features,
 * items and genericItems start as empty lists, most other fields start as null, and isPassed and
 * canPass start as false.
 */
open class Item(
                @PrimaryKey
                @Required
                @SerializedName("_id")
                var guid: String = "",

                @SerializedName("total_count")
                var totalCount: Int? = null,

                @SerializedName("notificationType")
                var notificationType: String? = null,

                @SerializedName("sourceText")
                var sourceText: String? = null,

                @SerializedName("isReaded")
                var isRead: Boolean? = null,

                @SerializedName("name")
                var name: String? = null,

                @SerializedName("_type")
                var type: String? = null,

                @SerializedName("layout")
                var layout: String? = null,

                @SerializedName("cellLayout")
                var cellLayout: String? = null,

                @SerializedName("title")
                var title: String? = null,

                @SerializedName("createDate")
                var createDate: String? = null,

                @SerializedName("startDate")
                var startDate: String? = null,

                @SerializedName("endDate")
                var endDate: String? = null,

                @SerializedName("description")
                var description: String? = null,

                @SerializedName("icon")
                var icon: ItemIcon? = null,

                @SerializedName("links")
                var links: ItemLinks? = null,

                @SerializedName("user")
                var user: User? = null,

                @SerializedName("text")
                var text: String? = null,

                @SerializedName("settings")
                var settings: ItemSettings? = null,

                @SerializedName("features")
                var features: RealmList<Feature>? = RealmList(),

                @SerializedName("items")
                var items: RealmList<Item>? = RealmList(),

                @SerializedName("generics")
                var genericItems: RealmList<ItemGenerics>? = RealmList(),

                @SerializedName("components")
                var formComponents: RealmList<FormComponent>? = null,

                @SerializedName("filterComponents")
                var filterComponents: RealmList<FormComponent>? = null,

                @SerializedName("isPassed")
                var isPassed: Boolean? = false,

                @SerializedName("canPass")
                var canPass: Boolean? = false,

                @SerializedName("maxPassCount")
                var maxPassCount: Int? = null,

                @SerializedName("passes")
                var passes: RealmList<PollPass>? = null,

                @SerializedName("status")
                var status: String? = null,

                @SerializedName("devider")
                var divider: String? = null,

                @SerializedName("layoutSettings")
                var layoutSettings: RealmList<LayoutSetting>? = null,

                @SerializedName("filterGroups")
                var filterGroups: RealmList<String>? = null,

                @SerializedName("payload")
                @Ignore
                var payload: Item? = null,

                @SerializedName("triggers")
                @Ignore
                var triggers: RealmList<Trigger>? = null

) : RealmObject() {

    // Folds every field into the hash with a multiplier of 31, in the same order that equals
    // compares them, and a null field adds 0. Because these fields are mutable, changing any of
    // them after the Item is placed in a HashSet or used as a HashMap key strands it under its old
    // hash.
    override fun hashCode(): Int {
        // Start from the primary key. If every other field is null, the result is guid.hashCode()
        // times 31 to the 33rd power, and the Int overflow wraps silently.
        var result = guid.hashCode()
        result = 31 * result + (totalCount?.hashCode() ?: 0)
        result = 31 * result + (notificationType?.hashCode() ?: 0)
        result = 31 * result + (sourceText?.hashCode() ?: 0)
        result = 31 * result + (isRead?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (layout?.hashCode() ?: 0)
        result = 31 * result + (cellLayout?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (createDate?.hashCode() ?: 0)
        result = 31 * result + (startDate?.hashCode() ?: 0)
        result = 31 * result + (endDate?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (links?.hashCode() ?: 0)
        result = 31 * result + (user?.hashCode() ?: 0)
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (settings?.hashCode() ?: 0)
        result = 31 * result + (features?.hashCode() ?: 0)
        // The hash of items combines the hashes of its child Items, so hashing walks the whole
        // subtree and costs time in proportion to its size.
        result = 31 * result + (items?.hashCode() ?: 0)
        result = 31 * result + (genericItems?.hashCode() ?: 0)
        result = 31 * result + (formComponents?.hashCode() ?: 0)
        result = 31 * result + (filterComponents?.hashCode() ?: 0)
        result = 31 * result + (isPassed?.hashCode() ?: 0)
        result = 31 * result + (canPass?.hashCode() ?: 0)
        result = 31 * result + (maxPassCount?.hashCode() ?: 0)
        result = 31 * result + (passes?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (divider?.hashCode() ?: 0)
        result = 31 * result + (layoutSettings?.hashCode() ?: 0)
        result = 31 * result + (filterGroups?.hashCode() ?: 0)
        // payload is hashed even though Realm does not store it, so an Item with a payload and the
        // same Item without one get different hashes.
        result = 31 * result + (payload?.hashCode() ?: 0)
        result = 31 * result + (triggers?.hashCode() ?: 0)
        return result
    }

    // Structural equality over the same field set as hashCode, which keeps equal objects at equal
    // hashes.
    override fun equals(other: Any?): Boolean {

        // The identity check returns early for the same instance and avoids the nested list
        // comparisons below.
        if (this === other) return true
        // An is-check rather than a class comparison, so a subclass instance can compare equal to
        // a plain Item.
        if (other !is Item) return false

        // The primary key is checked first, so Items with different guids fail before any list or
        // nested object is compared.
        if (guid != other.guid) return false
        if (totalCount != other.totalCount) return false
        if (notificationType != other.notificationType) return false
        if (sourceText != other.sourceText) return false
        if (isRead != other.isRead) return false
        if (name != other.name) return false
        if (type != other.type) return false
        if (layout != other.layout) return false
        if (cellLayout != other.cellLayout) return false
        if (title != other.title) return false
        if (createDate != other.createDate) return false
        if (startDate != other.startDate) return false
        if (endDate != other.endDate) return false
        if (description != other.description) return false
        if (icon != other.icon) return false
        if (links != other.links) return false
        if (user != other.user) return false
        if (text != other.text) return false
        if (settings != other.settings) return false
        // RealmList equality goes element by element in order, so the same features in a different
        // order make the Items unequal.
        if (features != other.features) return false
        // Child Items are compared with this same equals, recursing through the whole subtree.
        if (items != other.items) return false
        if (genericItems != other.genericItems) return false
        if (formComponents != other.formComponents) return false
        if (filterComponents != other.filterComponents) return false
        if (isPassed != other.isPassed) return false
        if (canPass != other.canPass) return false
        if (maxPassCount != other.maxPassCount) return false
        if (passes != other.passes) return false
        if (status != other.status) return false
        if (divider != other.divider) return false
        if (layoutSettings != other.layoutSettings) return false
        if (filterGroups != other.filterGroups) return false
        // payload is not stored by Realm, so an Item that has a payload after parsing does not
        // equal a copy whose payload is null.
        if (payload != other.payload) return false
        // triggers is also ignored by Realm, so it counts toward equality only on objects that
        // hold it in memory.
        if (triggers != other.triggers) return false
        return true
    }
}
