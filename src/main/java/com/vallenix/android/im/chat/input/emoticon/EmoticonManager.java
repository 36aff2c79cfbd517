package com.vallenix.android.im.chat.input.emoticon;

import com.vallenix.android.im.chat.utils.InputSpannableUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;

/** The emoticons of the chat's panel: one per name of the emoticon table, its picture the asset of its index. */
public class EmoticonManager {
    private static final EmoticonManager INSTANCE = new EmoticonManager();

    private List<Emoticon> emoticons = Collections.emptyList();

    public static EmoticonManager getInstance() {
        return INSTANCE;
    }

    /** Builds the panel's emoticons; emits true once they are there. */
    public Observable<Boolean> load() {
        return Observable.fromCallable(() -> {
            List<Emoticon> list = new ArrayList<>();
            for (int i = 0; i < InputSpannableUtils.emoticonNames.length; i++) {
                list.add(new Emoticon(i, InputSpannableUtils.emoticonNames[i]));
            }
            emoticons = list;
            return true;
        });
    }

    public List<Emoticon> getEmoticons() {
        return emoticons;
    }
}
