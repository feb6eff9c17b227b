/*
 * Realm accessors for a src string and a deleted flag, a boxed Boolean that may be null.
 */
package io.realm;

public interface sib_melrovio_ru_mediator_models_item_IconFileRealmProxyInterface {
    public String realmGet$src();
    public void realmSet$src(String value);
    public Boolean realmGet$deleted();
    public void realmSet$deleted(Boolean value);
}
