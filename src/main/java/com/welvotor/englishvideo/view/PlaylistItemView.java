/*
 * Renders one playlist row: setPlaylist fills the title and video count, binds the image, count
 * and spinner views to fields, then calls getImage for the thumbnail. getImage uses a cached JPEG
 * from an images folder under the helper's file directory when one decodes. Otherwise it downloads
 * the thumbnail with Ion when online, or shows the launcher icon when offline. showImage ends each
 * path, so it relies on the fields that setPlaylist sets.
 */
package com.welvotor.englishvideo.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.welvotor.englishvideo.entities.Playlists;
import com.welvotor.englishvideo.helper.TrungstormsixHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class PlaylistItemView extends RelativeLayout{

    Context mContext;
    ImageView imgv;
    ProgressBar loadingImgSpinner;
    TextView itemCount;

    public PlaylistItemView(Context context) {
        super(context);
        this.mContext = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_list_playlist, this, true);
    }

    public PlaylistItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_list_playlist, this, true);
    }

    public void setPlaylist(Playlists playlist) {
        TextView videoTitle = findViewById(R.id.testTitle);
        videoTitle.setText(playlist.getTitle());

        imgv = findViewById(R.id.testImg);

        itemCount = findViewById(R.id.itemCount);
        // The count is appended as a number, e.g. 12 gives "12 videos".
        itemCount.setText(playlist.getItem_count() + " videos");

        loadingImgSpinner = findViewById(R.id.loadingImg);

        getImage(playlist);
    }

    private void getImage(Playlists playlist){
        // mkdirs creates the images folder with any missing parents, so the later file write has a
        // directory to land in.
        String imageDir = TrungstormsixHelper.getFileDir(mContext) + "/images/";
        File mydirs = new File(imageDir);
        if (!mydirs.exists()) {
            mydirs.mkdirs();
        }
        String imageName = "pl-" + playlist.getId() + ".jpg";
        // With a thumbnail URL, the cache name is derived from that URL. Without one, the playlist
        // object itself is given a fixed fallback URL, which the download below then uses, and the
        // name stays pl-<id>.jpg.
        if(playlist.getThumb_url() != null && !playlist.getThumb_url().isEmpty()){
            imageName = _getImageName(playlist.getThumb_url(), imageName);
        }else{
            playlist.setThumb_url("http://thumbs.example/image/youtube_video/subtitle.png");
        }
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
                // A file that fails to decode is deleted, which makes the check below true, so the
                // same call falls through to a fresh download.
                if(bitmap == null){
                    imageFile.delete();
                }else{
                    imgv.setImageBitmap(bitmap);
                    showImage();
                }
            } catch (IOException e) {
                e.printStackTrace();
                // On a read error the file is kept, so the download below is skipped and the
                // launcher icon is shown instead.
                imgv.setImageDrawable(getResources().getDrawable(R.mipmap.ic_launcher));
                showImage();
            }
        }
        if(bitmap == null && !imageFile.exists()){
            // When online, the same URL is requested twice. The first request decodes into imgv
            // for immediate display, with the launcher icon on error. The second saves the bytes
            // to imagePath for later calls.
            if(TrungstormsixHelper.isInternetConnected(mContext)){
                //load buffer image
                Ion.with(mContext)
                        .load(playlist.getThumb_url())
                        .withBitmap()
                        .error(R.mipmap.ic_launcher)
                        .intoImageView(imgv)
                        .setCallback(new FutureCallback<ImageView>() {
                            @Override
                            public void onCompleted(Exception e, ImageView imageView) {
                                // The empty catch swallows anything setVisibility throws, such as
                                // a NullPointerException when imageView is null.
                                try {
                                    imageView.setVisibility(View.VISIBLE);
                                }catch (Exception e1){
                                }
                            }
                        });
                //load to write file
                Ion.with(mContext)
                        .load(playlist.getThumb_url())
                        .write(new File(imagePath))
                        .setCallback(new FutureCallback<File>() {
                            @Override
                            public void onCompleted(Exception e, File file) {
                                // e is not inspected, so the spinner is hidden once the write
                                // ends, whether or not the file was saved.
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

    private void showImage(){
        imgv.setVisibility(View.VISIBLE);
        itemCount.setVisibility(View.VISIBLE);
        loadingImgSpinner.setVisibility(View.GONE);
    }

    private String _getImageName(String url, String defaultName) {
        String[] parts = url.split("/");
        if (parts != null && parts.length > 2) {
            return "v-" + parts[parts.length - 2] + ".jpg";
        } else {
            return defaultName;
        }
    }

}
