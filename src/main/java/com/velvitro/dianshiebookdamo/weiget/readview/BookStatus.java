/*
 * Results of turning a page: an end reached, a neighbouring chapter failing, or success.
 */
package com.velvitro.dianshiebookdamo.weiget.readview;

public enum BookStatus {
    NO_PRE_PAGE,
    NO_NEXT_PAGE,
    PRE_CHAPTER_LOAD_FAILURE,
    NEXT_CHAPTER_LOAD_FAILURE,
    LOAD_SUCCESS
}
