package be.sellelin.myapplication;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * Stuurt met een POST het json object naar de url die aan execute meegegeven wordt, en geeft het
 * antwoord op de main thread aan resultReady.
 */
public class HttpWriter extends HttpReader {

    private JSONObject jsonObject;

    public void setJsonObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    @Override
    protected void verstuur(HttpURLConnection connection) throws IOException {
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        connection.setDoOutput(true);
        OutputStream body = connection.getOutputStream();
        body.write(jsonObject.toString().getBytes("UTF-8"));
        body.close();
    }
}
