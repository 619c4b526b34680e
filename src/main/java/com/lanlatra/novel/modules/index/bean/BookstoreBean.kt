package com.lanlatra.novel.modules.index.bean

import com.lanlatra.novel.sharebean.SimpleNovelBean

/** The bookstore's lists. */
data class BookstoreBean(
    var recommendsNovel: List<SimpleNovelBean>? = null,
    var newNovel: List<SimpleNovelBean>? = null,
    var classicNovel: List<SimpleNovelBean>? = null,
    var heatNovel: List<SimpleNovelBean>? = null
)

/** An entry of the top banner. */
data class BookstoreBanner(var image: String? = null)
