/*
 * Realm get and set pairs for a comment record: plain strings for createDate, type, guid and text,
 * single links to a User and an AnswerTo, and lists of Feature and Comment objects. Because
 * comments is a RealmList of the same Comment type, records can nest into a tree of any depth, and
 * code walking it must expect children that have children of their own.
 */
package io.realm;

import sib.melrovio.ru.mediator_models.comment_model.AnswerTo;
import sib.melrovio.ru.mediator_models.comment_model.Comment;
import sib.melrovio.ru.mediator_models.item.Feature;
import sib.melrovio.ru.mediator_models.item.User;

public interface sib_melrovio_ru_mediator_models_comment_model_CommentRealmProxyInterface {
    public String realmGet$createDate();
    public void realmSet$createDate(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$guid();
    public void realmSet$guid(String value);
    public User realmGet$user();
    public void realmSet$user(User value);
    public String realmGet$text();
    public void realmSet$text(String value);
    public AnswerTo realmGet$answerTo();
    public void realmSet$answerTo(AnswerTo value);
    public RealmList<Feature> realmGet$features();
    public void realmSet$features(RealmList<Feature> value);
    public RealmList<Comment> realmGet$comments();
    public void realmSet$comments(RealmList<Comment> value);
}
