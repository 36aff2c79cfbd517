package com.vallenix.android.ui.responsive.recyclerview

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * A grid whose column count is an integer resource (spanCountRes), so that it can differ by screen
 * size.
 */
class RespGridLayoutManager(context: Context, spanCountRes: Int) :
    GridLayoutManager(context, context.resources.getInteger(spanCountRes))
