package es.voghdev.pdfviewpager.library.remote;

/**
 * Stand-in for PdfViewPager's download contract (the library is not served here): the listener
 * RemotePDFViewPager reports a download to, on the main thread.
 */
public interface DownloadFile {

    interface Listener {
        void onSuccess(String url, String destinationPath);

        void onFailure(Exception e);

        void onProgressUpdate(int progress, int total);
    }
}
