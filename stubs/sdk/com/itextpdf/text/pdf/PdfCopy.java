// Stand-in for iText 5 (com.itextpdf, AGPL-licensed): a thin class handing on to OpenPDF (com.lowagie), only the members this app calls.
package com.itextpdf.text.pdf;

import com.itextpdf.text.Document;

import java.io.IOException;
import java.io.OutputStream;

/** Writes a Document made of pages copied from other PDFs; hands on to OpenPDF's PdfCopy. */
public class PdfCopy {

    private final com.lowagie.text.pdf.PdfCopy copy;

    public PdfCopy(Document document, OutputStream os) {
        copy = new com.lowagie.text.pdf.PdfCopy(document.getOpenPdfDocument(), os);
    }

    public PdfImportedPage getImportedPage(PdfReader reader, int pageNumber) {
        return new PdfImportedPage(copy.getImportedPage(reader.reader, pageNumber));
    }

    public void addPage(PdfImportedPage page) throws IOException {
        copy.addPage(page.page);
    }

    /** Writes out what is held of the reader's pages, so the reader can be closed. */
    public void freeReader(PdfReader reader) throws IOException {
        copy.freeReader(reader.reader);
    }
}
