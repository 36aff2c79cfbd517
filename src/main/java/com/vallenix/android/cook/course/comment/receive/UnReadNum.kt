package com.vallenix.android.cook.course.comment.receive

/** One entry of UnReadDetail.unreads; nothing reads its fields in this version. */
class UnReadNum
