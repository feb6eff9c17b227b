/*
 * Realm accessors for three plain string fields, description, title and type, with no links to
 * other records.
 */
package io.realm;

public interface sib_melrovio_ru_mediator_models_item_ItemGenericsRealmProxyInterface {
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
}
