// Stand-in for SVGAPlayer's obfuscated com.opensource.svgaplayer.O0000O0o: SVGAParser under its obfuscated
// names, with its obfuscated ParseCompletion (O00000o0).
package com.opensource.svgaplayer;

import android.content.Context;

public class O0000O0o extends SVGAParser {

    public interface O00000o0 {
        /** onComplete. */
        void O000000o(O0000Oo0 videoItem);

        /** onError. */
        void O000000o();
    }

    public O0000O0o(Context context) {
        super(context);
    }

    /** parse(assetName, callback). */
    public void O000000o(String assetName, final O00000o0 callback) {
        parse(assetName, new ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                callback.O000000o(new O0000Oo0(videoItem));
            }

            @Override
            public void onError() {
                callback.O000000o();
            }
        });
    }
}
