/*
 * Builds a settings screen for automatic betting. The user enters amount, win, loss and run time,
 * and picks tables and road types in two grids. submitBet checks these values and sends them as
 * JSON through NetFacade. The server's reply comes back through bindParams, which fills the form
 * and statistics and locks the inputs; onStopped unlocks them again. The locked flag and the
 * selectedTables and selectedRoadTypes lists are shared: the adapters read them to draw checkboxes
 * and write them on each tap. onCreateView must run first, because every other method uses the
 * views and adapters it creates.
 */
package com.ca.dg.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ca.dg.adapter.BetRecordAdapter;
import com.ca.dg.util.ProtoMessages;
import com.ca.dg.R;
import com.ca.dg.activity.BaseActivity;
import com.game.dg.app.AppState;
import com.ca.dg.model.AutoBetParams;
import com.ca.dg.model.GameLimit;
import com.ca.dg.model.LimitBean;
import com.ca.dg.netty.NetFacade;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

//优路投注
@Deprecated
public class GoodBetSettingFragment extends BaseFragment
{
	@Override
	public View onCreateView(LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.fragment_goodbet_setting, container, false);
		
		updateBtn = (ImageView) rootView.findViewById(R.id.updateBt);
        // The refresh icon turns one full circle per second and repeats without end, so something
        // must stop it: bindParams ends it when new parameters arrive, and onDestroyView cancels
        // it.
        rotateAnimator = ObjectAnimator.ofFloat(updateBtn, "rotation", -360, 0);
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setDuration(1000);
        
		tableSelectGridView = (GridView) rootView.findViewById(R.id.tableSelectGridView);
		goodWayTypeGridView = (GridView) rootView.findViewById(R.id.goodway_type_gridview);
		tableSettingLayout = (LinearLayout) rootView.findViewById(R.id.table_setting_layout);
		goodWayTypeLayout = (LinearLayout) rootView.findViewById(R.id.goodway_type_layout);
		balanceValue = (TextView) rootView.findViewById(R.id.good_bet_balance_value);
		profitValue = (TextView) rootView.findViewById(R.id.good_bet_profit_value);
		betNumValue = (TextView) rootView.findViewById(R.id.good_bet_betNum_value);
		runTimeValue = (TextView) rootView.findViewById(R.id.run_time_value);
		limitTitle = (TextView) rootView.findViewById(R.id.limit_title);
		
		openGoodWayTypeBtn = (Button) rootView.findViewById(R.id.open_goodway_type_btn);
		goodWayTypeCommitBtn = (Button) rootView.findViewById(R.id.goodway_type_commit_btn);
		goodWayTypeBackBtn = (Button) rootView.findViewById(R.id.goodway_type_back_btn);
		
		commitBtn = (Button) rootView.findViewById(R.id.commit);
		resetBtn = (Button) rootView.findViewById(R.id.reset);
		stopBtn = (Button) rootView.findViewById(R.id.stop);
		amountEdit = (EditText) rootView.findViewById(R.id.amout_value);
		winEdit = (EditText) rootView.findViewById(R.id.win_value);
		lossEdit = (EditText) rootView.findViewById(R.id.loss_value);		
		liveTimeEdit = (EditText) rootView.findViewById(R.id.liveTime_value);

		{
			// Each block sets explicit bounds on its drawable, scaled by AutoUtils from a design
			// size of 70. setCompoundDrawables draws with whatever bounds are already set, so
			// unset bounds would leave the icon empty.
			Drawable drawable = getResources().getDrawable(R.drawable.goodway_commit_btn);
            drawable.setBounds(0, 0, AutoUtils.getPercentHeightSize(70), AutoUtils.getPercentHeightSize(70));
            goodWayTypeBackBtn.setCompoundDrawables(null, drawable, null, null);
		}
		
		{
			Drawable drawable = getResources().getDrawable(R.drawable.goodway_type_selectall);
            drawable.setBounds(0, 0, AutoUtils.getPercentWidthSize(70), AutoUtils.getPercentWidthSize(70));
            goodWayTypeCommitBtn.setCompoundDrawables(null, drawable, null, null);
		}

		// Must run after the grid views are looked up, since it attaches adapters to them; it also
		// fills the limit label that submitBet's range check depends on.
		initAdapters();

		commitBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				submitBet();
			}
		});

		goodWayTypeCommitBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				toggleAllRoadTypes();
			}
		});
		
		stopBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Only sends the stop request; the form stays locked until onStopped is called
				// once the run has actually ended.
				NetFacade.sendMessage(ProtoMessages.buildSyncStop());
			}
		});
		
		openGoodWayTypeBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Both panels occupy the same area, so switching hides one and shows the other;
				// the back button reverses this.
				tableSettingLayout.setVisibility(View.INVISIBLE);
				goodWayTypeLayout.setVisibility(View.VISIBLE);
			}
		});
		
		goodWayTypeBackBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				tableSettingLayout.setVisibility(View.VISIBLE);
				goodWayTypeLayout.setVisibility(View.INVISIBLE);
			}
		});
		
		resetBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				amountEdit.setText("");
				winEdit.setText("");
				lossEdit.setText("");				
				liveTimeEdit.setText("");
			}
		});
		
		updateBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            	// A refresh is only allowed while locked, that is while a run is bound. It asks
            	// the server for its state and spins the icon until bindParams ends it.
            	if(!locked) {
            		return;
            	}
            	
                NetFacade.sendMessage(ProtoMessages.buildSyncInit());
                if(rotateAnimator != null) {
                	rotateAnimator.start();
                }
            }
        });

		return rootView;
	}

	@Override
	public void onDestroyView()
	{
		// The animator repeats forever, so it is cancelled here; otherwise it would keep running
		// against a view that has been torn down.
		if(rotateAnimator != null) {
			rotateAnimator.cancel();
		}
		super.onDestroyView();
	}

	private void initAdapters()
	{
		// Every table and road type starts selected; bindParams later replaces both lists with the
		// server's values.
		selectedTables = new ArrayList<>();
		for(int i = 0; i < tableIds.length; i++) {
			selectedTables.add(tableIds[i]);
		}
		
		selectedRoadTypes = new ArrayList<>();
		for(int i = 0; i < roadTypes.length; i++) {
			selectedRoadTypes.add(roadTypes[i]);
		}
		
		tableAdapter = new TableAdapter();
		tableSelectGridView.setAdapter(tableAdapter);
		// Item clicks are ignored here; selection changes come only from the checkbox listeners
		// set in each adapter's getView.
		tableSelectGridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
			}
		});
		
		roadTypeAdapter = new RoadTypeAdapter();
		goodWayTypeGridView.setAdapter(roadTypeAdapter);
		goodWayTypeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
			}
		});
		
		updateLimitLabel();
	}
	
	private void updateLimitLabel()
	{
		// Takes bpMin and bpMax from the first limit entry of game id 1, and a later match
		// overwrites an earlier one. If no entry has game id 1, both limits stay 0, so submitBet
		// rejects any positive amount as over the limit.
		List<GameLimit> gameLimits = AppState.getMemberInit().getGameLimits();
		for(int i = 0; i < gameLimits.size(); i++) {
			if(gameLimits.get(i).getGameId() == 1) {
				List<LimitBean> limits = gameLimits.get(i).getLimit();
				LimitBean limitBean = limits.get(0);
				minLimit = limitBean.getBpMin();
				maxLimit = limitBean.getBpMax();
			}
		}
		
		balanceValue.setText("0");
		// For example, a minimum of 10 and a maximum of 5000 show as "10--5000".
		limitTitle.setText(minLimit + "--" + maxLimit);
	}

	public void bindParams(AutoBetParams params)
	{
		// A running spin means the user pressed refresh, so this reply completes it: the spin
		// stops and a confirmation is shown.
		if(rotateAnimator != null && rotateAnimator.isRunning()) {
			rotateAnimator.end();
			((BaseActivity)(getActivity())).statusHelper.showMessage(AppState.resources.getString(R.string.updated));
		}
		
		// Tables arrive as a JSON array string, the same form that submitBet produces with
		// JSON.toJSONString.
		selectedTables = (List) JSON.parseArray(params.getTables());
		
		String roadString = params.getRoad();
		// Undoes submitBet's encoding: "-1-3-" loses its outer dashes to become "1-3", which
		// splits into road types 1 and 3.
		roadString = roadString.substring(1, roadString.length() - 1);
		String[] roadTypeStrings = roadString.split("-");
		selectedRoadTypes.clear();
		for(int i = 0; i < roadTypeStrings.length; i++) {
			selectedRoadTypes.add(Integer.parseInt(roadTypeStrings[i]));
		}

		Double amount = params.getAmount();
		Double win = params.getWin();
		Double loss = params.getLoss();
		long liveTime = params.getLiveTime();
		
		Integer betNum = params.getTimes();
		Double profit = 0.0;
		// Profit is payout minus bets, and stays 0.0 unless both are present; for example, a
		// payout of 120 and bets of 100 show 20.0.
		if(params.getPayout() != null && params.getBets() != null) {
			profit = params.getPayout() - params.getBets();
		}
		
		Double balance = params.getBalance();
		long leftTime = params.getLeftTime();
		
		// leftTime is in milliseconds and is shown in whole minutes by integer division, so 150000
		// shows as "2(m)".
		if(leftTime > 0) {
			runTimeValue.setText(leftTime / 60000 + "(m)");
		}else {
			runTimeValue.setText("0(m)");
		}
		
		// The balance is only shown when positive; otherwise the previous text stays, such as the
		// "0" set in updateLimitLabel.
		if(balance > 0) {
			balanceValue.setText("" + balance);
		}
		
		if(amount != null) {
			amountEdit.setText("" + amount);
		}else {
			amountEdit.setText("0");
		}
		
		if(win != null) {
			winEdit.setText("" + win);
		}else {
			winEdit.setText("0");
		}
		
		if(loss != null) {
			lossEdit.setText("" + loss);
		}else {
			lossEdit.setText("0");
		}
		
		// The run time is stored in milliseconds and shown in minutes, the unit submitBet reads
		// from this field.
		liveTimeEdit.setText("" + liveTime / 60000);
		
		if(betNum != null) {
			betNumValue.setText("" + betNum);
		}else {
			betNumValue.setText("0");
		}
		
		if(profit != null) {
			profitValue.setText("" + profit);
		}else {
			profitValue.setText("0");
		}
		
		// Locking comes last, so its adapter refresh redraws the grids with the new selections and
		// with checkboxes that cannot be clicked.
		lockInputs();
	}
	
	/**
	 * Called from outside once the run has ended. It restores editing and puts the commit and
	 * reset buttons back in place of stop.
	 */
	public void onStopped()
	{
		unlockInputs();
		
		commitBtn.setVisibility(View.VISIBLE);
		resetBtn.setVisibility(View.VISIBLE);
		stopBtn.setVisibility(View.INVISIBLE);
	}
	
	private void lockInputs()
	{
		// The adapters, both select-all helpers and the refresh button all read this flag.
		locked = true;
		amountEdit.setFocusable(false);
		amountEdit.setFocusableInTouchMode(false);
		winEdit.setFocusable(false);
		winEdit.setFocusableInTouchMode(false);
		lossEdit.setFocusable(false);
		lossEdit.setFocusableInTouchMode(false);
		liveTimeEdit.setFocusable(false);
		liveTimeEdit.setFocusableInTouchMode(false);
				
		commitBtn.setVisibility(View.INVISIBLE);
		resetBtn.setVisibility(View.INVISIBLE);
		stopBtn.setVisibility(View.VISIBLE);
		
		// The grids are redrawn so that getView applies setClickable(!locked) to every visible
		// checkbox.
		tableAdapter.notifyDataSetChanged();
		roadTypeAdapter.notifyDataSetChanged();
	}
	
	private void unlockInputs()
	{
		locked = false;
		amountEdit.setFocusable(true);
		amountEdit.setFocusableInTouchMode(true);
		winEdit.setFocusable(true);
		winEdit.setFocusableInTouchMode(true);
		lossEdit.setFocusable(true);
		lossEdit.setFocusableInTouchMode(true);
		liveTimeEdit.setFocusable(true);
		liveTimeEdit.setFocusableInTouchMode(true);
				
		tableAdapter.notifyDataSetChanged();
		roadTypeAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Checks run in this order: amount, loss, run time, then both selections. The first failure
	 * shows a message and returns without sending anything.
	 */
	private void submitBet()
	{
		AutoBetParams autoBetParams = new AutoBetParams();
		
		String amountStr = "";
		String winStr = "";
		String lossStr = "";
		String liveTimeStr = "";
		
		double amount = 0;
		double win = 0;
		double loss = 0;
		int liveTime = 0;
		
		amountStr = amountEdit.getText().toString();
		winStr = winEdit.getText().toString();
		lossStr = lossEdit.getText().toString();
		liveTimeStr = liveTimeEdit.getText().toString();
		
		try
		{			
			amount = amountStr.length() != 0 ? Double.parseDouble(amountStr) : 0;
			// Amount checks run in order: not zero, inside the limits, no more than the member's
			// balance. With limits 10 to 5000 and a balance of 30, an amount of 50 passes the
			// range check and fails the balance check.
			if (amount == 0) {
				((BaseActivity)(getActivity())).statusHelper.showMessage(AppState.resources.getString(R.string.MessageBetAmount));
				return;
			} else if(amount > maxLimit || amount < minLimit) {
				((BaseActivity)(getActivity())).statusHelper.showMessage(AppState.resources.getString(R.string.overLimit));
				return;
			}else if (amount > AppState.getMemberInit().getMember().getBalance()) {
				((BaseActivity)(getActivity())).statusHelper.showMessage(AppState.resources.getString(R.string.nobalance));
				return;
			}
			
			win = winStr.length() != 0 ? Double.parseDouble(winStr) : 0;
			
			// Win is not checked and an empty field means 0. Loss must be positive and no more
			// than the balance.
			loss = (lossStr != null && lossStr.length() > 0) ? Double.parseDouble(lossStr) : 0;
			
			if(loss <= 0) {
				((BaseActivity)(getActivity())).statusHelper.showMessage(AppState.resources.getString(R.string.yukou1));
				return;
			}else if(loss > AppState.getMemberInit().getMember().getBalance()) {
				((BaseActivity)(getActivity())).statusHelper.showMessage(AppState.resources.getString(R.string.nobalance));
				return;
			}
			
			liveTime = liveTimeStr.length() != 0 ? Integer.parseInt(liveTimeStr) : 0;
			// The run time is in minutes, from 1 to 1440 (one day), and is sent in milliseconds;
			// 30 minutes becomes 1800000.
			if(liveTime <=0 || liveTime > 1440) {
				((BaseActivity)(getActivity())).statusHelper.showMessage(AppState.resources.getString(R.string.MessageBetTime));
				return;				
			}
			
			autoBetParams.setAmount(amount);
			autoBetParams.setWin(win);
			autoBetParams.setLoss(loss);
			autoBetParams.setLiveTime(liveTime * 60000);
			autoBetParams.setDownUp(1);
			
		} catch(Exception e) {
			// A number that fails to parse in any field lands here and aborts with a general
			// format message.
			e.printStackTrace();
			((BaseActivity)(getActivity())).statusHelper.showMessage("数据格式错误");
			return;
		}
		
		// The selections are only checked after every number has passed.
		if(selectedTables.size() <= 0) {
			((BaseActivity)(getActivity())).statusHelper.showMessage(AppState.resources.getString(R.string.MessageSelectTable));
			return;
		}
		
		if(selectedRoadTypes.size() <= 0) {
			((BaseActivity)(getActivity())).statusHelper.showMessage(AppState.resources.getString(R.string.MessageSelectRoadType));
			return;
		}
		
		try
		{
			String tableString = JSON.toJSONString(selectedTables);
			autoBetParams.setTables(tableString);
			
			// Road types are joined with a dash before and after each one, so types 1 and 3 become
			// "-1-3-", the form bindParams decodes.
			StringBuilder sb = new StringBuilder();
			sb.append("-");
			for(int i = 0; i < selectedRoadTypes.size(); i++) {
				sb.append(selectedRoadTypes.get(i) + "-");
			}
			autoBetParams.setRoad(sb.toString());
			// Members whose currency name is TEST in any letter case get a message, and nothing is
			// sent.
			if ("TEST".equals(AppState.getMemberInit ().getMember().getCurrencyName().toString().toUpperCase()))
			{
			    ((BaseActivity) (getActivity())).statusHelper.showMessage(AppState.resources.getString(R.string.cant_use));
			}
			else
			{
                String json = JSON.toJSONString(autoBetParams);
                
                NetFacade.sendMessage(ProtoMessages.buildNoticeObject(json));
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Ignored while locked. It clears the list and, when select is true, refills it with all ten
	 * table ids. The redraw also updates the select-all row.
	 */
	private void selectAllTables(boolean select)
	{
		if(locked) return;
		selectedTables.clear();
		if(select) {
			for(int i = 0; i < tableIds.length; i++) {
				selectedTables.add(tableIds[i]);
			}
		}
		tableAdapter.notifyDataSetChanged();
	}
	
	private void toggleAllRoadTypes()
	{
		if(locked) return;
		// Any partial selection turns into all six types, and a full selection turns into none;
		// for example, 4 of 6 selected becomes 6.
		if(selectedRoadTypes.size() != roadTypes.length) {
			selectedRoadTypes.clear();
			for(int i = 0; i < roadTypes.length; i++) {
				selectedRoadTypes.add(roadTypes[i]);
			}
		}else {
			selectedRoadTypes.clear();
		}
		roadTypeAdapter.notifyDataSetChanged();
	}

	/**
	 * Shows one checkbox per entry in tableNames, eleven in all. The last row is the select-all
	 * entry, which has no table id.
	 */
	public class TableAdapter extends BaseAdapter
	{
		@Override
		public int getCount()
		{
			return tableNames.length;
		}

		@Override
		public Object getItem(int position)
		{
			return tableNames[position];
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			View view = convertView;
			TableViewHolder holder;
			
			try
			{
				if(convertView != null && convertView.getTag() != null) {
					holder = (TableViewHolder) convertView.getTag();
				} else {
					view = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
							.inflate(R.layout.checkbox_table_item, null);
					holder = new TableViewHolder(view);
					view.setTag(holder);
				}
				
				boolean selected = false;
				// Position 10 equals tableIds.length, so it is the select-all row. That row is
				// checked only when all ten ids are selected.
				if(position == tableIds.length) {
					selected = selectedTables.size() == tableIds.length;
				}else {
					selected = selectedTables.contains(tableIds[position]);
				}
					
				// The old listener is removed before setChecked. A recycled view still carries
				// another row's listener, which would otherwise fire and change that row's
				// selection.
				holder.checkBox.setOnCheckedChangeListener(null);
				holder.checkBox.setChecked(selected);
				// While locked, taps on the checkbox are ignored, so the selection cannot change
				// during a run.
				holder.checkBox.setClickable(!locked);
				holder.checkBox.setText("  " + tableNames[position]);
				
				holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
				{
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
					{
						try
						{
							if(position == tableIds.length) {
		                		if(isChecked) {
									selectAllTables(true);
								}else {
									selectAllTables(false);
								}
							}else {
								if(isChecked) {
									if(!selectedTables.contains(tableIds[position])) {
										selectedTables.add(tableIds[position]);
									}
								} else {
									if(selectedTables.contains(tableIds[position])) {
										// Entries are removed through an iterator that compares
										// unboxed values; selectedTables.remove with an int
										// argument would remove by index instead of by value.
										Iterator<Integer> it=selectedTables.iterator();
										while(it.hasNext()) {
											int value = it.next();
											if(value == tableIds[position]) {
												it.remove();
											}
										}
									}
								}
							}
						} catch(Exception e) {
							e.printStackTrace();
						}
					}
				});
			} catch(Exception e) {
				e.printStackTrace();
			}
					
			return view;
		}
		
		private class TableViewHolder
		{
			CheckBox checkBox;
			public TableViewHolder(View root)
			{
				checkBox = (CheckBox) root.findViewById(R.id.checkbox);
		        Drawable drawable = getResources().getDrawable(R.drawable.checkbox_style);
		        drawable.setBounds(0, 0, AutoUtils.getPercentWidthSize(42), AutoUtils.getPercentWidthSize(42));
		        checkBox.setCompoundDrawables(drawable, null, null, null);
			}
		}
	}
	
	/**
	 * Shows one row per road type; roadTypes and roadTypeImages are read by the same position.
	 */
	public class RoadTypeAdapter extends BaseAdapter
	{
		@Override
		public int getCount()
		{
			return roadTypes.length;
		}

		@Override
		public Object getItem(int position)
		{
			return roadTypes[position];
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			View view = convertView;
			RoadTypeViewHolder holder;
			
			if(convertView != null && convertView.getTag() != null) {
				holder = (RoadTypeViewHolder) convertView.getTag();
			} else {
				view = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
						.inflate(R.layout.checkbox_type_item, null);
				holder = new RoadTypeViewHolder(view);
				view.setTag(holder);
			}
			
			boolean selected = selectedRoadTypes.contains(roadTypes[position]);
			// As in TableAdapter, the listener is detached before setChecked so that a recycled
			// view does not change another road type's selection.
			holder.checkBox.setOnCheckedChangeListener(null);
			if(selected) {
				holder.checkBox.setChecked(true);
			}else {
				holder.checkBox.setChecked(false);
			}

			holder.roadTypeImage.setImageResource(roadTypeImages[position]);
			// The label text comes from BetRecordAdapter's name for that road type.
			holder.checkBox.setText(BetRecordAdapter.roadTypeName(roadTypes[position]));
			holder.checkBox.setClickable(!locked);
			holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
			{
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
				{
					if(isChecked) {
						if(!selectedRoadTypes.contains(roadTypes[position])) {
							selectedRoadTypes.add(roadTypes[position]);
						}
					} else {
						if(selectedRoadTypes.contains(roadTypes[position])) {
							Iterator<Integer> it=selectedRoadTypes.iterator();
							while(it.hasNext()){
								int value = it.next();
								if(value == roadTypes[position]) {
									it.remove();
								}
							}
						}
					}
				}
			});
			
			return view;
		}
		
		private class RoadTypeViewHolder
		{
			CheckBox checkBox;
			ImageView roadTypeImage;
			public RoadTypeViewHolder(View root)
			{
				checkBox = (CheckBox) root.findViewById(R.id.checkbox);
	            roadTypeImage = (ImageView) root.findViewById(R.id.road_type_image);
	            Drawable drawable = getResources().getDrawable(R.drawable.checkbox_style);
	            drawable.setBounds(0, 0, AutoUtils.getPercentHeightSize(36), AutoUtils.getPercentHeightSize(36));
	            checkBox.setCompoundDrawables(drawable, null, null, null);
			}
		}
	}
	
	
	private GridView tableSelectGridView;
	private GridView goodWayTypeGridView;
	private LinearLayout tableSettingLayout;
	private LinearLayout goodWayTypeLayout;
	private Button openGoodWayTypeBtn;
	private Button goodWayTypeBackBtn;
	private Button goodWayTypeCommitBtn;
	private Button commitBtn;
	private Button resetBtn;
	private Button stopBtn;
	private EditText amountEdit;
	private EditText winEdit;
	private EditText lossEdit;
	private EditText liveTimeEdit;
	
	private TextView balanceValue;
	private TextView profitValue;
	private TextView betNumValue;	
	private TextView runTimeValue;
	private TextView limitTitle;
	private ImageView updateBtn;
    private ValueAnimator rotateAnimator;
	
	/**
	 * Filled by updateLimitLabel from the member's game limits; both stay 0 if game id 1 is not
	 * found.
	 */
	private int minLimit;
	private int maxLimit = 0;
	
	private TableAdapter tableAdapter;
	private RoadTypeAdapter roadTypeAdapter;
	/**
	 * True from bindParams until onStopped, while a run is active.
	 */
	private boolean locked = false;
	
	/**
	 * Matched to roadTypes by index, one image per type.
	 */
	private int[] roadTypeImages = {R.drawable.roadtype1, R.drawable.roadtype2, R.drawable.roadtype3, R.drawable.roadtype4, R.drawable.roadtype5, R.drawable.roadtype6};
	private int[] tableIds = {10101, 10102, 10103, 10105, 10106, 10107, 20801,20802,20803, 20805};
	/**
	 * Has one more entry than tableIds: indexes 0 to 9 match the table ids, and index 10 is the
	 * select-all row.
	 */
	private String[] tableNames = {"DG01", "DG02", "DG03", "DG05", "DG06", "DG07", "DG08", "DG09", "DG10", "DG11", AppState.resources.getString(R.string.selectAll)};
	//First init selected tables with tableIds, then got params from server.
	private List<Integer> selectedTables = new ArrayList<>();
	
	/**
	 * submitBet and toggleAllRoadTypes compare selectedRoadTypes against these six values.
	 */
	private int[] roadTypes = {1, 2, 3, 4, 5, 6};
	//First init selected roads with roadTypes, then got params from server.
	private List<Integer> selectedRoadTypes = new ArrayList<>();

}
