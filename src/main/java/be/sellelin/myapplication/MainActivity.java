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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

public class MainActivity extends AppCompatActivity {
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Globals g = (Globals) getApplication();
        String username = g.getUsername();
        TextView textViewHello = findViewById(R.id.verwelkoming);
        textViewHello.setText(getResources().getString(R.string.hello_user) + " " + username.toUpperCase());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // inflate menu
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean resultaat = true;
        Bundle bundle;
        Intent intent;
        switch (item.getItemId()) {

            case R.id.info:
                //Ga naar activity info.
                intent = new Intent(getBaseContext(), InfoActivity.class);
                startActivity(intent);
                break;
            case R.id.signOut:
                //Ga naar login activity
                finish();
                intent = new Intent(getBaseContext(), LoginActivity.class);
                startActivity(intent);
                break;
            case R.id.scoresMaaltafels:
                //Er wordt hier een Bundle gemaakt met als KEY bewerkingID en als VALUE 1
                bundle = new Bundle();
                bundle.putString("bewerkingID", "1");
                //Ga naar scoresActivity en meegeven bewerkingID
                intent = new Intent(getBaseContext(), ScoresActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.scoresDelingen:
                //Er wordt hier een Bundle gemaakt met als KEY bewerking ID en als VALUE 2
                bundle = new Bundle();
                bundle.putString("bewerkingID", "2");
                //Ga naar scoresActivity en geef bewerkingID mee
                intent = new Intent(getBaseContext(), ScoresActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.scoresVerwijderen:
                //Laat een alertdialog zien met keuze wel of geen verwijderen.
                showDeleteDialog();
                break;
            default:
                resultaat = false;
        }
        return resultaat;
    }

    private void showDeleteDialog() {
        // Maak een alertdialoog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage(R.string.delete_message)
                .setPositiveButton(R.string.dialog_yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        //Als er op Yes gedrukt is, verwijder dan de scores
                        delete();
                    }
                })
                .setNegativeButton(R.string.dialog_no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        //AlertDialog creeëren en weergeven.
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Deze methode maakt de verbinding met de database om alle scores te verwijderen
     */

    private void delete() {
        if (isInternetAvailable()) {
            //gebruikerID uit globals binnenhalen
            Globals g = (Globals) getApplication();
            int gebruikerID = Integer.parseInt(g.getGebruikerID());

            //voortgangsscherm starten om web app niet te blokkeren
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getResources().getString(R.string.action_load_delete));
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(true);
            progressDialog.show();
            //HttpReader aanmaken
            final HttpReader httpReader = new HttpReader();
            httpReader.setOnResultReadyListener(new HttpReader.OnResultReadyListener() {
                @Override
                public void resultReady(String result) {

                    progressDialog.dismiss();
                    //Toon dat het verwijderen gelukt is
                    toon(getResources().getString(R.string.delete_succes));
                }
            });
            //httpRequest starten om de json op te halen
            httpReader.execute("http://api.example/ci10/APIprof.php/json/delete?gebruikerID=" + gebruikerID);
        } else{
            toon(getResources().getString(R.string.error_internet));
        }
    }

    /**
     * Deze methode toont een toast bericht
     */
    private void toon(String tekst) {
        Toast.makeText(getBaseContext(), tekst, Toast.LENGTH_LONG).show();
    }

    /**
     * Deze methode wordt gebruikt om de activiteit te wijzigen door op een bewerking te drukken
     */
    public void buttonBewerking(View v) {
        Button button;
        button = (Button) v;
        Globals g = (Globals) getApplication();
        g.setBewerkingID(button.getTag().toString());
        volgendeActiviteit();
    }

    public void volgendeActiviteit() {
        Intent intent = new Intent(getBaseContext(), CategorieActivity.class);
        startActivity(intent);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //Als er op de terug knop wordt gedrukt moet de gebruiker in het hoofdscherm blijven.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(getBaseContext(), MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Deze methode controleert of dat er verbinding is met het internet
     */
    public boolean isInternetAvailable() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }
}
