package be.sellelin.myapplication;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

public class LoginActivity extends AppCompatActivity {

    CheckBox mCbShowPwd;
    EditText pass;
    ProgressDialog progressDialog;
    String newUsername, newPassword, newRepeatPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        //Paswoord op check box zichtbaar of niet zichtbaar maken
        pass = findViewById(R.id.password);
        mCbShowPwd = findViewById(R.id.cbShowPwd);
        mCbShowPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // checkbox status is gewijzigd, wijzig dan het wachtwoord verborgen
                if (!isChecked) {
                    // check waarde is niet ingedrukt
                    pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    // check waarde is ingedrukt
                    pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
            }
        });
    }

    public void buttonAanmelden(View v) {
        leesGebruiker();
    }

    /**
     * Deze methode maakt de verbinding met de database voor het aanmelden
     */
    private void leesGebruiker() {
        final String username;
        String ww;

        //user binnen halen
        EditText user = findViewById(R.id.username);
        username = user.getText().toString().trim();
        ww = pass.getText().toString();

        if (isInternetAvailable()) {
            //voortgangsscherm starten zodat de web app niet geblokkkeerd wordt
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getResources().getString(R.string.action_load_login));
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(true);
            progressDialog.show();

            //HttpReader maken
            HttpReader httpReader = new HttpReader();
            httpReader.setOnResultReadyListener(new HttpReader.OnResultReadyListener() {
                @Override
                public void resultReady(String result) {
                    //van de json een gebruikersobject maken
                    JsonHelper jsonHelper = new JsonHelper();
                    Gebruiker gebruiker = jsonHelper.getUser(result);
                    // id en tekst opvragen, een antwoord dat geen json is geeft de foutmelding van de data
                    int id = gebruiker == null ? -1 : gebruiker.getGebruikerID();
                    String username = gebruiker == null ? null : gebruiker.getUsername();

                    //alertDialog stoppen
                    progressDialog.dismiss();

                    //check het resultaat van het aanmelden
                    if (id == -1) {
                        //Toon foutmelding als er een foutmelding gegeven wordt door het verwerken van de data
                        toon(getResources().getString(R.string.error_data));
                    } else if (id == 0) {
                        //Toon foutmelding als er geen resultaat gevonden wordt voor de login gegevens
                        toon(getResources().getString(R.string.error_user));
                    } else {
                        //gebruikerID globaliseren
                        Globals g = (Globals) getApplication();
                        g.setGebruikerID(String.valueOf(id));
                        //gebruikersnaam globaliseren
                        g.setUsername(username);
                        //Ga naar volgende activiteit
                        finish();
                        Intent intent = new Intent(getBaseContext(), MainActivity.class);
                        startActivity(intent);
                    }
                }
            });
            //httpRequest starten om de json op te halen
            httpReader.execute("http://api.example/ci10/APIprof.php/json/login?username=" + Uri.encode(username) + "&password=" + Uri.encode(ww));
        } else {
            toon(getResources().getString(R.string.error_internet));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // inflate menu
        getMenuInflater().inflate(R.menu.menu_login, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean resultaat;
        switch (item.getItemId()) {
            case R.id.register:
                //Open de dialog om te registreren
                showRegisterDialog();
                resultaat = true;
                break;
            default:
                resultaat = false;
        }
        return resultaat;
    }

    private void showRegisterDialog() {
        // Maak een gebruikerdialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // inflate de layout van de dialog
        final View viewInflater = getLayoutInflater().inflate(R.layout.dialog_register, null);

        // Voeg twee knoppen toe: voegtoe en annuleer
        builder.setTitle(R.string.dialog_register).setIcon(R.mipmap.ic_addperson)
                .setView(viewInflater)
                .setPositiveButton(R.string.dialog_voegToe, new DialogInterface.OnClickListener() {
                    //Als er op de knop voeg toe gedrukt is, voeg deze dan toe
                    public void onClick(DialogInterface dialog, int whichButton) {
                        EditText editUsername = viewInflater.findViewById(R.id.username);
                        newUsername = editUsername.getText().toString().trim();
                        newUsername = newUsername.replace(" ", "%20");
                        EditText editPassword = viewInflater.findViewById(R.id.password);
                        newPassword = editPassword.getText().toString();
                        newPassword = newPassword.replace(" ", "%20");
                        EditText editRepeatPassword = viewInflater.findViewById(R.id.herhaalpassword);
                        newRepeatPassword = editRepeatPassword.getText().toString();
                        newRepeatPassword = newRepeatPassword.replace(" ", "%20");
                        register();
                    }
                })
                .setNegativeButton(R.string.dialog_annuleer, new DialogInterface.OnClickListener() {
                    //Als er op de knop annuleer gedrukt is, sluit de alertdialog
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        //AlertDialog creëren en weergeven.
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Deze methode schrijft een geregistreerde gebruiker naar de database
     */

    public void register() {
        if (isInternetAvailable()) {
            //voortgangsscherm starten zodat de web app niet geblokkkeerd wordt
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getResources().getString(R.string.action_load_user));
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(true);
            progressDialog.show();

            Gebruiker gebruiker = new Gebruiker(newUsername, newPassword, newRepeatPassword);
            JsonHelper jsonHelper = new JsonHelper();
            final HttpWriter httpWriter = new HttpWriter();
            //nieuwe gebruiker als json meegeven
            httpWriter.setJsonObject(jsonHelper.setNewUser(gebruiker));
            // Hetgeen terugkomt van de webservice verwerken zodra alle data toegekomen is
            httpWriter.setOnResultReadyListener(new HttpWriter.OnResultReadyListener() {
                @Override
                public void resultReady(String result) {
                    //van de json een gebruikersobject maken
                    JsonHelper jsonHelper = new JsonHelper();
                    Gebruiker gebruiker = jsonHelper.getUser(result);
                    // id opvragen, een antwoord dat geen json is geeft de foutmelding van de data
                    int id = gebruiker == null ? -2 : gebruiker.getGebruikerID();

                    //alertDialog stoppen
                    progressDialog.dismiss();

                    //check welke foutmelding
                    if (id == -2) {
                        //toon foutmelding als er een foutmelding gegeven wordt door het verwerken van de data.
                        toon(getResources().getString(R.string.error_data));
                    } else if (id == -1) {
                        //toon foutmelding als de gebruiker al bestaat.
                        toon(getResources().getString(R.string.error_userExist));
                    } else if (id == 0) {
                        //toon foutmelding als het opgegeven wachtwoord niet correct is.
                        toon(getResources().getString(R.string.error_password));
                    } else {
                        //toon dat de registratie gelukt is
                        toon(getResources().getString(R.string.register_success));

                    }
                }
            });
            httpWriter.execute("http://api.example/ci10/APIprof.php/json/register");
        } else {
            toon(getResources().getString(R.string.error_internet));
        }
    }

    /**
     * Deze methode toont een toast bericht
     */
    private void toon(String tekst) {
        Toast.makeText(getBaseContext(), tekst, Toast.LENGTH_LONG).show();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //Als er op de terug knop gedrukt wordt mag men in het login scherm blijven  en wordt de applicatie niet gesloten.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(getBaseContext(), LoginActivity.class);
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
