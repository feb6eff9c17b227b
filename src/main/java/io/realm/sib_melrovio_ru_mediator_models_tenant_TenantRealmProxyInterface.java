/*
 * Realm accessors for a record with guid and name strings and one linked ItemIcon.
 */
package io.realm;

import sib.melrovio.ru.mediator_models.item.ItemIcon;

public interface sib_melrovio_ru_mediator_models_tenant_TenantRealmProxyInterface {
    public String realmGet$guid();
    public void realmSet$guid(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public ItemIcon realmGet$icon();
    public void realmSet$icon(ItemIcon value);
}
