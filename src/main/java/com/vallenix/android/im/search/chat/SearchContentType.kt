package com.vallenix.android.im.search.chat

/** What the chat search looks for (the {contentType} of its route, in any case), with the page's title. */
enum class SearchContentType(val title: String) {
    Text("搜索聊天记录"),
    Image("图片"),
    File("文件"),
    Calendar("日期")
}
