/*
 * Converts chat content between the IM SDK's element lists and Android spannable text. On the
 * sending side, toTimElems walks an Editable's emoticon ImageSpans and CalledMemberSpans in start
 * order and emits face and custom elements, filling the gaps with text elements. On the receiving
 * side, buildSpannable turns face elements into emoticon images loaded from assets. Text elements
 * become plain text, with known bracketed names replaced by images through parseEmoticons, and
 * custom type-0 elements become the mentioned member's name. The emoticon index links everything:
 * it is the position in emoticonNames, the asset file name and the digits an ImageSpan covers.
 * enableUrlClicks separately overlays http/https URLSpans with UrlClickSpan.
 */
package com.vallenix.android.im.chat.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.vallenix.android.im.data.custom.CustomData;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMFaceElem;
import com.tencent.imsdk.v2.V2TIMTextElem;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;
import androidx.core.util.Consumer;
import androidx.arch.core.util.Function;
import unnamed.UrlOpener;

public class InputSpannableUtils {
    
    /**
     * Clickable span that hands its URL to UrlOpener with the clicked view's context.
     */
    public static class UrlClickSpan extends ClickableSpan {
        
        public final String url;
        
        public UrlClickSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(@NonNull View widget) {
            UrlOpener.open(widget.getContext(), url);
        }
    }

    /**
     * Background-coloured span that marks a mentioned member's name and id in edited text. It is
     * Parcelable so the span can be written to and rebuilt from a Parcel.
     */
    public static class CalledMemberSpan extends BackgroundColorSpan implements Parcelable {

        private String name;
        private String id;

        public CalledMemberSpan(int color, String name, String id) {
            super(color);
            this.name = name;
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
        
        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // the parcel constructor reads the color first through super(Parcel)
            super.writeToParcel(dest, flags);
            // Name is written before id; the Parcel constructor must read them in this same order.
            dest.writeString(name);
            dest.writeString(id);
        }

        public static final Parcelable.Creator<CalledMemberSpan> CREATOR = new Parcelable.Creator<CalledMemberSpan>() {
            public CalledMemberSpan createFromParcel(Parcel in) {
                return new CalledMemberSpan(in);
            }

            public CalledMemberSpan[] newArray(int size) {
                return new CalledMemberSpan[size];
            }
        };

        public CalledMemberSpan(Parcel in) {
            // super(in) reads the colour first, then name and id follow in the order writeToParcel
            // wrote them.
            super(in);
            name = in.readString();
            id = in.readString();
        }
    }
    
    /**
     * The array position is the emoticon index used for asset names and face elements. Entries
     * keep their brackets so they match the regex groups found by parseEmoticons exactly.
     */
    public static String[] emoticonNames = {
            "[可爱]",
            "[惊讶]",
            "[难过]",
            "[疑问]",
            "[挑逗]",
            "[微笑]",
            "[睡觉]",
            "[亲亲]",
            "[呆]",
            "[大笑]",
            "[奋斗]",
            "[鼓掌]",
            "[花痴]",
            "[嘘]",
            "[拜拜]",
            "[OK]",
            "[花]"
    };

    //表情本地资源
    public static void appendEmoticon(Context context, SpannableStringBuilder stringBuilder, int index, float scale) {
        // The start is captured before appending so the image span covers exactly the digits added
        // below.
        int start = stringBuilder.length();
        // If the asset cannot be opened, the IOException is swallowed before anything is appended,
        // so the emoticon leaves no trace in the text.
        try {
            // The asset path is built from the index, e.g. index 5 loads "emoticon/5.png".
            InputStream inputStream = context.getAssets().open(String.format("emoticon/%s.png", index));
            // 获得图片的bitmap
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            // 在不破坏像素的情况下对位图进行缩放
            Matrix matrix = new Matrix();
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();            
            // The same factor scales both axes with filtering, e.g. a 64x64 image at scale 0.5
            // becomes 32x32.
            matrix.postScale(scale, scale);
            Bitmap newbm = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);

            ImageSpan imageSpan = new ImageSpan(context, newbm, ImageSpan.ALIGN_BOTTOM);
            // The image covers the index written in decimal, e.g. "12" is two characters;
            // toTimElems parses these digits back into the face index.
            String emoticon = String.valueOf(index);
            stringBuilder.append(emoticon);
            stringBuilder.setSpan(imageSpan, start, start + emoticon.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            inputStream.close();
        } catch (IOException e) {
        }
    }

    public static void appendEmoticonById(Context context, SpannableStringBuilder stringBuilder, float scale, Integer emIdx) {
        appendEmoticon(context, stringBuilder, emIdx, scale);
    }

    public static void appendFormattedText(final Context context,
                                           final SpannableStringBuilder stringBuilder, String text, float scale) {
        // Plain pieces are appended verbatim, and each recognised emoticon index is appended as an
        // image.
        parseEmoticons(text, emIdx -> appendEmoticonById(context, stringBuilder,
                scale,
                emIdx), stringBuilder::append);
    }

    @VisibleForTesting
    public static void parseEmoticons(String text, Consumer<Integer> portionConsumer, Consumer<String> textConsumer) {
        // Null or empty text produces no callbacks at all.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Function<String, Integer> indexOfEmoticon = InputSpannableUtils::indexOfEmoticon;
        // The lazy quantifier takes the shortest bracketed run, so "[a][b]" yields two matches
        // rather than one.
        Pattern parttern = Pattern.compile("\\[.*?\\]");
        Matcher matcher = parttern.matcher(text);
        int last = 0;
        while (matcher.find()) {
            int emoticon = indexOfEmoticon.apply(matcher.group());
            // Unknown bracket text is skipped without advancing last, so it stays in the next text
            // slice. For example, "hi[xx][微笑]!" produces text "hi[xx]", then emoticon 5, then text
            // "!".
            if (emoticon < 0) {
                continue;
            }
            // This prevents empty text callbacks when two emoticons are adjacent or the text
            // starts with one.
            if (last < matcher.start()) {
                textConsumer.accept(text.substring(last, matcher.start()));
            }
            portionConsumer.accept(emoticon);
            last = matcher.end();
        }
        if (last < text.length()) {
            textConsumer.accept(text.substring(last));
        }
    }

    public static SpannableStringBuilder toSpannable(List<TIMElem> elems, boolean isLocalSpannable, float scale) {
        return buildSpannable(elems, isLocalSpannable, false, scale);
    }

    public static SpannableStringBuilder buildSpannable(List<TIMElem> elems, boolean isLocalSpannable, boolean isGroupFile, float scale) {
        // The application context is used only to open emoticon assets.
        Context context = Utils.getApp();

        final SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        for (TIMElem e : elems) {
            V2TIMElem v2Elem = e.v2TIMElem;
            // Each TIMElem wraps a V2TIMElem; element types other than face, text and custom are
            // skipped.
            if(v2Elem instanceof V2TIMFaceElem) {
                V2TIMFaceElem v2TIMFaceElem = (V2TIMFaceElem) v2Elem;
                appendEmoticon(context, stringBuilder, v2TIMFaceElem.getIndex(), scale);
            } else if (v2Elem instanceof V2TIMTextElem) {
                V2TIMTextElem v2TIMTextElem = (V2TIMTextElem) v2Elem;
                final String text = v2TIMTextElem.getText();
                if (!TextUtils.isEmpty(text)) {
                    // Carriage returns become newlines, so "\r\n" turns into two line breaks.
                    String realContent = text.replaceAll("\r", "\n");
                    appendFormattedText(context, stringBuilder, realContent, scale);
                }
            } else if (v2Elem instanceof V2TIMCustomElem) {
                V2TIMCustomElem customElem = (V2TIMCustomElem)v2Elem;
                CustomData customData = null;
                try{
                    // The payload is decoded as JSON with the default charset. A parse failure is
                    // printed and the element is skipped.
                    customData = GsonUtils.fromJson(new String(customElem.getData()), CustomData.class);
                }catch (Exception exception) {
                    exception.printStackTrace();
                }
                // Only type 0, the mention payload toTimElems builds, is shown, and only as the
                // plain name without a span.
                if (customData != null && customData.getType() == 0) {
                    if (customData.getCalledMember() != null) {
                        stringBuilder.append(customData.getCalledMember().getName());
                    }
                }
            }
        }
        return stringBuilder;
    }

    public static List<TIMElem> toTimElems(Editable editText) {
        final List<TIMElem> timElems = new ArrayList<>();
        int pos = 0;
        ImageSpan[] imageSpans = editText.getSpans(0,
                editText.length(), ImageSpan.class);
        CalledMemberSpan[] calledMemberSpans = editText.getSpans(0,
                editText.length(), CalledMemberSpan.class);

        // Sorting by start lets the gaps between spans become text elements in reading order.
        for (CharacterStyle s : sortSpansByPosition(editText, imageSpans, calledMemberSpans)) {
            int start = editText.getSpanStart(s);
            int end = editText.getSpanEnd(s);
            if (pos < start) {
                V2TIMTextElem timTextElem = new V2TIMTextElem();
                timTextElem.setText(editText.subSequence(pos, start).toString());
                timElems.add(new TIMElem(timTextElem));
            }
            if (s instanceof ImageSpan) {
                V2TIMFaceElem timFaceElem = new V2TIMFaceElem();
                // The covered text must be the decimal digits written by appendEmoticon; any other
                // text makes parseInt throw NumberFormatException.
                int index = Integer.parseInt(editText.subSequence(start, end).toString());
                timFaceElem.setIndex(index);
                // Name bytes are attached only for indexes inside the table, e.g. 16 carries "[花]"
                // while 17 carries no data.
                if (index < emoticonNames.length) {
                    timFaceElem.setData(emoticonNames[index].getBytes(StandardCharsets.UTF_8));
                }
                timElems.add(new TIMElem(timFaceElem));
            } else if (s instanceof CalledMemberSpan) {
                CalledMemberSpan calledMemberSpan = (CalledMemberSpan)s;
                V2TIMCustomElem customElem = new V2TIMCustomElem();
                CustomData.CalledMember calledMember = new CustomData.CalledMember(calledMemberSpan.getName(), calledMemberSpan.getId());
                CustomData customData = new CustomData(0, calledMember);
                // The mention is serialised as a type-0 CustomData JSON encoded with the default
                // charset, which buildSpannable decodes.
                customElem.setData(GsonUtils.toJson(customData).getBytes());
                timElems.add(new TIMElem(customElem));
            }
            // Moving pos to the span end keeps the covered digits or name from also being sent as
            // text.
            pos = end;
        }
        // Any text after the last span, or the whole text when there are no spans, becomes a final
        // text element.
        if (pos < editText.length()) {
            V2TIMTextElem timTextElem = new V2TIMTextElem();
            timTextElem.setText(editText.subSequence(pos, editText.length()).toString());
            timElems.add(new TIMElem(timTextElem));
        }
        return timElems;
    }

    /**
     * The match must be exact, brackets included; -1 means the name is not a known emoticon.
     */
    public static Integer indexOfEmoticon(String em) {
        for (int i = 0; i < emoticonNames.length; i++) {
            final String emoticonName = emoticonNames[i];
            if (emoticonName.equals(em)) {
                return i;
            }
        }
        return -1;
    }

    public static int compareSpanStart(Editable editText, CharacterStyle s1, CharacterStyle s2) {
        // Span starts are non-negative offsets into the same text, so the subtraction cannot
        // overflow and gives a negative, zero or positive order.
        return editText.getSpanStart(s1) - editText.getSpanStart(s2);
    }

    public static List<CharacterStyle> sortSpansByPosition
            (Editable editText, ImageSpan[] imageSpans, CalledMemberSpan[] calledMemberSpans) {
        List<CharacterStyle> timElems = new ArrayList<>();
        timElems.addAll(Arrays.asList(imageSpans));
        timElems.addAll(Arrays.asList(calledMemberSpans));
        // Collections.sort is stable, so spans with equal starts keep image spans ahead of member
        // spans.
        Collections.sort(timElems, (CharacterStyle s1, CharacterStyle s2) -> compareSpanStart(editText, s1, s2));
        return timElems;
    }
    
    /**
     * Members are listed in the order getSpans returns them, without the position sort that
     * toTimElems applies.
     */
    public static List<CustomData.CalledMember> getCalledMembers(Editable editText) {
        List<CustomData.CalledMember> calledMembers = new LinkedList<>();
        final CalledMemberSpan[] spans = editText.getSpans(0, editText.length(), CalledMemberSpan.class);
        if (spans == null) {
            return calledMembers;
        }
        for (CalledMemberSpan span : spans) {
            calledMembers.add(new CustomData.CalledMember(span.getName(), span.getId()));
        }
        return calledMembers;
    }

    public static void enableUrlClicks(TextView textView) {
        // The LinkMovementMethod is needed for clickable spans to receive touches.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = textView.getText();
        if (text instanceof Spanned) {
            int end = text.length();
            Spanned spannableString = (Spanned)textView.getText();
            URLSpan[] urlSpans = spannableString.getSpans(0, end, URLSpan.class);
            // When there are no URL spans, the text is left untouched and the method returns
            // early.
            if (urlSpans.length == 0) {
                return;
            }
            // The copy keeps every existing span; UrlClickSpan is added over the same range as
            // each qualifying URLSpan.
            SpannableStringBuilder newStyle = new SpannableStringBuilder(text);
            for (URLSpan urlSpan : urlSpans) {
                String url = urlSpan.getURL();
                if (url.indexOf("http://") == 0
                        || url.indexOf("https://") == 0) {
                    newStyle.setSpan(new UrlClickSpan(url),
                            spannableString.getSpanStart(urlSpan),
                            spannableString.getSpanEnd(urlSpan),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            textView.setText(newStyle);
        }
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
