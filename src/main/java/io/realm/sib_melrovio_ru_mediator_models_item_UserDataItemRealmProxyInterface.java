/*
 * Realm accessors pairing a guid string with one linked Item, stored under userItem.
 */
package io.realm;

import sib.melrovio.ru.mediator_models.item.Item;

public interface sib_melrovio_ru_mediator_models_item_UserDataItemRealmProxyInterface {
    public String realmGet$guid();
    public void realmSet$guid(String value);
    public Item realmGet$userItem();
    public void realmSet$userItem(Item value);
}
