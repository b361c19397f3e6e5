/*
 * Robolectric tests of choosing and doing exercises: the titles on the category, level and
 * exercise screens, and counting right and wrong answers on the easy level (three answer buttons)
 * and the medium level (six). They also cover typing, erasing and checking on the hard level, and
 * the back key. Right answers come from Scherm.antwoord, which works them out from the question
 * text.
 */
package be.sellelin.myapplication;

import static be.sellelin.myapplication.Scherm.antwoord;
import static be.sellelin.myapplication.Scherm.kies;
import static be.sellelin.myapplication.Scherm.klik;
import static be.sellelin.myapplication.Scherm.nieuweGebruiker;
import static be.sellelin.myapplication.Scherm.tekst;
import static be.sellelin.myapplication.Scherm.tik;
import static be.sellelin.myapplication.Scherm.volgende;
import static be.sellelin.myapplication.Scherm.zoek;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class OefeningTest {

    @Test
    public void eenOefeningKiezenToontDeKeuzesInDeTitel() throws InterruptedException {
        MainActivity main = nieuweGebruiker("emma");
        klik(main, "2");
        CategorieActivity categorie = volgende(main, CategorieActivity.class);
        // Tags 2 and 3 choose Delingen and the tables of 7, 8 and 9. The category title is the
        // user name in capitals, ' -- ' and the operation.
        assertEquals("EMMA -- Delingen", tekst(categorie, R.id.verwelkoming));
        klik(categorie, "3");
        NiveauActivity niveau = volgende(categorie, NiveauActivity.class);
        assertEquals("Delingen -- Tafels van 7, 8 en 9", tekst(niveau, R.id.verwelkoming));
        klik(niveau, "3");
        MoeilijkActivity moeilijk = volgende(niveau, MoeilijkActivity.class);
        assertEquals("Delingen -- Tafels van 7, 8 en 9", tekst(moeilijk, R.id.verwelkoming));
        // The hard question is a number, ' : ', a divisor 7, 8 or 9 and ' = ', with the answer
        // left to type.
        assertTrue(tekst(moeilijk, R.id.vraag).matches("\\d+ : [789] = "));
    }

    private static void telt(Activity oefening, int juist, int fout) {
        assertEquals("Juist = " + juist, tekst(oefening, R.id.juist));
        assertEquals("Fout = " + fout, tekst(oefening, R.id.fout));
    }

    /** A wrong answer opens a dialog with the question and its right answer. */
    private static void foutAntwoord(Activity oefening, Runnable antwoordFout) {
        // Question and answer are read before the wrong answer, so the dialog is compared with the
        // question answered: '12 : 3 = ' with 4 expects '12 : 3 = 4'.
        String vraag = tekst(oefening, R.id.vraag);
        long juist = antwoord(oefening);
        antwoordFout.run();
        AlertDialog dialoog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(vraag + juist, shadowOf(dialoog).getMessage().toString());
    }

    @Test
    public void eenvoudigeOefeningTeltJuistEnFout() throws InterruptedException {
        Activity oefening = kies(nieuweGebruiker("fien"), "1", "4", "1");
        // Category 4 on Maaltafels asks a first factor from 10 to 20 and a second from 0 to 10.
        assertTrue(tekst(oefening, R.id.vraag).matches("(1\\d|20) x (\\d|10) = "));
        tik(oefening, 3, true);
        telt(oefening, 1, 0);
        foutAntwoord(oefening, () -> tik(oefening, 3, false));
        telt(oefening, 1, 1);
    }

    @Test
    public void gemiddeldeOefeningHeeftZesAntwoorden() throws InterruptedException {
        Activity oefening = kies(nieuweGebruiker("gust"), "2", "1", "2");
        // Category 1 on Delingen divides by 2, 5 or 10.
        assertTrue(tekst(oefening, R.id.vraag).matches("\\d+ : (2|5|10) = "));
        foutAntwoord(oefening, () -> tik(oefening, 6, false));
        telt(oefening, 0, 1);
        tik(oefening, 6, true);
        telt(oefening, 1, 1);
    }

    @Test
    public void moeilijkeOefeningTyptWistEnControleert() throws InterruptedException {
        Activity oefening = kies(nieuweGebruiker("hanne"), "1", "5", "3");
        String antwoord = String.valueOf(antwoord(oefening));
        for (int cijfer = 0; cijfer <= 9; cijfer++) {
            // Each digit key 0 to 9 must be fully on screen: its visible rectangle has the
            // button's whole width and height.
            Button knop = zoek(oefening.getWindow().getDecorView(), String.valueOf(cijfer));
            Rect zichtbaar = new Rect();
            assertTrue(knop.getGlobalVisibleRect(zichtbaar));
            assertEquals("knop " + cijfer, knop.getWidth(), zichtbaar.width());
            assertEquals("knop " + cijfer, knop.getHeight(), zichtbaar.height());
        }
        for (char cijfer : antwoord.toCharArray()) {
            klik(oefening, String.valueOf(cijfer));
        }
        // An extra 7 is typed so that Wis must take off just that last digit, leaving the right
        // answer.
        klik(oefening, "7");
        assertEquals(antwoord + "7", tekst(oefening, R.id.uitkomst));
        klik(oefening, "Wis");
        assertEquals(antwoord, tekst(oefening, R.id.uitkomst));
        klik(oefening, "Controleer");
        telt(oefening, 1, 0);
        // A right check counts one and clears the typed answer, so the next Controleer checks an
        // empty answer, which counts as wrong.
        assertEquals("", tekst(oefening, R.id.uitkomst));

        foutAntwoord(oefening, () -> klik(oefening, "Controleer"));
        telt(oefening, 1, 1);
    }

    @Test
    public void deTerugtoetsToontEnkelEenBericht() throws InterruptedException {
        Activity oefening = kies(nieuweGebruiker("ilse"), "1", "2", "1");
        // A full back press, key down then up, must only show dialog_message, without finishing
        // the exercise or starting another screen.
        oefening.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        oefening.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(oefening.getString(R.string.dialog_message),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(oefening.isFinishing());
        assertNull(shadowOf(oefening).getNextStartedActivity());
    }
}
