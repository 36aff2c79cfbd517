/*
 * An API observer for a response with no body, whose result callback ignores every result it gets.
 */
package com.vallenix.android.question.common.logic;

import com.vallenix.android.retrofit.observer.ApiObserverNew;

import unnamed.ApiResult;

class AnswerSync$1 extends ApiObserverNew<ApiResult<Void>> {
    @Override
    public void onResult(ApiResult<Void> voidApiResult) {

    }
}
