package be.sellelin.myapplication;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Haalt met een GET de tekst op van de url die aan execute meegegeven wordt, en geeft die op de
 * main thread aan resultReady.
 */
public class HttpReader extends AsyncTask<String, Void, String> {

    public interface OnResultReadyListener {
        void resultReady(String result);
    }

    private OnResultReadyListener onResultReadyListener;

    public void setOnResultReadyListener(OnResultReadyListener onResultReadyListener) {
        this.onResultReadyListener = onResultReadyListener;
    }

    @Override
    protected String doInBackground(String... urls) {
        StringBuilder tekst = new StringBuilder();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            try {
                verstuur(connection);
                //het antwoord van de webservice als tekst inlezen
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                String lijn;
                while ((lijn = reader.readLine()) != null) {
                    tekst.append(lijn);
                }
                reader.close();
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            Log.e("HttpReader", "Error reading data " + e.toString());
        }
        return tekst.toString();
    }

    //bij een GET wordt er niets meegestuurd
    protected void verstuur(HttpURLConnection connection) throws IOException {
    }

    @Override
    protected void onPostExecute(String result) {
        onResultReadyListener.resultReady(result);
    }
}
