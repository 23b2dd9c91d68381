package services.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Ответ oauth/token: токен доступа и, если сервер его выдал, токен обновления */
@Serializable
data class ServicesToken(
    @SerialName("access_token") val accessToken: String,
    @SerialName("refresh_token") val refreshToken: String? = null,
)
