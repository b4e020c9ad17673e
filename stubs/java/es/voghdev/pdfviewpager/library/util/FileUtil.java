package es.voghdev.pdfviewpager.library.util;

/**
 * Stand-in for PdfViewPager's file helper (the library is not served here).
 */
public class FileUtil {

    /** The last part of the URL's path: the name the download is stored under. */
    public static String extractFileNameFromURL(String url) {
        return url.substring(url.lastIndexOf('/') + 1);
    }
}
