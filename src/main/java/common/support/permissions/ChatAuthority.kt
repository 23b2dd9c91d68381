/*
 * Serializable enum of chat permissions; each constant travels as its dotted permission string
 * (from the compiled serializer, UiSettingsExternalSyntheticLambda1 case 24). The plugin creates
 * the serializer lazily on first use and the Companion reuses it.
 */
package common.support.permissions

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ChatAuthority {
    @SerialName("chatroom-service.view_chat")
    VIEW_CHAT,

    @SerialName("chatroom-service.view_list_support_namespaces")
    VIEW_LIST_SUPPORT_NAMESPACES,
    @SerialName("chatroom-service.edit_all_list_support_namespaces")
    EDIT_ALL_LIST_SUPPORT_NAMESPACES,
    @SerialName("chatroom-service.create_support_namespaces")
    CREATE_SUPPORT_NAMESPACES,
    @SerialName("chatroom-service.create_support_group")
    CREATE_SUPPORT_GROUP,
    @SerialName("chatroom-service.group.create_simple")
    CREATE_GROUP_SIMPLE,
    @SerialName("chatroom-service.group.create_p2p")
    CREATE_GROUP_P2P,

    ;
}
