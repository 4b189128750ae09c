/*
 * Full-screen dialog that shows one image for a video id. setVideoId builds the image address and
 * stores it, and show() starts loading it into the dialog's image view. setVideoId must therefore
 * be called before show().
 */
package com.ca.dg.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ca.dg.R;
import com.ca.http.util.ImageLoader;
import com.ca.http.util.Logger;

public class PlaybackDialog extends FullScreenDialog {
    private String imageUrl;
    private ImageView loadImg, closeBtn;

    public PlaybackDialog(Context context) {
        super(context, R.style.dialog_ret_hot_num);
        setContentView(R.layout.dialog_show_play_back);

        loadImg = (ImageView) findViewById(R.id.load_img);
        closeBtn = (ImageView) findViewById(R.id.close);

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlaybackDialog.this.cancel();
            }
        });
    }

    @Override
    public void show() {
        super.show();

        // Loading starts only after super.show() and uses the address stored by the latest
        // setVideoId call.
        ImageLoader.loadImageSkipMemory(imageUrl, getContext(), loadImg, true);
    }

    public void setVideoId(String video) {
        StringBuilder sb = new StringBuilder(video);
        // The path is the first six characters of the id, then characters 6 to 8, then the full id
        // plus .jpg. For example, id ABCDEFGHIJK gives ABCDEF/GHI/ABCDEFGHIJK.jpg. An id shorter
        // than nine characters makes substring throw.
        String part1 = sb.substring(0, 6) + "/";
        String part2 = sb.substring(6, 9) + "/";
        String part3 = video + ".jpg";
        String url = "http://video.media.example/image/" + part1 + part2 +part3;
        imageUrl = url;
        Logger.i("ext", "imgUrl = " + url);
    }
}
