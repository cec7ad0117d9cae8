package com.velneto.presenter.common;

/**
 * What a presenter hands its screen when a request ends: a parsed model, or an HttpErrorModel.
 */
public interface ILoadPVListener {
    <T> void onLoadComplete(T result);

    <T> void onLoadComplete(T result, Class clas);
}
