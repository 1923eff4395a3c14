/*
 * Immutable value holding one inbox message as prepared for display: ids, icon URL, title, body
 * text in plain, spanned and faded forms, sent date, author, external path and three flags. The
 * constructor rejects null for messageId, messageGroupId, swipeDeleteFadedString, sentDateString
 * and author; the other references may be null. equals, hashCode and toString cover all thirteen
 * fields, so two items are equal only when every field matches.
 */
package app.inbox2;

import android.text.SpannableString;

import kotlin.jvm.internal.Intrinsics;

public final class InboxListItem {
    private final String author;
    private final String body;
    private final String domainIconUrl;
    /**
     * Has no getter; only equals, hashCode and toString read it.
     */
    private final String externalPath;
    private final boolean isAnOldMessage;
    /**
     * Has no getter; only equals, hashCode and toString read it.
     */
    private final boolean isMessageDeleted;
    private final boolean isMessageRead;
    private final SpannableString messageBodySpannableString;
    private final String messageGroupId;
    private final String messageId;
    private final String sentDateString;
    private final String swipeDeleteFadedString;
    private final String title;

    public InboxListItem(String messageId, String messageGroupId, String domainIconUrl, String title, String swipeDeleteFadedString, SpannableString messageBodySpannableString, String sentDateString, boolean isAnOldMessage, boolean isMessageDeleted, boolean isMessageRead, String author, String body, String externalPath) {
        Intrinsics.checkNotNullParameter(messageId, "messageId");
        Intrinsics.checkNotNullParameter(messageGroupId, "messageGroupId");
        Intrinsics.checkNotNullParameter(swipeDeleteFadedString, "swipeDeleteFadedString");
        Intrinsics.checkNotNullParameter(sentDateString, "sentDateString");
        Intrinsics.checkNotNullParameter(author, "author");
        this.messageId = messageId;
        this.messageGroupId = messageGroupId;
        this.domainIconUrl = domainIconUrl;
        this.title = title;
        this.swipeDeleteFadedString = swipeDeleteFadedString;
        this.messageBodySpannableString = messageBodySpannableString;
        this.sentDateString = sentDateString;
        this.isAnOldMessage = isAnOldMessage;
        this.isMessageDeleted = isMessageDeleted;
        this.isMessageRead = isMessageRead;
        this.author = author;
        this.body = body;
        this.externalPath = externalPath;
    }

    public final String getAuthor() {
        return this.author;
    }

    /**
     * May be null; InboxAdapter then adds nothing after the content label in its description.
     */
    public final String getBody() {
        return this.body;
    }

    /**
     * May be null; null never equals the fixed URL the adapter checks, so the adapter hands it to
     * Glide.
     */
    public final String getDomainIconUrl() {
        return this.domainIconUrl;
    }

    public final SpannableString getMessageBodySpannableString() {
        return this.messageBodySpannableString;
    }

    public final String getMessageGroupId() {
        return this.messageGroupId;
    }

    public final String getMessageId() {
        return this.messageId;
    }

    public final String getSentDateString() {
        return this.sentDateString;
    }

    public final String getSwipeDeleteFadedString() {
        return this.swipeDeleteFadedString;
    }

    /**
     * May be null; the adapter then blanks both title views.
     */
    public final String getTitle() {
        return this.title;
    }

    public final boolean isAnOldMessage() {
        return this.isAnOldMessage;
    }

    public final boolean isMessageRead() {
        return this.isMessageRead;
    }

    @Override
    public String toString() {
        return "InboxListItem(messageId=" + this.messageId + ", messageGroupId=" + this.messageGroupId + ", domainIconUrl=" + this.domainIconUrl + ", title=" + this.title + ", swipeDeleteFadedString=" + this.swipeDeleteFadedString + ", messageBodySpannableString=" + ((Object) this.messageBodySpannableString) + ", sentDateString=" + this.sentDateString + ", isAnOldMessage=" + this.isAnOldMessage + ", isMessageDeleted=" + this.isMessageDeleted + ", isMessageRead=" + this.isMessageRead + ", author=" + this.author + ", body=" + this.body + ", externalPath=" + this.externalPath + ')';
    }

    @Override
    public int hashCode() {
        // A 31-multiplier chain over the fields in constructor order, where a null field adds 0
        // and int overflow wraps. For messageId "a" (hash 97) and messageGroupId "b" (hash 98),
        // the first step gives (97 * 31 + 98) * 31 = 96255.
        int iHashCode = ((this.messageId.hashCode() * 31) + this.messageGroupId.hashCode()) * 31;
        String str = this.domainIconUrl;
        int iHashCode2 = (iHashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.title;
        int iHashCode3 = (((iHashCode2 + (str2 == null ? 0 : str2.hashCode())) * 31) + this.swipeDeleteFadedString.hashCode()) * 31;
        SpannableString spannableString = this.messageBodySpannableString;
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        int iHashCode4 = (((((((((((iHashCode3 + (spannableString == null ? 0 : spannableString.hashCode())) * 31) + this.sentDateString.hashCode()) * 31) + Boolean.hashCode(this.isAnOldMessage)) * 31) + Boolean.hashCode(this.isMessageDeleted)) * 31) + Boolean.hashCode(this.isMessageRead)) * 31) + this.author.hashCode()) * 31;
        String str3 = this.body;
        int iHashCode5 = (iHashCode4 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.externalPath;
        // The last field is added without a further multiply, which ends the chain.
        return iHashCode5 + (str4 != null ? str4.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        // After this identity check, the fields are compared in constructor order with the
        // null-tolerant Intrinsics.areEqual, so two null titles count as equal.
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so a null argument returns false here.
        if (!(other instanceof InboxListItem)) {
            return false;
        }
        InboxListItem inboxListItem = (InboxListItem) other;
        return Intrinsics.areEqual(this.messageId, inboxListItem.messageId) && Intrinsics.areEqual(this.messageGroupId, inboxListItem.messageGroupId) && Intrinsics.areEqual(this.domainIconUrl, inboxListItem.domainIconUrl) && Intrinsics.areEqual(this.title, inboxListItem.title) && Intrinsics.areEqual(this.swipeDeleteFadedString, inboxListItem.swipeDeleteFadedString) && Intrinsics.areEqual(this.messageBodySpannableString, inboxListItem.messageBodySpannableString) && Intrinsics.areEqual(this.sentDateString, inboxListItem.sentDateString) && this.isAnOldMessage == inboxListItem.isAnOldMessage && this.isMessageDeleted == inboxListItem.isMessageDeleted && this.isMessageRead == inboxListItem.isMessageRead && Intrinsics.areEqual(this.author, inboxListItem.author) && Intrinsics.areEqual(this.body, inboxListItem.body) && Intrinsics.areEqual(this.externalPath, inboxListItem.externalPath);
    }
}
