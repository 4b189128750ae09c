/*
 * Shows a grid of 15 portraits for choosing an avatar, then sends the choice to the server. The
 * current avatar comes from AppState's member image, a 1-based number held as a string. The
 * adapter marks that cell with a check overlay, and selectedIndex starts at the same 0-based
 * position. Tapping a cell moves the overlay from the cell at selectedIndex to the tapped one. The
 * confirm button sends the selection as a status message of type 2.
 */
package com.ca.dg.view.custom.other;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.util.ProtoMessages;
import com.ca.dg.netty.NetFacade;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SetHeadView extends RelativeLayout {

    GridView gridView;

    HeadAdapter adapter;

    ArrayList<Map<String, Integer>> items;

    /**
     * selectedIndex is the 0-based grid position of the portrait that currently shows the check
     * overlay.
     */
    ImageView selectedImage = null;
    int selectedIndex;

    /**
     * The grid count comes from this array, and the order sets the avatar number: position i is
     * avatar i + 1.
     */
    int[] portraitIds = new int[]{R.drawable.portrait_1, R.drawable.portrait_2, R.drawable.portrait_3, R.drawable.portrait_4,
            R.drawable.portrait_5, R.drawable.portrait_6, R.drawable.portrait_7, R.drawable.portrait_8,
            R.drawable.portrait_9, R.drawable.portrait_10, R.drawable.portrait_11, R.drawable.portrait_12,
            R.drawable.portrait_13, R.drawable.portrait_14, R.drawable.portrait_15};

    String baseUrl = "http://m.images.example/Image/flash/";
    String[] imageNames = new String[]{"HeadImage1.png", "HeadImage2.png", "HeadImage3.png", "HeadImage4.png", "HeadImage5.png",
            "HeadImage6.png", "HeadImage7.png", "HeadImage8.png", "HeadImage9.png", "HeadImage10.png",
            "HeadImage11.png", "HeadImage12.png", "HeadImage13.png", "HeadImage14.png", "HeadImage15.png"};

    Button confirmButton;
    Context context;
    View rootView;

    public SetHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        // Inflated without attaching, so the views can be wired in initViews before the root is
        // added.
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_set_head, this, false);

        initViews();

        addView(rootView);
    }

    private void initViews(){

        gridView = (GridView) rootView.findViewById(R.id.grid);

        // A transparent selector hides the default press highlight, leaving the overlay as the
        // only selection mark.
        gridView.setSelector(new ColorDrawable(0));
        gridView.setHorizontalSpacing(AutoUtils.getPercentWidthSize(49));
        gridView.setVerticalSpacing(AutoUtils.getPercentHeightSize(45));

        items = new ArrayList<>();
        for (int i = 0; i < portraitIds.length; i++) {
            Map<String, Integer> item = new HashMap<>();
            item.put("img", portraitIds[i]);
            items.add(item);
        }

        adapter = new HeadAdapter();
        gridView.setAdapter(adapter);
        // 设置初始头像
        selectedIndex = Integer.parseInt(AppState.getMemberInit().getMember().getImage()) - 1;

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getChildAt counts visible children, so this finds the previous cell by its
                // position only while the first visible item is position 0.
                selectedImage = (ImageView) gridView.getChildAt(selectedIndex);
                // Putting the plain portrait back as the image covers the overlay; the cell's
                // background already holds the same portrait.
                selectedImage.setImageResource(portraitIds[selectedIndex]);
                final ImageView imageView = (ImageView) view;
                // The tapped cell gets the same look the adapter gives the current avatar:
                // portrait as background, check overlay as image.
                imageView.setBackgroundResource(portraitIds[position]);
                imageView.setImageResource(R.drawable.portrait_ok);
                selectedIndex = position;
            }
        });

        confirmButton = (Button) rootView.findViewById(R.id.bt);

        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the 1-based number, so selectedIndex 4 goes out as "5"; nothing local is
                // updated here.
                NetFacade.sendMessage(ProtoMessages.buildStatus(2, (selectedIndex+1)+""));
            }
        });
    }

    class HeadAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return portraitIds.length;
        }

        @Override
        public Object getItem(int position) {
            return portraitIds[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Every call inflates a fresh cell, and the overlay rule reads the member's saved
            // image again.
            final ImageView img = (ImageView) LayoutInflater.from(context).inflate(R.layout.item_dialog_set_head, parent, false);
            img.setBackgroundResource(portraitIds[position]);

            // 用户当前头像设置
            if(position + 1 == Integer.parseInt(AppState.getMemberInit().getMember().getImage())){
                img.setImageResource(R.drawable.portrait_ok);
            }

            return img;
        }
    }
}
