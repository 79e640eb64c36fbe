// Stand-in for iText 5's com.itextpdf.xmp.impl.Base64 (AGPL-licensed): only the members this app calls.
package com.itextpdf.xmp.impl;

import java.nio.charset.StandardCharsets;

/** Standard Base64. */
public class Base64 {

    /** The standard Base64 encoding, without line breaks, of the string's UTF-8 bytes. */
    public static String encode(String src) {
        return android.util.Base64.encodeToString(src.getBytes(StandardCharsets.UTF_8), android.util.Base64.NO_WRAP);
    }
}
