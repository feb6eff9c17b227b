/*
 * Realm accessors for a key string paired with a RealmList of plain strings rather than linked
 * objects.
 */
package io.realm;

public interface sib_melrovio_ru_mediator_models_form_FormAnswerArrayStringRealmProxyInterface {
    public String realmGet$key();
    public void realmSet$key(String value);
    public RealmList<String> realmGet$value();
    public void realmSet$value(RealmList<String> value);
}
