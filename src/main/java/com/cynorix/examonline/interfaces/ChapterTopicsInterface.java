/*
 * Like the chapter callback, with an extra topic id string appended last.
 */
package com.cynorix.examonline.interfaces;

public interface ChapterTopicsInterface
{
    void onChapterClicked(String chapterId,String chapterName, String subjectId, String subjectName, String standard, String topicId);
}
