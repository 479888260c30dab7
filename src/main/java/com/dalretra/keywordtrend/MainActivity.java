/*
 * Takes a keyword from the text field, turns its spaces into '+' and hands it to
 * SearchGoogActivity; on some returns to this screen it opens AdviceActivity instead.
 */
package com.dalretra.keywordtrend;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;

public class MainActivity extends AppCompatActivity{

    /**
     * Static, so it is shared by every instance of this activity; onCreate resets it to false and
     * each onResume flips it, so after the first resume AdviceActivity opens on every second
     * resume (the 2nd, 4th and so on).
     */
    static boolean bAdvice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");

        bAdvice = Boolean.FALSE;
    }

    @Override
    protected void onResume(){
        super.onResume();

        if(bAdvice == Boolean.TRUE){
            bAdvice = Boolean.FALSE;
            Intent intent = new Intent(this, AdviceActivity.class);
            startActivity(intent);
        }
        else
            //1回目のonResumeではfalseのためadviceは表示しない
            bAdvice = Boolean.TRUE;
    }

    public void Ble(View v){
        String Word;

        EditText editText = (EditText)findViewById(R.id.eTxKey);
        Word = editText.getText().toString();

        //検索語のスペースを+に変える
        Word = Word.replace(" ", "+");

        Intent intent = new Intent(this, SearchGoogActivity.class);

        intent.putExtra("Word", Word);
        startActivity(intent);
    }
}
