/*
 * Serializable enum of chat permissions whose serializer is created lazily on first use and then
 * reused through the Companion.
 */
package common.support.permissions;

import common.ui.UiSettings$$ExternalSyntheticLambda1;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.Serializable;

@Serializable
public enum ChatAuthority {
    VIEW_CHAT,

    VIEW_LIST_SUPPORT_NAMESPACES,
    EDIT_ALL_LIST_SUPPORT_NAMESPACES,
    CREATE_SUPPORT_NAMESPACES,
    CREATE_SUPPORT_GROUP,
    CREATE_GROUP_SIMPLE,
    CREATE_GROUP_P2P,

    ;

    public static final ChatAuthority$Companion Companion = new ChatAuthority$Companion();
    public static final Lazy $cachedSerializer$delegate;

    static {
        // PUBLICATION mode lets concurrent first calls each build a serializer, but every caller
        // sees the first one stored.
        $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, new UiSettings$$ExternalSyntheticLambda1(24));
    }
}
