/*
 * Holds four feature-release flags that arrive as a serializable settings payload; each flag is a
 * plain boolean that defaults to false. The generated serializer decodes the flags and records
 * which ones appeared in a bit mask. It passes the mask and the values to the mask constructor,
 * the only constructor shown here. Equality, hashing and the text form all cover the four flags in
 * one fixed order: ticket-source enums, appeal-source enums, chat via comments, then autopayments.
 */
package services.crm.settings;

import kotlinx.serialization.Serializable;

@Serializable
public final class FeaturesToBeReleasedPayload {
    /**
     * Callers get the serializer through Companion.serializer(), which returns the shared
     * serializer singleton.
     */
    public static final FeaturesToBeReleasedPayload$Companion Companion = new FeaturesToBeReleasedPayload$Companion();
    public final boolean addNewEnumsToAppealSource_5_Jun_2025;
    public final boolean addNewEnumsToTicketSource_5_Jun_2025;
    public final boolean isAddChatToTicketViaCommentsReleased;
    public final boolean isAutopaymentsReleased;

    // Deserialization constructor: each bit of seenMask marks a field that was present, missing ones default to false.
    public FeaturesToBeReleasedPayload(int seenMask, boolean addNewEnumsToTicketSource_5_Jun_2025, boolean addNewEnumsToAppealSource_5_Jun_2025, boolean isAddChatToTicketViaCommentsReleased, boolean isAutopaymentsReleased) {
        // Bit 1 is the ticket-source flag, 2 the appeal-source flag, 4 chat via comments and 8
        // autopayments, matching descriptor indices 0 to 3. For example, seenMask 8 keeps only the
        // autopayments argument and sets the other three to false.
        if ((seenMask & 1) == 0) {
            this.addNewEnumsToTicketSource_5_Jun_2025 = false;
        } else {
            this.addNewEnumsToTicketSource_5_Jun_2025 = addNewEnumsToTicketSource_5_Jun_2025;
        }
        if ((seenMask & 2) == 0) {
            this.addNewEnumsToAppealSource_5_Jun_2025 = false;
        } else {
            this.addNewEnumsToAppealSource_5_Jun_2025 = addNewEnumsToAppealSource_5_Jun_2025;
        }
        if ((seenMask & 4) == 0) {
            this.isAddChatToTicketViaCommentsReleased = false;
        } else {
            this.isAddChatToTicketViaCommentsReleased = isAddChatToTicketViaCommentsReleased;
        }
        if ((seenMask & 8) == 0) {
            this.isAutopaymentsReleased = false;
        } else {
            this.isAutopaymentsReleased = isAutopaymentsReleased;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FeaturesToBeReleasedPayload)) {
            return false;
        }
        FeaturesToBeReleasedPayload featuresToBeReleasedPayload = (FeaturesToBeReleasedPayload) obj;
        // All four flags are compared, so an input that omits a false flag equals one that sends
        // it explicitly, because a missing flag becomes false.
        return this.addNewEnumsToTicketSource_5_Jun_2025 == featuresToBeReleasedPayload.addNewEnumsToTicketSource_5_Jun_2025 && this.addNewEnumsToAppealSource_5_Jun_2025 == featuresToBeReleasedPayload.addNewEnumsToAppealSource_5_Jun_2025 && this.isAddChatToTicketViaCommentsReleased == featuresToBeReleasedPayload.isAddChatToTicketViaCommentsReleased && this.isAutopaymentsReleased == featuresToBeReleasedPayload.isAutopaymentsReleased;
    }

    @Override
    public final int hashCode() {
        // Folds the flags as ((ticket*31 + appeal)*31 + chat)*31 + autopay over Boolean.hashCode
        // values 1231 for true and 1237 for false; all four false gives 38079808.
        return Boolean.hashCode(this.isAutopaymentsReleased) + ((Boolean.hashCode(this.isAddChatToTicketViaCommentsReleased) + ((Boolean.hashCode(this.addNewEnumsToAppealSource_5_Jun_2025) + (Boolean.hashCode(this.addNewEnumsToTicketSource_5_Jun_2025) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "FeaturesToBeReleasedPayload(addNewEnumsToTicketSource_5_Jun_2025=" + this.addNewEnumsToTicketSource_5_Jun_2025 + ", addNewEnumsToAppealSource_5_Jun_2025=" + this.addNewEnumsToAppealSource_5_Jun_2025 + ", isAddChatToTicketViaCommentsReleased=" + this.isAddChatToTicketViaCommentsReleased + ", isAutopaymentsReleased=" + this.isAutopaymentsReleased + ")";
    }
}
