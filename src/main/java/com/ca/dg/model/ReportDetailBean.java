/*
 * Holds one bet item of a bet-record detail (bet key, odds text, display label, stake, win amount
 * and yuKou) through plain getters and setters. It also carries per-game lookup tables made of
 * static key arrays, instance label arrays and static odds arrays. These arrays line up by index,
 * so the same position in bjlKeys, bjlKeyStrId and bjlOdds describes one bet type. The label
 * arrays are filled from AppState.resources each time an instance is created.
 */
package com.ca.dg.model;

import com.ca.dg.R;
import com.game.dg.app.AppState;

/**
 * 注单详情下注项数据封装
 */
public class ReportDetailBean {

    private String key;
    private String odds;
    private String keyStrId;
    private double betMoney;
    /**
     * Both winMaoney and yuKou start at 0, so a bean built by either constructor reports no win
     * and no yuKou until a setter runs.
     */
    private double winMaoney = 0;
    private double yuKou = 0;

    public ReportDetailBean() {
    }

    /**
     * Sets key, odds and stake through the setters; winMaoney and yuKou keep their 0 defaults.
     */
    public ReportDetailBean(String key, String odds, double betMoney) {
        setKey(key);
        setOdds(odds);
        setKeyStrId(keyStrId);
        setBetMoney(betMoney);
    }

    public double getYuKou(){
        return yuKou;
    }
    public void setYuKou(double yuKou){
        this.yuKou=yuKou;
    }
    public double getBetMoney() {
        return betMoney;
    }

    public void setBetMoney(double betMoney) {
        this.betMoney = betMoney;
    }

    public String getKey() {
        return key;
    }
    public String getOdds() {
        return odds;
    }
    public String getKeyStrId() {
        return keyStrId;
    }
    public double getWinMaoney() {
        return winMaoney;
    }

    public void setKey(String key) {
        this.key = key;
    }
    public void setOdds(String odds) {
        this.odds = odds;
    }
    public void setKeyStrId(String keyStrId) {
        this.keyStrId = keyStrId;
    }
    public void setWinMaoney(double winMaoney) {
        this.winMaoney = winMaoney;
    }

    @Override
    public String toString() {
        // yuKou is left out of the text, and winMaoney is printed under the name winMoney.
        return "{key:" + key + ",odds:" + odds + ",keyStrId:" + keyStrId
        		 + ",betMoney:" + betMoney + ",winMoney:" + winMaoney + "}";
    }

	//百家乐下注类型
	public static String[] bjlKeys={"banker","player","tie","pPair","bPair","big","small",
			"banker6","super6","bBX","pBX","pBonus","bBonus","anyPair","perfectPair"};
	/**
	 * This is an instance field, so every new ReportDetailBean looks up all these strings again.
	 * AppState.resources must be non-null before construction, or field initialization throws
	 * NullPointerException. Index 7 joins the banker label and the comm label in brackets,
	 * matching bjlKeys[7] "banker6".
	 */
	public String[] bjlKeyStrId={AppState.resources.getString(R.string.banker),AppState.resources.getString(R.string.player),AppState.resources.getString(R.string.tie),AppState.resources.getString(R.string.pPair),AppState.resources.getString(R.string.bPair),AppState.resources.getString(R.string.big),AppState.resources.getString(R.string.small),AppState.resources.getString(R.string.banker)+"("+AppState.resources.getString(R.string.comm)+")",AppState.resources.getString(R.string.luck6),AppState.resources.getString(R.string.banker)+AppState.resources.getString(R.string.bx),AppState.resources.getString(R.string.player)+AppState.resources.getString(R.string.bx),AppState.resources.getString(R.string.player_dragon_bonus),AppState.resources.getString(R.string.banker_dragon_bonus),AppState.resources.getString(R.string.any_pair),AppState.resources.getString(R.string.perfect_pair)};
	/**
	 * Fifteen odds texts in bjlKeys order, kept as "1:x" strings and not parsed here; for example,
	 * index 0 "banker" pairs with "1:0.95" and index 14 "perfectPair" with "1:25".
	 */
	public static  String[] bjlOdds= {"1:0.95","1:1","1:8","1:11","1:11","1:0.5","1:1.5","1:1","1:12","1:1","1:1","1:1","1:1","1:5","1:25"};
	//轮盘下注类型
	public static String[] roulKeys={"direct","separate","street","angle","line","three","four","firstRow",
			"sndRow","thrRow","firstCol","sndCol","thrCol",
			"red","black","odd","even","low","high"};
	/**
	 * Nineteen labels aligned with roulKeys. The first six are fixed Chinese literals, not
	 * resource strings. firstRow to thrRow take the col1 to col3 resources, while firstCol to
	 * thrCol show the ranges 1-12, 13-24 and 25-36.
	 */
	public String[] roulKeyStrId={"直注","分注","街注","角注","线注","三数",AppState.resources.getString(R.string.four),AppState.resources.getString(R.string.col1),AppState.resources.getString(R.string.col2),AppState.resources.getString(R.string.col3),"1-12","13-24","25-36",AppState.resources.getString(R.string.red),AppState.resources.getString(R.string.black),AppState.resources.getString(R.string.odd),AppState.resources.getString(R.string.even),"1-18","19-36"};
	/**
	 * Odds for the nineteen roulKeys in order: direct is 1:35, the three rows and three columns
	 * are 1:2, and the six keys from red to high are 1:1.
	 */
	public static String[] roulOdds={"1:35","1:17","1:11","1:8","1:5","1:11","1:8","1:2","1:2","1:2","1:2","1:2","1:2","1:1","1:1","1:1","1:1","1:1","1:1"};
	//骰宝下注类型
	public static String[] sicboKeys={"threeForces","nineWayGards","pairs","surroundDices","big","small","odd","even","allDices"};
	public String[] sicboKeyStrId={AppState.resources.getString(R.string.threeForces),AppState.resources.getString(R.string.nineWayGards),AppState.resources.getString(R.string.pairs),AppState.resources.getString(R.string.surroundDices),AppState.resources.getString(R.string.big),AppState.resources.getString(R.string.small),AppState.resources.getString(R.string.odd),AppState.resources.getString(R.string.even),AppState.resources.getString(R.string.allDices)};
	/**
	 * Nine odds matching sicboKeys; for example, surroundDices at index 3 gives 1:180.
	 */
	public static String[] sicboOdds={"1:2","1:5","1:10","1:180","1:1","1:1","1:1","1:1","1:30"};
	/**
	 * Point totals as strings, highest first, with no label array of their own.
	 */
	public static String[] sicboPointsKeys={"17","16","15","14","13","12","11","10","9","8","7","6","5","4"};
	/**
	 * Aligned with sicboPointsKeys: "10" sits at index 7 and gives 1:6. The list is symmetric, so
	 * 17 and 4 give 1:60, 16 and 5 give 1:30, and totals 12 down to 9 all give 1:6.
	 */
	public static String[] sicboPointsOdds={"1:60","1:30","1:17","1:12","1:8","1:6","1:6","1:6","1:6","1:8","1:12","1:17","1:30","1:60"};
//急速骰宝
	public static String[] jssicboKeys={"big","small","odd","even"};
	public String[] jssicboKeyStrId={AppState.resources.getString(R.string.big),AppState.resources.getString(R.string.small),AppState.resources.getString(R.string.odd),AppState.resources.getString(R.string.even)};
	/**
	 * All four quick sic bo keys share 1:0.95.
	 */
	public static String[] jssicboOdds={"1:0.95","1:0.95","1:0.95","1:0.95"};
	
	//牛牛下注类型
	public static String[] bullKeys={"player1Double","player2Double","player3Double","player1Equal","player2Equal","player3Equal","player1Many","player2Many","player3Many",
		"banker1Double","banker2Double","banker3Double","banker1Equal","banker2Equal","banker3Equal","banker1Many","banker2Many","banker3Many"};
	/**
	 * Eighteen labels aligned with bullKeys; no odds array is kept for this game.
	 */
	public String[] bullStrIds={AppState.resources.getString(R.string.player1Double),AppState.resources.getString(R.string.player2Double),AppState.resources.getString(R.string.player3Double),AppState.resources.getString(R.string.player1Equal),AppState.resources.getString(R.string.player2Equal),AppState.resources.getString(R.string.player3Equal),AppState.resources.getString(R.string.player1Many),AppState.resources.getString(R.string.player2Many),AppState.resources.getString(R.string.player3Many),AppState.resources.getString(R.string.banker1Double),AppState.resources.getString(R.string.banker2Double),AppState.resources.getString(R.string.banker3Double),AppState.resources.getString(R.string.banker1Equal),AppState.resources.getString(R.string.banker2Equal),AppState.resources.getString(R.string.banker3Equal),AppState.resources.getString(R.string.banker1Many),AppState.resources.getString(R.string.banker2Many),AppState.resources.getString(R.string.banker3Many)};
	
//安达巴哈
	public static String[] andarbaharKeys={"andarNo","andar","bahar","baharNo","points1","points2","points3","points4","points5","points6","points7","points8"};
	/**
	 * Index 0 andarNo and index 3 baharNo get the side label plus the firstCard text. Indexes 4 to
	 * 11 put a card-count range, from "1-5" to "41+", before the cardnum text.
	 */
	public String[] andarbaharKeyStrIds={AppState.resources.getString(R.string.andar)+AppState.resources.getString(R.string.firstCard),AppState.resources.getString(R.string.andar),AppState.resources.getString(R.string.bahar),AppState.resources.getString(R.string.bahar)+AppState.resources.getString(R.string.firstCard),"1-5"+AppState.resources.getString(R.string.cardnum),"6-10"+AppState.resources.getString(R.string.cardnum),"11-15"+AppState.resources.getString(R.string.cardnum),"16-25"+AppState.resources.getString(R.string.cardnum),"26-30"+AppState.resources.getString(R.string.cardnum),"31-35"+AppState.resources.getString(R.string.cardnum),"36-40"+AppState.resources.getString(R.string.cardnum),"41+"+AppState.resources.getString(R.string.cardnum)};
	/**
	 * Twelve odds in andarbaharKeys order; for example, points8 ("41+") at index 11 gives 1:110.
	 */
	public  static String[] andarbaharOdds={"1:15","1:0.9","1:1","1:15.5","1:2","1:3","1:4","1:3","1:13","1:22","1:45","1:110"};
//龙虎
	public static String[] dtKeys={"dragon","tiger","tie","dragonRed","dragonBlack","tigerRed","tigerBlack","dragonOdd","tigerOdd","dragonEven","tigerEven"};
	public String[] dtKeyStrIds={AppState.resources.getString(R.string.dragon),AppState.resources.getString(R.string.tiger),AppState.resources.getString(R.string.tie),AppState.resources.getString(R.string.dragon)+AppState.resources.getString(R.string.red),AppState.resources.getString(R.string.dragon)+AppState.resources.getString(R.string.black),AppState.resources.getString(R.string.tiger)+AppState.resources.getString(R.string.red),AppState.resources.getString(R.string.tiger)+AppState.resources.getString(R.string.black),AppState.resources.getString(R.string.dragon)+AppState.resources.getString(R.string.odd),AppState.resources.getString(R.string.tiger)+AppState.resources.getString(R.string.odd),AppState.resources.getString(R.string.dragon)+AppState.resources.getString(R.string.even),AppState.resources.getString(R.string.tiger)+AppState.resources.getString(R.string.even)};
	public static String[] dtOdds={"1:1","1:1","1:8","1:0.9","1:0.9","1:0.9","1:0.9","1:0.75","1:0.75","1:1.05","1:1.05"};
	/**
	 * Same eleven entries as dtOdds except indexes 0 and 1 (dragon and tiger), which hold 1:0.97
	 * instead of 1:1.
	 */
	public static String[] dtOddsSHY={"1:0.97","1:0.97","1:8","1:0.9","1:0.9","1:0.9","1:0.9","1:0.75","1:0.75","1:1.05","1:1.05"};

	public static String[] chKeys={"bonus","ante","bid"};
	/**
	 * Labels for chKeys; no odds array is kept for these three keys.
	 */
	public String[] chKeyStrIds={AppState.resources.getString(R.string.bonus),AppState.resources.getString(R.string.ante),AppState.resources.getString(R.string.bid)};

	//三张扑克
	public static String[] tcKeys={"black","luck","red","threeKind","straightFlush","flush","straight"};
	public String[] tcKeyStrIds={AppState.resources.getString(R.string.black),AppState.resources.getString(R.string.luck),AppState.resources.getString(R.string.red),AppState.resources.getString(R.string.tc_6),AppState.resources.getString(R.string.CardType_9),AppState.resources.getString(R.string.CardType_6),AppState.resources.getString(R.string.tc_3)};
	/**
	 * Seven odds in tcKeys order: black, luck and red are 1:0.95, then threeKind 1:120 down to
	 * straight 1:7.
	 */
	public static String[] tcOdds={"1:0.95","1:0.95","1:0.95","1:120","1:100","1:8","1:7"};

	public static String[] fsedieKeys={"nineWayGards","threeForces","threeDifferent"};
	/**
	 * The index pairing follows fsedieKeys as written: nineWayGards gets the sicbozero label,
	 * threeForces the one label and threeDifferent the sicbofour label.
	 */
	public String[] fsedieKeyStrIds={AppState.resources.getString(R.string.sicbozero),  AppState.resources.getString(R.string.one),AppState.resources.getString(R.string.sicbofour)};
	public static String[] fsedieOdds={"1:5","1:1","1:1"};
	//色碟
	public static String[] sedieKeys={"zero","one","three","four","odd","even"};
	public String[] sedieKeyStrIds={AppState.resources.getString(R.string.sicbozero),AppState.resources.getString(R.string.one),  AppState.resources.getString(R.string.three), AppState.resources.getString(R.string.sicbofour),  AppState.resources.getString(R.string.odd),AppState.resources.getString(R.string.even)};
	/**
	 * Six odds in sedieKeys order: zero and four are 1:12, one and three 1:2.6, odd and even
	 * 1:0.96.
	 */
	public static String[] sedieOdds={"1:12","1:2.6","1:2.6","1:12","1:0.96","1:0.96"};
	//番摊
	public static String[] fantanKeys={"fan","jiao","sanmen","nian","tong"};
	/**
	 * A separate fantan table for odd and even, with its labels in fantanKeyStrIds2 and odds in
	 * fantanPointsOdds2. Its indexes are separate from fantanKeys.
	 */
	public static String[] fantanKeys2={"odd","even"};
	public String[] fantanKeyStrIds2={AppState.resources.getString(R.string.odd),AppState.resources.getString(R.string.even)};
	public String[] fantanKeyStrIds={AppState.resources.getString(R.string.fan),AppState.resources.getString(R.string.jiao),AppState.resources.getString(R.string.sanmen),AppState.resources.getString(R.string.nian),AppState.resources.getString(R.string.tong)};
	/**
	 * Five odds in fantanKeys order; for example, sanmen at index 2 gives 1:0.316.
	 */
	public static String[] fantanPointsOdds={"1:2.85","1:0.95","1:0.316","1:1.9","1:0.475"};
	public static String[] fantanPointsOdds2={"1:0.95","1:0.95"};

	//三公
	public static String[] threeFaceKeys={"banker1","tie1","player1","banker2","tie2","player2","banker3","tie3","player3","bankerPair","pair1","pair2","pair3","bankerTp","tp1","tp2","tp3"};
	/**
	 * Seventeen labels aligned with threeFaceKeys. Banker and tie entries append the seat number
	 * and a space, and player entries use the player1 to player3 resources. The pair and tp groups
	 * add the pair_plus or san_face_s text after a space.
	 */
	public String[] threeFaceKeyStrIds={AppState.resources.getString(R.string.banker)+"1 ",AppState.resources.getString(R.string.tie)+"1 ",AppState.resources.getString(R.string.player1),AppState.resources.getString(R.string.banker)+"2 ",AppState.resources.getString(R.string.tie)+"2 ",AppState.resources.getString(R.string.player2),AppState.resources.getString(R.string.banker)+"3 ",AppState.resources.getString(R.string.tie)+"3 ",AppState.resources.getString(R.string.player3),AppState.resources.getString(R.string.banker)+" "+ AppState.resources.getString(R.string.pair_plus),AppState.resources.getString(R.string.player1)+" "+ AppState.resources.getString(R.string.pair_plus),AppState.resources.getString(R.string.player2)+" "+ AppState.resources.getString(R.string.pair_plus),AppState.resources.getString(R.string.player3)+" "+ AppState.resources.getString(R.string.pair_plus),AppState.resources.getString(R.string.banker)+" "+ AppState.resources.getString(R.string.san_face_s),AppState.resources.getString(R.string.player1)+" "+ AppState.resources.getString(R.string.san_face_s),AppState.resources.getString(R.string.player2)+" "+ AppState.resources.getString(R.string.san_face_s),AppState.resources.getString(R.string.player3)+" "+ AppState.resources.getString(R.string.san_face_s)};
	/**
	 * Odds in threeFaceKeys order: tie entries are 1:24, banker, player and pair entries 1:1, and
	 * the four tp entries 1:70.
	 */
	public static String[] threeFaceOdds={"1:1","1:24","1:1","1:1","1:24","1:1","1:1","1:24","1:1","1:1","1:1","1:1","1:1","1:70","1:70","1:70","1:70"};
}
