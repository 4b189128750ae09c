/*
 * Runs a dice-shaking game inside a full-screen dialog and shows the roll and any prize. Tapping
 * the result text starts a shake animation and, 500 ms later, sends a request through NetFacade.
 * The reply is expected to reach loadBean, which stores the roll, seat and win amount in static
 * fields shared by every instance. After that, stopShake stops the animation and shows the stored
 * result. Because the fields are static, a new dialog shows an earlier roll at once, and show()
 * clears it when gameNo is not today's date.
 */
package com.ca.dg.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ca.dg.R;
import com.ca.dg.activity.GameRuleActivity;
import com.game.dg.app.AppState;
import com.ca.dg.util.ProtoMessages;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.dg.netty.NetFacade;
import com.ca.dg.view.other.DoneCallback;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BoBingDialog extends FullScreenDialog{

    /**
     * Built once in initViews and used as the shake image's background; releaseAnimation stops it
     * and sets it to null.
     */
    private AnimationDrawable shakeAnimation;
    private ImageView shakeImage,ruleImage;
    private TextView closeText,ruleText,rankText,resultText;
    private FrameLayout ruleLayout;
    private View anchorView;
    /**
     * Blocks a second shake while one is under way; it is cleared by the click handler and set
     * again by showResult.
     */
    private boolean canStart=true;
    public long startTime;
    /**
     * Indexed by die face, so entry 0 is never read for faces 1 to 6; the character '4' picks
     * bo_bing_shai4.
     */
    private final int[] diceDrawables={0, R.drawable.bo_bing_shai1,R.drawable.bo_bing_shai2, R.drawable.bo_bing_shai3,R.drawable.bo_bing_shai4,
            R.drawable.bo_bing_shai5,R.drawable.bo_bing_shai6};
    private final ImageView[] diceViews = new ImageView[6];

    /**
     * Static so a result loaded by loadBean stays after the dialog closes and is seen by later
     * instances; -1 is the value before any load.
     */
    public static Integer seat=-1;
    public static String gameNo,diceResult;
    public static double winAmount;
    DoneCallback callback=null;

    public BoBingDialog(Context context, final View v,DoneCallback callback) {
        super(context, R.style.dialog_ret_hot_num);
        this.anchorView=v;
        this.callback=callback;
        setContentView(R.layout.dialog_bo_bing);
        initViews();
    }

    private void initViews() {
        shakeImage= (ImageView) findViewById(R.id.yaoImg);
        diceViews[0]= (ImageView) findViewById(R.id.shai1);
        diceViews[1]= (ImageView) findViewById(R.id.shai2);
        diceViews[2]= (ImageView) findViewById(R.id.shai3);
        diceViews[3]= (ImageView) findViewById(R.id.shai4);
        diceViews[4]= (ImageView) findViewById(R.id.shai5);
        diceViews[5]= (ImageView) findViewById(R.id.shai6);
        ruleImage= (ImageView) findViewById(R.id.ruleImg);

        resultText= (TextView) findViewById(R.id.result);
        closeText= (TextView) findViewById(R.id.closeTv);
        rankText= (TextView) findViewById(R.id.reportTv);
        ruleText= (TextView) findViewById(R.id.ruleTv);
        ruleLayout= (FrameLayout) findViewById(R.id.fl_rule);

        closeText.setText(AppState.resources.getString(R.string.close));
        ruleText.setText(AppState.resources.getString(R.string.boobing_rule));
        rankText.setText(AppState.resources.getString(R.string.bobing_rank));
        resultText.setText(AppState.resources.getString(R.string.start_bobing));
        shakeAnimation =(AnimationDrawable)getContext().getResources().getDrawable(R.drawable.bo_bing_yao_anim);
        closeText.setOnClickListener(v -> dismiss());

        // Ignored while a shake is running or once a roll is already stored, so each stored roll
        // allows only one request.
        resultText.setOnClickListener(v -> {
            if (!canStart|| diceResult!=null) return;
            canStart=false;
            shakeImage.setVisibility(View.VISIBLE);
            for (ImageView iv:diceViews) {
                iv.setVisibility(View.INVISIBLE);
            }
            shakeImage.setBackground(shakeAnimation);
            shakeAnimation.start();
            // Lets the animation play for half a second before the request is sent; startTime
            // marks when it was sent.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startTime=System.currentTimeMillis();
                    PublicBeanProto.PublicBean.Builder build = ProtoMessages.createBuilder(27);
                    build.setType(3);
                    NetFacade.sendMessage(build.build());
                }
            },500);

        });

        // Shows a roll that is already stored as soon as the dialog is built, with no new shake.
        if (diceResult!=null && diceResult.length()>0){
            showResult();
        }

        rankText.setOnClickListener(v -> {
           // Calls the caller's callback before opening the ranking page in GameRuleActivity, with
           // type 1, the member's currency and the language code in the query.
           callback.onDone();
            Intent intent = new Intent(getContext(), GameRuleActivity.class);
            intent.putExtra("linkState", 3);
            intent.putExtra("url", AppState.getRankingUrl()+"?type="+1+"&currencyName="+AppState.getMemberInit().getMember().getCurrencyName()+"&lang="+AppState.getLanguageCode());
            getContext().startActivity(intent);
        });

        ruleText.setOnClickListener(v -> {
            if (ruleLayout.getVisibility()!=View.VISIBLE){
                // Sets the rule background for every case except HKD currency together with the
                // "tw" language code.
                if (!"HKD".equals(AppState.getMemberInit().getMember().getCurrencyName()) || !"tw".equals(AppState.getLanguageCode())){
                    ruleImage.setBackground(AppState.resources.getDrawable(R.drawable.bobing_rule_bg));
                }
                ruleLayout.setVisibility(View.VISIBLE);
                ruleImage.setVisibility(View.VISIBLE);
            }else{
                ruleLayout.setVisibility(View.INVISIBLE);
                ruleImage.setVisibility(View.INVISIBLE);
            }
        });

        // Tapping the rule image or its frame hides both, which matches the second branch of the
        // rule toggle.
        ruleImage.setOnClickListener(v -> {
            ruleLayout.setVisibility(View.INVISIBLE);
            ruleImage.setVisibility(View.INVISIBLE);
        });
        ruleLayout.setOnClickListener(v -> {
            ruleLayout.setVisibility(View.INVISIBLE);
            ruleImage.setVisibility(View.INVISIBLE);
        });
    }


    /**
     * Meant to run after loadBean has stored the reply, since showResult reads only the static
     * fields.
     */
    public void stopShake(){
        if (shakeAnimation!=null && shakeAnimation.isRunning()){
            shakeAnimation.stop();
        }
        showResult();
    }

    private void showResult(){
        // Clears the shake lock and hides the shake image before the empty check, so an empty
        // result still ends the shake.
        canStart=true;
        shakeImage.setVisibility(View.GONE);
        if(diceResult==null || diceResult.length()==0) return;
        // Each character is one die face: a roll of "142366" fills dice 1 to 6 with faces 1, 4, 2,
        // 3, 6 and 6.
        for (int j = 0; j < diceResult.length(); j++) {
            diceViews[j].setVisibility(View.VISIBLE);
            diceViews[j].setBackgroundResource(diceDrawables[Integer.parseInt(""+diceResult.charAt(j))]);
        }
        String resultStr = "";
        // Maps the seat code from loadBean to its prize name; a seat outside 0 to 12 leaves the
        // text empty.
        switch (seat) {
            case 0:
                resultStr = AppState.resources.getString(R.string.ret_no);
                break;
            case 1:
                resultStr = AppState.resources.getString(R.string.bobing_yixiu);
                break;
            case 2:
                resultStr = AppState.resources.getString(R.string.bobing_erju);
                break;
            case 3:
                resultStr = AppState.resources.getString(R.string.bobing_sijin);
                break;
            case 4:
                resultStr = AppState.resources.getString(R.string.bobing_sanhong);
                break;
            case 5:
                resultStr = AppState.resources.getString(R.string.bobing_duitang);
                break;
            case 6:
                resultStr = AppState.resources.getString(R.string.bobing_sihong);
                break;
            case 7:
                resultStr = AppState.resources.getString(R.string.bobing_wuzi);
                break;
            case 8:
                resultStr = AppState.resources.getString(R.string.bobing_wuhong);
                break;
            case 9:
                resultStr = AppState.resources.getString(R.string.bobing_liuhei);
                break;
            case 10:
                resultStr = AppState.resources.getString(R.string.bobing_liujing);
                break;
            case 11:
                resultStr = AppState.resources.getString(R.string.bobing_liuhong);
                break;
            case 12:
                resultStr = AppState.resources.getString(R.string.bobing_jinhua);
                break;
        }
        // A positive amount is added after the prize name, for example name + win text + "88.0"
        // when winAmount is 88.
        if (winAmount>0){
            resultStr=resultStr+AppState.resources.getString(R.string.bobing_win_lottery)+winAmount;
        }
        resultText.setText(resultStr);
    }

    public void releaseAnimation(){
        if (shakeAnimation!=null){
            if (shakeAnimation.isRunning()){
                shakeAnimation.stop();
            }
            shakeAnimation=null;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        anchorView=null;
        if (anchorView!=null) {
            anchorView.setVisibility(View.VISIBLE);
            anchorView = null;
        }
        releaseAnimation();
    }

    /**
     * The first entry of the double list is the win amount, and an empty list gives 0; the other
     * three fields are copied from the reply as they are.
     */
    public static void loadBean(PublicBeanProto.PublicBean bean) {
        if (bean.getDListList()!=null && !bean.getDListList().isEmpty()) {
            winAmount = bean.getDList(0);
        }else{
            winAmount=0;
        }
        gameNo=bean.getGameNo();
        diceResult = bean.getObject(); // 点子结果
        seat = bean.getSeat();
    }

    @Override
    public void show() {
        super.show();
        if (diceResult==null) return;
        // gameNo is compared with today's date as yyyyMMdd, so a stored roll is kept only on the
        // day it was made; otherwise all static state is reset and the dice are hidden.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String currentDate = sdf.format(new Date());
        if (!currentDate.equals(gameNo)){
            gameNo=null;
            diceResult=null;
            seat=null;
            winAmount=0;
            for (ImageView iv:diceViews) {
                iv.setVisibility(View.INVISIBLE);
            }
            resultText.setText(R.string.start_bobing);
        }
    }
}
