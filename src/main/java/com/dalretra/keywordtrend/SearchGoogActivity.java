/*
 * Fetches the search results page for the word in the "Word" extra on a background thread, then
 * scrapes up to eight item texts out of the raw HTML and opens ResultActivity with them. onCreate
 * prepares a non-cancelable progress dialog and starts BackgroundTask. onPreExecute shows the
 * dialog and doInBackground downloads the page. Back on the main thread, onPostExecute dismisses
 * the dialog and passes the HTML to GoFirstActivity. The parsing relies only on fixed marker
 * strings in the markup.
 */
package com.dalretra.keywordtrend;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class SearchGoogActivity extends AppCompatActivity {

    ProgressDialog progress = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_searchgoog);

        //プログレスダイアログの準備
        progress = new ProgressDialog(SearchGoogActivity.this);
        progress.setMax(100);
        progress.setMessage(getString(R.string.progress_msg)); //プログレスダイアログにメッセージ表示
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL); //プログレスバーの形式を変更
        progress.setCancelable(false); //プログレスダイアログはキャンセルできないようにする

        // AsyncTask（非同期処理）を作成・実行してバックグラウンド処理をする
        BackgroundTask task = new BackgroundTask();
        task.execute();
    }

    private class BackgroundTask extends AsyncTask<Void, Integer, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progress.setProgress(0); //プログレスバーの初期値を設定
            progress.show(); //プログレスバーを表示
        }

        @Override
        protected String doInBackground(Void... params) {
            // Stays empty unless the server answers 200, so any failure reaches GoFirstActivity as
            // an empty page, where no marker is found and all eight items stay null.
            String strPage = "";
            String strWord;
            // データ取得
            strWord = getIntent().getExtras().getString("Word");

            // The word is percent-encoded but for '+', as callers have already turned spaces into '+'.
            String strUrl = "http://www.google.com/search?q=" + Uri.encode(strWord, "+");

            HttpURLConnection con = null;

            try {
                URL url = new URL(strUrl);
                con = (HttpURLConnection) url.openConnection();

                // HttpURLConnection.HTTP_OK＝200
                if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    // 受け取ったInputStream形式の戻り値をStringに変換
                    InputStream in = new BufferedInputStream(con.getInputStream());
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in));

                    String readStr;
                    while ((readStr = reader.readLine()) != null) {
                        // Lines are joined with no newline, so the markers searched later can
                        // match across the original line breaks.
                        strPage += readStr;
                    }
                    in.close();
                }

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // 接続を解除する。
                con.disconnect();
            }

            return strPage;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // プログレスバーの値を更新
            progress.setProgress(values[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progress.dismiss(); // プログレス ダイアログを消す
            GoFirstActivity(result);
        }
    }

    protected void GoFirstActivity(String sstr){
        String strMarker, str, str2, strItem;
        int nIntS,nInt;
        // Slots whose marker is not found stay null; ResultActivity reads all eight positions.
        String[] aWordS = new String [8];

        str = sstr;
        strMarker = "</div></a><div class";

        for(int i=0; i<8; i++){

            // Items 0 to 6 are found by the marker followed by "<div class"; the last item uses
            // the shorter marker without it.
            if(i==7){
                strMarker = "</div></a>";
            }

            // From the second item on, str is cut to start one character past the first marker
            // match, so the following indexOf finds a later occurrence instead of the same one.
            if(i > 0){
                nIntS = str.indexOf(strMarker);

                if(nIntS != -1){
                    nInt = nIntS+1;
                    str2 = str.substring(nInt);   //次から使う
                    str = str2;
                }
            }
            nInt = str.indexOf(strMarker);

            if(nInt != -1){
                //区切り文字列の50文字前から最初のタグ内テキストを取り出す
                nInt = Math.max(nInt - 50, 0);

                str2 = str.substring(nInt);

                nInt = str2.indexOf(">");
                strItem = str2.substring(nInt);

                nInt = strItem.indexOf("<");

                //タグが続く間は最大5回まで次の「>」へ進む
                for(int nj=0; nj<5; nj++){
                    if(nInt == 1){
                        str2 = strItem.substring(nInt);
                        nInt = str2.indexOf(">");
                        strItem = str2.substring(nInt);
                        nInt = strItem.indexOf("<");
                    }
                }

                aWordS[i] = strItem.substring(1,nInt);
            }
        }

        Intent intent = new Intent(this, ResultActivity.class);

        intent.putExtra("aWord", aWordS);
        startActivity(intent);
    }

}
