/*
 * Shows the home grid of video categories and sends taps either to a playlist screen or to the
 * picture-vocabulary screen. onCreate builds the list from the category table, makes sure category
 * 18 exists, and prepends a copy of one category plus a synthetic entry. It then sets up ads and
 * runs a one-time favourite-word migration. Ad frequency depends on random draws and shared
 * preferences. Login state is read from the stored api_token preference to choose the login or
 * logout menu icon.
 */
package com.welvotor.englishvideo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.welvotor.dictionarylibrary.DicApp;
import com.welvotor.dictionarylibrary.ListVocDicActivity;
import com.welvotor.dictionarylibrary.entities.Vocabulary;
import com.welvotor.dictionarylibrary.entities.VocabularyDao;
import com.welvotor.english.vocabulary.bypicture.PicVocMainActivityPicVoc;
import com.welvotor.englishvideo.adapter.CatGridViewAdapter;
import com.welvotor.englishvideo.entities.Cats;
import com.welvotor.englishvideo.entities.CatsDao;
import com.welvotor.englishvideo.entities.DaoSession;
import com.welvotor.englishvideo.entities.FavoriteWord;
import com.welvotor.englishvideo.entities.FavoriteWordDao;
import com.welvotor.englishvideo.helper.AppConfig;
import com.welvotor.englishvideo.helper.TrungstormsixHelper;

import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityListCats extends AppCompatActivity {

	protected AdRequest adRequest;
	private LinearLayout adLayout;
	private CatGridViewAdapter catAdapter = null;
	private TrungstormsixHelper helper;
	private CatsDao catDao;
	EnglishVideoApplication app;
	boolean isClose = false;
	private List<Cats> cats;
	private AdView adView;
	public static SQLiteDatabase db;
	public static DaoSession daoSession;
	MenuItem loginItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list_cats);
		helper = new TrungstormsixHelper(this);
		app = (EnglishVideoApplication) getApplication();
		app.InitFANInterstitialAd(helper);
		app.loadFANInterstitialAd();
		daoSession = app.getDaoSession();
		catDao = daoSession.getCatsDao();

		// Category 18 is inserted with a fixed title and thumbnail when it is missing, so loadAll
		// below always includes it.
		Cats cat = catDao.loadByRowId(18);
		if (cat == null) {
			cat = new Cats();
			cat.setId(18L);
			cat.setTitle("English Story");
			cat.setThumb_url("http://i1.ytimg.com/vi/8sziYhwF55g/hqdefault.jpg");
			catDao.insert(cat);
		}

		cats = catDao.loadAll();

		// Element 16 of the loaded list is copied to the front, so loadAll must return at least 17
		// rows and that category appears twice. After both inserts, position 0 is the synthetic
		// entry, position 1 is the copy, and loaded row k sits at position k + 2.
		Cats c = cats.get(16);
		cats.add(0, c);

		Cats picVocCat = new Cats();
		// Id -1 marks the entry that the click listener sends to the picture-vocabulary activity
		// instead of a playlist; it is never written to the table.
		picVocCat.setId(-1L);
		picVocCat.setTitle("Vocabulary by Pictures");
		cats.add(0, picVocCat);

		GridView gridview = findViewById(R.id.gridView1);

		catAdapter = new CatGridViewAdapter(this, cats);
		gridview.setAdapter(catAdapter);

		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				if (cats.get(position).getId() == -1) {
					Intent i = new Intent(ActivityListCats.this,
							PicVocMainActivityPicVoc.class);
					startActivity(i);
					return;
				}
				openPlaylist(cats.get(position));
				// The saved position counts the two prepended entries, which matches the grid
				// order that smoothScrollToPosition uses on the next launch.
				helper.setIntPref("scrollCatPos", position);
			}
		});
		gridview.smoothScrollToPosition(helper.getIntPref("scrollCatPos"));

		// Non-pro builds show the ad area, and with a connection they fetch the ad rate and, on a
		// coin flip, call loadInterstitialAd.
		if (!AppConfig.isPro) {
			adRequest = new AdRequest.Builder().build();
			adLayout = findViewById(R.id.adView);
			adLayout.setVisibility(View.VISIBLE);
			if (helper.isInternetConnected()) {
				getAdrate();
				if (new Random().nextBoolean()) {
					loadInterstitialAd();
				}
			}
		}
		_addFav();
		app.showAdmobPopup();
	}

	/**
	 * Moves favourite words into the dictionary library's vocabulary table once, and only for a
	 * non-empty language other than "en". Every favourite is deleted, and it is inserted as a new
	 * vocabulary word only when no entry with the same word exists. The "transfered" flag is set
	 * to 1 after success or after an SQLiteException, so the migration does not run again.
	 */
	private void _addFav() {
		String lang = helper.getprefString("lang");
		if (lang != null && !lang.equals("")) {
			if (!lang.equals("en")
					&& helper.getIntPref("transfered", 0) != 1) {

				try {
					FavoriteWordDao _daoWord = app.getDaoSession().getFavoriteWordDao();
					List<FavoriteWord> favos = _daoWord.loadAll();
					DicApp dicApp = new DicApp(this);
					VocabularyDao _dao = dicApp.getDaoSession()
							.getVocabularyDao();
					for (FavoriteWord w : favos) {
						Vocabulary v = _dao.queryBuilder()
								.where(VocabularyDao.Properties.Word.eq(w.getInput())).unique();
						if (v != null) {
							_daoWord.delete(w);
						} else {
							Vocabulary vo = new Vocabulary();
							vo.setWord(w.getInput());
							_dao.insert(vo);
							_daoWord.delete(w);
						}
					}
					helper.setIntPref("transfered", 1);
				} catch (SQLiteException ex) {
					helper.setIntPref("transfered", 1);
				}
			}
		}
	}

	private void openPlaylist(Cats cat) {
		Intent i = new Intent(ActivityListCats.this, ActivityListPlaylist.class);
		i.putExtra("cat_id", cat.getId());
		i.putExtra("cat_title", cat.getTitle());
		startActivity(i);
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

	private void getAdrate() {
		String url = "http://promo-config.example/promote/v1?package="
				+ getPackageName();
		// The request runs asynchronously, and only an HTTP 200 reply is parsed. The "adrate" of
		// the last element in the JSON array is saved to preferences and copied into
		// AppConfig.showAdRate, while any failure keeps the previous value.
		Ion.with(ActivityListCats.this).load(url).asString()
				.withResponse()
				.setCallback(new FutureCallback<Response<String>>() {
					@Override
					public void onCompleted(Exception e,
							Response<String> result) {
						if (result != null
								&& result.getHeaders().code() == 200) {
							String res = result.getResult();
							JSONArray jArray;
							try {
								jArray = new JSONArray(res);
								JSONObject json_data = jArray
										.getJSONObject(jArray.length() - 1);
								helper.setIntPref("adrate",
										json_data.getInt("adrate"));
								AppConfig.showAdRate = helper
										.getIntPref("adrate");
							} catch (NullPointerException nex) {

							} catch (JSONException e1) {
								e1.printStackTrace();
							}
						}
					}
				});
	}

	@Override
	public void onBackPressed() {

		if (helper.isInternetConnected()) {
			Random rn = new Random();
			// nextInt(100) yields 0 to 99, so values 0 to 39 give a 40 percent chance of showing
			// the rate prompt instead of leaving.
			if (rn.nextInt(100) < 40) {
				helper.rateUsFinish();
			} else {
				super.onBackPressed();
			}
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (helper.isShowAd()) {
			Random rn = new Random();
			// Values 0 to 64 choose the first banner network, which gives a 65/35 split.
			if (rn.nextInt(100) < 65) {
				app.addFaceBanner(adLayout);
			} else {
				app.addAdmobBanner(adLayout);
			}
		}

		// loginItem stays null until onCreateOptionsMenu runs, and the catch absorbs the resulting
		// exception on the first resume.
		try {
			if(TrungstormsixHelper.getStringPref("api_token", "").equals("")){
				loginItem.setIcon(R.drawable.ic_login);
			}else{
				loginItem.setIcon(R.drawable.ic_logout);
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void finish() {
		super.finish();
		// This runs after super.finish, so every close of this screen may show an interstitial.
		loadInterstitialAd();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_favoriteword, menu);
		// Pro builds drop the upgrade item, and loginItem is kept so onResume can refresh its
		// icon.
		if(AppConfig.isPro){
			menu.removeItem(R.id.gopro);
		}
		loginItem = menu.findItem(R.id.login);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		MenuItem item = menu.findItem(R.id.login);
		if(TrungstormsixHelper.getStringPref("api_token", "").equals("")){
			item.setIcon(R.drawable.ic_login);
		}else{
			item.setIcon(R.drawable.ic_logout);
		}
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		switch (item.getItemId()) {
		case R.id.favoriteword_list:
			Intent i = new Intent(this, ListVocDicActivity.class);
			startActivity(i);

			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
			return true;
		case R.id.gopro:
			helper.gotoApp("com.welvotor.englishvideopro");
			return true;
		case R.id.login:
			String token = TrungstormsixHelper.getStringPref("api_token", "");
			if(token.equals("")){
				Intent j = new Intent(ActivityListCats.this, LoginActivity.class);
				startActivity(j);
			}else{
				new AlertDialog.Builder(ActivityListCats.this )
				.setIcon(R.mipmap.ic_launcher)
				.setTitle(R.string.app_name)
				.setMessage("Do you really want to Log Out?")
				.setPositiveButton("Yes, log me out",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
										int which) {
									// Clearing the token is what makes the menu show the login
									// icon again later, and name and user_id are cleared along
									// with it.
									helper.setStringPref("api_token", "");
									helper.setStringPref("name", "");
									helper.setStringPref("user_id", "");
									helper.toast("Logout successfully!");
									item.setIcon(R.drawable.ic_login);
								}
							}).setNegativeButton("No", null).show();
				if(AccessToken.isCurrentAccessTokenActive()) {
					LoginManager.getInstance().logOut();
				}
			}
			return super.onOptionsItemSelected(item);
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	private void loadInterstitialAd() {
		// Values 0 to 70 pass, which is a 71 percent chance. In either case the stored show-ad
		// time is set 20 seconds (1000 * 20 ms) ahead of now.
		if (new Random().nextInt(100) <= 70) {
			app.showFANInterstitialAd();
		}
		helper.setisShowAd(System.currentTimeMillis() + 1000 * 20);
	}

	/**
	 * Takes a View so it matches the layout click-handler signature, then delegates to the
	 * protected overload, which opens a chooser for a mailto intent with a preset subject.
	 */
	public void sendEmail(View view) {
		sendEmail();
	}

	protected void sendEmail() {
		Intent emailIntent = new Intent(Intent.ACTION_SENDTO,
				Uri.fromParts("mailto", "feedback@support.example", null));

		emailIntent.putExtra(Intent.EXTRA_SUBJECT,
				"Email - English Vocabulary Test!");

		startActivity(Intent.createChooser(emailIntent,
				"Please enter your message!!!"));

	}
}
