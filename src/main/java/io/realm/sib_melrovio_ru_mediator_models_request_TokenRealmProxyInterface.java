/*
 * Realm accessors for a token string and two boxed Long values, refreshedTimestamp and expiresIn,
 * which must be null-checked before unboxing.
 */
package io.realm;

public interface sib_melrovio_ru_mediator_models_request_TokenRealmProxyInterface {
    public String realmGet$token();
    public void realmSet$token(String value);
    public Long realmGet$refreshedTimestamp();
    public void realmSet$refreshedTimestamp(Long value);
    public Long realmGet$expiresIn();
    public void realmSet$expiresIn(Long value);
}
