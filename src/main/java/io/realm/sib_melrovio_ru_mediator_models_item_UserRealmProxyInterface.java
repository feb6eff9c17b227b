/*
 * Realm accessors for a person record: id, name, surname, patronymic and fullName strings, email
 * and phone strings, and one link to ItemLinks. fullName is stored in its own field alongside the
 * separate name parts, so setting only one side can leave the two out of step.
 */
package io.realm;

import sib.melrovio.ru.mediator_models.item.ItemLinks;

public interface sib_melrovio_ru_mediator_models_item_UserRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$surname();
    public void realmSet$surname(String value);
    public String realmGet$patronymic();
    public void realmSet$patronymic(String value);
    public String realmGet$fullName();
    public void realmSet$fullName(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
    public String realmGet$phone();
    public void realmSet$phone(String value);
    public ItemLinks realmGet$links();
    public void realmSet$links(ItemLinks value);
}
