package ru.pelvovia.kmp.client.ui.screens.main.home.chat.group;

import services.chat.responses.entities.ChatGroupPayload;

public final class GroupItem$Simple implements GroupItem {
    public final ChatGroupPayload group;

    public GroupItem$Simple(ChatGroupPayload chatGroupPayload) {
        this.group = chatGroupPayload;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof GroupItem$Simple) && this.group.equals(((GroupItem$Simple) obj).group);
        }
        return true;
    }

    public final int hashCode() {
        return this.group.hashCode();
    }

    public final String toString() {
        return "Simple(group=" + this.group + ")";
    }
}
