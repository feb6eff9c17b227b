/*
 * Realm accessors pairing a guid string with tenants, which holds one linked Item rather than a
 * list.
 */
package io.realm;

import sib.melrovio.ru.mediator_models.item.Item;

public interface sib_melrovio_ru_mediator_models_tenant_UserTenantsListRealmProxyInterface {
    public String realmGet$guid();
    public void realmSet$guid(String value);
    public Item realmGet$tenants();
    public void realmSet$tenants(Item value);
}
