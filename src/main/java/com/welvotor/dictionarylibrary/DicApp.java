package com.welvotor.dictionarylibrary;

import android.content.Context;

import com.welvotor.dictionarylibrary.entities.DaoMaster;
import com.welvotor.dictionarylibrary.entities.DaoSession;

/**
 * The dictionary's own database, "dictionary": created empty on first use, not shipped.
 */
public class DicApp {
    private final DaoSession daoSession;

    public DicApp(Context context) {
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(context, "dictionary").getWritableDb())
                .newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
