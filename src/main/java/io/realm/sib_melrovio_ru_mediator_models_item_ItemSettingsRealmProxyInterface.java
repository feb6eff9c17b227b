/*
 * Realm accessors for url, method and guid strings, held together as one settings record.
 */
package io.realm;

public interface sib_melrovio_ru_mediator_models_item_ItemSettingsRealmProxyInterface {
    public String realmGet$url();
    public void realmSet$url(String value);
    public String realmGet$method();
    public void realmSet$method(String value);
    public String realmGet$guid();
    public void realmSet$guid(String value);
}
