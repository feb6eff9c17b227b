/*
 * Realm accessor pairs for a guid string and a single linked User object.
 */
package io.realm;

import sib.melrovio.ru.mediator_models.item.User;

public interface sib_melrovio_ru_mediator_models_comment_model_AnswerToRealmProxyInterface {
    public String realmGet$guid();
    public void realmSet$guid(String value);
    public User realmGet$user();
    public void realmSet$user(User value);
}
