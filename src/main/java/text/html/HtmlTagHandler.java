/*
 * Lets a caller inspect each element of an HTML string and optionally drop its tags while
 * Android's Html parser builds the Spanned result. fromHtml prepends a custom tag so that Html
 * calls handleTag at the very start. That first call installs this object as the XMLReader's
 * content handler and keeps the parser's previous handler as delegate. From then on, SAX events
 * are forwarded to the delegate, except that startElement first asks the callback whether to skip
 * the element and pushes the answer on a stack, which endElement pops to skip the matching end.
 * delegate and output are captured only once per instance.
 */
package text.html;

import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;

import java.util.ArrayDeque;
import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public final class HtmlTagHandler implements Html.TagHandler, ContentHandler {
    public static final Companion companion = new Companion(null);
    private final TagCallback callback;
    /**
     * Stack of skip decisions, one per open element, so each endElement knows whether its start
     * was forwarded.
     */
    private final ArrayDeque openTags;
    /**
     * Html's own content handler; null until the first handleTag call, and events are only passed
     * on once it is set.
     */
    private ContentHandler delegate;
    /**
     * The Editable that Html writes into, taken from the first handleTag call and passed to the
     * callback so it can append text.
     */
    private Editable output;

    public interface TagCallback {
        /**
         * Called with opening true and the element's attributes when an element starts, and with
         * opening false and null attributes when it ends. Only the value returned at the start is
         * used; true suppresses both tags of that element but not the text inside it.
         */
        boolean shouldSkipElement(boolean opening, String tag, Editable output, Attributes attributes);
    }

    /**
     * The marker parameter is ignored; this is the constructor the companion uses.
     */
    public HtmlTagHandler(TagCallback tagCallback, DefaultConstructorMarker defaultConstructorMarker) {
        this(tagCallback);
    }

    private HtmlTagHandler(TagCallback tagCallback) {
        this.callback = tagCallback;
        this.openTags = new ArrayDeque();
    }

    public static final Spanned fromHtml(String html, TagCallback tagCallback) {
        return companion.fromHtml(html, tagCallback);
    }

    public static final String getAttributeValue(Attributes attributes, String name) {
        return companion.getAttributeValue(attributes, name);
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        ContentHandler contentHandler = delegate;
        if (contentHandler != null) {
            contentHandler.characters(ch, start, length);
        }
    }

    @Override
    public void endDocument() {
        try {
            ContentHandler contentHandler = delegate;
            if (contentHandler != null) {
                contentHandler.endDocument();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        try {
            // Pops the decision pushed by the matching startElement, or the false pushed by
            // handleTag when the injected tag closes.
            Object last = this.openTags.removeLast();
            if (!((Boolean) last).booleanValue()) {
                ContentHandler contentHandler = delegate;
                if (contentHandler != null) {
                    contentHandler.endElement(uri, localName, qName);
                }
            }

            // The callback sees every end tag, skipped or not, and its result is ignored here.
            callback.shouldSkipElement(false, localName, output, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void endPrefixMapping(String prefix) {
        try {
            ContentHandler contentHandler = delegate;
            if (contentHandler != null) {
                contentHandler.endPrefixMapping(prefix);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Html calls this for tags it does not know. Only the first call, for the injected tag, does
     * anything; later calls, such as the injected tag's end or unknown tags passed on to the
     * delegate, are ignored.
     */
    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (delegate == null) {
            this.output = output;
            delegate = xmlReader.getContentHandler();
            xmlReader.setContentHandler(this);
            // The injected element started before this handler took over, so its start was never
            // pushed. This false entry pairs with its end, which is then forwarded like any other.
            this.openTags.addLast(Boolean.FALSE);
        }
    }

    @Override
    public void ignorableWhitespace(char[] ch, int start, int length) {
        try {
            ContentHandler contentHandler = delegate;
            if (contentHandler != null) {
                contentHandler.ignorableWhitespace(ch, start, length);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void processingInstruction(String target, String data) {
        try {
            ContentHandler contentHandler = delegate;
            if (contentHandler != null) {
                contentHandler.processingInstruction(target, data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setDocumentLocator(Locator locator) {
        ContentHandler contentHandler = delegate;
        if (contentHandler != null) {
            contentHandler.setDocumentLocator(locator);
        }
    }

    @Override
    public void skippedEntity(String name) {
        try {
            ContentHandler contentHandler = delegate;
            if (contentHandler != null) {
                contentHandler.skippedEntity(name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startDocument() {
        try {
            ContentHandler contentHandler = delegate;
            if (contentHandler != null) {
                contentHandler.startDocument();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        try {
            // Text inside a skipped element still reaches the delegate through characters, and
            // child elements are judged one by one; only this element's start and end tags are
            // dropped.
            boolean zShouldSkipElement = this.callback.shouldSkipElement(true, localName, this.output, attributes);
            this.openTags.addLast(Boolean.valueOf(zShouldSkipElement));
            if (!zShouldSkipElement) {
                ContentHandler contentHandler = delegate;
                if (contentHandler != null) {
                    contentHandler.startElement(uri, localName, qName, attributes);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startPrefixMapping(String prefix, String uri) {
        try {
            ContentHandler contentHandler = delegate;
            if (contentHandler != null) {
                contentHandler.startPrefixMapping(prefix, uri);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final Spanned fromHtml(String html, TagCallback handler) {
            // The leading custom tag makes Html call handleTag right away, so this handler
            // takes over the parser's content events from the start of the document.
            Spanned spannedFromHtml;
            // The overload with flags exists from API 24; both branches pass no image getter.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                spannedFromHtml = Html.fromHtml("<inject/>" + html, 0, null, new HtmlTagHandler(handler, null));
            } else {
                spannedFromHtml = Html.fromHtml("<inject/>" + html, null, new HtmlTagHandler(handler, null));
            }
            return spannedFromHtml;
        }

        public final String getAttributeValue(Attributes attributes, String name) {
            // Index of the last attribute; -1 for an empty list, which skips the loop and returns
            // null.
            int length = attributes.getLength() - 1;
            if (length >= 0) {
                int i = 0;
                while (true) {
                    // Matches by local name and returns the first hit; for example, name "alt"
                    // against attributes src, alt returns the value at index 1.
                    if (Objects.equals(name, attributes.getLocalName(i))) {
                        return attributes.getValue(i);
                    }
                    if (i == length) {
                        break;
                    }
                    i++;
                }
            }
            return null;
        }
    }
}
