/*
 * Converts inbox messages into row view models, keeping the input order. For each message, the
 * title, author and body are trimmed, with null or blank values becoming empty. The author and
 * body are then parsed as HTML, and a preview "author - body" is built twice: as plain text, and
 * as a span with the author in black and the rest in gray.
 */
package app.mapping;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.ixvirio.mysmart911.domain.models.inbox.InboxMessageModel;

import app.ui.input.HtmlKt;

import app.viewmodel.InboxMessageViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class InboxMessageMapper {
    // Black text followed by a gray suffix; an empty span if building it fails.
    private final SpannableString buildColoredSpan(String text, String suffix) {
        int textLength = text.length();
        int suffixLength = suffix.length();

        SpannableString result;
        try {
            SpannableString span = new SpannableString(text + suffix);
            span.setSpan(new ForegroundColorSpan(-16777216), 0, textLength, 33);
            span.setSpan(new ForegroundColorSpan(-7829368), textLength, suffixLength + textLength, 33);
            result = span;
        } catch (Exception e) {
            result = new SpannableString((CharSequence)"");
        }

        return result;
    }

    public final List<InboxMessageViewModel> mapInboxMessages(List<InboxMessageModel> inboxMessageList) {
        Intrinsics.checkNotNullParameter(inboxMessageList, "inboxMessageList");
        List messages = new ArrayList();
        Iterator iterator = inboxMessageList.iterator();

        while(iterator.hasNext()) {
            InboxMessageModel message = (InboxMessageModel)iterator.next();
            String title;
            // A title made only of whitespace becomes empty; any other title is trimmed.
            if (!StringsKt.isBlank((CharSequence)message.getTitle())) {
                title = StringsKt.trim((CharSequence)message.getTitle()).toString();
            } else {
                title = "";
            }

            String author = message.getAuthor();
            if (author != null) {
                author = StringsKt.trim((CharSequence)author).toString();
            } else {
                author = "";
            }

            String body = message.getBody();
            if (body != null) {
                body = StringsKt.trim((CharSequence)body).toString();
            } else {
                body = "";
            }

            Spanned authorSpanned = HtmlKt.fromHtmlOrEmpty(author);
            Spanned bodySpanned = HtmlKt.fromHtmlOrEmpty(body);
            String groupId = message.getGroupId();
            // Joining a Spanned into a string uses its plain text, so the preview keeps the parsed
            // text but loses its styling.
            SpannableString coloredSpan = this.buildColoredSpan(String.valueOf(authorSpanned), " - " + bodySpanned);
            // The trimmed author and body are kept as well, still with their markup. The id is
            // turned into a string, and the read flag is passed in two places.
            messages.add(new InboxMessageViewModel(groupId, title, author, authorSpanned + " - " + bodySpanned, coloredSpan, body, String.valueOf(message.getId()), message.getDeleted(), message.getIcon(), message.getMySmartAppId(), message.getRead(), "", message.getRead(), Long.valueOf(message.getSendTime())));
        }

        return messages;
    }
}
