/*
 * Realm accessors pairing a guid string with a RealmList of Comment objects, so one record groups
 * many comments.
 */
package io.realm;

import sib.melrovio.ru.mediator_models.comment_model.Comment;

public interface sib_melrovio_ru_mediator_models_comment_model_ItemCommentsListRealmProxyInterface {
    public String realmGet$guid();
    public void realmSet$guid(String value);
    public RealmList<Comment> realmGet$comments();
    public void realmSet$comments(RealmList<Comment> value);
}
