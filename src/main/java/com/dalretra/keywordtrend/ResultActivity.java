/*
 * Shows up to eight result strings from the "aWord" extra in eight text views and lets the user
 * tap any of them to start a new search with that string. Each tap handler turns spaces into '+'
 * and passes the text as the "Word" extra to SearchGoogActivity, the same form MainActivity sends,
 * so a result can be searched again. A banner ad is loaded on creation, and both a button handler
 * and the Home menu item open AdviceActivity.
 */
package com.dalretra.keywordtrend;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class ResultActivity extends AppCompatActivity {

    /**
     * Holds the '+'-joined string from the latest Link handler; each tap overwrites it.
     */
    String sWordInt;
    TextView tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8;
    /**
     * Filled once in onCreate and indexed 0 to 7, so the array must have at least eight elements;
     * single entries may be null when the parser found no item for that slot.
     */
    String[] Word;
    //AdViewの変数を作る
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        //AdViewを取得する
        mAdView = (AdView) findViewById(R.id.adView);
        //リクエストを作成する
        AdRequest adRequest = new AdRequest.Builder().build();
        //AdViewにAdRequestを追加する
        mAdView.loadAd(adRequest);

        //配列を受け取りResult1～8へ代入
        Word = getIntent().getExtras().getStringArray("aWord");

        // Slot i of the array goes to view Result(i+1), and handler LinkN reads the same slot,
        // N-1.
        tv1 = (TextView)findViewById(R.id.Result1);
        tv1.setText(Word[0]);
        tv2 = (TextView)findViewById(R.id.Result2);
        tv2.setText(Word[1]);
        tv3 = (TextView)findViewById(R.id.Result3);
        tv3.setText(Word[2]);
        tv4 = (TextView)findViewById(R.id.Result4);
        tv4.setText(Word[3]);
        tv5 = (TextView)findViewById(R.id.Result5);
        tv5.setText(Word[4]);
        tv6 = (TextView)findViewById(R.id.Result6);
        tv6.setText(Word[5]);
        tv7 = (TextView)findViewById(R.id.Result7);
        tv7.setText(Word[6]);
        tv8 = (TextView)findViewById(R.id.Result8);
        tv8.setText(Word[7]);
    }

    public void Link1(View v){
        // A null slot means no item was found there, so the tap does nothing instead of searching.
        if(Word[0] == null) return;
        //スペースを+に変える
        sWordInt = Word[0].replace(" ", "+");

        Intent intent = new Intent(this, SearchGoogActivity.class);

        intent.putExtra("Word", sWordInt);
        startActivity(intent);
    }

    /**
     * Same as Link1 but for slot 1; Link3 to Link8 repeat this for slots 2 to 7.
     */
    public void Link2(View v){
        if(Word[1] == null) return;
        sWordInt = Word[1].replace(" ", "+");

        Intent intent = new Intent(this, SearchGoogActivity.class);

        intent.putExtra("Word", sWordInt);
        startActivity(intent);
    }

    public void Link3(View v){
        if(Word[2] == null) return;
        sWordInt = Word[2].replace(" ", "+");

        Intent intent = new Intent(this, SearchGoogActivity.class);

        intent.putExtra("Word", sWordInt);
        startActivity(intent);
    }

    public void Link4(View v){
        if(Word[3] == null) return;
        sWordInt = Word[3].replace(" ", "+");

        Intent intent = new Intent(this, SearchGoogActivity.class);

        intent.putExtra("Word", sWordInt);
        startActivity(intent);
    }

    public void Link5(View v){
        if(Word[4] == null) return;
        sWordInt = Word[4].replace(" ", "+");

        Intent intent = new Intent(this, SearchGoogActivity.class);

        intent.putExtra("Word", sWordInt);
        startActivity(intent);
    }

    public void Link6(View v){
        if(Word[5] == null) return;
        sWordInt = Word[5].replace(" ", "+");

        Intent intent = new Intent(this, SearchGoogActivity.class);

        intent.putExtra("Word", sWordInt);
        startActivity(intent);
    }

    public void Link7(View v){
        if(Word[6] == null) return;
        sWordInt = Word[6].replace(" ", "+");

        Intent intent = new Intent(this, SearchGoogActivity.class);

        intent.putExtra("Word", sWordInt);
        startActivity(intent);
    }

    public void Link8(View v){
        if(Word[7] == null) return;
        sWordInt = Word[7].replace(" ", "+");

        Intent intent = new Intent(this, SearchGoogActivity.class);

        intent.putExtra("Word", sWordInt);
        startActivity(intent);
    }

    /**
     * Opens the advice screen on demand, the same target as the Home menu item.
     */
    public void GoAd(View v){
        Intent intent = new Intent(this, AdviceActivity.class);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only the Home item is handled; the method returns false for every item, Home included,
        // after starting AdviceActivity.
        if(id == R.id.Home){
            Intent intent = new Intent(this, AdviceActivity.class);

            startActivity(intent);
        }

        return false;
    }
}
