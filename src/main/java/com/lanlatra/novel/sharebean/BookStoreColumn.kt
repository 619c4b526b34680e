/*
 * Titles come in a fixed order, so a column's index is the same for both genders: 0 picks, 1 new,
 * 2 classic, 3 popular.
 */
package com.lanlatra.novel.sharebean

/** A column of the bookstore. */
class BookStoreColumn(val title: String) {

    companion object {
        /** The columns for a gender (2 for girls, else boys): recommended, new, classic and popular novels. */
        fun getColumns(gender: Int): List<BookStoreColumn> =
            listOf(if (gender == 2) "女生精选" else "男生精选", "新书抢先", "完本经典", "人气热榜").map(::BookStoreColumn)
    }
}
