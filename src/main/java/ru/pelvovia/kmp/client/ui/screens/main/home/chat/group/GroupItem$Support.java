package ru.pelvovia.kmp.client.ui.screens.main.home.chat.group;

import services.chat.responses.entities.ChatSupportGroupPayload;

public final class GroupItem$Support implements GroupItem {
    public final ChatSupportGroupPayload group;

    public GroupItem$Support(ChatSupportGroupPayload chatSupportGroupPayload) {
        this.group = chatSupportGroupPayload;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof GroupItem$Support) && this.group.equals(((GroupItem$Support) obj).group);
        }
        return true;
    }

    public final int hashCode() {
        return this.group.hashCode();
    }

    public final String toString() {
        return "Support(group=" + this.group + ")";
    }
}
