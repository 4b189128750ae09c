/*
 * Collects feedback text and up to eight photos. Photo paths live in selectPhotos, which the grid
 * adapter is given, the picker receives as its preselection and the preview pages through.
 * onActivityResult refills that same list from the picker result and refreshes the grid.
 * Submitting guards against a double tap and against empty text, then after a two-second delay
 * shows a success toast and closes the fragment through ok().
 */
package com.zalberia.electricitynurse.ui.view.person;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonutils.ToastUtil;
import com.jaydenxiao.common.commonwidget.NoDoubleClickUtils;
import com.jaydenxiao.common.drag_listener.RecyclerItemClickListener;
import com.jaydenxiao.common.photopicker.PhotoPicker;
import com.jaydenxiao.common.photopicker.PhotoPreview;
import com.jaydenxiao.common.photopicker.adapter.PhotoAdapter;
import com.zalberia.electricitynurse.R;
import com.zalberia.electricitynurse.databinding.FragmentFeedbackBinding;
import com.zalberia.electricitynurse.viewModel.FeedBackViewmodel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FeedbackFragment extends BaseFragment<FragmentFeedbackBinding> {
    FeedBackViewmodel mViewmodel;
    private PhotoAdapter mPhotoAdapter;
    /**
     * Paths of the currently chosen photos; after initView it is only cleared and refilled in
     * place, never reassigned.
     */
    ArrayList<String> selectPhotos;
    /**
     * Appended to by addImg and addImgToSD.
     */
    ArrayList<String> totalPhotos;
    private String addPath;

    public static FeedbackFragment newInstance() {
        FeedbackFragment fragment = new FeedbackFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feedback;
    }

    @Override
    protected void initView() {
        mViewmodel = new FeedBackViewmodel(this);
        selectPhotos = new ArrayList<>();
        totalPhotos = new ArrayList<>();
        mPhotoAdapter = new PhotoAdapter(mActivity, selectPhotos);
        // Three-column vertical staggered grid for the photo thumbnails.
        dataBinding.photo.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        dataBinding.photo.setAdapter(mPhotoAdapter);
        initRec();
        dataBinding.leftIB.setOnClickListener(v -> {
            removeFragment();
        });
        dataBinding.tijiao.setOnClickListener(v -> {
            if (NoDoubleClickUtils.isDoubleClick())
                return;
            // Only the text is required: empty text stops here with a toast, while having no
            // photos is allowed.
            if (dataBinding.text.getText().toString().length() < 1) {
                ToastUtil.showShort("反馈内容不能为空!");
                return;
            }
            // The Handler binds to the calling thread's Looper, here the main thread, so the toast
            // and the close run on it 2000 ms after the tap.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showShort("反馈成功");
                    ok();
                }
            }, 2000);

        });
    }

    private void initRec() {
        dataBinding.photo.addOnItemTouchListener(new RecyclerItemClickListener(mActivity, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // View type 1 opens the picker, limited to 8 photos with the camera shown and
                // seeded with the current selection. Any other type opens a preview of the
                // selection starting at the tapped position, which assumes that position indexes
                // selectPhotos.
                if (mPhotoAdapter.getItemViewType(position) == 1) {
                    PhotoPicker.builder()
                            .setPhotoCount(8)
                            .setShowCamera(true)
                            .setPreviewEnabled(false)
                            .setSelected(selectPhotos)
                            .start(mActivity, FeedbackFragment.this);
                } else {
                    PhotoPreview.builder()
                            .setPhotos(selectPhotos)
                            .setCurrentItem(position)
                            .start(mActivity, FeedbackFragment.this);
                }
            }
        }));

    }

    private void loadImg(File file, ImageView img) {
        Glide.with(mActivity).load(file).fitCenter().into(img).onStart();
    }


    private void addImg() {
        // Stores the drawable's resource id as a decimal string, not a file path.
        int id = R.drawable.ic_add1;
        Log.d("id", "" + id);
        totalPhotos.add("" + id);

    }

    private void addImgToSD() {
        // Writes the add icon as a full-quality PNG to the external storage root and appends its
        // absolute path to totalPhotos, whether or not the write succeeded.
        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.ic_add);

        String appDir = Environment.getExternalStorageDirectory().toString();
        File file = new File(appDir, "ic_add" + ".PNG");
        addPath = file.getAbsolutePath();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);

            out.flush();
            out.close();
        } catch (IOException e) {
        }
        totalPhotos.add(addPath);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //获取选择的图片
        if (resultCode == Activity.RESULT_OK &&
                (requestCode == 233 || requestCode == 666)) {
            List<String> photos = null;
            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            selectPhotos.clear();
            if (photos != null) {
                selectPhotos.addAll(photos);
            }
            mPhotoAdapter.notifyDataSetChanged();
        }
    }

    public void ok() {
        removeFragment();
    }
}
