/*
 * Realm get and set pairs for the central item record, one pair per persisted field. Scalar data
 * is mostly strings, including createDate, startDate and endDate, which are kept as text rather
 * than date types. Counts and flags such as totalCount, maxPassCount, isRead, canPass and isPassed
 * are boxed and so may be null. Single links point to User, ItemIcon, ItemSettings and ItemLinks.
 * Lists connect an item to FormComponent, LayoutSetting, PollPass, Feature and ItemGenerics
 * records, and items holds further Item objects, so items can nest to any depth.
 */
package io.realm;

import sib.melrovio.ru.mediator_models.form.FormComponent;
import sib.melrovio.ru.mediator_models.item.Feature;
import sib.melrovio.ru.mediator_models.item.Item;
import sib.melrovio.ru.mediator_models.item.ItemGenerics;
import sib.melrovio.ru.mediator_models.item.ItemIcon;
import sib.melrovio.ru.mediator_models.item.ItemLinks;
import sib.melrovio.ru.mediator_models.item.ItemSettings;
import sib.melrovio.ru.mediator_models.item.PollPass;
import sib.melrovio.ru.mediator_models.item.User;
import sib.melrovio.ru.mediator_models.item.response.LayoutSetting;

public interface sib_melrovio_ru_mediator_models_item_ItemRealmProxyInterface {
    public String realmGet$guid();
    public void realmSet$guid(String value);
    public String realmGet$createDate();
    public void realmSet$createDate(String value);
    public String realmGet$startDate();
    public void realmSet$startDate(String value);
    public String realmGet$endDate();
    public void realmSet$endDate(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public User realmGet$user();
    public void realmSet$user(User value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public ItemIcon realmGet$icon();
    public void realmSet$icon(ItemIcon value);
    public String realmGet$notificationType();
    public void realmSet$notificationType(String value);
    public String realmGet$divider();
    public void realmSet$divider(String value);
    public ItemSettings realmGet$settings();
    public void realmSet$settings(ItemSettings value);
    public Boolean realmGet$isRead();
    public void realmSet$isRead(Boolean value);
    public String realmGet$text();
    public void realmSet$text(String value);
    public String realmGet$sourceText();
    public void realmSet$sourceText(String value);
    public String realmGet$layout();
    public void realmSet$layout(String value);
    public String realmGet$cellLayout();
    public void realmSet$cellLayout(String value);
    public RealmList<LayoutSetting> realmGet$layoutSettings();
    public void realmSet$layoutSettings(RealmList<LayoutSetting> value);
    public RealmList<FormComponent> realmGet$formComponents();
    public void realmSet$formComponents(RealmList<FormComponent> value);
    /**
     * filterGroups is the only list of plain strings in this record; every other list holds linked
     * objects.
     */
    public RealmList<String> realmGet$filterGroups();
    public void realmSet$filterGroups(RealmList<String> value);
    public RealmList<FormComponent> realmGet$filterComponents();
    public void realmSet$filterComponents(RealmList<FormComponent> value);
    /**
     * Each PollPass holds its own list of FormComponent answers, so item, pass and answer form
     * three levels of nesting.
     */
    public RealmList<PollPass> realmGet$passes();
    public void realmSet$passes(RealmList<PollPass> value);
    /**
     * totalCount and maxPassCount are Integer, not int, so null is possible and must be checked
     * before any arithmetic.
     */
    public Integer realmGet$totalCount();
    public void realmSet$totalCount(Integer value);
    public Boolean realmGet$canPass();
    public void realmSet$canPass(Boolean value);
    public Integer realmGet$maxPassCount();
    public void realmSet$maxPassCount(Integer value);
    public Boolean realmGet$isPassed();
    public void realmSet$isPassed(Boolean value);
    /**
     * Self-referencing list: an Item may contain Item children, which may in turn contain more.
     */
    public RealmList<Item> realmGet$items();
    public void realmSet$items(RealmList<Item> value);
    public ItemLinks realmGet$links();
    public void realmSet$links(ItemLinks value);
    public RealmList<Feature> realmGet$features();
    public void realmSet$features(RealmList<Feature> value);
    public RealmList<ItemGenerics> realmGet$genericItems();
    public void realmSet$genericItems(RealmList<ItemGenerics> value);
}
