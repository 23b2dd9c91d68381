package ru.pelvovia.kmp.client.ui.screens.main.home.chat.group;

import androidx.compose.runtime.GapComposer;

import okio.Path$$ExternalSyntheticBUOutline0;

import ru.pelvovia.kmp.client.stores.chat.ChatUnreadCountersKt;

public interface GroupItem {
    default int getUnreadMessagesCount(GapComposer gapComposer) {
        gapComposer.startReplaceGroup(-88801541);
        int unreadCount;
        if (this instanceof GroupItem$Simple) {
            gapComposer.startReplaceGroup(561066982);
            unreadCount = ChatUnreadCountersKt.rememberChatGroupSummary(((GroupItem$Simple) this).group.id, gapComposer).unreadCount;
            gapComposer.end(false);
        } else {
            if (!(this instanceof GroupItem$Support)) {
                // Unhandled implementation
                gapComposer.startReplaceGroup(561065757);
                gapComposer.end(false);
                Path$$ExternalSyntheticBUOutline0.m$2();
                return 0;
            }
            gapComposer.startReplaceGroup(561068262);
            unreadCount = ChatUnreadCountersKt.rememberChatGroupSummary(((GroupItem$Support) this).group.id, gapComposer).unreadCount;
            gapComposer.end(false);
        }
        gapComposer.end(false);
        return unreadCount;
    }
}
