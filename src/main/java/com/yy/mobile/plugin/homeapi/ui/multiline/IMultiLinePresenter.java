package com.yy.mobile.plugin.homeapi.ui.multiline;

/**
 * What a multi-line list hands to each of its view holders.
 */
public interface IMultiLinePresenter {
}
