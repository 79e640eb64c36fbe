// Stand-in for iText 5 (com.itextpdf, AGPL-licensed): a thin class handing on to OpenPDF (com.lowagie), only the members this app calls.
package com.itextpdf.text;

/** A PDF document being written; hands on to OpenPDF's Document. */
public class Document {

    private final com.lowagie.text.Document document = new com.lowagie.text.Document();

    public void open() {
        document.open();
    }

    public void close() {
        document.close();
    }

    public boolean isOpen() {
        return document.isOpen();
    }

    /** The OpenPDF document behind this one, for the writers in com.itextpdf.text.pdf. */
    public com.lowagie.text.Document getOpenPdfDocument() {
        return document;
    }
}
