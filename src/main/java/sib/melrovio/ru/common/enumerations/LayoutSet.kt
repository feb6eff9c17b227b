/*
 * Resolves which display layout string the client uses for an item's full view and for its cell in
 * a list. The constants name the full-view layouts; the full-view resolver accepts an explicit
 * layout only if it is in its known set, and when no layout is given derives one from the item
 * type. The cell resolver does the same with the item's cellLayout and type. Every path returns a
 * non-null string, falling back to card:basic:view or cell:basic:view.
 */
package sib.melrovio.ru.common.enumerations

import sib.melrovio.ru.mediator_models.item.Item

/**
 * Шаблоны отображения элементов на клиенте
 **/
object LayoutSet {
    
    /**
     * Базовая карта документа
     */
    const val CARD_BASIC_VIEW = "card:basic:view"
    
    /**
     * Простая карта документа
     */
    const val CARD_SIMPLE_VIEW = "card:simple:view"
    
    /**
     * Карта документа с дополнительным полем даты
     */
    const val CARD_BASIC_DATE_TIME_VIEW = "card:basic_dateTime:view"
    
    /**
     * Карта документа с большим заголовком
     */
    const val CARD_BIG_HEADER_VIEW = "card:bigHeader:view"
    
    /**
     * Карта документа с большим заголовком по центру
     */
    const val CARD_BIG_HEADER_WITH_TITLE_VIEW = "card:bigHeaderWithTitle:view"
    
    /**
     * Карта изображения
     */
    const val CARD_IMAGE_VIEW = "card:image:view"
    
    /**
     * Карта pdf
     */
    const val CARD_PDF_VIEW = "card:pdf:view"
    
    /**
     * Карта html
     */
    const val CARD_HTML_VIEW = "card:html:view"
    
    /**
     * Карта опроса
     */
    const val CARD_POLL_VIEW = "card:poll:view"
    
    /**
     * Карта профиля
     */
    const val CARD_PROFILE_VIEW = "card:profile:view"
    
    /**
     * Карта скругленного профиля
     */
    const val CARD_ROUNDED_PROFILE_VIEW = "card:roundedProfile:view"
    
    /**
     * Базовый список
     */
    const val LIST_BASIC_VIEW = "list:basic:view"
    
    /**
     * Список в виде сетки
     */
    const val LIST_GRID_VIEW = "list:grid:view"
    
    /**
     * Список документов представленных html шаблоном
     */
    const val LIST_HTML_VIEW = "list:html:view"
    
}

/**
 * The result is always one of the strings listed below, whatever the input; known layouts pass
 * through unchanged and anything else collapses to a default.
 */
fun getLayout(layout: String?, type: String?): String{
    // A null, empty or blank layout lets the item type decide instead; for example, layout null
    // with type list:photo yields list:grid:view.
    return if (layout.isNullOrBlank()) {
        getLayoutFromType(type)
    } else {
        // The accepted layouts are written as literals rather than taken from LayoutSet, so a new
        // constant must be added here too or it resolves to card:basic:view. An unknown non-blank
        // layout also gives card:basic:view without consulting the type. card:company is accepted
        // here though it has no :view suffix.
        when (layout) {
            "card:poll:view" -> "card:poll:view"
            "list:basic:view" -> "list:basic:view"
            "list:grid:view" -> "list:grid:view"
            "card:basic_dateTime:view" -> "card:basic_dateTime:view"
            "card:bigHeaderWithTitle:view" -> "card:bigHeaderWithTitle:view"
            "card:image:view" -> "card:image:view"
            "list:html:view" -> "list:html:view"
            "card:basic:view" -> "card:basic:view"
            "card:roundedProfile:view" -> "card:roundedProfile:view"
            "card:html:view" -> "card:html:view"
            "card:profile:view" -> "card:profile:view"
            "card:pdf:view" -> "card:pdf:view"
            "card:simple:view" -> "card:simple:view"
            "card:bigHeader:view" -> "card:bigHeader:view"
            "card:company" -> "card:company"
            else -> "card:basic:view"
        }
    }
}

/**
 * Null and unlisted types, such as card:txt, card:video or list:person, fall back to
 * card:basic:view. card:company maps to card:basic:view here, while an explicit card:company
 * layout passes through unchanged in getLayout.
 */
fun getLayoutFromType(itemType: String?): String{
  return  when(itemType){
      "list:base"-> "list:basic:view"
      "list:html"-> "list:html:view"
      "list:photo"-> "list:grid:view"

      "card:pdf"-> "card:pdf:view"

      "card:photo"-> "card:image:view"

      "card:person"-> "card:bigHeaderWithTitle:view"

      "card:profile"-> "card:profile:view"
      "card:base"-> "card:basic:view"
      "card:company"-> "card:basic:view"

      "card:news" -> "card:simple:view"
      "card:roundedProfile"-> "card:roundedProfile:view"
      "card:html"-> "card:html:view"
      "card:project"-> "card:bigHeader:view"
      "card:poll"->  "card:poll:view"
      else-> "card:basic:view"

    }
}

/**
 * Picks the list cell layout for an item, returning a cell:... string in every case.
 */
fun getCellLayout(item: Item): String{

    // A present cellLayout wins even if unknown: an unrecognised or empty value gives
    // cell:basic:view and the type is never checked. Only a null cellLayout falls through to the
    // type mapping.
    return if(item.cellLayout != null){
        // Accepted cell layouts as literals; notification cells end in the event name, like or
        // comment, instead of :view.
        when(item.cellLayout){
            "cell:basic:view" -> "cell:basic:view"
            "cell:avatar_features:view" -> "cell:avatar_features:view"
            "cell:gridItem:view" -> "cell:gridItem:view"
            "cell:extGridItem:view" -> "cell:extGridItem:view"
            "cell:gradientItem:view" -> "cell:gradientItem:view"
            "cell:basicWithComponents:view" -> "cell:basicWithComponents:view"
            "cell:basic_indicator:view" -> "cell:basic_indicator:view"
            "cell:basic_dateTime:view" -> "cell:basic_dateTime:view"
            "cell:status:view" -> "cell:status:view"
            "cell:notification:like" -> "cell:notification:like"
            "cell:notification:comment" -> "cell:notification:comment"
            "cell:notification:push" -> "cell:notification:push"
            "cell:notification:answer" -> "cell:notification:answer"
            "cell:notification:view" -> "cell:notification:view"
            "cell:image:view" -> "cell:image:view"
            "cell:verticalImageInfoButton:view" -> "cell:verticalImageInfoButton:view"
            "cell:horizontalImageInfoButton:view" -> "cell:horizontalImageInfoButton:view"
            "cell:horizontalList:view" -> "cell:horizontalList:view"
            "cell:list:view" -> "cell:list:view"
            "cell:avatar:view" -> "cell:avatar:view"
            "cell:html:view" -> "cell:html:view"
            "cell:extNews:view" -> "cell:extNews:view"
            "cell:defaultNews:view" ->  "cell:defaultNews:view"
            else -> "cell:basic:view"
        }
    } else {
        // All three list types share cell:list:view, person and company share cell:avatar:view,
        // and anything unlisted, such as card:profile, gets cell:basic:view.
        when(item.type){
            "list:base" -> "cell:list:view"
            "list:html"-> "cell:list:view"
            "list:photo"-> "cell:list:view"

            "card:pdf"-> "cell:basic:view"
            "card:photo" -> "cell:image:view"

            "card:person"-> "cell:avatar:view"
            "card:base" -> "cell:basic:view"
            "card:company"-> "cell:avatar:view"

            "card:news" -> "cell:defaultNews:view"
            "card:project" -> "cell:avatar_features:view"
            "card:poll" -> "cell:basic_indicator:view"
            "card:html" -> "cell:html:view"
            else -> "cell:basic:view"
        }
    }
}
