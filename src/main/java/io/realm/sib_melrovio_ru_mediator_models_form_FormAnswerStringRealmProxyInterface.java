/*
 * Realm accessors for a key string paired with a single string value.
 */
package io.realm;

public interface sib_melrovio_ru_mediator_models_form_FormAnswerStringRealmProxyInterface {
    public String realmGet$key();
    public void realmSet$key(String value);
    public String realmGet$value();
    public void realmSet$value(String value);
}
