/*
 * Realm get and set pairs for a form component record, one pair per persisted field. Most fields
 * are strings. The links and icon fields are single links to ItemLinks and ItemIcon, while
 * options, items, layoutSettings, collectionValue and attributes are lists. Two of those lists
 * hold FormComponent itself, so a component can contain child components to any depth. The numeric
 * fields sortOrder and maxCount are primitive int, whereas hideInForm, multiple and required are
 * boxed Boolean and so may be null.
 */
package io.realm;

import sib.melrovio.ru.mediator_models.form.FormComponent;
import sib.melrovio.ru.mediator_models.form.FormOption;
import sib.melrovio.ru.mediator_models.item.Item;
import sib.melrovio.ru.mediator_models.item.ItemIcon;
import sib.melrovio.ru.mediator_models.item.ItemLinks;
import sib.melrovio.ru.mediator_models.item.response.LayoutSetting;

public interface sib_melrovio_ru_mediator_models_form_FormComponentRealmProxyInterface {
    public String realmGet$guid();
    public void realmSet$guid(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$contentType();
    public void realmSet$contentType(String value);
    public ItemLinks realmGet$links();
    public void realmSet$links(ItemLinks value);
    public RealmList<FormOption> realmGet$options();
    public void realmSet$options(RealmList<FormOption> value);
    public String realmGet$actionType();
    public void realmSet$actionType(String value);
    public ItemIcon realmGet$icon();
    public void realmSet$icon(ItemIcon value);
    /**
     * Primitive int, so this value can never be null, and code reading it cannot tell an unset
     * value from zero.
     */
    public int realmGet$sortOrder();
    public void realmSet$sortOrder(int value);
    public String realmGet$parentId();
    public void realmSet$parentId(String value);
    public boolean realmGet$showInCell();
    public void realmSet$showInCell(boolean value);
    public String realmGet$componentValue();
    public void realmSet$componentValue(String value);
    public RealmList<Item> realmGet$items();
    public void realmSet$items(RealmList<Item> value);
    public int realmGet$maxCount();
    public void realmSet$maxCount(int value);
    /**
     * collectionValue and attributes below both hold FormComponent, the type being declared here,
     * so recursive traversal has to handle nested components.
     */
    public RealmList<FormComponent> realmGet$collectionValue();
    public void realmSet$collectionValue(RealmList<FormComponent> value);
    public RealmList<FormComponent> realmGet$attributes();
    public void realmSet$attributes(RealmList<FormComponent> value);
    public String realmGet$layout();
    public void realmSet$layout(String value);
    public RealmList<LayoutSetting> realmGet$layoutSettings();
    public void realmSet$layoutSettings(RealmList<LayoutSetting> value);
    /**
     * Boxed Boolean, as are multiple and required. Callers must allow for null alongside true and
     * false, or automatic unboxing will throw.
     */
    public Boolean realmGet$hideInForm();
    public void realmSet$hideInForm(Boolean value);
    public Boolean realmGet$multiple();
    public void realmSet$multiple(Boolean value);
    public Boolean realmGet$required();
    public void realmSet$required(Boolean value);
    public String realmGet$listId();
    public void realmSet$listId(String value);
}
