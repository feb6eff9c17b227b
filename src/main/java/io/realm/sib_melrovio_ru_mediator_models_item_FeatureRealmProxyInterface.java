/*
 * Realm get and set pairs for a feature record: guid, title, description and type strings, single
 * links to an ItemIcon, an Item payload and an ItemSettings, and several boxed scalars. Every
 * scalar here is a wrapper type, whether Boolean, Integer or Float, so each may be null, and
 * readers need a null check before unboxing.
 */
package io.realm;

import sib.melrovio.ru.mediator_models.item.Item;
import sib.melrovio.ru.mediator_models.item.ItemIcon;
import sib.melrovio.ru.mediator_models.item.ItemSettings;

public interface sib_melrovio_ru_mediator_models_item_FeatureRealmProxyInterface {
    public String realmGet$guid();
    public void realmSet$guid(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public ItemIcon realmGet$icon();
    public void realmSet$icon(ItemIcon value);
    public Item realmGet$payload();
    public void realmSet$payload(Item value);
    public ItemSettings realmGet$settings();
    public void realmSet$settings(ItemSettings value);
    public Boolean realmGet$state();
    public void realmSet$state(Boolean value);
    public Integer realmGet$count();
    public void realmSet$count(Integer value);
    /**
     * Float rather than Integer, unlike userRate below, so fractional values can be stored here.
     */
    public Float realmGet$averageRate();
    public void realmSet$averageRate(Float value);
    public Integer realmGet$userRate();
    public void realmSet$userRate(Integer value);
    public Boolean realmGet$isEnabled();
    public void realmSet$isEnabled(Boolean value);
    public Boolean realmGet$isClickable();
    public void realmSet$isClickable(Boolean value);
}
