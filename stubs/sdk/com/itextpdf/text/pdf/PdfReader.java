// Stand-in for iText 5 (com.itextpdf, AGPL-licensed): a thin class handing on to OpenPDF (com.lowagie), only the members this app calls.
package com.itextpdf.text.pdf;

import java.io.IOException;

/** Reads an existing PDF file; hands on to OpenPDF's PdfReader. */
public class PdfReader {

    final com.lowagie.text.pdf.PdfReader reader;

    public PdfReader(String filename) throws IOException {
        reader = new com.lowagie.text.pdf.PdfReader(filename);
    }

    public int getNumberOfPages() {
        return reader.getNumberOfPages();
    }

    public void close() {
        reader.close();
    }
}
