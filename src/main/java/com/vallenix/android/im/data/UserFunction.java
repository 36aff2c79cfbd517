package com.vallenix.android.im.data;

import com.vallenix.android.common.data.BaseData;

/** The backend's chat functions of the signed-in user; the chat reads none of its fields. */
public class UserFunction extends BaseData {
}
