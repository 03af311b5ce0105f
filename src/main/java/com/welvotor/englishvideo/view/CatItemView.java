/*
 * Renders one category tile: the constructors inflate the item_grid_cat layout into this
 * LinearLayout, and setCat then fills its catTitle text with a shortened, upper-cased title and
 * picks the catImg drawable from the category id. setCat must come after construction, because it
 * looks up the child views that inflation adds.
 */
package com.welvotor.englishvideo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvotor.englishvideo.R;
import com.welvotor.englishvideo.entities.Cats;

public class CatItemView extends LinearLayout {

    Context mContext;


    public CatItemView(Context context) {
        super(context);
        this.mContext = context;
        // Inflating with attachToRoot true makes the layout's views children of this view, which
        // is what lets setCat find them with findViewById.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_grid_cat, this, true);
    }

    /**
     * The constructor used when the view is declared in an XML layout; it inflates the same item
     * layout as the one-argument constructor.
     */
    public CatItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_grid_cat, this, true);
    }

    public void setCat(Cats cat) {
        TextView catTitle = findViewById(R.id.catTitle);
        // Keeps only the text before the first "&&", swaps "LEARNING ENGLISH" for "LEARNING", then
        // upper-cases. The replace is case-sensitive and runs before toUpperCase, so "LEARNING
        // ENGLISH SONGS&&x" becomes "LEARNING SONGS" while "Learning English" becomes "LEARNING
        // ENGLISH". A title without "&&" is kept whole, and a null title throws.
        catTitle.setText(cat.getTitle().split("&&")[0].replace("LEARNING ENGLISH", "LEARNING").toUpperCase());

        ImageView catImg = findViewById(R.id.catImg);
        // The Long id is narrowed to int. Each of 1 to 17 and -1 selects its own drawable, and
        // every other value falls to img_default.
        switch ((int) (cat.getId().longValue())){
            case 1:
                catImg.setImageResource(R.drawable.img_ielts);
                break;
            case 2:
                catImg.setImageResource(R.drawable.img_toefl);
                break;
            case 3:
                catImg.setImageResource(R.drawable.img_toeic);
                break;
            case 4:
                catImg.setImageResource(R.drawable.img_speaking);
                break;
            case 5:
                catImg.setImageResource(R.drawable.img_listening);
                break;
            case 6:
                catImg.setImageResource(R.drawable.img_reading);
                break;
            case 7:
                catImg.setImageResource(R.drawable.img_writing);
                break;
            case 8:
                catImg.setImageResource(R.drawable.img_vocabulary);
                break;
            case 9:
                catImg.setImageResource(R.drawable.img_grammar);
                break;
            case 10:
                catImg.setImageResource(R.drawable.img_pronunciation);
                break;
            case 11:
                catImg.setImageResource(R.drawable.img_bbc);
                break;
            case 12:
                catImg.setImageResource(R.drawable.img_voa);
                break;
            case 13:
                catImg.setImageResource(R.drawable.img_business);
                break;
            case 14:
                catImg.setImageResource(R.drawable.img_conversations);
                break;
            case 15:
                catImg.setImageResource(R.drawable.img_songs);
                break;
            case 16:
                catImg.setImageResource(R.drawable.img_film);
                break;
            case 17:
                catImg.setImageResource(R.drawable.img_subtitle);
                break;
            case -1:
                catImg.setImageResource(R.drawable.img_picvoc);
                break;
            default:
                catImg.setImageResource(R.drawable.img_default);
                break;
        }
    }
}
