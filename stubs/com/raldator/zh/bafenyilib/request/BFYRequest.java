/* Stand-in for the maker's SDK server requests (not served): there is no server, so requests answer unsuccessfully. */
package com.raldator.zh.bafenyilib.request;

public class BFYRequest {

    public interface MoreAppPicListener {
        void onResult(boolean isSuccess, String img);
    }

    public static void getMoreAppPic(MoreAppPicListener listener) {
        listener.onResult(false, null);
    }
}
