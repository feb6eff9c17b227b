/*
 * Realm accessors for a title string and a text string, with nothing else stored.
 */
package io.realm;

public interface sib_melrovio_ru_mediator_models_item_response_LayoutSettingAlertRealmProxyInterface {
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$text();
    public void realmSet$text(String value);
}
