/*
 * Tests InputSpannableUtils, which turns the chat input's spannable text into IM elements and
 * turns elements back into display text. Emoticons travel as face elements carrying an index plus
 * their bracketed name, and mentioned members travel as custom elements with JSON data. The tests
 * also check `parseEmoticons`' split of plain text into text runs and emoticon indexes, and the
 * summary that MessageConverter builds when all the elements share one text message.
 */
package com.vallenix.android.im

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import com.blankj.utilcode.util.GsonUtils
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.v2.V2TIMCustomElem
import com.tencent.imsdk.v2.V2TIMFaceElem
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMTextElem
import com.vallenix.android.im.chat.utils.InputSpannableUtils
import com.vallenix.android.im.data.custom.CustomData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.MessageConverter

/** I6: message text to IM elements (emoticons, mentioned members) and back. */
@RunWith(RobolectricTestRunner::class)
class InputSpannableTest {
    @Test
    fun textWithEmoticonAndMemberBecomesElementsAndBack() {
        // Builds "hello ", then emoticon 5 at scale 1, then a member span over "@Ann" carrying a
        // colour and user ID u9, then " bye".
        val input = SpannableStringBuilder("hello ")
        InputSpannableUtils.appendEmoticon(RuntimeEnvironment.getApplication(), input, 5, 1f)
        // The start is taken before the append, so the span covers exactly "@Ann".
        val start = input.length
        input.append("@Ann")
        input.setSpan(InputSpannableUtils.CalledMemberSpan(0xFF3F7FBF.toInt(), "@Ann", "u9"), start, input.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        input.append(" bye")

        // Each run becomes one element, in order: text, face, custom, text. `v2TIMElem` unwraps
        // the older type.
        val elems = InputSpannableUtils.toTimElems(input).map { it.v2TIMElem }
        assertEquals("hello ", (elems[0] as V2TIMTextElem).text)
        // The face element carries its index plus its bracketed name as bytes.
        assertEquals(5, (elems[1] as V2TIMFaceElem).index)
        assertEquals("[微笑]", String((elems[1] as V2TIMFaceElem).data))
        // The mention is JSON inside the custom element. It parses to type 0 with the member's ID.
        val member = GsonUtils.fromJson(String((elems[2] as V2TIMCustomElem).data), CustomData::class.java)
        assertEquals(0, member.type)
        assertEquals("u9", member.calledMember.id)
        assertEquals(" bye", (elems[3] as V2TIMTextElem).text)
        assertEquals(4, elems.size)

        // back to text: the emoticon is its picture over its index, the member its name
        val shown = InputSpannableUtils.toSpannable(InputSpannableUtils.toTimElems(input), true, 1f)
        // The emoticon comes back as its index digit under an ImageSpan starting at offset 6,
        // right after "hello ". The member comes back as its name.
        assertEquals("hello 5@Ann bye", shown.toString())
        assertEquals(6, shown.getSpanStart(shown.getSpans(0, shown.length, ImageSpan::class.java).single()))

        // as one message: a text message whose summary names the emoticon
        val message = V2TIMManager.getMessageManager().createTextMessage("hello ")
        elems.drop(1).forEach { message.textElem.appendElem(it) }
        assertEquals("hello [微笑]@Ann bye", MessageConverter.convert(TIMMessage(message)).summary.toString())
    }

    /** Known "[name]"s become emoticons; an unknown one stays in the text around it; CR becomes LF. */
    @Test
    fun emoticonNamesInTextAreParsed() {
        val parts = mutableListOf<Any>()
        // An unknown bracket such as "[x]" stays inside the surrounding text run, so "a[x]b"
        // reaches the first callback as one piece. The known name reaches the second callback as
        // its index, 8 here.
        InputSpannableUtils.parseEmoticons("a[x]b[呆]c", { parts.add(it) }, { parts.add(it) })
        assertEquals(listOf<Any>("a[x]b", 8, "c"), parts)

        val text = V2TIMTextElem().apply { text = "[OK]\r\nok" }
        // "[OK]" becomes index 15. The CR turns into LF and the original LF stays, which gives two
        // line breaks.
        val shown = InputSpannableUtils.toSpannable(listOf(com.tencent.imsdk.TIMElem(text)), false, 1f)
        assertEquals("15\n\nok", shown.toString())
    }
}
