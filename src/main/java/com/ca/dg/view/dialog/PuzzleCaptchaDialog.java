/*
 * Slider puzzle captcha dialog. loadPuzzleData decodes two Base64 images and the cutout's y
 * position from a JSON string, hands them to a DragImageView and enables dragging. When a drag
 * ends, the x offset and stored y are sent for checking, and onVerifyResult either shows success
 * and closes or shows an error and requests a new puzzle. puzzleView is assigned in onCreate, so
 * the dialog must be created before loadPuzzleData or onVerifyResult is called.
 */
package com.ca.dg.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ca.dg.R;
import com.ca.dg.netty.NetFacade;
import com.ca.dg.util.ProtoMessages;
import com.ca.http.util.ImageLoader;
import com.ca.dg.view.custom.check.DragImageView;

public class PuzzleCaptchaDialog extends Dialog {
    private DragImageView puzzleView;
    private String shadeImage = "";
    private String cutoutImage = "";

    /**
     * The cutout's y from the last loaded puzzle, sent back with each drag result.
     */
    private int cutoutY = 0;

    public PuzzleCaptchaDialog(@NonNull Context context) {
        this(context, 0);
    }

    public PuzzleCaptchaDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.getWindow().setGravity(Gravity.CENTER);
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Display d = this.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The width is nine tenths of the display width. For example, a 1080-pixel display gives
        // 972 pixels; integer division drops any fraction.
        lp.width = d.getWidth() * 9 / 10;
        getWindow().setAttributes(lp);
        // Touches outside the dialog do not close it; the tv_delete view is the close control.
        setCanceledOnTouchOutside(false);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_block_puzzle);
        puzzleView = (DragImageView) this.findViewById(R.id.dragView);

        this.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PuzzleCaptchaDialog.this.dismiss();
            }
        });

        //默认设置滑块不允许拖动
        puzzleView.setSBUnMove(false);


    }

    //加载拼图数据
    public void loadPuzzleData(String bean) {
        JSONObject data = JSON.parseObject(bean);
        // Missing keys give null strings and a y of 0, since getIntValue returns 0 for an absent
        // key.
        shadeImage = data.getString("shadeImage");
        cutoutImage = data.getString("cutoutImage");
        cutoutY = data.getIntValue("y");

        puzzleView.setBitmaps(ImageLoader.decodeBase64Bitmap(shadeImage), ImageLoader.decodeBase64Bitmap(cutoutImage), data.getIntValue("y"));

        //图片加载以后才可以拖动
        puzzleView.setSBUnMove(true);
        // The drag listener is attached only after images are set, so no drag can be verified
        // before a puzzle is loaded.
        bindDragListener();
    }


    //比对结果
    public void onVerifyResult(String bean) {
        Log.i("我的信息", "beanbean:::" + bean);
        // Only the exact string "true" counts as success; any other value, including null, takes
        // the error branch.
        if ("true".equals(bean)) {
            Log.i("我的信息", "datadatadata:::" + bean);
            puzzleView.showSuccess();

            //让小方块复原
            puzzleView.post(new Runnable() {
                @Override
                public void run() {
                    // The reset is posted to the view's queue, so it runs after the current work
                    // and after dismiss is called below.
                    puzzleView.animateReset();
                }
            });

            //关闭拼图界面
            this.dismiss();
        } else {
            // A failed check shows the error state and asks for a fresh puzzle, which is expected
            // to come back through loadPuzzleData.
            puzzleView.showError();

            //校验失败,刷新拼图
            NetFacade.sendMessage(ProtoMessages.buildCaptchaRefresh());

        }
    }

    //绑定滑动监听事件
    private void bindDragListener() {
        puzzleView.setDragListenner(new DragImageView.DragListener() {
            @Override
            public void onDragFinished(double dragX) {
                // The cast truncates toward zero, so a drag of 123.7 is sent as 123.
                requestVerify((int) dragX);
            }
        });
    }

    //请求校验
    private void requestVerify(int dragX) {
        NetFacade.sendMessage(ProtoMessages.buildPosition(dragX, cutoutY));
    }

}
