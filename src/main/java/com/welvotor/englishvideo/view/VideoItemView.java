/*
 * Renders one video row: setVideo fills the title, time text and subtitle badge, puts the row into
 * a loading state, then calls getImage. getImage shows a cached v-<id>.jpg from the helper's
 * images folder when it decodes. Otherwise it fetches the thumbnail with Ion when online, once
 * into the image view and once into the cache file, or shows the launcher icon when offline.
 * showImage ends each path by revealing the image and time and hiding the spinner.
 */
package com.welvotor.englishvideo.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.welvotor.englishvideo.R;
import com.welvotor.englishvideo.entities.Videos;
import com.welvotor.englishvideo.helper.TrungstormsixHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class VideoItemView extends RelativeLayout {

    Context mContext;
    ImageView imgv;
    ProgressBar loadingImgSpinner;
    TextView videoTime;

    public VideoItemView(Context context) {
        super(context);
        this.mContext = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_list_video, this, true);
    }

    public VideoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_list_video, this, true);
    }

    public void setVideo(Videos video) {
        TextView videoTitle = findViewById(R.id.testTitle);
        // Html.fromHtml turns markup and entities in the title into styled text, so a title
        // holding "&amp;" shows as "&".
        videoTitle.setText(Html.fromHtml(video.getTitle()));

        imgv = findViewById(R.id.testImg);
        videoTime = findViewById(R.id.videoTime);
        videoTime.setText(video.getTime());
        loadingImgSpinner = findViewById(R.id.loadingImg);

        // The image stays hidden and the spinner stays shown until showImage or an Ion callback
        // reveals the image.
        imgv.setVisibility(View.GONE);
        loadingImgSpinner.setVisibility(View.VISIBLE);

        // Only a has_sub of 0 hides the subtitle badge; any other value shows it.
        if(video.getHas_sub()==0)
            findViewById(R.id.hasSub).setVisibility(View.GONE);
        else
            findViewById(R.id.hasSub).setVisibility(View.VISIBLE);

        getImage(video);
    }

    private void getImage(Videos video){
        String imageDir = TrungstormsixHelper.getFileDir(mContext) + "/images/";
        File mydirs = new File(imageDir);
        if (!mydirs.exists()) {
            mydirs.mkdirs();
        }
        // The cache name depends only on the video id, e.g. id 42 gives v-42.jpg, so finding a
        // cached copy needs no thumbnail URL.
        String imageName = "v-" + video.getId() + ".jpg";
        String imagePath = imageDir + imageName;
        Bitmap bitmap = null;
        File imageFile = new File(imagePath);
        if(imageFile.exists()){
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPurgeable = true;
                FileInputStream in = new FileInputStream(imageFile);
                bitmap = BitmapFactory.decodeStream(in, null, options);
                in.close();
                // A file that fails to decode is deleted, which makes the check below true and
                // triggers a fresh download in the same call.
                if(bitmap == null){
                    imageFile.delete();
                }else{
                    imgv.setImageBitmap(bitmap);
                    showImage();
                }
            } catch (IOException e) {
                e.printStackTrace();
                // On a read error the file stays, so no download is tried and the launcher icon is
                // shown.
                imgv.setImageDrawable(getResources().getDrawable(R.mipmap.ic_launcher));
                showImage();
            }
        }
        if(bitmap == null && !imageFile.exists()){
            // When online, one request decodes the thumbnail straight into imgv, with the launcher
            // icon on error. A second request saves the same URL to imagePath for later calls.
            if(TrungstormsixHelper.isInternetConnected(mContext)){
                //load buffer image
                Ion.with(mContext)
                        .load(video.getThumb_url())
                        .withBitmap()
                        .error(R.mipmap.ic_launcher)
                        .intoImageView(imgv)
                        .setCallback(new FutureCallback<ImageView>() {
                            @Override
                            public void onCompleted(Exception e, ImageView imageView) {
                            // If Ion hands back no ImageView, the bound imgv field is made visible
                            // instead.
                            if(imageView != null){
                                imageView.setVisibility(View.VISIBLE);
                            }else{
                                imgv.setVisibility(View.VISIBLE);
                            }
                        }});

                //load to write file
                Ion.with(mContext)
                        .load(video.getThumb_url())
                        .write(new File(imagePath))
                        .setCallback(new FutureCallback<File>() {
                            @Override
                            public void onCompleted(Exception e, File file) {
                                // e is not inspected, so the spinner goes away once the write
                                // ends, saved or not.
                                Log.v("load image", "load image ok");
                                showImage();
                            }
                        });
            }else{
                imgv.setImageResource(R.mipmap.ic_launcher);
                showImage();
            }
        }
    }

    /**
     * Depends on imgv, videoTime and loadingImgSpinner having been set by setVideo.
     */
    private void showImage(){
        imgv.setVisibility(View.VISIBLE);
        videoTime.setVisibility(View.VISIBLE);
        loadingImgSpinner.setVisibility(View.GONE);
    }

}
