/*
 * Realm accessors for two linked Token objects, accessToken and refreshToken, held together in one
 * record.
 */
package io.realm;

import sib.melrovio.ru.mediator_models.request.Token;

public interface sib_melrovio_ru_mediator_models_request_TokenPackageRealmProxyInterface {
    public Token realmGet$accessToken();
    public void realmSet$accessToken(Token value);
    public Token realmGet$refreshToken();
    public void realmSet$refreshToken(Token value);
}
