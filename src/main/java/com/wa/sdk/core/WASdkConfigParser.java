/*
 * Parses a config XML stream with the platform pull parser. The first start tag, whatever its
 * name, supplies the version. Each later component element adds one WAComponent from its plaf,
 * module and class attributes, and other elements are skipped. The stream is closed in a finally
 * block, even when parsing throws.
 */
package com.wa.sdk.core;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a config file such as:
 * <pre>
 * &lt;sdk version="1.0"&gt;
 *     &lt;component plaf="ADMOB" module="CORE" class="com.wa.sdk.admob.core.WAAdMobCore"/&gt;
 * &lt;/sdk&gt;
 * </pre>
 */
public final class WASdkConfigParser {

    public static WASdkConfig parse(InputStream in) throws IOException, XmlPullParserException {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            // Stays null until the first start tag, so the result is null if no start tag is
            // reached.
            WASdkConfig config = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                if (config == null) {
                    // The root element carries the version.
                    config = new WASdkConfig(parser.getAttributeValue(null, "version"));
                } else if ("component".equals(parser.getName())) {
                    // Component tags at any depth below the first element count; a missing
                    // attribute arrives as null.
                    config.addComponent(new WAComponent(parser.getAttributeValue(null, "plaf"),
                            parser.getAttributeValue(null, "module"), parser.getAttributeValue(null, "class")));
                }
            }
            return config;
        } finally {
            in.close();
        }
    }
}
