/*
 * Realm accessors pairing a passTime string with a RealmList of FormComponent objects that hold
 * the answers for that pass.
 */
package io.realm;

import sib.melrovio.ru.mediator_models.form.FormComponent;

public interface sib_melrovio_ru_mediator_models_item_PollPassRealmProxyInterface {
    public String realmGet$passTime();
    public void realmSet$passTime(String value);
    public RealmList<FormComponent> realmGet$answers();
    public void realmSet$answers(RealmList<FormComponent> value);
}
