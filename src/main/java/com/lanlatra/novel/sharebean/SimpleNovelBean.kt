/*
 * Serializable so a novel can travel as an intent extra; as a data class, equal field values make
 * equal novels.
 */
package com.lanlatra.novel.sharebean

import java.io.Serializable

data class SimpleNovelBean(
    var bookId: String? = null,
    var cover: String? = null,
    var title: String? = null,
    var score: Float = 0f,
    var intro: String? = null,
    var author: String? = null,
    var category: String? = null,
    var wordCount: Long = 0
) : Serializable
