package io.realm;

/**
 * Realm accessors for an option record: guid and title strings plus a selected flag that, as a
 * boxed Boolean, may be null.
 */
public interface sib_melrovio_ru_mediator_models_form_FormOptionRealmProxyInterface {
    public String realmGet$guid();
    public void realmSet$guid(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public Boolean realmGet$selected();
    public void realmSet$selected(Boolean value);
}
