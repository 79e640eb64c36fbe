// Stand-in for the PDFViewPager library (es.voghdev.pdfviewpager), which no registry serves: only the members this app calls.
package es.voghdev.pdfviewpager.library.remote;

/** Downloading a remote file. */
public interface DownloadFile {

    /** Told about a download's progress and outcome, on the main thread. */
    interface Listener {
        void onSuccess(String url, String destinationPath);

        void onFailure(Exception e);

        void onProgressUpdate(int progress, int total);
    }
}
