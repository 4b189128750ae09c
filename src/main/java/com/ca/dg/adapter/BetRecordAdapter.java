/*
 * Fills list rows for bet history from a single shared list of items, choosing the row layout from
 * a viewType fixed at construction. In viewType 2, rows show AutoBetParams items. In every other
 * viewType, rows show BetDetail items, and their result column is built by setResultText from a
 * comma- or pipe-separated result string whose format depends on the table id. Rows are recycled
 * through holder objects stored as view tags, so each bind first resets the fields it may leave
 * untouched. A ReportDetailDialog is created lazily on row clicks, cached, and freed by release().
 */
package com.ca.dg.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.model.AutoBetParams;
import com.ca.dg.model.BetDetail;
import com.ca.http.util.Logger;
import com.ca.dg.view.dialog.ReportDetailDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The static colours are shared by all instances: red for banker, dragon or negative win/loss,
 * blue for player or tiger, green for tie or positive win/loss.
 */
@Deprecated
public class BetRecordAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Raw list whose element type must match viewType: AutoBetParams for viewType 2, BetDetail
	 * otherwise, because getView casts without checking.
	 */
	private ArrayList items = new ArrayList();
	/**
	 * 2 selects the record layout, 1 the report layout with a road-type column, and any other
	 * value the plain report layout; it never changes after construction, so recycled rows always
	 * carry the matching holder type.
	 */
	private int viewType = 0;
	/**
	 * Cached between clicks and rebuilt only when the clicked bet needs a different game type key.
	 */
	private ReportDetailDialog betDialog;
	public static int blueColor = Color.rgb(80, 166, 254);
	public static int redColor = Color.rgb(254, 6, 18);
	public static int greenColor = Color.rgb(106, 214, 30);

	public BetRecordAdapter(Context context) {
		this.context = context;
	}

	public BetRecordAdapter(Context context, int viewType) {
		this(context);
		this.viewType = viewType;
	}

	/**
	 * Appends rather than replaces, so callers wanting a fresh list call clear() first; a null
	 * list is ignored without a refresh.
	 */
	public void addItems(List list) {
		if (list != null) {
			items.addAll(list);
			notifyDataSetChanged();
		}
	}

	public void clear() {
		items.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	/**
	 * The position doubles as the id, so ids shift whenever items are cleared or inserted.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Inflates and tags a new row only when convertView is null; otherwise it reuses the tagged
	 * holder and rebinds every field, because the recycled row still shows the values from its
	 * previous item.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		try {
			if (viewType == 2) {
				GoodWayHolder holder = null;
				if (convertView == null) {
					convertView = LayoutInflater.from(context).inflate(
							R.layout.item_goodway_record, parent, false);
					holder = new GoodWayHolder();
					holder.sortNum = (TextView) convertView
							.findViewById(R.id.sort_num);
					holder.gameName = (TextView) convertView
							.findViewById(R.id.game_name);
					holder.startTime = (TextView) convertView
							.findViewById(R.id.start_time);
					holder.stopTime = (TextView) convertView
							.findViewById(R.id.stop_time);
					holder.betNum = (TextView) convertView
							.findViewById(R.id.bet_num);
					holder.betAmount = (TextView) convertView
							.findViewById(R.id.bet_amount);
					holder.payout = (TextView) convertView
							.findViewById(R.id.payout);
					holder.winLoss = (TextView) convertView
							.findViewById(R.id.win_loss);
					convertView.setTag(holder);
				} else {
					holder = (GoodWayHolder) convertView.getTag();
				}
				// Win/loss is payout minus bets as a double, e.g. payout 150 and bets 100 show
				// "50.0".
				final AutoBetParams betParams = (AutoBetParams) items
						.get(position);
				holder.sortNum.setText((position + 1) + "");
				holder.gameName.setText(betParams.getId() + "");
				holder.startTime.setText(betParams.getTime());
				// Type 1 shows the running text, 2 the settlement text and 3 the real end time;
				// any other type leaves the column blank.
				String stopTime = "";
				if (betParams.getType() == 1) {
					stopTime = AppState.resources.getString(R.string.runing);
				}
				if (betParams.getType() == 2) {
					stopTime = AppState.resources
							.getString(R.string.settlement);
				}
				if (betParams.getType() == 3) {
					stopTime = betParams.getEndTime();
				}
				holder.stopTime.setText(stopTime);
				holder.betNum.setText(betParams.getTimes() + "");
				holder.betAmount.setText(betParams.getBets() + "");
				holder.payout.setText(betParams.getPayout() + "");
				holder.winLoss.setText((betParams.getPayout().doubleValue() - betParams
						.getBets().doubleValue()) + "");
			} else {
				ReportHolder holder = null;
				if (convertView != null) {
					holder = (ReportHolder) convertView.getTag();

				} else {
					holder = new ReportHolder();

					// Only the viewType 1 layout has a road_type view, so holder.roadType stays
					// null in the other report layouts and is read only when viewType is 1.
					if (viewType != 1) {
						convertView = LayoutInflater.from(context).inflate(
								R.layout.item_report, parent, false);
					} else {
						convertView = LayoutInflater.from(context).inflate(
								R.layout.item_goodway_report, parent, false);
						holder.roadType = (TextView) convertView
								.findViewById(R.id.road_type);
					}
					holder.sortNum = (TextView) convertView
							.findViewById(R.id.sort_num);
					holder.gameName = (TextView) convertView
							.findViewById(R.id.game_name);
					holder.calTime = (TextView) convertView
							.findViewById(R.id.cal_time);
					holder.betPoint = (TextView) convertView
							.findViewById(R.id.bet_point);
					holder.availableBet = (TextView) convertView
							.findViewById(R.id.available_bet);
					// Keeps the layout's original colour so a settled row can restore it after a
					// recycled row was greyed out by the undo, freeze or unsettled branch.
					holder.availableBetColor = holder.availableBet.getTextColors();
					holder.result1 = (TextView) convertView
							.findViewById(R.id.result1);
					holder.result2 = (TextView) convertView
							.findViewById(R.id.result2);
					holder.result3 = (TextView) convertView
							.findViewById(R.id.result3);
					holder.resultTv = (TextView) convertView
							.findViewById(R.id.result_tv);
					holder.winLoss = (TextView) convertView
							.findViewById(R.id.win_loss);
					convertView.setTag(holder);
				}
				final BetDetail betDetail = (BetDetail) items.get(position);
				// Clears the result text, circle or die backgrounds and digits, because
				// setResultText fills only the slots its table group uses.
				holder.resultTv.setText("");
				holder.result1.setBackgroundResource(0);
				holder.result2.setBackgroundResource(0);
				holder.result3.setBackgroundResource(0);
				holder.result1.setText("");
				holder.result2.setText("");
				holder.result3.setText("");
				// State 1 is the only branch that shows the bet's own id, a computed result and a
				// win/loss; every other state numbers the row by position and greys out three
				// columns.
				if (betDetail.getIsRevocation() == 1) {
					holder.sortNum.setText(betDetail.getId() + "");
					holder.gameName.setText((CharSequence) AppState.getParamMap().get(
							String.valueOf(betDetail.getTableId())));
					holder.calTime.setText(betDetail.getBetTime());
					holder.betPoint.setText(betDetail.getBetPoints() + "");
					holder.availableBet.setText(betDetail.getAvailableBet()
							+ "");
					holder.availableBet.setTextColor(holder.availableBetColor);
					// Guarded on its own so that a result string that fails to parse still lets
					// setWinLossText run for the row.
					try {
						setResultText(holder, betDetail);
					} catch (Exception e) {
						e.printStackTrace();
					}
					setWinLossText(holder, betDetail);
				} else {
					holder.sortNum.setText((position + 1) + "");
					holder.gameName.setText((CharSequence) AppState.getParamMap().get(
							String.valueOf(betDetail.getTableId())));
					holder.calTime.setText(betDetail.getBetTime());
					holder.betPoint.setText(betDetail.getBetPoints() + "");
					holder.availableBet.setText(betDetail.getAvailableBet()
							+ "");
					if (betDetail.getIsRevocation() == 2) {
						holder.resultTv.setTextColor(Color.rgb(158, 158, 158));
						holder.resultTv.setText(AppState.resources
								.getString(R.string.undo));
						holder.winLoss.setTextColor(Color.rgb(158, 158, 158));
						holder.winLoss.setText(AppState.resources
								.getString(R.string.undo));
						holder.availableBet.setTextColor(Color.rgb(158, 158,
								158));
						holder.availableBet.setText(AppState.resources
								.getString(R.string.undo));
					} else if (betDetail.getIsRevocation() == 3) {
						holder.resultTv.setTextColor(Color.rgb(158, 158, 158));
						holder.resultTv.setText(AppState.resources
								.getString(R.string.freeze));
						holder.winLoss.setTextColor(Color.rgb(158, 158, 158));
						holder.winLoss.setText(AppState.resources
								.getString(R.string.freeze));
						holder.availableBet.setTextColor(Color.rgb(158, 158,
								158));
						holder.availableBet.setText(AppState.resources
								.getString(R.string.freeze));
					} else {
						// Catches every revocation state other than 1, 2 and 3, including
						// unexpected values.
						holder.resultTv.setTextColor(Color.rgb(158, 158, 158));
						holder.resultTv.setText(AppState.resources
								.getString(R.string.unsettled));
						holder.winLoss.setTextColor(Color.rgb(158, 158, 158));
						holder.winLoss.setText(AppState.resources
								.getString(R.string.unsettled));
						holder.availableBet.setTextColor(Color.rgb(158, 158,
								158));
						holder.availableBet.setText(AppState.resources
								.getString(R.string.unsettled));
					}
				}
				// Road type null or outside 1–8 gives an empty label rather than stale text from
				// the previous item.
				if (viewType == 1) {
					String roadTypeName = roadTypeName(betDetail.getRoad());
					if (roadTypeName != null) {
						holder.roadType.setText(roadTypeName);
					} else {
						holder.roadType.setText("");
					}
					convertView.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

						}
					});
				} else {
					// Removes the listener a recycled row may still hold, so only state-1 rows
					// become clickable.
					convertView.setOnClickListener(null);
					if (betDetail.getIsRevocation() == 1) {
						convertView.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View arg0) {
								if (betDetail.getExt() != null) {
									try {
										// A new dialog is built on the first click, or when the
										// cached one was made for another game type; otherwise the
										// same dialog is refilled via showResult and shown again.
										if (betDialog == null
												|| betDialog.gameType != ReportDetailDialog
														.getGameTypeKey(betDetail)) {
											betDialog = new ReportDetailDialog(
													context, betDetail);
										}
										betDialog.showResult(betDetail);
										betDialog.show();
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}
						});

					}
				}
			}
		} catch (Exception e) {
			// Any bad cast or other failure while binding ends here. The row is returned
			// half-bound, with whatever fields were set before the failure.
			e.printStackTrace();
		}
		return convertView;
	}

	/**
	 * Returns null for a null code and for any code outside 1–8, which callers must handle.
	 */
	public static String roadTypeName(Integer type) {
		if (type == null) {
			return null;
		}
		String result = null;
		switch (type) {
		case 1:
			result = AppState.resources.getString(R.string.roadType1);
			break;
		case 2:
			result = AppState.resources.getString(R.string.roadType2);
			break;
		case 3:
			result = AppState.resources.getString(R.string.roadType3);
			break;
		case 4:
			result = AppState.resources.getString(R.string.roadType4);
			break;
		case 5:
			result = AppState.resources.getString(R.string.roadType5);
			break;
		case 6:
			result = AppState.resources.getString(R.string.roadType6);
			break;
		case 7:
			result = AppState.resources.getString(R.string.roadType7);
			break;
		case 8:
			result = AppState.resources.getString(R.string.roadType8);
			break;
		}
		return result;
	}

	/**
	 * Picks a parsing format by table id; ids not listed here leave the cleared result fields
	 * blank.
	 */
	private void setResultText(ReportHolder holder, BetDetail betDetail) {
		switch (betDetail.getTableId()) {
		case 10101:
		case 10102:
		case 10103:
		case 10105:
		case 10106:
		case 10107:
		case 20801:
		case 20802:
		case 20803:
		case 20805:
		case 30101:
		case 30102:
		case 30103:
		case 30105:
		case 40101:
		case 40102:
		case 40201:
		case 41001:
		case 50101:
		case 50102:
		case 50103:
		case 50105:
		case 50106:
		case 50107:
		case 63101:
		case 63102:
		case 63103:
		case 63106:
		case 63107:
		case 63108:
			String result = betDetail.getResult();
			if (result != null && result.length() > 0) {
				String str = betDetail.getResult();
				String[] resArray = str.split(",");
				// First field is the outcome code and third a number shown in brackets when
				// positive; e.g. "1,0,3" shows the banker text in red followed by "(3)", and codes
				// 9–12 show tie without a number.
				int winResult = Integer.parseInt(resArray[0]);
				if (winResult >= 1 && winResult <= 4) {
					holder.resultTv.setTextColor(redColor);
					if (Integer.parseInt(resArray[2]) > 0) {
						holder.resultTv
								.setText(AppState.resources
										.getString(R.string.banker)
										+ "("
										+ resArray[2]
										+ ")");
					} else {
						holder.resultTv.setText(AppState.resources
								.getString(R.string.banker));
					}
				} else if (winResult >= 5 && winResult <= 8) {
					holder.resultTv.setTextColor(blueColor);
					if (Integer.parseInt(resArray[2]) > 0) {
						holder.resultTv
								.setText(AppState.resources
										.getString(R.string.player)
										+ "("
										+ resArray[2]
										+ ")");
					} else {
						holder.resultTv.setText(AppState.resources
								.getString(R.string.player));
					}
				} else if (winResult >= 9 && winResult <= 12) {
					holder.resultTv.setTextColor(greenColor);
					holder.resultTv.setText(AppState.resources
							.getString(R.string.tie));
				}

			}
			break;
		case 10301:
		case 30301:
		case 30302:
		case 50301:
		case 50302:
		case 50303:
		case 50305:
		case 63201:
		case 63202:
			result = betDetail.getResult();
			if (result != null && result.length() > 0) {
				String str = betDetail.getResult();
				String[] resArray = str.split(",");
				// Here the bracketed number comes from the second field, e.g. "2,4" shows the
				// tiger text in blue followed by "(4)".
				int winResult = Integer.parseInt(resArray[0]);
				if (winResult == 1) {
					holder.resultTv.setTextColor(redColor);
					if (Integer.parseInt(resArray[1]) > 0) {
						holder.resultTv
								.setText(AppState.resources
										.getString(R.string.dragon)
										+ "("
										+ resArray[1]
										+ ")");
					} else {
						holder.resultTv.setText(AppState.resources
								.getString(R.string.dragon));
					}
				} else if (winResult == 2) {
					holder.resultTv.setTextColor(blueColor);
					if (Integer.parseInt(resArray[1]) > 0) {
						holder.resultTv
								.setText(AppState.resources
										.getString(R.string.tiger)
										+ "("
										+ resArray[1]
										+ ")");
					} else {
						holder.resultTv.setText(AppState.resources
								.getString(R.string.tiger));
					}
				} else if (winResult == 3) {
					holder.resultTv.setTextColor(greenColor);
					holder.resultTv.setText(AppState.resources
							.getString(R.string.tie));
				}

			}
			break;
		case 10401:
		case 30401:
		case 50401:
			result = betDetail.getResult();
			if (result != null && result.length() > 0) {
				// The whole result is a single number shown in the middle slot on a circle
				// background; a number outside 0–36 gets resource 0, which leaves the slot without
				// a background.
				holder.result2.setBackgroundResource(getCircleBackgroundRes(Integer
						.parseInt(result)));
				holder.result2.setTextColor(Color.WHITE);
				holder.result2.setText(result);
			}
			break;
		case 10501:
		case 40501:
		case 50501:
			result = betDetail.getResult();
			if (result != null) {
				// three-digit result, one digit per die
				int value = Integer.parseInt(result);
				// E.g. 356 gives dice 3, 5 and 6 in the left, middle and right slots; a digit
				// outside 1–6 keeps the cleared background.
				int v1 = (value / 100);
				int v2 = (value / 10) % 10;
				int v3 = value % 10;
				setRoadBackground(v1, holder.result1);
				setRoadBackground(v2, holder.result2);
				setRoadBackground(v3, holder.result3);
			}
			break;

		case 10701:
		case 40701:
		case 51301:
		case 51302:

			result = betDetail.getResult();

			if (result != null && result.length() > 0) {
				String str = betDetail.getResult();
				String[] resArray = null;
				// Uses only the part after the first "|" and treats its first three comma fields
				// as flags; e.g. "x|1,0,1" lists player 1 and player 3 in blue, and no set flag
				// shows the banker text in red.
				resArray = str.split("\\|");
				resArray = resArray[1].split(",");
				boolean b = true;
				String pres = "";
				if ("1".equals(resArray[0])) {
					pres += AppState.resources.getString(R.string.player) + "1";
					b = false;
				}
				if ("1".equals(resArray[1])) {
					if (b == false)
						pres += ",";
					pres += AppState.resources.getString(R.string.player) + "2";
					b = false;
				}
				if ("1".equals(resArray[2])) {

					if (b == false)
						pres += ",";
					pres += AppState.resources.getString(R.string.player) + "3";
					b = false;
				}

				if (b) {
					holder.resultTv.setTextColor(redColor);
					holder.resultTv
							.setText(AppState.resources
									.getString(R.string.banker));
				} else {
					holder.resultTv.setTextColor(blueColor);
					holder.resultTv.setText(pres);
				}

			}

			break;
		case 11101:
			result = betDetail.getResult();
			if (result != null) {
				Logger.e("TC01", "result = " + result);
				// Uses the part before the first "|"; code 1 names the chip at index field 1, code
				// 2 the chip at index field 2, e.g. "2,0,5" gives the red text plus chipNames[5].
				String[] resArray0 = result.split("\\|")[0].split(",");
				int res0 = Integer.parseInt(resArray0[0]);
				if (res0 == 1) {
					holder.resultTv.setTextColor(blueColor);
					holder.resultTv.setText(AppState.resources.getString(R.string.black)
							+ " "
							+ AppState.resources.getString(AppState.chipNames[Integer.parseInt(resArray0[1])]));
				} else if (res0 == 2) {
					holder.resultTv.setTextColor(redColor);
					holder.resultTv.setText(AppState.resources.getString(R.string.red)
							+ " "
							+ AppState.resources.getString(AppState.chipNames[Integer.parseInt(resArray0[2])]));
				} else if (res0 == 3) {
					holder.resultTv.setTextColor(greenColor);
					holder.resultTv.setText(AppState.resources
							.getString(R.string.tie));
				}
			}
			break;
		case 11201:
			result = betDetail.getResult();
			if (result != null) {
				setRoadBackground(Integer.parseInt(result), holder.result2);
			}
			break;
		case 30901:
			result = betDetail.getResult();
			if (result != null) {
				Logger.e("XDZ01", "result = " + result);
				String[] resArray0 = result.split("\\|")[0].split(",");
				// Here the outcome code is the second field; banker uses field 3 as a card-type
				// index only when it exceeds 1 and shows regular otherwise, while player always
				// uses field 4.
				int res0 = Integer.parseInt(resArray0[1]);
				if (res0 == 1) {
					holder.resultTv.setTextColor(redColor);
					if (Integer.parseInt(resArray0[2]) > 1) {
						holder.resultTv
								.setText(AppState.resources
										.getString(R.string.banker)
										+ " "
										+ AppState.resources
												.getString(AppState.cardTypeNames[Integer
														.parseInt(resArray0[2])]));
					} else {
						holder.resultTv.setText(AppState.resources
								.getString(R.string.banker)
								+ " "
								+ AppState.resources
										.getString(R.string.regular));
					}
				} else if (res0 == 2) {
					holder.resultTv.setTextColor(blueColor);
					holder.resultTv
							.setText(AppState.resources
									.getString(R.string.player)
									+ " "
									+ AppState.resources
											.getString(AppState.cardTypeNames[Integer
													.parseInt(resArray0[3])]));
				} else if (res0 == 3) {
					holder.resultTv.setTextColor(greenColor);
					holder.resultTv.setText(AppState.resources
							.getString(R.string.tie));
				}
			}
			break;

		}

	}

	/**
	 * Values outside 1–6 leave the background as it was, which after the reset in getView means
	 * none.
	 */
	private void setRoadBackground(int value, TextView tv) {
		switch (value) {
		case 1:
			tv.setBackgroundResource(R.drawable.sz_1);
			break;
		case 2:
			tv.setBackgroundResource(R.drawable.sz_2);
			break;
		case 3:
			tv.setBackgroundResource(R.drawable.sz_3);
			break;
		case 4:
			tv.setBackgroundResource(R.drawable.sz_4);
			break;
		case 5:
			tv.setBackgroundResource(R.drawable.sz_5);
			break;
		case 6:
			tv.setBackgroundResource(R.drawable.sz_6);
			break;
		}
	}

	private void setWinLossText(ReportHolder holder, BetDetail betDetail) {
		// Win/loss is winOrLoss minus betPoints to two decimals; e.g. 150 and 100 give green
		// "50.00", and exactly zero takes the red branch as "0.00".
		double winLoss = betDetail.getWinOrLoss() - betDetail.getBetPoints();
		if (winLoss > 0) {
			holder.winLoss.setTextColor(greenColor);
			holder.winLoss.setText(String.format(Locale.ENGLISH, "%.2f",
					winLoss));
		} else {
			holder.winLoss.setTextColor(redColor);
			holder.winLoss.setText(String.format(Locale.ENGLISH, "%.2f",
					winLoss));
		}
	}

	/**
	 * Drops the context and releases the cached dialog; getView inflates with the context and
	 * clicks reuse the dialog, so this belongs after the list stops showing rows.
	 */
	public void release() {
		context = null;
		if (betDialog != null) {
			betDialog.release();
			betDialog = null;
		}
	}

	class ReportHolder {
		TextView sortNum;
		TextView gameName;
		TextView calTime;
		TextView betPoint;
		TextView availableBet;
		/**
		 * Default text colours captured at inflation, restored for settled rows.
		 */
		ColorStateList availableBetColor;
		TextView winLoss;
		TextView resultTv;
		TextView result1;
		TextView result2;
		TextView result3;
		TextView roadType;
	}

	/**
	 * Holder for the viewType 2 layout; it is never mixed with ReportHolder, because viewType is
	 * fixed for each adapter.
	 */
	class GoodWayHolder {
		TextView sortNum;
		TextView gameName;
		TextView startTime;
		TextView stopTime;
		TextView betNum;
		TextView betAmount;
		TextView payout;
		TextView winLoss;
	}

	public void setKeyword(String string) {
	}

	// maps a roulette number to its pocket colour
	private int getCircleBackgroundRes(int i) {
		// 0 is returned both for the green case's fallback and for numbers outside 0–36, and
		// setBackgroundResource treats 0 as no background.
		int bg = 0;
		switch (i) {
		case 0:
			bg = R.drawable.green_circle_bg;
			break;
		case 1:
		case 3:
		case 5:
		case 7:
		case 9:
		case 12:
		case 14:
		case 16:
		case 18:
		case 19:
		case 21:
		case 23:
		case 25:
		case 27:
		case 30:
		case 32:
		case 34:
		case 36:
			bg = R.drawable.red_circle_bg;
			break;
		case 2:
		case 4:
		case 6:
		case 8:
		case 10:
		case 11:
		case 13:
		case 15:
		case 17:
		case 20:
		case 22:
		case 24:
		case 26:
		case 28:
		case 29:
		case 31:
		case 33:
		case 35:
			bg = R.drawable.black_circle_bg;
			break;
		default:
			break;
		}
		return bg;
	}
}
