/*
 * Callback passing a clicked chapter's id and name along with its subject and standard.
 */
package com.cynorix.examonline.interfaces;

public interface ChapterInterface
{
    void onChapterClicked(String chapterId,String chapterName, String subjectId, String subjectName, String standard);
}
