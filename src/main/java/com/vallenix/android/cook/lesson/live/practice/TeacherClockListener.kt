/*
 * Turns a teacher's add-clock message from the live engine into a tip for the current user. It
 * keeps only type-5 general messages aimed at this user whose inner type is CLOCK_TEACHER_ADD,
 * reads the clock length in seconds from the nested JSON content, and shows it rounded up to
 * minutes.
 */
package com.vallenix.android.cook.lesson.live.practice

import com.blankj.utilcode.util.SpanUtils
import com.vallenix.android.cook.lesson.live.ExerciseNotifyType
import com.vallenix.android.cook.lesson.live.R
import com.vallenix.android.truman.common.data.GeneralMessage
import com.vallenix.android.truman.engine.CallbackListener
import kotlin.math.ceil
import com.google.gson.reflect.TypeToken
import unnamed.AccountManager
import unnamed.GsonUtils

class TeacherClockListener(
    private val autoHideTip: AutoHideTip
) : CallbackListener {

    override fun onGeneralMsgPkt(message: GeneralMessage) {
        if (message.messageType != 5) return
        val targetUserIds = message.targetUserIds ?: return
        if (!targetUserIds.contains(AccountManager.getInstance().getUserId().toInt())) return
        val messageMap = GsonUtils.fromJson(message.message, MessageMapTypeToken().type) as Map<*, *>
        // A message with no type key counts as a clock add. Gson returns numbers as doubles, hence
        // the float parse: 5.0 becomes 5.
        if (messageMap.containsKey("type") && messageMap["type"].toString().toFloat().toInt() !=
            ExerciseNotifyType.CLOCK_TEACHER_ADD.type
        )
            return

        val content = GsonUtils.fromJson(messageMap["content"].toString(), ContentMapTypeToken().type) as Map<*, *>
        val clockTime = content["clockTime"].toString().toDouble().toInt()
        // Rounds up, so 90 s shows 2 minutes and 60 s shows 1.
        val minutes = ceil(clockTime / 60.0).toInt()
        val tip = SpanUtils()
            .append("老师为你增加了 ")
            .append("$minutes")
            .setForegroundColor(0xFFFEE715.toInt())
            .append(" 分钟计时")
            .create()
        autoHideTip.showNormalTip(R.drawable.cook_live_tip_clock, tip)
    }

    class MessageMapTypeToken : TypeToken<Map<String, Any>>() {}
    class ContentMapTypeToken : TypeToken<Map<String, Any>>() {}
}
