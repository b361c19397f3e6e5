package be.sellelin.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.Set;

/**
 * Test helpers that use the screens as a person would: tap a button, fill in a dialog, wait for
 * the stand-in web API to answer, and open the screen that the app starts next.
 */
final class Scherm {

    private Scherm() {
    }

    /** The screen that the given screen started last, opened with the intent it was given. */
    static <T extends Activity> T volgende(Activity van, Class<T> soort) {
        Intent intent = shadowOf(van).getNextStartedActivity();
        assertEquals(soort.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(soort, intent).setup().get();
    }

    /** Waits until the progress dialog that a call to the web API showed is dismissed. */
    static void wachtOpAntwoord() throws InterruptedException {
        Dialog voortgang = ShadowDialog.getLatestDialog();
        assertTrue(voortgang instanceof ProgressDialog);
        long einde = System.currentTimeMillis() + 10_000;
        while (voortgang.isShowing()) {
            assertTrue("de web API antwoordt niet", System.currentTimeMillis() < einde);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Taps the button with this text or tag. */
    static void klik(Activity scherm, String tekstOfTag) {
        Button knop = zoek(scherm.getWindow().getDecorView(), tekstOfTag);
        assertTrue("geen knop " + tekstOfTag, knop != null);
        knop.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Button zoek(View view, String tekstOfTag) {
        if (view instanceof Button && (tekstOfTag.equals(((Button) view).getText().toString())
                || tekstOfTag.equals(String.valueOf(view.getTag())))) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button knop = zoek(((ViewGroup) view).getChildAt(i), tekstOfTag);
                if (knop != null) {
                    return knop;
                }
            }
        }
        return null;
    }

    static String tekst(Activity scherm, int id) {
        return ((TextView) scherm.findViewById(id)).getText().toString();
    }

    static void vulIn(View scherm, int id, String tekst) {
        ((EditText) scherm.findViewById(id)).setText(tekst);
    }

    /** Registers through the login screen's menu and dialog, and waits for the answer. */
    static void registreer(LoginActivity login, String naam, String wachtwoord, String herhaal) throws InterruptedException {
        shadowOf(login).clickMenuItem(R.id.register);
        AlertDialog dialoog = ShadowAlertDialog.getLatestAlertDialog();
        vulIn(dialoog.getWindow().getDecorView(), R.id.username, naam);
        vulIn(dialoog.getWindow().getDecorView(), R.id.password, wachtwoord);
        vulIn(dialoog.getWindow().getDecorView(), R.id.herhaalpassword, herhaal);
        dialoog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        wachtOpAntwoord();
    }

    /** Logs in on the login screen and waits for the answer. */
    static void meldAan(LoginActivity login, String naam, String wachtwoord) throws InterruptedException {
        vulIn(login.getWindow().getDecorView(), R.id.username, naam);
        vulIn(login.getWindow().getDecorView(), R.id.password, wachtwoord);
        klik(login, "Aanmelden");
        wachtOpAntwoord();
    }

    /** A new user, registered and logged in: the main screen that greets it. */
    static MainActivity nieuweGebruiker(String naam) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        registreer(login, naam, "geheim", "geheim");
        meldAan(login, naam, "geheim");
        return volgende(login, MainActivity.class);
    }

    /** Chooses operation, category and level by their buttons' tags: the exercise screen. */
    static Activity kies(MainActivity main, String bewerking, String categorie, String niveau) {
        klik(main, bewerking);
        CategorieActivity categorieScherm = volgende(main, CategorieActivity.class);
        klik(categorieScherm, categorie);
        NiveauActivity niveauScherm = volgende(categorieScherm, NiveauActivity.class);
        klik(niveauScherm, niveau);
        Class<? extends Activity> soort = niveau.equals("1") ? EenvoudigActivity.class
                : niveau.equals("2") ? GemiddeldActivity.class : MoeilijkActivity.class;
        return volgende(niveauScherm, soort);
    }

    /** Taps the answer button that holds the right answer, or one that does not. */
    static void tik(Activity oefening, int knoppen, boolean juist) {
        long antwoord = antwoord(oefening);
        Set<String> waarden = new HashSet<>();
        Button gekozen = null;
        for (int i = 0; i < knoppen; i++) {
            Button knop = oefening.findViewById(oefening.getResources().getIdentifier("button" + i, "id", oefening.getPackageName()));
            waarden.add(knop.getText().toString());
            if (knop.getText().toString().equals(String.valueOf(antwoord)) == juist) {
                gekozen = knop;
            }
        }
        assertEquals("elke knop een ander antwoord", knoppen, waarden.size());
        assertTrue(waarden.contains(String.valueOf(antwoord)));
        gekozen.performClick();
    }

    /** The right answer to the question on an exercise screen, worked out from its text. */
    static long antwoord(Activity oefening) {
        String[] vraag = tekst(oefening, R.id.vraag).split(" ");
        long a = Long.parseLong(vraag[0]);
        long b = Long.parseLong(vraag[2]);
        return vraag[1].equals("x") ? a * b : a / b;
    }
}
