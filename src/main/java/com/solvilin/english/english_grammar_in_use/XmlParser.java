/*
 * Turns an asset list file into Entry objects in document order, walking the pull parser's events
 * and keeping one Entry per entry start tag; other elements and nesting are ignored.
 */
package com.solvilin.english.english_grammar_in_use;

import android.content.Context;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Reads a list file from the assets. Each entry element names its title, its type ("html" for a
 * page, anything else for another list file) and the asset file that it opens.
 */
public class XmlParser {

    public static class Entry {
        public final String title;
        public final String type;
        public final String file;

        Entry(String title, String type, String file) {
            this.title = title;
            this.type = type;
            this.file = file;
        }
    }

    public ArrayList<Entry> parse(String fileName, Context context) throws XmlPullParserException, IOException {
        ArrayList<Entry> entries = new ArrayList<>();
        // try-with-resources closes the asset stream whether parsing ends or throws; a malformed
        // file throws XmlPullParserException to the caller.
        try (InputStream in = context.getAssets().open(fileName)) {
            XmlPullParser parser = Xml.newPullParser();
            // A null encoding lets the parser detect it from the document.
            parser.setInput(in, null);
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && parser.getName().equals("entry")) {
                    // A missing attribute leaves null in that field; a file with no entry elements
                    // yields an empty list.
                    entries.add(new Entry(parser.getAttributeValue(null, "title"),
                            parser.getAttributeValue(null, "type"), parser.getAttributeValue(null, "file")));
                }
            }
        }
        return entries;
    }
}
