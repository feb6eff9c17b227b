package sib.melrovio.ru.common.enumerations

/**
 * value is the string key. Prefixes group entries ("text:", "command:", "filterGroups:"), and
 * lookups by value need every value to be unique.
 */
enum class LayoutSettingTypes(val value: String) {
    LEFT_TOP("text:leftTop"),
    LEFT_BOTTOM("text:leftBottom"),
    RIGHT_TOP("text:rightTop"),
    RIGHT_BOTTOM("text:rightBottom"),
    CENTER_TOP("text:centerTop"),
    CENTER_BOTTOM("text:centerBottom"),
    ITEMS_HEADER("text:itemsHeader"),
    PAGE_BEFORE_WHITE_BOX_MESSAGE("text:pageBeforeWhiteBoxMessage"),	//предупреждение без фона выводиться в блоке с отступами на уровне основного контента
    PAGE_BEFORE_LIGHT_MESSAGE("text:pageBeforeLightMessage"),	//светлое предупреждение выводиться до блока с отступами на уровне основного контента
    PAGE_AFTER_LIGHT_MESSAGE("text:pageAfterLightMessage"),
    ABOVE_BOTTOM_BAR("command:aboveBottomBar"),
    BUTTONS("command:buttons"),
    PAGE_BEFORE_INFO_MESSAGE("text:pageBeforeInfoMessage"),
    PAGE_BEFORE_DANGER_MESSAGE("text:pageBeforeDangerMessage"),
    FILTER_GROUP("filterGroups:topButtonsLine"),

    /**
     * Button title styles and button states use bare values without a prefix.
     */
    BUTTON_TITLE_STYLE_CENTER("center"),
    BUTTON_TITLE_STYLE_MASKED_CENTER("maskedCenter"),
    BUTTON_TITLE_STYLE_MASKED_JUSTIFY("maskedJustify"),

    BUTTON_STYLE_ACTIVE("active"),

    //handlingType
    COMMAND_NAVIGATE("command:navigate"),

    //items:actions
    COMMAND_MENU("command:menu"),

    //Подкрепим поле, определяющее нужен ли впн для запуска карты
    IS_NEED_VPN("flag:isNeedVPN")


}
