/*
 * Saves or clears the client QR refresh token in the vault, and always removes the stored device
 * secret entry first.
 */
package ru.pelvovia.kmp.client.expect

private const val clientQRDeviceSecretKey = "PrivateUserCredentials.CLIENT_QR_DEVICE_SECRET"
private const val clientQRRefreshTokenKey = "PrivateUserCredentials.CLIENT_QR_REFRESH_TOKEN"

fun storeClientRefreshToken(clientQRRefreshToken: String?) {
  val store = createKVaultOrNull()
  store.deleteObject(clientQRDeviceSecretKey)
  // A null token deletes the stored refresh token entry.
  if (clientQRRefreshToken != null) {
    store.set(clientQRRefreshTokenKey, clientQRRefreshToken)
  } else {
    store.deleteObject(clientQRRefreshTokenKey)
  }
}
