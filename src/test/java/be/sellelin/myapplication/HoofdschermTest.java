/*
 * Robolectric tests of the main screen's menu: the scores screen after stopped exercises, deleting
 * scores, the info screen and signing out. Each test starts from Scherm.nieuweGebruiker with a
 * name no other test uses, so the scores it reads back are that user's alone. Each web API call is
 * followed by Scherm.wachtOpAntwoord, which needs the latest dialog to be that call's progress
 * dialog.
 */
package be.sellelin.myapplication;

import static be.sellelin.myapplication.Scherm.kies;
import static be.sellelin.myapplication.Scherm.klik;
import static be.sellelin.myapplication.Scherm.nieuweGebruiker;
import static be.sellelin.myapplication.Scherm.tekst;
import static be.sellelin.myapplication.Scherm.tik;
import static be.sellelin.myapplication.Scherm.volgende;
import static be.sellelin.myapplication.Scherm.wachtOpAntwoord;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HoofdschermTest {

    /** Stops the exercise: the score is sent and the main screen opens. */
    private static MainActivity stop(Activity oefening) throws InterruptedException {
        // wachtOpAntwoord must follow the Stop click directly, since it checks that the latest
        // dialog is a progress dialog. volgende then builds a fresh MainActivity from the intent,
        // and the caller carries on with that one.
        klik(oefening, "Stop");
        wachtOpAntwoord();
        return volgende(oefening, MainActivity.class);
    }

    private static ScoresActivity scores(MainActivity main, int menuItem) throws InterruptedException {
        shadowOf(main).clickMenuItem(menuItem);
        // volgende runs before the wait because the scores screen only exists once volgende has
        // built it. The progress dialog waited on is the latest one shown by then.
        ScoresActivity scores = volgende(main, ScoresActivity.class);
        wachtOpAntwoord();
        return scores;
    }

    @Test
    public void gestopteOefeningenStaanOpHetScorescherm() throws InterruptedException {
        MainActivity main = nieuweGebruiker("jan");
        Activity eenvoudig = kies(main, "1", "1", "1");
        // With tag 1 for Maaltafels and category 1, one right and one wrong tap on the easy
        // level's three buttons give '1 op 2'. Two right taps on six buttons give '2 op 2'. One
        // Controleer with nothing typed counts as a single wrong answer, '0 op 1'.
        tik(eenvoudig, 3, true);
        tik(eenvoudig, 3, false);
        main = stop(eenvoudig);
        Activity gemiddeld = kies(main, "1", "2", "2");
        tik(gemiddeld, 6, true);
        tik(gemiddeld, 6, true);
        main = stop(gemiddeld);
        Activity moeilijk = kies(main, "1", "4", "3");
        klik(moeilijk, "Controleer");
        main = stop(moeilijk);

        ScoresActivity scores = scores(main, R.id.scoresMaaltafels);
        assertEquals("Maaltafels", tekst(scores, R.id.bewerking));
        // In these patterns the + repeats the space before it, so they match ': 1 op 2' with one
        // or more spaces, not a plus sign.
        assertTrue(tekst(scores, R.id.eenvoudig2510).matches("Tafels van 2, 5 en 10 : +1 op 2"));
        assertTrue(tekst(scores, R.id.gemiddeld346).matches("Tafels van 3, 4 en 6 : +2 op 2"));
        assertTrue(tekst(scores, R.id.moeilijkGroter10).matches("Groter dan 10 : +0 op 1"));
        assertEquals("", tekst(scores, R.id.eenvoudig346));
        assertNotEquals(main.getString(R.string.error_scores), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scoresVerwijderen() throws InterruptedException {
        MainActivity main = stop(kies(nieuweGebruiker("kato"), "2", "5", "1"));
        shadowOf(main).clickMenuItem(R.id.scoresVerwijderen);
        // Idling the main looper after the confirm click lets its work run, so the progress dialog
        // exists before wachtOpAntwoord looks for it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        wachtOpAntwoord();
        assertEquals(main.getString(R.string.delete_succes), ShadowToast.getTextOfLatestToast());

        ScoresActivity scores = scores(main, R.id.scoresDelingen);
        assertEquals("Delingen", tekst(scores, R.id.bewerking));
        // With no scores left, ApiServer answers opvragenScores with one object whose fields are
        // all 0. The screen is expected to toast error_scores for it.
        assertEquals(main.getString(R.string.error_scores), ShadowToast.getTextOfLatestToast());
        assertEquals("", tekst(scores, R.id.eenvoudigAlles));
    }

    @Test
    public void infoToontWatDeAppDoet() throws InterruptedException {
        MainActivity main = nieuweGebruiker("lien");
        shadowOf(main).clickMenuItem(R.id.info);
        InfoActivity info = volgende(main, InfoActivity.class);
        assertTrue(shadowOf(info.getWindow().getDecorView().getRootView()).innerText().contains(main.getString(R.string.info_tekst)));
    }

    @Test
    public void afmeldenOpentHetLoginScherm() throws InterruptedException {
        MainActivity main = nieuweGebruiker("mats");
        shadowOf(main).clickMenuItem(R.id.signOut);
        volgende(main, LoginActivity.class);
        assertTrue(main.isFinishing());
    }
}
