package com.dalrovel.android.chushi;

import com.tencent.tinker.loader.TinkerLoader;

/**
 * The patch loader that UniTinkerApplication names: Tinker's own loader.
 */
public class FbTinkerLoader extends TinkerLoader {
}
