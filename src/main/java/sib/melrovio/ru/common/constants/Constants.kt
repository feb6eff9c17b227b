/*
 * Gathers app-wide fixed values in one singleton object: string keys for fragment tags, bundle
 * extras and stored values, a few integer tags and sizes, and the avatar cache settings. The
 * object holds no state and no logic. Callers match these values by string or number equality, so
 * two keys sharing a value would be read as the same entry, and changing a value cuts off anything
 * already saved under the old one.
 */
package sib.melrovio.ru.common.constants

import android.graphics.Bitmap

object Constants {
    const val  CART_TAG = "CartFragment"
    const val  CHAT_VIEWER_TAG = "CHAT_VIEWER_TAG"
    const val  FAVORITES_FRAGMENT_TAG = "FavoritesListFragment"
    const val  CONVERSATION_TAG = "ConversationListFragment"
    const val  PROFILE_EDITOR_TAG = "ProfileEditorFragment"
    const val  MAIN_MENU_TAG = "MenuListFragment"
    const val  PROFILE_VIEWER_TAG = "ProfileViewerFragment"
    const val  NOTIFICATIONS_TAG = "NotificationsListFragment"
    /**
     * -1 falls below every non-negative index, so it cannot clash with a real position.
     */
    const val  NOT_SET = -1
    const val  NOTIFICATIONS_GUID = "notifications"
    const val  FAVORITES_GUID = "favorites"
    const val  NO_USER = "NO_USER"
    const val GUID_MENU_ROOT_ELEMENT = "root"

    const val  IS_MEETING = "IS_MEETING"
    const val  EMAIL_PARAM = "EMAIL_PARAM"
    /**
     * Declared as val, not const, because const allows only primitives and String, and
     * CompressFormat is an enum.
     */
    val USER_AVATAR_IMAGE_FORMAT = Bitmap.CompressFormat.PNG // Image format to store user avatar in cache
    /**
     * PNG is lossless, so while the format above stays PNG this quality value does not change the
     * stored image.
     */
    const val USER_AVATAR_COMPRESS_QUALITY = 100 // range from 0 - 100 is acceptable.

    const val WEB_URL = "WEB_URL"
    const val  WEB_INFO = "WEB_INFO"

    //EXTRAS
    const val CHOSEN_COMPONENTS_FILTER = "COMPONENTS_SEARCH"
    const val  REFERENCE_ID = "REFERENCE_ID"
    const val  ITEM_TYPE = "ITEM_TYPE"
    const val FRAGMENT_TITLE = "FRAGMENT_TITLE"

    const val SEARCH_FILTER_DATA = "SEARCH_FILTER_DATA"

    /**
     * Together with 981 below, these integer tags must stay distinct so that code matching on them
     * can tell them apart.
     */
    const val SEARCH_FILTER_TAG = 982
    const val SEARCH_FILTER_CHOICE_COMPONENT_TAG = 983
    const val SEARCH_CHOICE_FILTER = "SEARCH_CHOICE_FILTER"

    const val EDITABLE_COMPONENTS = "EDITABLE_COMPONENTS"



    /**
     * Unlike the other keys, this value carries a package-style prefix, which keeps it from
     * clashing with same-named strings of other apps if it travels outside the app.
     */
    const val FILTER_BROADCAST_KEY = "sib.melrovio.ru.feature_filtered_search.FILTER"
    const val FEATURE_SETTINGS = "FEATURE_SETTINGS"
    const val IS_FROM_PUSH = "IS_FROM_PUSH"
    //constants
    const val THROTTLE_CLICK: Long = 700
    const val THROTTLE_REFRESH: Long = 1500


    //////ADAPTER////
    const val USER_NAME = "USER_NAME"
    //////BUNDLES///
    const val QR_CODE_TITLE = "QR_CODE_TITLE"
    const val QR_CODE_URL = "QR_CODE_URL"
    const val TRANSACTION_TYPE = "TRANSACTION_TYPE"
    const val PAYLOAD_GUID = "PAYLOAD_GUID"
    const val LIST_TYPE = "LIST_TYPE"
    const val LAYOUT_TYPE = "LAYOUT_TYPE"

    //Explorer_constants
    const val  IS_FROM_PUSH_VIEWER = "IS_FROM_PUSH_VIEWER"
    const val  IS_SHOW_ALL = "isShowAll"
    const val  STORIES_EXIT_POSITION = "STORIES_EXIT_POSITION"
    const val  IS_COMMON = "IS_COMMON"
    const val  COMMON_LIST = "COMMON_LIST"
    /**
     * The name and value differ: lookups go by the string ITEM_GUID, not by ELEMENT_GUID.
     */
    const val  ELEMENT_GUID = "ITEM_GUID"
    const val  FAVORITE_LIST = "FAVORITE_LIST"
    const val  PARENT_GUID = "PARENT_GUID"
    const val  DOCUMENT_TITLE = "DOCUMENT_TITLE"
    const val  COMPONENT_LAYOUT_TYPE = "COMPONENT_LAYOUT_TYPE"

    //DOCUMENT_URI
    const val  DOCUMENT_URI_PATH = "DOCUMENT_URI_PATH"
    const val  DOCUMENT_URI_PATH_ARRAY = "DOCUMENT_URI_PATH_ARRAY"
    //POLL_VIEWER_EXTRA
    const val  POLL_LIST_STATE = "POLL_LIST_STATE"
    const val SHOW_BANNER_STATE = "SHOW_BANNER_STATE"

    //COMMENT_VIEWER_EXTRA
    const val  COMMENT_GUID = "COMMENT_GUID"
    /**
     * These values are shortened forms of the constant names, and the stored key is the short
     * value.
     */
    const val  COMMENT_LIST_MESSAGE = "COMM_LIST_MSG"
    const val  COMMENT_ANSWER_MESSAGE = "COMM_ANSWER_MSG"
    const val  PARENT_FLAG = "_parent"

    //Feedback viewer extra
    const val  FEEDBACK_INFO = "FEEDBACK_INFO"
    const val FEEDBACK_FILIAL_GUID = "FEEDBACK_FILIAL_GUID"
    const val  FEEDBACK_PAGE_ID = "FEEDBACK_PAGE_ID"
    
    //INCOMING_FCM_FULL ACTIONS
    const val  ID_FCM_ACTION = "ID_FCM_ACTION"
    const val  ITEM_TYPE_FCM_ACTION = "ITEM_TYPE_FCM_ACTION"


    const val  NOTIFICATIONS_FCM_ACTION = "NOTIFICATIONS_FCM_ACTION"
    const val TENANT_FCM_ACTION = "TENANT_FCM_ACTION"


    const val EXPIRED_TIMER_PAUSED_COUNT = "EXPIRED_TIMER_PAUSED_COUNT"

    const val EXPIRED_TIMER_PAUSE = "EXPIRED_TIMER_PAUSE"

    const val OTHER_PROFILE = "OTHER_PROFILE"
    const val CURRENT_ENTER_CODE_ATTEMPT_NUMBER = "CURRENT_ENTER_CODE_ATTEMPT_NUMBER"
    const val PROFILE_NOT_FILL = "PROFILE_NOT_FILL"
    const val PROFILE_NOT_FILL_FROM_PUSH = "PROFILE_NOT_FILL_FROM_PUSH"


    const val DIALOG_HTML_MENU_TAG = 981


    const val ANSWER_POSITION = "ANSWER_POSITION"
    //ITEM_INDEX
    const val ITEM_INDEX = "ITEM_INDEX"
    const val  FAB_IMAGE_SIZE = 24
    const val  FAB_MINI_SIZE = 40
    const val  FAB_TITLE_WIDTH = 75
    const val  FAB_TITLE_HEIGHT = 32
    const val  FAB_MARGIN_BOTTOM = 16
    /**
     * 255 is the top of the 8-bit alpha range, that is, a fully opaque colour.
     */
    const val  NO_ALPHA = 255
    const val  PAGING_LIMIT = "PAGING_LIMIT"


    const val VIDEO_LINK_YOUTUBE = "VIDEO_LINK_YOUTUBE"


    const val MY_RAITING = "myRaiting"
    const val  NEW_CART_COUNT_KEY = "NEW_CART_COUNT_KEY"
    const val  NEW_CART_COST_KEY = "NEW_CART_COST_KEY"
    const val  PRODUCT_CARD_CART_COUNT_KEY = "PRODUCT_CARD_CART_COUNT_KEY"

    const val MENU_LIST = "MENU_LIST"
}
