/*
 * Enumerates the string constants the notification feature shares: channel ids, payload keys,
 * numeric kind codes, action keys and a debug topic suffix. Code reads each one through its value
 * property, not through the enum name.
 */
package ru.melrovio.smp.feature_notificator.fcm

enum class FcmConstants(val value: String) {

    /**
     * FcmTopicHandlerImpl appends this to every topic name, so each subscribe and unsubscribe also
     * targets a second topic; for example, news becomes news_debug.
     */
    DEBUG_POSTFIX("_debug"),
    CHANNEL_ID_BROADCAST("BROADCAST_CHANNEL_ID"),
    CHANNEL_ID_TENANT("TENANT_CHANNEL_ID"),
    CHANNEL_ID_BADGE("BADGE_CHANNEL_ID"),
    CHANNEL_ID_CART("CART_CHANNEL_ID"),
    NOTIFICATION_KEY_TENANT("tenant"),
    NOTIFICATION_KEY_TENANT_SUBSTRING("tenant_"),
    NOTIFICATION_KEY_TENANT_ID("tenant_id"),
    NOTIFICATION_KEY_HAS_TENANT_ID("has_tenant_id"),
    NOTIFICATION_KEY_TITLE("title"),
    NOTIFICATION_KEY_BODY("body"),
    NOTIFICATION_KEY_ID("id"),
    NOTIFICATION_ITEM_TYPE("type"),
    NOTIFICATION_KEY_LINK("link"),
    NOTIFICATION_KEY_BADGE("badge"),
    NOTIFICATION_KEY_CART_BADGE("cart_count"),
    /**
     * Kind codes are decimal strings, so they compare as text against payload values, not as
     * numbers.
     */
    NOTIFICATION_KIND_BROADCAST("1"),
    NOTIFICATION_KIND_TENANT("2"),
    NOTIFICATION_KIND_ITEM("3"),
    NOTIFICATION_KIND_SILENT("4"),
    NOTIFICATION_KIND_CART("7"),
    FCM_ACTION_TENANT("FCM_ACTION_TENANT"),
    FCM_ACTION_ITEM_TYPE("FCM_ACTION_ITEM_TYPE"),
    FCM_ACTION_ID("FCM_ACTION_ID"),
    FCM_ACTION_BADGE("FCM_ACTION_BADGE"),
    FCM_ACTION_LINK("FCM_ACTION_LINK"),
    FCM_ACTION_DATA("FCM_ACTION_DATA"),

    /**
     * This entry and DEFAULT_BADGE_COUNT share the value "0", so a lookup by value cannot tell
     * them apart; only the enum name can.
     */
    RESERVED_ID_SILENT_BADGE("0"),
    DEFAULT_BADGE_COUNT("0")
}
