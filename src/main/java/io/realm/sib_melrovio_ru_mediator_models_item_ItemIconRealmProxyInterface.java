/*
 * Realm accessors for two string fields, tint and src.
 */
package io.realm;

public interface sib_melrovio_ru_mediator_models_item_ItemIconRealmProxyInterface {
    public String realmGet$tint();
    public void realmSet$tint(String value);
    public String realmGet$src();
    public void realmSet$src(String value);
}
