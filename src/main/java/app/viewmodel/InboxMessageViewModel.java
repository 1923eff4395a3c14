/*
 * Holds the data for one inbox message as a value object. The constructor rejects nulls in the
 * required strings and stores all fourteen arguments. Getters expose a subset of them, while
 * equals, hashCode and toString are built from every field. Because equals and hashCode walk the
 * same fourteen fields, two instances built from equal arguments are equal and hash alike, so they
 * act as the same key in hash-based collections. Plain and formatted versions of the author and
 * body sit side by side, as do two read flags, read and isRead, which are kept and compared
 * independently.
 */
package app.viewmodel;

import android.text.SpannableString;

import kotlin.jvm.internal.Intrinsics;

public final class InboxMessageViewModel {
    private final String groupId;
    private final String title;
    private final String author;
    private String formattedAuthor;
    /**
     * May be null. Both equals and hashCode handle a null value, and toString prints it as "null".
     */
    private SpannableString formattedBody;
    private String body;
    private final String messageId;
    private final boolean deleted;
    private final String icon;
    private final int mySmartAppId;
    private final boolean read;
    private final String sendTimeAsString;
    private final boolean isRead;
    /**
     * Boxed and may be null, unlike sendTimeAsString, which the constructor requires. The two are
     * stored independently, and nothing here checks that they describe the same moment.
     */
    private final Long sendTime;

    /**
     * Throws from Intrinsics.checkNotNullParameter, naming the parameter, when groupId, title,
     * author, formattedAuthor, id or sendTimeAsString is null. formattedBody, body, icon and
     * sendTime may be null. The id argument is stored as messageId.
     */
    public InboxMessageViewModel(String groupId, String title, String author, String formattedAuthor, SpannableString formattedBody, String body, String id, boolean deleted, String icon, int mySmartAppId, boolean read, String sendTimeAsString, boolean isRead, Long sendTime) {
        Intrinsics.checkNotNullParameter(groupId, "groupId");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(author, "author");
        Intrinsics.checkNotNullParameter(formattedAuthor, "formattedAuthor");
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(sendTimeAsString, "sendTimeAsString");
        this.groupId = groupId;
        this.title = title;
        this.author = author;
        this.formattedAuthor = formattedAuthor;
        this.formattedBody = formattedBody;
        this.body = body;
        this.messageId = id;
        this.deleted = deleted;
        this.icon = icon;
        this.mySmartAppId = mySmartAppId;
        this.read = read;
        this.sendTimeAsString = sendTimeAsString;
        this.isRead = isRead;
        this.sendTime = sendTime;
    }

    public final String getAuthor() {
        return this.author;
    }

    public final String getBody() {
        return this.body;
    }

    public final SpannableString getFormattedBody() {
        return this.formattedBody;
    }

    public final String getGroupId() {
        return this.groupId;
    }

    public final String getIcon() {
        return this.icon;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof InboxMessageViewModel)) return false;
        InboxMessageViewModel that = (InboxMessageViewModel) other;
        // Fields are compared in declaration order, and the first mismatch returns false.
        // Intrinsics.areEqual counts two nulls as equal and otherwise calls the left value's
        // equals, so formattedBody equality depends on how SpannableString defines equals.
        if (!Intrinsics.areEqual(this.groupId, that.groupId)) return false;
        if (!Intrinsics.areEqual(this.title, that.title)) return false;
        if (!Intrinsics.areEqual(this.author, that.author)) return false;
        if (!Intrinsics.areEqual(this.formattedAuthor, that.formattedAuthor)) return false;
        if (!Intrinsics.areEqual(this.formattedBody, that.formattedBody)) return false;
        if (!Intrinsics.areEqual(this.body, that.body)) return false;
        if (!Intrinsics.areEqual(this.messageId, that.messageId)) return false;
        // Primitive fields compare with !=. Since read and isRead are checked separately,
        // instances that differ in either flag are unequal.
        if (this.deleted != that.deleted) return false;
        if (!Intrinsics.areEqual(this.icon, that.icon)) return false;
        if (this.mySmartAppId != that.mySmartAppId) return false;
        if (this.read != that.read) return false;
        if (!Intrinsics.areEqual(this.sendTimeAsString, that.sendTimeAsString)) return false;
        if (this.isRead != that.isRead) return false;
        if (!Intrinsics.areEqual(this.sendTime, that.sendTime)) return false;
        return true;
    }

    public final String getMessageId() {
        return this.messageId;
    }

    public final boolean getRead() {
        return this.read;
    }

    public final Long getSendTime() {
        return this.sendTime;
    }

    @Override
    public int hashCode() {
        // Folds each field's hash into result with a multiply-by-31 step, in the same order that
        // equals compares them. Fields the constructor null-checks are hashed directly, while
        // formattedBody, body, icon and sendTime contribute 0 when null. For example, if groupId
        // hashed to 1 and title to 2, result after the title step is 31 * 1 + 2 = 33.
        int spannableStringHash = 0;
        int result = this.groupId.hashCode();
        result = 31 * result + this.title.hashCode();
        result = 31 * result + this.author.hashCode();
        result = 31 * result + this.formattedAuthor.hashCode();
        if (this.formattedBody != null) {
            spannableStringHash = this.formattedBody.hashCode();
        }
        result = 31 * result + spannableStringHash;
        int bodyHash = 0;
        if (this.body != null) {
            bodyHash = this.body.hashCode();
        }
        result = 31 * result + bodyHash;
        result = 31 * result + this.messageId.hashCode();
        // Boolean.hashCode yields 1231 for true and 1237 for false, so each flag shifts the result
        // even when it is false.
        result = 31 * result + Boolean.hashCode(this.deleted);
        result = 31 * result + (this.icon == null ? 0 : this.icon.hashCode());
        result = 31 * result + Integer.hashCode(this.mySmartAppId);
        result = 31 * result + Boolean.hashCode(this.read);
        result = 31 * result + this.sendTimeAsString.hashCode();
        result = 31 * result + Boolean.hashCode(this.isRead);
        result = 31 * result + (this.sendTime == null ? 0 : this.sendTime.hashCode());
        return result;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * Returns isRead, the second of the two independent read flags; getRead returns the other one.
     */
    public final boolean getIsRead() {
        return this.isRead;
    }

    @Override
    public String toString() {
        // Copies the fields to locals, then appends them in declaration order. messageId is
        // labelled "id=" to match the constructor parameter, and any null nullable field appears
        // as the text "null".
        final String groupId = this.groupId;
        final String title = this.title;
        final String author = this.author;
        final String formattedAuthor = this.formattedAuthor;
        final SpannableString formattedBody = this.formattedBody;
        final String body = this.body;
        final String messageId = this.messageId;
        final boolean deleted = this.deleted;
        final String icon = this.icon;
        final int mySmartAppId = this.mySmartAppId;
        final boolean read = this.read;
        final String sendTimeAsString = this.sendTimeAsString;
        final boolean isRead = this.isRead;
        final Long sendTime = this.sendTime;
        return new StringBuilder()
                .append("InboxMessageViewModel(groupId=")
                .append(groupId)
                .append(", title=")
                .append(title)
                .append(", author=")
                .append(author)
                .append(", formattedAuthor=")
                .append(formattedAuthor)
                .append(", formattedBody=")
                .append(formattedBody)
                .append(", body=")
                .append(body)
                .append(", id=")
                .append(messageId)
                .append(", deleted=")
                .append(deleted)
                .append(", icon=")
                .append(icon)
                .append(", mySmartAppId=")
                .append(mySmartAppId)
                .append(", read=")
                .append(read)
                .append(", sendTimeAsString=")
                .append(sendTimeAsString)
                .append(", isRead=")
                .append(isRead)
                .append(", sendTime=")
                .append(sendTime)
                .append(")")
                .toString();
    }
}
