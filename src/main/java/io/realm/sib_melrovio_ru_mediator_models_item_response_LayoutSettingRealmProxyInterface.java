/*
 * Realm get and set pairs for a layout setting record. Most fields are style strings such as
 * titleStyle, background, borderColor, alignment, resetStyle and textColor. There are single links
 * to an ItemIcon and a LayoutSettingAlert, and the linesCount, shadow and showAllButton values are
 * boxed, so they may be null.
 */
package io.realm;

import sib.melrovio.ru.mediator_models.item.ItemIcon;
import sib.melrovio.ru.mediator_models.item.response.LayoutSettingAlert;

public interface sib_melrovio_ru_mediator_models_item_response_LayoutSettingRealmProxyInterface {
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public ItemIcon realmGet$icon();
    public void realmSet$icon(ItemIcon value);
    public LayoutSettingAlert realmGet$alert();
    public void realmSet$alert(LayoutSettingAlert value);
    public Integer realmGet$linesCount();
    public void realmSet$linesCount(Integer value);
    public String realmGet$titleStyle();
    public void realmSet$titleStyle(String value);
    public String realmGet$background();
    public void realmSet$background(String value);
    public String realmGet$borderColor();
    public void realmSet$borderColor(String value);
    public Boolean realmGet$shadow();
    public void realmSet$shadow(Boolean value);
    public Boolean realmGet$showAllButton();
    public void realmSet$showAllButton(Boolean value);
    public String realmGet$alignment();
    public void realmSet$alignment(String value);
    public String realmGet$resetStyle();
    public void realmSet$resetStyle(String value);
    public String realmGet$textColor();
    public void realmSet$textColor(String value);
    /**
     * Unlike the other numbers and flags here, sortOrder is a primitive int, so it can never be
     * null and reads as zero when never set.
     */
    public int realmGet$sortOrder();
    public void realmSet$sortOrder(int value);
}
