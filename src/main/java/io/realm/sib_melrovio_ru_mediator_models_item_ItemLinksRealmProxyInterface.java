/*
 * Realm accessors for four string fields: image, icon, thumbnail and document. Each is set and
 * read on its own.
 */
package io.realm;

public interface sib_melrovio_ru_mediator_models_item_ItemLinksRealmProxyInterface {
    public String realmGet$image();
    public void realmSet$image(String value);
    public String realmGet$icon();
    public void realmSet$icon(String value);
    public String realmGet$thumbnail();
    public void realmSet$thumbnail(String value);
    public String realmGet$document();
    public void realmSet$document(String value);
}
