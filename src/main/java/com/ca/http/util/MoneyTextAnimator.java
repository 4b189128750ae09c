package com.ca.http.util;

import com.ca.dg.view.other.TableMoneyTxt;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.LinkedList;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;

/**
 * 金额体现随机动画
 */
public class MoneyTextAnimator {

	private static final int STEPS_PER_SECOND = 50;

	private static final Map<TableMoneyTxt, WeakReference<TextSequencer>> RUNNING = new WeakHashMap<TableMoneyTxt, WeakReference<TextSequencer>>();

	 /**
	  * The sign only sets the add flag, and the magnitude is animated. Zero takes the else branch,
	  * so the flag is false. The 5000 passed on is ignored by animateMoney.
	  */
	 public static void setMoneyAnimated(TableMoneyTxt tv, float money){
		 if(money > 0){
			 tv.setAddFlg(true);
		 }else{
			 money = money * -1;
			 tv.setAddFlg(false);
			 
		 }
		 animateMoney(tv, money, 5000);
		 
	 }

	/**
	 * Animates a TextView text with non linear random values.
	 * 
	 * @param view to animate
	 * @param value to display
	 * @param duration not used; the real duration is picked from the value
	 */
	public  static void animateMoney(TableMoneyTxt view, float value, long duration) {
		WeakReference<TextSequencer> running = RUNNING.get(view);
		TextSequencer old = running == null ? null : running.get();
		if (old != null) {
			view.removeCallbacks(old);
		}
		if(value == 0){
			view.setTableMoneyTxt("0");
			return;
		}
		long  realDuration = 0;
		// The duration is tiered by amount: under 3000 is 1 s, under 10000 is 2 s, otherwise 3 s.
		if(value < 3000){
			realDuration = 1000;
		}else if(value < 10000){
			realDuration = 2000;
		}else{
			realDuration = 3000;
		}
		double  realSpS  = ((double)realDuration) / 1000f;
		// Step count is 50 per second of duration, e.g. 2000 ms gives 100 steps.
		String[] steps = splitAmount(value, (int)(STEPS_PER_SECOND * realSpS));

		// Sequence step texts with a timer
		TextSequencer sequencer = new TextSequencer(view, steps, realDuration);
		view.removeCallbacks(sequencer);
		RUNNING.put(view, new WeakReference<TextSequencer>(sequencer));
		view.post(sequencer);
	}

	private static String[] splitAmount(float amount, int steps) {
		Random r = new Random();
		LinkedList<String> list = new LinkedList<String>();
		list.add("0");
		float remaining = amount;
		int total = 0;
		while (true) {
			// at least 1 per step, so small amounts still come to an end
			int next = Math.max(1, (int) (r.nextFloat() * amount * 2 / steps));
			System.out.println("next:"+next);
			remaining -= next;
			// This stops before the running total would pass the amount. The negated test also
			// breaks on NaN.
			if (!(remaining >= 0)) {
				break;
			}
			total += next;
			list.add(String.valueOf(total));
		}
		// The exact final amount is always the last frame, shown without ".0" when whole.
		if (isWholeNumber(amount)) {
			list.add(String.valueOf((int) amount));
		} else {
			list.add(new BigDecimal(String.valueOf(amount)).toPlainString());
		}
		return list.toArray(new String[0]);
	}
	
	private static boolean isWholeNumber(float d) {
		String str = String.valueOf(d);
		// Only digits after the dot are checked, so an exponent form such as "1.0E7" counts as not
		// whole.
		for (int i = str.indexOf(".") + 1, l = str.length(); i < l; i++) {
			if (str.charAt(i) != '0') {
				return false;
			}
		}
		return true;
	}

	/**
	 * A runnable that cycles the text of a TextView with a specified delay between each cycle.
	 */
	static class TextSequencer implements Runnable {

		private long delayMillis;

		private String[] steps;

		private int index = 0;

		private final TableMoneyTxt target;

		/**
		 * @param view to cycle text
		 * @param values
		 *            containing texts that will be cycled into the view.
		 * @param duration of the animation, in milliseconds
		 */
		TextSequencer(TableMoneyTxt view, String[] values, long duration) {
			this.target = view;
			this.steps = values;
			// Frames are spread evenly over the duration, e.g. 1000 ms over 60 values gives 16 ms
			// each.
			this.delayMillis = duration / values.length;
		}


		@Override
		public void run() {
			if (index > steps.length - 1) {
				target.removeCallbacks(this);
				return;
			}
			target.setTableMoneyTxt(steps[index++]);

			// This drops any pending post first, so the runnable is never queued twice.
			target.removeCallbacks(this);
			target.postDelayed(this, delayMillis);
		}

	}
}
