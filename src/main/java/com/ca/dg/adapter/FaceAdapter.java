/*
 * Shows an array of drawable resource ids as a list of image cells and reports which cell was
 * tapped. setFaces replaces the array and redraws every cell. bindFace sets the image and writes
 * the position into the view's tag. The one click listener, this adapter, reads that tag back in
 * onClick to tell the callback which index was tapped, so a cell must have been bound before its
 * click can report an index.
 */
package com.ca.dg.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ca.dg.R;
import com.zhy.autolayout.utils.AutoUtils;

public class FaceAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Drawable resource ids: getItemCount is the array's length and position i shows faces[i].
     */
    private int[] faces;

    public void setFaces(int[] faces) {
        this.faces = faces;
        this.notifyDataSetChanged();
    }

    private OnFaceClickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFace((FaceHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFaceHolder(parent, viewType);
    }

    /**
     * The context argument is not kept; only the array is stored.
     */
    public FaceAdapter(int[] faces, Context context) {
        this.faces = faces;
    }


    public FaceHolder createFaceHolder(ViewGroup viewGroup, int position) {
        View view = View.inflate(viewGroup.getContext(), R.layout.item_chat_face, null);
        FaceHolder holder = new FaceHolder(view);
        // Every cell shares this one listener, and cells are told apart by the tag that bindFace
        // sets, not by their holder.
        view.setOnClickListener(this);
        return holder;
    }

    public void bindFace(FaceHolder holder, int i) {
        holder.image.setImageResource(faces[i]);
        // The tag goes on the view that receives the click, because the holder's image is the item
        // view itself.
        holder.image.setTag(i);
    }


    @Override
    public int getItemCount() {
        return faces.length;
    }


    public void setOnFaceClickListener(OnFaceClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onFaceClick(v, (Integer) v.getTag());
        }
    }


    public static class FaceHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public FaceHolder(View itemView) {
            super(itemView);
            // The inflated root of item_chat_face must itself be an ImageView, or this cast fails.
            image = (ImageView) itemView;
            // Width 60, height 63 and margins 13, 3, 1, 3 are design values that AutoUtils scales
            // by screen width, the height included.
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(AutoUtils.getPercentWidthSize(60), AutoUtils.getPercentWidthSize(63));
            params.setMargins(AutoUtils.getPercentWidthSize(13), AutoUtils.getPercentWidthSize(3), AutoUtils.getPercentWidthSize(1), AutoUtils.getPercentWidthSize(3));
            image.setLayoutParams(params);
        }

    }

    public interface OnFaceClickListener {
        void onFaceClick(View v, int i);
    }
}
