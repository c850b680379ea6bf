/* Stand-in for the maker's SDK enum holder (not served): the window, update and page kinds the SDK answers with. */
package com.raldator.zh.bafenyilib.util;

public class Enum {

    public enum ShowActiveWindowType {
        ShowActiveWindowTypeShare
    }

    public enum ShowUpdateType {
        ShowUpdateTypeNone,
        ShowUpdateTypeForceUpdate
    }

    public enum UrlType {
        UrlTypeFeedBack,
        UrlTypeMoreApp
    }
}
