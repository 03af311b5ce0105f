/*
 * Shows every word saved in the dictionary database as a one-line-per-item list, sorted ascending
 * by the WORD column. Each creation opens its own DicApp session rather than sharing one.
 */
package com.welvotor.dictionarylibrary;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.welvotor.dictionarylibrary.entities.Vocabulary;
import com.welvotor.dictionarylibrary.entities.VocabularyDao;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved words of the dictionary database, in alphabetical order.
 */
public class ListVocDicActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> words = new ArrayList<String>();
        // A new DicApp is built on every onCreate, including after rotation. An empty VOCABULARY
        // table gives an empty list.
        for (Vocabulary v : new DicApp(this).getDaoSession().getVocabularyDao().queryBuilder()
                .orderAsc(VocabularyDao.Properties.Word).list()) {
            words.add(v.getWord());
        }
        ListView lv = new ListView(this);
        lv.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, words));
        setContentView(lv);
    }
}
