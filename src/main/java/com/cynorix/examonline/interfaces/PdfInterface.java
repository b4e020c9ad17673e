/*
 * Callback passing a clicked item's type, title, URL and id strings.
 */
package com.cynorix.examonline.interfaces;

public interface PdfInterface
{
    void onPdfClicked(String type,String title,String url,String id);
}
