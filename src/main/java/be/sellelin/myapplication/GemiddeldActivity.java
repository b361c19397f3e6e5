/*
 * Same quiz flow as the three-button screen, but with six answer buttons, so maakVraag adds five
 * wrong answers instead of two. onCreate takes the operation and category from Globals and sets
 * the header. maakVraag and koppelResultaten prepare each question and its buttons, and
 * onClickButton scores the answer and moves on. stopBerekening posts scoreJuist and scoreFout and
 * returns to MainActivity.
 */
package be.sellelin.myapplication;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

public class GemiddeldActivity extends AppCompatActivity {

    ProgressDialog progressDialog;
    String bewerkingID;
    String bewerkingName;
    String categorieID;
    /**
     * Table numbers for categories 1 to 3 only; the branches of maakVraag for categories 4 and 5
     * never read it.
     */
    ArrayList<Long> categorieen;
    int scoreJuist;
    int scoreFout;
    /**
     * Expected answer of the current question, checked against the tapped button's tag.
     */
    long resultaat;
    long antwoord;


    /**
     * Six answers per question, correct one first until shuffled; koppelResultaten reads exactly
     * six entries.
     */
    ArrayList<Long> uitkomsten;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_gemiddeld);

        scoreJuist = 0;
        scoreFout = 0;
        resultaat = 0;
        antwoord =0;


        Globals g = (Globals) getApplication();
        bewerkingID = g.getBewerkingID();
        categorieID = g.getCategorieID();

        TextView textViewHello = findViewById(R.id.verwelkoming);


        if (bewerkingID.equals("1")) {
            bewerkingName = getResources().getString(R.string.action_multi_button);
        }else{
            bewerkingName = getResources().getString(R.string.action_divisions_button);
        }


        // Categories 4 and 5 leave categorieen unset and only change the header text.
        switch(categorieID) {
            case "1":
                textViewHello.setText(bewerkingName + " -- " + getResources().getString(R.string.action_Category2510_button));
                categorieen = new ArrayList<Long>(Arrays.asList(2l, 5l, 10l));
                break;
            case "2":
                textViewHello.setText(bewerkingName + " -- " + getResources().getString(R.string.action_Category346_button));
                categorieen = new ArrayList<Long>(Arrays.asList(3l, 4l, 6l));
                break;
            case "3":
                textViewHello.setText(bewerkingName + " -- " + getResources().getString(R.string.action_Category789_button));
                categorieen = new ArrayList<Long>(Arrays.asList(7l, 8l, 9l));
                break;
            case "4":
                textViewHello.setText(bewerkingName + " -- " + getResources().getString(R.string.action_CategoryGroterDan10_button));
                break;
            case "5":
                textViewHello.setText(bewerkingName + " -- " + getResources().getString(R.string.action_CategoryDoorElkaar_button));
                break;
        }


        maakVraag();
        toonJuistFout();


    }



    /**
     * Builds one question with six candidate answers. Multiplication pairs a category-based first
     * factor with a second factor from 1 to 10. Division shows the product of a category-based
     * divisor and a quotient from 1 to 10, so the quotient is the whole-number answer.
     */
    public void maakVraag(){
        uitkomsten = new ArrayList<Long>();
        Random rand = new Random();
        int getal2;
        TextView bewerking = findViewById(R.id.vraag);


        switch (bewerkingID) {
            case "1":
                long getal1 = 0;
                if (categorieID.equals("1") || categorieID.equals("2") || categorieID.equals("3")){

                    Collections.shuffle(categorieen);
                    getal1 = categorieen.get(0);


                } else if (categorieID.equals("4")){

                    // Category 4 gives first factors from 10 to 20.
                    getal1 = rand.nextInt(11) + 10;

                }else {

                    // A nonzero first factor keeps the 11 products of 0 to 10 distinct, which is
                    // what the wrong-answer loop relies on.
                    do {
                        getal1 = rand.nextInt(11);

                    } while (getal1 == 0);

                }

                long nepuitkomst;
                // Unlike the three-button quiz, the second factor here is never 0, so questions
                // such as 5 x 0 do not appear.
                do {
                    getal2 = rand.nextInt(11);

                } while (getal2 == 0);


                resultaat = getal1 * getal2;


                bewerking.setText(String.valueOf(getal1) + " x " + String.valueOf(getal2) + " = ");
                uitkomsten.add(resultaat);

                //Foute antwoorden die nog niet in de lijst staan
                for (int i = 0; i < 5; i++) {
                    // Redraws the factor until the product is new. The second factor still ranges
                    // over 0 to 10 here, so 0 can be a wrong answer. The 11 distinct products
                    // cover the six needed; for example, 4 x 3 = 12 might get 0, 8, 20, 36 and 40.
                    do {
                        getal2 = rand.nextInt(11);
                        nepuitkomst = getal1 * getal2;


                    } while (uitkomsten.contains(nepuitkomst));

                    uitkomsten.add(nepuitkomst);



                }
                koppelResultaten();
                break;
            case "2":
                long getal4;
                long getal5;
                if (categorieID.equals("1") || categorieID.equals("2") || categorieID.equals("3")){

                    Collections.shuffle(categorieen);
                    getal4 = categorieen.get(0);


                } else if (categorieID.equals("4")){

                    do {
                        getal4 = rand.nextInt(11) + 10;

                    } while (getal4 == 0);

                }else {

                    do {
                        getal4 = rand.nextInt(11);

                    } while (getal4 == 0);

                }


                // The quotient from 1 to 10 is the expected answer; for example, 7 and 3 give the
                // question "21 : 7 = ".
                do {
                    getal5 = rand.nextInt(11);

                } while (getal5 == 0);


                resultaat = getal5;

                bewerking.setText(String.valueOf(getal4 * getal5) + " : " + String.valueOf(getal4) + " = ");
                uitkomsten.add(resultaat);

                for (int i = 0; i < 5; i++) {
                    do {

                        // Five more quotients from 1 to 10 that are not listed yet. With ten
                        // possible values, six distinct ones are always available.
                        getal5 = rand.nextInt(11);


                    } while (getal5 == 0 || uitkomsten.contains(getal5));

                    uitkomsten.add(getal5);

                }

                koppelResultaten();

                break;
        }



    }

    /**
     * Shuffles the answers and fills the buttons named button0 to button5, keeping each number in
     * the tag, so the layout needs all six ids.
     */
    public void koppelResultaten(){

        Collections.shuffle(uitkomsten);


        for (int i = 0; i <= 5; i++) {
            int buttonId = getResources().getIdentifier("button" + i, "id", getPackageName());
            Button buttonUitkomst = findViewById(buttonId);
            buttonUitkomst.setText(uitkomsten.get(i).toString());
            buttonUitkomst.setTag(uitkomsten.get(i));
        }

    }


    public void toonJuistFout() {

        TextView correct = findViewById(R.id.juist);
        String juist = getString(R.string.main_good);
        correct.setText(juist + " = " + String.valueOf(scoreJuist));
        TextView incorrect = findViewById(R.id.fout);
        String foutje = getString(R.string.main_fault);
        incorrect.setText(foutje + " = " + String.valueOf(scoreFout));
    }

    /**
     * A right answer adds one to scoreJuist. A wrong one adds one to scoreFout and opens a dialog
     * with the question and its correct answer, for example "30 : 5 = 6". A fresh question follows
     * in both cases.
     */
    public void onClickButton(View v) {

        // Reads back the Long that koppelResultaten put in the tag.
        antwoord = Long.parseLong(v.getTag().toString());



        if (resultaat == antwoord){
            scoreJuist++;
        }
        else{
            TextView bewerking = findViewById(R.id.vraag);
            String message = bewerking.getText().toString() + resultaat;
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder
                    .setTitle(R.string.dialog_wrongAnwser)
                    .setMessage(message)
                    .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
            AlertDialog dialog = builder.create();
            dialog.show();
            scoreFout++;

        }

        resultaat = 0;
        antwoord =0;
        uitkomsten.clear();
        maakVraag();
        toonJuistFout();

    }

    /**
     * Needs a connection, or it shows only a toast and the quiz continues. The IDs from Globals
     * are parsed as integers, so each must hold digits.
     */
    public void stopBerekening(View v){
        if(isInternetAvailable()) {
            Globals g = (Globals) getApplication();
            int bewerkingID = Integer.parseInt(g.getBewerkingID());
            int categorieID = Integer.parseInt(g.getCategorieID());
            int gebruikerID = Integer.parseInt(g.getGebruikerID());
            int niveauID = Integer.parseInt(g.getNiveauID());

            // This dialog blocks the screen until resultReady dismisses it.
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getResources().getString(R.string.action_load_message));
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(true);
            progressDialog.show();

            Score specifiekScore = new Score(gebruikerID, niveauID, bewerkingID, categorieID, scoreJuist, scoreFout);

                JsonHelper jsonHelper = new JsonHelper();
                HttpWriter httpWriter = new HttpWriter();
                httpWriter.setJsonObject(jsonHelper.getSpecifiekeScore(specifiekScore));
                httpWriter.setOnResultReadyListener(new HttpWriter.OnResultReadyListener() {
                    @Override
                    public void resultReady(String result) {
                        progressDialog.dismiss();
                        // The quiz is finished before MainActivity starts, so Back will not return
                        // to it.
                        finish();
                        Intent intent = new Intent(getBaseContext(), MainActivity.class);
                        startActivity(intent);
                    }
                });

                httpWriter.execute("http://api.example/ci10/APIprof.php/json/" +
                        "specifiekScore");

            }

            else {
                //Geen Internet!
                toon(getResources().getString(R.string.error_internet));
            }
        }

        private void toon (String tekst){
            Toast.makeText(getBaseContext(), tekst, Toast.LENGTH_LONG).show();
        }

        /**
         * False when there is no active network or it is not connected.
         */
        public boolean isInternetAvailable () {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            return (netInfo != null && netInfo.isConnected());
        }

    /**
     * Back only opens a dialog whose OK does nothing. Other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder
                    .setMessage(R.string.dialog_message)
                    .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
            AlertDialog dialog = builder.create();
            dialog.show();
            // Consuming the key stops the default Back handling from closing the quiz.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
