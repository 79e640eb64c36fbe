// Stand-in for iText 5 (com.itextpdf, AGPL-licensed): a thin class handing on to OpenPDF (com.lowagie), only the members this app calls.
package com.itextpdf.text.pdf;

/** A page taken from a PdfReader by PdfCopy.getImportedPage; holds OpenPDF's imported page. */
public class PdfImportedPage {

    final com.lowagie.text.pdf.PdfImportedPage page;

    PdfImportedPage(com.lowagie.text.pdf.PdfImportedPage page) {
        this.page = page;
    }
}
