package com.vallenix.android.common.data;

import com.vallenix.android.network.IJsonable;

import unnamed.JsonUtils;

/** Base of the app's data classes: each writes itself as JSON. */
public class BaseData implements IJsonable {
    @Override
    public String writeJson() {
        return JsonUtils.toJson(this);
    }
}
