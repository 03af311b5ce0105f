/*
 * Lists the category titles of the picdic database, sorted ascending by their ordering column, one
 * line per item. It opens the database through DatabaseOpenHelper and uses only the categories DAO
 * of a new session.
 */
package com.welvotor.english.vocabulary.bypicture;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.welvotor.english.vocabulary.bypicture.entities.DaoMaster;
import com.welvotor.english.vocabulary.bypicture.entities.PicVocCat;
import com.welvotor.english.vocabulary.bypicture.entities.PicVocCatDao;
import com.welvotor.english.vocabulary.bypicture.helper.DatabaseOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture vocabulary home: the categories of the "picdic" database in their ordering.
 * DatabaseOpenHelper copies that database from the assets on first use.
 */
public class PicVocMainActivityPicVoc extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new helper, DaoMaster and session are built on every onCreate.
        PicVocCatDao catDao = new DaoMaster(new DatabaseOpenHelper(this, "picdic").getWritableDb())
                .newSession().getPicVocCatDao();
        List<String> titles = new ArrayList<String>();
        // In ascending order SQLite sorts NULL before all other values, so a category with no
        // ordering appears first; orderings 3, NULL, 1 show as NULL, 1, 3.
        for (PicVocCat cat : catDao.queryBuilder().orderAsc(PicVocCatDao.Properties.Ordering).list()) {
            titles.add(cat.getTitle());
        }
        ListView lv = new ListView(this);
        lv.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
        setContentView(lv);
    }
}
